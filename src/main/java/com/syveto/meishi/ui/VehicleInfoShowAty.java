/*
 * Shows a user's saved vehicle information in read-only text views. initView sets the layout and
 * binds the views, reqServerBean describes a request for the attribute named "car", and setData
 * acts on the reply by filling the views or by switching to VehicleInfoAty. These three methods
 * override BaseAty1 hooks, and setData writes to views that only exist once initView has bound
 * them.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.AttrAppendBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.PersonInfoAllBean;

/**
 * 车辆信息详情
 */

public class VehicleInfoShowAty extends BaseAty1 {
    private static final String TAG = "VehicleInfoAty";

    @Bind(R.id.et_info_city)
    TextView etInfoCity;

    @Bind(R.id.et_plate_number)
    TextView etPlateNumber;

    @Bind(R.id.et_trademark)
    TextView etTrademark;

    @Bind(R.id.et_model)
    TextView etModel;

    @Bind(R.id.et_own)
    TextView etOwn;

    @Bind(R.id.et_card)
    TextView etCard;

    @Bind(R.id.et_plate_reg_date)
    TextView etPlateRegDate;

    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initView() {
        setContentView(R.layout.aty_vehicle_information_show);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "车辆信息展示");
    }

    @Override
    public HttpBean reqServerBean() {
        // Pairs the method name with a bean naming the "car" attribute and with a
        // PersonInfoAllBean, the same type setData casts its result to.
        return new HttpBean("user.home.attr.get", getDesignerListReqBean(), new PersonInfoAllBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only two result codes act. Code 0 shows the data, and code -1 opens VehicleInfoAty and
        // finishes this screen so that going back does not return here. Any other code, or a null
        // result on code 0, leaves the screen unchanged.
        if (resultCode == 0) {
            PersonInfoAllBean attrAppendBean = (PersonInfoAllBean) resultData;
            if (attrAppendBean != null) {
                fitvehicleInfoBean(attrAppendBean.getAttr_value());
            }
        } else if (resultCode == -1) {
            Intent intent = new Intent(this, VehicleInfoAty.class);
            startActivity(intent);
            finish();
        }
    }

    @NonNull
    private AttrAppendBean getDesignerListReqBean() {
        AttrAppendBean attrAppendBean = new AttrAppendBean();
        attrAppendBean.setAttr_name("car");
        return attrAppendBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Copies each vehicle attribute into its own view. attr_value is dereferenced without a check,
     * so callers must pass a non-null value.
     */
    public void fitvehicleInfoBean(PersonInfoAllBean.Attr_value attr_value) {
        etInfoCity.setText(attr_value.getCity());
        etPlateNumber.setText(attr_value.getLicense_plate());
        etTrademark.setText(attr_value.getBrand());
        etModel.setText(attr_value.getModel());
        etOwn.setText(attr_value.getVehicle_owner());
        etCard.setText(attr_value.getCarded());
        etPlateRegDate.setText(attr_value.getVehicle_registration_date());
    }


}
