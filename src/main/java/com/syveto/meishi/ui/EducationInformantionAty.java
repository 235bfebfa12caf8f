/*
 * Education form screen: it collects degree, school, major, current status and an overseas-study
 * flag and sends them to the server as one JSON attribute. initView sets the layout, binds the
 * views and builds the degree popup, whose items write into the degree field. Two radio listeners
 * keep current and oversea_study in step with the checked buttons. A submit click runs
 * verificationField, which stops at the first empty text field or packs all five values through
 * getReqBean into an 'edu' attribute for the 'user.home.attr.append' call. setData then opens
 * EducationShowAty on result code 0 and closes this screen, or shows a retry toast.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.AttrAppendBean;
import com.syveto.meishi.bean.EductationInfBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.gsonUtil;

public class EducationInformantionAty extends BaseAty1 implements View.OnClickListener{
    /**
     * Degree picker built once by initPop1 inside initView; onClick shows it, so initView must
     * have run before the degree field is tapped.
     */
    private PopupWindow pop1;
    /**
     * In this class the degree TextView is filled only by the popup items, never typed into, so
     * after a choice its text is one of the five education_item strings.
     */
    @Bind(R.id.et_edu_info_industry) //学历
    TextView etEduInfoIndustry;
    @Bind(R.id.et_college_graduate)  //毕业院校
    EditText etCollegeGraduate;
    @Bind(R.id.et_college_graduate_name) //专业名称
    EditText etCollegeGraduateName;
    @Bind(R.id.rb_button1_status)
    RadioButton rbButton1Status;
    @Bind(R.id.rb_button2_status)
    RadioButton rbButton2Status;
    @Bind(R.id.rg_status)
    RadioGroup rgStatus;
    @Bind(R.id.rb_button1_edu)
    RadioButton rbButton1Edu;
    @Bind(R.id.rb_button2_edu)
    RadioButton rbButton2Edu;
    @Bind(R.id.rg_edu_experience)
    RadioGroup rgEduExperience;
    @Bind(R.id.sv_edu_parent)
    ScrollView sv_edu_parent;
    /**
     * Default sent when the user never touches the status group; the listener in initView
     * overwrites it with the checked button's label.
     */
    private String current = "毕业";
    /**
     * Default sent when the user never touches the overseas-study group; the listener overwrites
     * it with the checked button's label.
     */
    private String oversea_study = "是";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public  void  initView(){
        // ButterKnife.bind must follow setContentView so the views exist, and it must come before
        // the setOnCheckedChangeListener calls, which use the bound groups.
        setContentView(R.layout.aty_edu_information_item);
        ButterKnife.bind(this);
        initPop1();
        GrowingIO.getInstance().setPageName(this, "教育信息");
        // Stores the label text, not the id: checking rb_button2_edu makes oversea_study equal to
        // that button's text. An id outside the two cases leaves the previous value in place.
        rgEduExperience.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkeId) {
                switch(checkeId){
                    case R.id.rb_button1_edu:
                        oversea_study =rbButton1Edu.getText().toString() ;
                        break;
                    case R.id.rb_button2_edu:
                        oversea_study = rbButton2Edu.getText().toString();
                        break;
                }
            }
        });
        // Uses the same scheme for current, taking the text of whichever status button is checked.
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch(checkedId){
                    case R.id.rb_button1_status:
                        current = rbButton1Status.getText().toString();
                        break;
                    case R.id.rb_button2_status:
                        current =rbButton2Status.getText().toString();
                        break;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.et_edu_info_industry,R.id.btn_eduction})
    public void onClick(View view) {
        // Tapping the degree field opens the picker at the bottom of the scroll view and dims the
        // window. The dismiss listener set in initPop1 restores the brightness.
        switch (view.getId()){
            case R.id.et_edu_info_industry:
                pop1.showAtLocation(sv_edu_parent, Gravity.BOTTOM,0,0);
                makeWindowDark();
                break;
            case R.id.btn_eduction:
                verificationField();
                break;
        }
    }

    /**
     * Returns null: this screen describes no request of its own, and its only server call is the
     * one verificationField sends.
     */
    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Result code 0 counts as a successful save. The user moves to the read-only screen, and
        // finish removes the form so Back does not return to it.
        if (resultCode==0){
            Intent intent = new Intent(this,EducationShowAty.class);
            startActivity(intent);
            finish();
        }else{
            Toast.makeText(this,"提交失败请重试",Toast.LENGTH_SHORT).show();
        }
    }
    /**字段验证**/
    public void verificationField() {
        // Checks run in field order and only the first empty field is reported. The two radio
        // values need no check because they always hold at least their defaults.
        if (StringUtil.isNullOrEmpty(etEduInfoIndustry.getText().toString())) {
            ToastUtil.showCenterTst(this, "学历不能为空");
        } else if (StringUtil.isNullOrEmpty(etCollegeGraduate.getText().toString())) {
            ToastUtil.showCenterTst(this, "毕业院校不能为空");
        }else if (StringUtil.isNullOrEmpty(etCollegeGraduateName.getText().toString())){
            ToastUtil.showCenterTst(this, "专业名称不能为空");
        }else {
            // defaultReqCode comes back as reqCode in setData, which ignores it and looks only at
            // resultCode.
            reqServer(defaultReqCode, new HttpBean("user.home.attr.append", getReqBean(), new SuccessMessageBean()));
        }
    }
    @NonNull
    private AttrAppendBean getReqBean() {
        // The five values are serialized together and nested as one JSON string inside attr_value,
        // so education, graduation, major, oversea_study and current all travel under a single
        // attribute.
        EductationInfBean eductationInfBean=new EductationInfBean();
        eductationInfBean.setEducation(etEduInfoIndustry.getText().toString());
        eductationInfBean.setGraduation(etCollegeGraduate.getText().toString());
        eductationInfBean.setMajor(etCollegeGraduateName.getText().toString());
        eductationInfBean.setOversea_study(oversea_study);
        eductationInfBean.setCurrent(current);
        AttrAppendBean attrAppendBean=new AttrAppendBean();
        // 'edu' is the same attr_name that EducationShowAty sends when it reads the record back.
        attrAppendBean.setAttr_name("edu");
        attrAppendBean.setAttr_value(gsonUtil.toJson(eductationInfBean));
        return attrAppendBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**初始化pop窗口*/
    private void initPop1() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_edu, null);
        // Passing true makes the popup focusable. With outside touches enabled and a background
        // drawable set, a tap outside or Back dismisses it; older platform versions honour outside
        // touches only when a background is present.
        pop1 = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pop1.setFocusable(true);
        pop1.setOutsideTouchable(true);
        pop1.setBackgroundDrawable(new ColorDrawable());
        TextView education_item1=(TextView)view.findViewById(R.id.education_item1);
        TextView education_item2=(TextView)view.findViewById(R.id.education_item2);
        TextView education_item3=(TextView)view.findViewById(R.id.education_item3);
        TextView education_item4=(TextView)view.findViewById(R.id.education_item4);
        TextView education_item5=(TextView)view.findViewById(R.id.education_item5);
        TextView btn_cancel = (TextView) view.findViewById(R.id.et_edu_cancel);
        // Every way the popup closes, whether an item choice, cancel or an outside tap, goes
        // through dismiss, so this listener is the one place the window is brightened again.
        pop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop1.dismiss();
            }
        });
        // Each item copies its string resource into the degree field and closes the popup; the
        // five handlers differ only in the resource id.
        education_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEduInfoIndustry.setText(getString(R.string.education_item1));
               pop1.dismiss();
            }
        });
        education_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEduInfoIndustry.setText(getString(R.string.education_item2));
                pop1.dismiss();
            }
        });
        education_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEduInfoIndustry.setText(getString(R.string.education_item3));
                pop1.dismiss();
            }
        });
        education_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEduInfoIndustry.setText(getString(R.string.education_item4));
                pop1.dismiss();
            }
        });
        education_item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEduInfoIndustry.setText(getString(R.string.education_item5));
                pop1.dismiss();
            }
        });
    }
    /* 设置屏幕背景半透明*/
    public void makeWindowDark() {
        // Setting alpha to 0.5 on the activity window's attributes dims the whole screen behind
        // the popup, and it stays dim until makeWindowLight runs.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * 恢复背景不透明
     */
    public void makeWindowLight() {
        // Resets alpha to 1 so the screen is fully opaque again; the popup's dismiss listener
        // calls this.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }
}
