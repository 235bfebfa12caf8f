/*
 * Converts between dp and px by multiplying or dividing by the screen density, then rounding to
 * the nearest whole number.
 */
package com.syveto.meishi.utils;

import android.content.Context;

/**
 * dp/px conversion by the screen density.
 */
public class DimensionConvert {

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values; e.g. 3 dp at density
        // 1.5 is 4.5 + 0.5 = 5.0, giving 5 px.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
