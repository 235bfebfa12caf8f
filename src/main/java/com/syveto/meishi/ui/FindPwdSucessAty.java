/*
 * Shows the result after a password is recovered or changed and leaves on its own after five
 * seconds. The int extra id picks the wording: 1 gives the recovery texts, any other value the
 * change texts. A TimeCount1 counts down into tvTime. When it ends, id 1 just finishes and other
 * ids first open LoginAty with navType 1; tapping the link cancels the timer and finishes, opening
 * LoginAty only for id 2.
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
import com.syveto.meishi.utils.LogUtil;

/**
 * 找回密码/修改密码--成功界面
 */
public class FindPwdSucessAty extends BaseAty implements View.OnClickListener {
    @Bind(R.id.tv_TypeTitle)
    TextView tvTypeTitle;
    @Bind(R.id.tv_Time)
    TextView tvTime;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    /**
     * Stays 0 when the id extra is missing, which gives the change-password wording and the
     * LoginAty path on timeout.
     */
    private int typeId = 0;
    private TimeCount1 time;
    //格式为：5s后自动跳转到登录界面
    String dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_findpwdsucess);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this,"修改昵称");
        // %1$d receives the whole seconds left from onTick.
        dateFormat = "(%1$d)s后自动跳转到登录界面";
        typeId = getIntent().getIntExtra("id", 0);
        tvTitle.setText(1 == typeId ? "找回密码" : "修改密码");
        GrowingIO.getInstance().setPageName(this,1 == typeId ? "找回密码" : "修改密码");
        LogUtil.i("FindPwdSucessAty", "收到的参数为：" + typeId);
        tvTypeTitle.setText(1 == typeId ? "找回密码成功" : "修改密码成功");
        // 5000 ms with 1000 ms ticks; time is assigned here so the cancel calls in onClick and
        // onDestroy have a timer to stop.
        time = new TimeCount1(tvTime, FindPwdSucessAty.this, dateFormat, 5000, 1000);
        time.start();
        btnResend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        btnResend.getPaint().setAntiAlias(true);//抗锯齿
    }

    @OnClick({R.id.btn_Resend})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_Resend:
                // Cancelling first keeps onFinish from also navigating after this screen is
                // closed.
                time.cancel();
                if (typeId == 2) {
                    startActivity(new Intent(FindPwdSucessAty.this, LoginAty.class));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    //计时器
    class TimeCount1 extends CountDownTimer {
        /**
         * Despite its name, this field holds the view passed in, which is tvTime, not the
         * activity's link.
         */
        TextView btnResend;
        Context context;
        String dateFormat;

        //计时器
        public TimeCount1(TextView mResend, Context mContext, String mDateFormatlong, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间（意味着每隔多少时间执行一下onTick()）。
            btnResend = mResend;
            context = mContext;
            dateFormat = mDateFormatlong;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The countdown view is made unclickable on every tick, and nothing here makes it
            // clickable again.
            btnResend.setClickable(false);//设置不可点击
            // Integer division truncates, so 4999 ms left shows 4 and 999 ms shows 0.
            btnResend.setText(String.format(dateFormat, (millisUntilFinished / 1000)));//设置倒计时时间设置按钮上显示的文字
        }

        @Override
        public void onFinish() {
            LogUtil.i("FindPwdSucessAty", "5秒倒计时结束，跳转到登录界面");
            if (typeId == 1) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(FindPwdSucessAty.this, LoginAty.class);
                intent.putExtra("navType", 1);
                startActivity(intent);
                finish();
            }
        }
    }
}
