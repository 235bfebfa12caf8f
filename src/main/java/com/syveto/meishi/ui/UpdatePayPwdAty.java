/*
 * Screen for setting or changing the payment password, run in one of two modes chosen by the
 * "isForget" extra, which counts as true when absent. In forget mode the user enters an SMS code
 * and a new password; these are checked locally and sent with PayCallUtil.updatePayPwd, and
 * success opens UpdatePayPwdSucessAty with a title and tip. In the other mode the user enters the
 * current password, which PayCallUtil.authenticaionPwd checks before UpdatePayPwdNextAty opens.
 * onCreate shows the masked phone number, takes the button text and hint from the "payTitle" extra
 * and shows the panel for the mode, and onClick reads the mode extra again to choose its branch.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.SmsCode;
import com.syveto.meishi.base.TimeCount;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

public class UpdatePayPwdAty extends BaseAty implements View.OnClickListener{

    @Bind(R.id.tv_Phone)
    TextView tvPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    /**
     * Resend button text format, loaded from R.string.resend_sms in onCreate and passed to each
     * new TimeCount.
     */
    String dateFormat;
    @Bind(R.id.btn_Next)
    Button btnNext;
    @Bind(R.id.remember_pwd_panel)
    View remember_pwd_panel;
    @Bind(R.id.forget_pwd_panel)
    View forget_pwd_panel;
    @Bind(R.id.tv_new_pwd)
    EditText tv_new_pwd;
    @Bind(R.id.tv_old_pwd)
    EditText tv_old_pwd;
    /**
     * Phone number read from SpUtil under "user_phone"; it stays empty until setPhone finds one.
     */
    private String strPhone = "";

    // 软键盘管理器
    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_update_pay_pwd);
        // Binding must come before setPhone and the title logic, because both use the bound views.
        ButterKnife.bind(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setPhone();
        dateFormat = getResources().getString(R.string.resend_sms);

        if(!TextUtils.isEmpty(getIntent().getStringExtra("payTitle"))){
            setTitle(getIntent().getStringExtra("payTitle"));
            // The check runs on the title text after setTitle, so only the exact title "修改支付密码"
            // gets the change wording and any other payTitle gets the set wording. Without
            // payTitle, the button and hint keep their layout values.
            if("修改支付密码".equals(tvTitle.getText().toString())){
                btnNext.setText("确定修改");
                tv_new_pwd.setHint("输入新支付密码");
            }else{
                btnNext.setText("提交设置");
                tv_new_pwd.setHint("输入支付密码");
            }
        }

        // Because the default is true, an intent without "isForget" shows the forget panel.
        if(getIntent().getBooleanExtra("isForget",true)){
            remember_pwd_panel.setVisibility(View.GONE);
            forget_pwd_panel.setVisibility(View.VISIBLE);
        }else {
            remember_pwd_panel.setVisibility(View.VISIBLE);
            forget_pwd_panel.setVisibility(View.GONE);
        }
    }

    /**
     * Activity.onTouchEvent only receives touches that no child view consumed, so tapping empty
     * space hides the soft keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(UpdatePayPwdAty.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    private void setPhone() {
        if(!TextUtils.isEmpty(SpUtil.getString("user_phone",""))){
            strPhone = SpUtil.getString("user_phone","");
            // Keeps the first 3 characters and everything from index 8 on, with
            // StringUtil.strToStart(5) in between; for an 11-digit number that is 3 kept
            // characters, the replacement, then 3 kept characters. The stored number must have at
            // least 8 characters for substring(8).
            tvPhone.setText(strPhone.substring(0, 3) + StringUtil.strToStart(5)  + strPhone.substring(8));
        }else{
            // Without a stored phone number no code can be sent to it, so the screen shows a toast
            // and finishes.
            ToastUtils.showCenter(UIUtils.getContext(), "获取手机号码失败！");
            finish();
        }
    }

    @OnClick({R.id.btn_Resend, R.id.btn_Next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap builds a new TimeCount from the resend button, this screen, dateFormat and
            // the values 60000 and 1000, and hands it with the app token to SmsCode.Send2.
            case R.id.btn_Resend: {
                //再次下发验证码.
                TimeCount timeC = new TimeCount(btnResend, this, dateFormat, 60000L, 1000L);
                SmsCode.Send2(MeiShiApp.getInstance().getToken(),btnResend, timeC);
                break;
            }
            case R.id.btn_Next: {
                // Called before validation, so it runs even when a check below rejects the input.
                UIUtils.fixRepeatCommit(v);
                // Uses the same default as onCreate, so this branch matches the panel onCreate
                // showed.
                if(getIntent().getBooleanExtra("isForget",true)){
                    String newPwd = tv_new_pwd.getText().toString();
                    //验证验证码
                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        ToastUtils.showCenter(UpdatePayPwdAty.this, "请输入验证码");
                        return;
                    }
                    // The code must be exactly 6 characters, so "12345" is rejected; nothing
                    // checks that the characters are digits.
                    if (etCode.getText().toString().length() != 6) {
                        ToastUtils.showCenter(UpdatePayPwdAty.this, "验证码长度只能为6位");
                        return;
                    }
                    // Accepts 8 to 20 characters with no space anywhere: "abcd1234" passes, while
                    // "abcd 1234" and "abc1234" fail.
                    Pattern pattern = Pattern.compile("^[^ ]{8,20}$");
                    Matcher matcher = pattern.matcher(newPwd);
                    if (!matcher.matches()) {
                        ToastUtils.showCenter(UpdatePayPwdAty.this, "请输入不低于8位，不超过20位的密码");
                        return;
                    }
                    // The loading dialog opened here is closed only in the callback's onFinish.
                    DlgUtil.loadingDataDlg(this);
                    PayCallUtil.updatePayPwd(etCode.getText().toString(), newPwd, PayCallUtil.PayChangeType.payPwdType.toString(), new BaseHttpRequestCallback<PayCallUtil.Result>() {
                        @Override
                        protected void onSuccess(Headers headers,PayCallUtil.Result preBen) {
                            // Only code 200 counts as success; any other code shows the server's
                            // message and keeps the screen open.
                            if(preBen.code == 200){
                                Intent intent = new Intent(UpdatePayPwdAty.this, UpdatePayPwdSucessAty.class);
                                // The success screen receives the current title and a tip that
                                // depends on whether the password was changed or set for the first
                                // time.
                                if ("修改支付密码".equals(tvTitle.getText().toString())) {
                                    intent.putExtra("successTitle", tvTitle.getText().toString());
                                    intent.putExtra("successTip", "支付密码修改成功！");
                                } else {
                                    intent.putExtra("successTitle", tvTitle.getText().toString());
                                    intent.putExtra("successTip", "支付密码设置成功！");
                                }
                                startActivity(intent);
                                finish();
                            }else{
                                ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            ToastUtils.showCenter(UIUtils.getContext(), msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            DlgUtil.closeDlg();
                        }
                    });
                    // Returns so the old-password branch below does not also run.
                    return;
                }
                //非忘记密码判断当前输入的密码
                String inputPwd = tv_old_pwd.getText().toString();
                // Change mode verifies the current password first. No loading dialog is shown for
                // this request, and on code 200 the next screen opens and this one finishes.
                PayCallUtil.authenticaionPwd(inputPwd, new BaseHttpRequestCallback<PayCallUtil.Result>() {
                    @Override
                    protected void onSuccess(Headers headers, PayCallUtil.Result preBen) {
                        if(preBen.code == 200){
                            Intent intent = new Intent(UpdatePayPwdAty.this, UpdatePayPwdNextAty.class);
                            startActivity(intent);
                            finish();
                        }else{
                            ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showCenter(UIUtils.getContext(), msg);
                    }
                });
                break;
            }
            default:
                break;
        }

    }
}
