/*
 * Read-only screen that fetches the saved education record and shows its five values.
 * reqServerBean describes a 'user.home.attr.get' call for the 'edu' attribute, with a
 * PersonInfoAllBean to receive the reply. setData copies that reply's attr_value into the bound
 * TextViews through fitvehicleInfoBean. Any non-zero result code hands the user to
 * EducationInformantionAty and closes this screen, the mirror of the form's success path.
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

public class EducationShowAty extends BaseAty1 {
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.tv_graduation)
    TextView tvGraduation;
    @Bind(R.id.tv_major)
    TextView tvMajor;
    @Bind(R.id.tv_oversea_study)
    TextView tvOverseaStudy;
    @Bind(R.id.tv_current)
    TextView tvCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_edu_information_show);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "教育信息");
    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("user.home.attr.get", getReqBean(), new PersonInfoAllBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // On code 0, a null resultData leaves the views as they were laid out; otherwise the
        // reply's nested attr_value supplies all five texts.
        if (resultCode == 0) {
            PersonInfoAllBean personInfoAllBean=(PersonInfoAllBean)resultData;
            if(personInfoAllBean!=null){
                PersonInfoAllBean.Attr_value attr_value=personInfoAllBean.getAttr_value();
                fitvehicleInfoBean(attr_value);
            }
        } else {
            Intent intent=new Intent(this,EducationInformantionAty.class);
            startActivity(intent);
            finish();
        }
    }
    /**发送参数*/
    @NonNull
    private AttrAppendBean getReqBean() {
        // Only attr_name is set: the request names the attribute to read, 'edu', the same name the
        // form writes under.
        AttrAppendBean attrAppendBean = new AttrAppendBean();
        attrAppendBean.setAttr_name("edu");
        return attrAppendBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**填充view*/
    public void fitvehicleInfoBean(PersonInfoAllBean.Attr_value attr_value){
          // These fields map one to one onto the values the form sends: education, graduation,
          // major, current and oversea_study.
          tvEducation.setText(attr_value.getEducation());
          tvGraduation.setText(attr_value.getGraduation());
          tvMajor.setText(attr_value.getMajor());
          tvCurrent.setText(attr_value.getCurrent());
          tvOverseaStudy.setText(attr_value.getOversea_study());
    }
}
