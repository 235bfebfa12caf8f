/*
 * First step of changing the bound phone number: it checks an SMS code sent to the current number.
 * onCreate binds the views and shows the number stored under "user_phone", masked. A resend click
 * asks SmsCode to send a code to that number, and a next click checks the typed code locally
 * before commitData asks SmsCode to verify it. On success the number and code go on to
 * UpdatePhoneNextAty, and this page and the settings pages behind it are finished.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.SmsCode;
import com.syveto.meishi.base.TimeCount;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

public class UpdatePhoneAty extends BaseAty implements View.OnClickListener{
    @Bind(R.id.tv_Phone)
    TextView tvPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.btn_Next)
    Button btnNext;
    /**
     * Starts empty and is filled only from the stored "user_phone"; both the send and the verify
     * call use it.
     */
    private String strPhone = "";

    String dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_updatephone);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "更改手机绑定1");
        setTitle();
        // Read once here, so every resend countdown formats its label from the same resource
        // string.
        dateFormat = getResources().getString(R.string.resend_sms);
        btnResend.getPaint().setFlags(btnResend.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Reads the stored number and shows it masked. With no number stored it shows a toast and
     * finishes the page, so no later step runs without a number.
     */
    private void setTitle() {
        if (!TextUtils.isEmpty(SpUtil.getString("user_phone", ""))) {
            strPhone = SpUtil.getString("user_phone", "");
            // Keeps the first three characters and everything from index 8, with
            // StringUtil.strToStart(5) in between. For "13812345678" this shows "138", then that
            // string, then "5678".
            tvPhone.setText(strPhone.substring(0,3)+ StringUtil.strToStart(5) +strPhone.substring(8));
        } else {
            ToastUtil.showCenterTst(this, "获取手机号码失败！");
            finish();
        }


    }

    @Override
    @OnClick({R.id.btn_Next, R.id.btn_Resend})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_Next:
                // tvPhone holds the masked text, not the raw number; the raw number used for
                // sending and verifying is strPhone.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtil.showCenterTst(this, "手机号码不能为空！");
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showCenterTst(this, "请输入验证码");
                } else if (etCode.getText().toString().length() != 6) {
                    ToastUtil.showCenterTst(this, "验证码长度只能为6位");
                } else {
                    commitData();
                }
                break;
            case R.id.btn_Resend:
                // Each click builds a new 60-second timer with one-second steps and hands it, with
                // the button, to SmsCode.Send for the stored number under type "routine".
                TimeCount time = new TimeCount(btnResend, this, dateFormat, 60000, 1000);
                SmsCode.Send(strPhone, "routine", btnResend, this, SpUtil, time);
                break;
        }
    }
    /**
     * 提交校验验证码的方法
     */
    private void commitData() {
        // Captured before the asynchronous verify, so the code passed to the next page is the one
        // that was checked, even if the field is edited in the meantime.
        final String strCode = etCode.getText().toString();
        // Verify answers later, on the main thread. Only success == 1 moves to the next page; any
        // other result shows the server message.
        SmsCode.Verify(strPhone, "routine", strCode, this, SpUtil, new Runnable() {
            @Override
            public void run() {
                // The outcome is read from SmsCode's static smResult rather than passed into the
                // Runnable.
                SuccessMessageBean bean = SmsCode.smResult;
                if (bean.getSuccess() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(UpdatePhoneAty.this, UpdatePhoneNextAty.class);
                    intent.putExtra("phone", strPhone);//上送到下一个绑定手机的页面做判断
                    intent.putExtra("code", strCode);//上送到下一个绑定手机的页面做判断

                    startActivity(intent);
                    finish();
                    // The AccountSafeAty and SettingAty pages, reached through their static
                    // instance fields, are finished as well, so going back from the next step does
                    // not pass through them.
                    AccountSafeAty.instance.finish();
                    SettingAty.instance.finish();
                } else {
                    ToastUtil.showCenterTst(UpdatePhoneAty.this, bean.getMessage());
                }
            }
        });
    }

}
