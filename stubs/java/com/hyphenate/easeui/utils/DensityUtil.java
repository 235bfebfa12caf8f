// Stand-in for the EaseUI kit's DensityUtil: dp to pixel conversion.
package com.hyphenate.easeui.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
