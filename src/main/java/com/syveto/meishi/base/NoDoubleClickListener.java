/*
 * Drops any click that comes within MIN_CLICK_DELAY_TIME milliseconds of the last accepted click,
 * and hands only accepted clicks to the subclass's onNoDoubleClick; VdsAgent is told about every
 * click first.
 */
package com.syveto.meishi.base;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;

   private long lastClickTime = 0;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Suppose the last accepted click was at time 1000 ms. A click at 1400 is ignored and the
        // timer stays at 1000, while a click at 1501 is accepted. A gap of exactly 500 ms is
        // ignored.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
