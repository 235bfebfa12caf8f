package com.syveto.meishi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Number that runs up: startRun counts from the start number to the number given to setShowNum
 * in runCount steps, showing each step and telling the listener.
 */
public class NumberRunView extends TextView {

    private static final long STEP_DELAY = 50;

    private float showNum;
    private String showText;
    private int decimals;
    private int startNum;
    private int runCount = 1;
    private int step;
    private onNunberChangeListener listener;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            step++;
            float current = step >= runCount ? showNum : startNum + (showNum - startNum) * step / runCount;
            setText(format(current));
            if (listener != null) {
                listener.NunberChange(current);
            }
            if (step < runCount) {
                postDelayed(this, STEP_DELAY);
            }
        }
    };

    public NumberRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The number to end on, shown with the given count of decimals. Text that is not a number is
     * shown as it is, without running.
     */
    public void setShowNum(String num, int decimals) {
        this.showText = num;
        this.decimals = Math.max(0, decimals);
        try {
            showNum = Float.parseFloat(num.trim());
        } catch (RuntimeException e) {
            showNum = Float.NaN;
        }
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public void setRunCount(int runCount) {
        this.runCount = Math.max(1, runCount);
    }

    public void startRun() {
        removeCallbacks(stepRunnable);
        if (Float.isNaN(showNum)) {
            setText(showText);
            return;
        }
        step = 0;
        setText(format(startNum));
        postDelayed(stepRunnable, STEP_DELAY);
    }

    public void setOnNunberChangeListener(onNunberChangeListener listener) {
        this.listener = listener;
    }

    private String format(float value) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public interface onNunberChangeListener {
        void NunberChange(float currentNumber);
    }
}
