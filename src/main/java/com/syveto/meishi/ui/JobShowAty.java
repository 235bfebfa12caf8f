/*
 * Shows the user's job details (city, industry, company and position) as read-only text fetched
 * from the server under the attribute name "job". The overridden hooks belong to BaseAty1:
 * initView sets the layout and binds the fields, reqServerBean describes the "user.home.attr.get"
 * request with PersonInfoAllBean as the reply type, and setData receives the outcome. A result
 * code of -1 sends the user to JobInformantionAty and closes this screen.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.AttrAppendBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.PersonInfoAllBean;

public class JobShowAty extends BaseAty1 {
    @Bind(R.id.et_job_info_city)
    TextView etJobInfoCity;
    @Bind(R.id.et_job_info_industry)
    TextView etJobInfoIndustry;
    @Bind(R.id.et_job_info_company)
    TextView etJobInfoCompany;
    @Bind(R.id.et_job_info_quarters)
    TextView etJobInfoQuarters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_job_show);
        // Binding has to come after setContentView, because the views are found in the inflated
        // layout; fitvehicleInfoBean writes to these fields and needs them set.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "车辆信息展示");
    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("user.home.attr.get", getDesignerListReqBean(), new PersonInfoAllBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Code 0 fills the text views, and a null result with code 0 is skipped. Code -1 replaces
        // this screen with JobInformantionAty, and any other code leaves the screen unchanged.
        if (resultCode == 0) {
            PersonInfoAllBean personInfoBean = (PersonInfoAllBean) resultData;
            if (personInfoBean != null)
                fitvehicleInfoBean(personInfoBean.getAttr_value());
        } else if (resultCode == -1) {
            Intent intent = new Intent(this, JobInformantionAty.class);
            startActivity(intent);
            finish();
        }
    }

    @NonNull
    private AttrAppendBean getDesignerListReqBean() {
        AttrAppendBean attrAppendBean = new AttrAppendBean();
        attrAppendBean.setAttr_name("job");
        return attrAppendBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * attr_value must be non-null; each getter's value goes straight into its matching text view.
     */
    public void fitvehicleInfoBean(PersonInfoAllBean.Attr_value attr_value) {
        etJobInfoCity.setText(attr_value.getLocation());
        etJobInfoIndustry.setText(attr_value.getIndustry());
        etJobInfoCompany.setText(attr_value.getCompany());
        etJobInfoQuarters.setText(attr_value.getQuarters());
    }
}
