/*
 * Last page of the phone change. It shows the new number from the "phone" extra, empties the
 * stored user token and starts a five-second countdown. When the countdown ends, or when the link
 * is clicked, the page opens LoginAty with navType 1 and finishes itself. onDestroy cancels the
 * timer so it cannot fire after the page is gone.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;

/**
 * 更改手机成功
 */
public class UpdatePhoneSucessAty extends BaseAty implements  View.OnClickListener{
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.tv_Time)
    TextView tvTime;
    @Bind(R.id.tv_TypeTitle)
    TextView tvTypeTitle;
    String dateFormat;
    TimeCount1 time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_updatephonesucess);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "更改手机成功");
        tvTypeTitle.setText("当前绑定手机号："+ getIntent().getStringExtra("phone"));
        // The stored "user_token" is emptied before any route to the login page can run.
        SpUtil.putString("user_token", "");
        SpUtil.putString("false", "");
        // %1$d is filled with the whole seconds left, so a tick with 3400 ms left reads
        // "(3)s后自动跳转到登录界面".
        dateFormat = "(%1$d)s后自动跳转到登录界面";
        // Runs 5000 ms in total with a tick every 1000 ms. The timer is kept in a field so
        // onDestroy can cancel it.
        time = new TimeCount1(tvTime, this, dateFormat, 5000, 1000);
        time.start();
        btnResend.getPaint().setFlags(btnResend.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // A cancelled CountDownTimer no longer calls onFinish, so leaving early, by back or by
            // the link, does not open a second login page.
            time.cancel();
        }
        super.onDestroy();
    }
    @Override
    @OnClick(R.id.btn_Resend)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_Resend:
                Intent intent = new Intent();
                intent.setClass(this,LoginAty.class);
                intent.putExtra("navType", 1);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Writes the seconds left into the view it was given (tvTime here) and keeps that view
     * unclickable. When time runs out it does the same login navigation as the link click.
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
            Intent intent = new Intent();
            intent.setClass(UpdatePhoneSucessAty.this,LoginAty.class);
            intent.putExtra("navType", 1);
            startActivity(intent);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnResend.setClickable(false);
            btnResend.setText(String.format(dateFormat, millisUntilFinished / 1000));
        }
    }

}
