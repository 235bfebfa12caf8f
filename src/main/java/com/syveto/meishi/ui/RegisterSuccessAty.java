/*
 * Shows a five-second countdown after registration. The page closes when the countdown ends or
 * when the back button is tapped, and onDestroy cancels the timer so it does not tick or finish
 * for a destroyed page.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;

/**
 * 注册成功: the new user is logged in already; the page closes itself after 5 s or on the link.
 */
public class RegisterSuccessAty extends BaseAty {

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_success);
        setTitle(getString(R.string.scr_register_success_title));
        final TextView tvTime = (TextView) findViewById(R.id.tv_register_success_time);
        // Counts 5000 ms in 1000 ms steps. onTick shows whole seconds left by integer division, so
        // 4990 ms remaining shows 4.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(getString(R.string.scr_register_success_time, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
        findViewById(R.id.btn_register_success_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Needed when the button closed the page early too; otherwise onFinish would later call
        // finish on the destroyed page.
        timer.cancel();
        super.onDestroy();
    }
}
