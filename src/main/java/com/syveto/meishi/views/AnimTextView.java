package com.syveto.meishi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counter text that an ObjectAnimator runs through its "progress" property: each step shows the
 * whole number reached.
 */
public class AnimTextView extends TextView {

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        setText(String.valueOf(progress));
    }
}
