/*
 * Runs a resend-code button through a countdown. It greys the button when built, shows the seconds
 * left and blocks clicks on each tick, then restores the label, color and clickability at the end;
 * start() must be called to begin.
 */
package com.syveto.meishi.base;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.syveto.meishi.R;

public class TimeCount extends CountDownTimer {
    TextView btnResend;
    Context context;
    String dateFormat;

    public TimeCount(TextView btnResend, Context context,
                     String dateFormat, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.btnResend = btnResend;
        this.context = context;
        this.dateFormat = dateFormat;
        btnResend.setTextColor(context.getResources().getColor(R.color.hint));
    }

    @Override
    public void onFinish() {
        btnResend.setText(context.getResources().getString(R.string.reget_code));
        btnResend.setClickable(true);
        btnResend.setTextColor(context.getResources().getColor(R.color.text));

    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnResend.setClickable(false);
        // dateFormat receives whole seconds as a long, so it needs a conversion such as %d; 59999
        // ms left shows 59, because the division drops the fraction.
        btnResend.setText(String.format(dateFormat, millisUntilFinished / 1000));
    }
}
