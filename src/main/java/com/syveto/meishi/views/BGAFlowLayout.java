package com.syveto.meishi.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag flow layout with a fixed gap between tags and between rows, for tags added without
 * margins.
 */
public class BGAFlowLayout extends TagFlowLayout {

    private static final float GAP_DP = 10;

    public BGAFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalGap = dp2px(context, GAP_DP);
        verticalGap = dp2px(context, GAP_DP);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
