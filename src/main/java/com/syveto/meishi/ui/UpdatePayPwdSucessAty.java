/*
 * Shows the result page after a pay password is set or changed. onCreate binds the views,
 * underlines both links, and fills the tip and title from the "successTip" and "successTitle"
 * intent extras. The title then decides whether the link to set a gesture password is offered.
 * onClick either closes the page or opens HandPasswordActivity in "setPwd" mode and closes this
 * one.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;

/**
 * 设置支付密码成功
 */
public class UpdatePayPwdSucessAty extends BaseAty implements  View.OnClickListener{
    @Bind(R.id.btn_Resend)
    Button btnResend;
    @Bind(R.id.tv_Time)
    TextView tvTime;
    @Bind(R.id.goToSetHandPwd)
    TextView goToSetHandPwd;
    String dateFormat;
    @Bind(R.id.success_tip)
    TextView success_tip;
    @Bind(R.id.goToSetHandPwd_line)
    View goToSetHandPwd_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_update_pay_pwd_sucess);
        // Must run after setContentView and before any bound field is touched, because the fields
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        // The underline flag is added to the paint's existing flags, so anti-aliasing and the
        // other flags are kept.
        btnResend.getPaint().setFlags(btnResend.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        goToSetHandPwd.getPaint().setFlags(goToSetHandPwd.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Fake bold makes the paint draw the tip heavier without needing a bold typeface.
        success_tip.getPaint().setFakeBoldText(true);

        success_tip.setText(getIntent().getStringExtra("successTip"));
        setTitle(getIntent().getStringExtra("successTitle"));
        // The link and its divider are hidden only when tvTitle, read after setTitle, holds
        // exactly "修改支付密码". Any other text shows both.
        if("修改支付密码".equals(tvTitle.getText().toString())){
            goToSetHandPwd.setVisibility(View.GONE);
            goToSetHandPwd_line.setVisibility(View.GONE);
        }else{
            goToSetHandPwd.setVisibility(View.VISIBLE);
            goToSetHandPwd_line.setVisibility(View.VISIBLE);
        }
    }
    @Override
    @OnClick({R.id.btn_Resend,R.id.goToSetHandPwd})
    @Instrumented
    public void onClick(View v) {
        // The GrowingIO agent is told of the click before the page acts on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_Resend:
                finish();
                break;
            case R.id.goToSetHandPwd:
                //跳转到设置手势密码页面
                Intent intent = new Intent(UpdatePayPwdSucessAty.this,HandPasswordActivity.class);
                intent.putExtra("type","setPwd");
                startActivity(intent);
                // This page is finished after the launch, so going back from the gesture-password
                // page skips it.
                finish();
                break;
        }
    }

    /**
     * A countdown that writes the whole seconds left into the given view through dateFormat on
     * each tick. It keeps that view unclickable while running and closes the page when time runs
     * out.
     */
    class TimeCount1 extends CountDownTimer {
        TextView btnResend;
        Context context;
        String dateFormat;

        public TimeCount1(TextView mResend, Context mContext, String mDateFormatlong, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.btnResend = mResend;
            this.context = mContext;
            this.dateFormat = mDateFormatlong;
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnResend.setClickable(false);
            // Integer division truncates: a tick with 2600 ms left shows 2.
            btnResend.setText(String.format(dateFormat, millisUntilFinished / 1000));
        }
    }

}
