/*
 * Form for entering vehicle details: city, plate, brand, model, owner, ID card and registration
 * date. The city starts from a saved location and can be replaced through a city picker opened for
 * result. The date comes from a year-month-day picker limited to the last ten years. reqServerBean
 * describes a carded-member request whose reply, delivered to setData under defaultReqCode, can
 * prefill owner and card. On submit, verificationField checks every field and posts them as one
 * attribute, and a successful reply opens VehicleInfoShowAty.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.AttrAppendBean;
import com.syveto.meishi.bean.CardedNumberBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.VehicleInfoBean;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.gsonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 车辆信息
 */
public class VehicleInfoAty extends BaseAty1 implements View.OnClickListener {
    private static final String TAG = "VehicleInfoAty";
    @Bind(R.id.et_info_city)
    TextView etInfoCity;
    @Bind(R.id.et_plate_number)
    EditText etPlateNumber;
    @Bind(R.id.et_trademark)
    EditText etTrademark;
    @Bind(R.id.et_model)
    EditText etModel;
    @Bind(R.id.et_own)
    EditText etOwn;
    @Bind(R.id.et_card)
    EditText etCard;
    @Bind(R.id.et_plate_reg_date)
    TextView etPlateRegDate;

    /**
     * Request code for the submit call; setData uses it to tell the submit reply apart from the
     * prefill reply under defaultReqCode.
     */
    private int SUBMIT_CODE = 5;///上传数据的代码
    private SharedPreferencesUtil sharedpreferencesutil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferencesutil = new SharedPreferencesUtil(this);
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The range runs from ten years back to the current year, so if the current year is Y,
        // years Y-10 through Y are offered.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        // Cyclic scrolling is off, so the wheels stop at the ends of the range.
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is stored as text formatted by getTime and is read back as-is on
                // submit.
                etPlateRegDate.setText(getTime(date));
            }
        });

        // etInfoCity is bound in initView, which is not called here, so this line depends on
        // initView having run during super.onCreate.
        etInfoCity.setText(String.valueOf(sharedpreferencesutil.getString("city_loction", "")));

    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_vehicle_information);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this,"车辆信息");

    }

    @Override
    @OnClick({R.id.et_info_city, R.id.et_plate_reg_date, R.id.btn_vehicle})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.et_info_city://点击地址选择城市
                Intent intent = new Intent(this, CityLoctionAty.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.et_plate_reg_date://点击车辆注册日历
                pvTime.show();
                break;
            case R.id.btn_vehicle://点击提交验证用户信息
                verificationField();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code and result code reach here. Only a null Intent is ignored; otherwise
        // the result extra replaces the city text.
        if (data != null) {
            String result = data.getExtras().getString("result");//得到新Activity 关闭后返回的数据
            etInfoCity.setText(result);
        }
    }

    @Override
    public HttpBean reqServerBean() {
        // The request has no payload. CardedNumberBean names the response type, which setData
        // casts back to under defaultReqCode.
        return new HttpBean("get.carded.member", null, new CardedNumberBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        if (reqCode == defaultReqCode) {
            if (resultCode == 0) {
                CardedNumberBean cardedNumberBean = (CardedNumberBean) resultData;
                // Only type 0 fills the card number and owner name; other types leave both fields
                // for the user.
                if (cardedNumberBean.getType() == 0) {
                    etCard.setText(cardedNumberBean.getCarded_number());
                    etOwn.setText(cardedNumberBean.getName());
                }
            }

        } else if (SUBMIT_CODE == reqCode) {//加载添加属性
            // resultCode 0 means the append succeeded, so the summary screen opens and this form
            // closes. Any other code keeps the form and shows a retry toast.
            if (resultCode == 0) {
                Intent intent = new Intent(this, VehicleInfoShowAty.class);
                startActivity(intent);
                finish();
            } else {
                VdsAgent.showToast(Toast.makeText(this, "提交失败请重试", Toast.LENGTH_SHORT));
            }
        }
    }

    @NonNull
    private AttrAppendBean getDesignerListReqBean() {
        //请求网络基础参数
        VehicleInfoBean vehicleInfoBeanReqBean = new VehicleInfoBean();
        vehicleInfoBeanReqBean.setCity(etInfoCity.getText().toString());
        vehicleInfoBeanReqBean.setLicense_plate(etPlateNumber.getText().toString());
        vehicleInfoBeanReqBean.setBrand(etTrademark.getText().toString());
        vehicleInfoBeanReqBean.setModel(etModel.getText().toString());
        vehicleInfoBeanReqBean.setVehicle_owner(etOwn.getText().toString());
        vehicleInfoBeanReqBean.setCarded(etCard.getText().toString());
        vehicleInfoBeanReqBean.setVehicle_registration_date(etPlateRegDate .getText().toString());

        AttrAppendBean attrAppendBean = new AttrAppendBean();
        attrAppendBean.setAttr_name("car");
        attrAppendBean.setAttr_value(gsonUtil.toJson(vehicleInfoBeanReqBean));
        return attrAppendBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 验证用户信息
     */
    public void verificationField() {
        // Checks run top to bottom and only the first empty field is reported. The submit is sent
        // only when all seven fields are filled.
        if (StringUtil.isNullOrEmpty(etInfoCity.getText().toString())) {
            ToastUtil.showCenterTst(this, "所在城市不能为空");
        } else if (StringUtil.isNullOrEmpty(etPlateNumber.getText().toString())) {
            ToastUtil.showCenterTst(this, "车牌号不能为空");
        } else if (StringUtil.isNullOrEmpty(etTrademark.getText().toString())) {
            ToastUtil.showCenterTst(this, "车辆品牌不能为空");
        } else if (StringUtil.isNullOrEmpty(etModel.getText().toString())) {
            ToastUtil.showCenterTst(this, "车辆型号不能为空");
        } else if (StringUtil.isNullOrEmpty(etOwn.getText().toString())) {
            ToastUtil.showCenterTst(this, "车辆所有人不能为空");
        } else if (StringUtil.isNullOrEmpty(etCard.getText().toString())) {
            ToastUtil.showCenterTst(this, "身份证不能为空");
        } else if (StringUtil.isNullOrEmpty(etPlateRegDate.getText().toString())) {
            ToastUtil.showCenterTst(this, "车辆注册时间不能为空");
        } else {
            reqServer(SUBMIT_CODE, new HttpBean("user.home.attr.append", getDesignerListReqBean(), new SuccessMessageBean()));
        }
    }

    TimePickerView pvTime;

    /**
     * Formats the date as a four-digit year, month and day joined by hyphens, making a new
     * formatter on each call.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
