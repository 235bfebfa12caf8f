/*
 * Collects the user's job details (city, industry, company, position) and submits them as a single
 * job attribute. City and industry are picked on other screens started for a result with request
 * codes 1 and 2, and onActivityResult copies the returned result extra into the matching field.
 * Submit runs verificationField, which stops at the first empty field with a toast and otherwise
 * posts user.home.attr.append built by getReqBean. setData opens JobShowAty on success or shows a
 * failure toast.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.AttrAppendBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.JobInformantionBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.gsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JobInformantionAty extends BaseAty1 implements View.OnClickListener {
    private static final String TAG = JobInformantionAty.class.getSimpleName();

    @Bind(R.id.et_job_info_city)
    TextView etJobInfoCity;
    @Bind(R.id.et_job_info_industry)
    TextView etJobInfoIndustry;
    @Bind(R.id.et_job_info_company)
    EditText etJobInfoCompany;
    @Bind(R.id.et_job_info_quarters)
    EditText etJobInfoQuarters;
    private SharedPreferencesUtil sharedpreferencesutil;
    private LocationManagerImp LocationGPS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferencesutil = new SharedPreferencesUtil(this);
        // Prefills the city from the city_loction preference, falling back to empty text when
        // nothing is stored.
        etJobInfoCity.setText("" + sharedpreferencesutil.getString("city_loction", ""));
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_job_information);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "工作信息");
    }

    @Override
    @OnClick({R.id.et_job_info_city, R.id.et_job_info_industry, R.id.btn_job})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent;
        switch (view.getId()) {
            case R.id.et_job_info_city:
                intent = new Intent(this, CityLoctionAty.class);
                // Request code 1 is matched in onActivityResult to route the picked city back into
                // etJobInfoCity.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.et_job_info_industry:
                intent = new Intent(this, JobInformantionItemAty.class);
                // The current industry is passed as title so the picker can show it as the present
                // selection.
                intent.putExtra("title", etJobInfoIndustry.getText().toString().trim());
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_job:
                verificationField();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any returned Intent writes its result extra into the field
        // chosen by requestCode. A null Intent, as after leaving the picker with Back, leaves both
        // fields unchanged.
        if (data != null) {
            String result = data.getExtras().getString("result");
            if (requestCode == 1) {
                etJobInfoCity.setText(result);
            } else if (requestCode == 2) {
                etJobInfoIndustry.setText(result);
            }
        }
    }

    /**
     * 设置服务器请求参数
     */
    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    /**
     * 设置服务器数据
     */
    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Zero means the attribute was saved, so JobShowAty opens and this screen finishes. Any
        // other code keeps the form with its entries and shows a retry toast.
        if (resultCode == 0) {
            Intent intent = new Intent(this, JobShowAty.class);
            startActivity(intent);
            finish();
        } else {
            Toast toast = Toast.makeText(this, "提交失败请重试", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }
    }

    public void verificationField() {
        // Fields are checked in screen order and only the first empty one is reported; the request
        // goes out only when all four have text.
        if (StringUtil.isNullOrEmpty(etJobInfoCity.getText().toString())) {
            ToastUtil.showCenterTst(JobInformantionAty.this, "所在城市不能为空");
        } else if (StringUtil.isNullOrEmpty(etJobInfoIndustry.getText().toString())) {
            ToastUtil.showCenterTst(JobInformantionAty.this, "行业不能为空");
        } else if (StringUtil.isNullOrEmpty(etJobInfoCompany.getText().toString())) {
            ToastUtil.showCenterTst(JobInformantionAty.this, "所在公司不能为空");
        } else if (StringUtil.isNullOrEmpty(etJobInfoQuarters.getText().toString())) {
            ToastUtil.showCenterTst(JobInformantionAty.this, "岗位不能为空");
        } else {
            reqServer(defaultReqCode, new HttpBean("user.home.attr.append", getReqBean(), new SuccessMessageBean()));
        }
    }

    @NonNull
    private AttrAppendBean getReqBean() {
        JobInformantionBean jobInformantionBean = new JobInformantionBean();
        jobInformantionBean.setIndustry(etJobInfoIndustry.getText().toString());
        jobInformantionBean.setLocation(etJobInfoCity.getText().toString());
        jobInformantionBean.setQuarters(etJobInfoQuarters.getText().toString());
        jobInformantionBean.setCompany(etJobInfoCompany.getText().toString());

        AttrAppendBean attrAppendBean = new AttrAppendBean();
        // All four fields travel as one JSON string under the attribute name job, with the city
        // text stored as location.
        attrAppendBean.setAttr_name("job");
        attrAppendBean.setAttr_value(gsonUtil.toJson(jobInformantionBean));
        return attrAppendBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static String getTime(Date date) {
        // A new formatter per call means no instance is shared between calls. The pattern gives a
        // zero-padded year-month-day string in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
