package com.syveto.meishi.views.tabpager;

import android.content.Context;
import android.content.res.Resources;

/**
 *
 * Helper class for dealing with DP and PX.
 */

class DipUtils {

    private DipUtils() {
    }

    static int dipToPx(Context context, int dip) {
        Resources r = context.getResources();
        float DENSITY = r.getDisplayMetrics().density;
        // Adding 0.5f rounds positive results to nearest instead of truncating: 3dp at density 1.5
        // gives 4.5 + 0.5 = 5, not 4.
        return (int) (dip * DENSITY + 0.5f);
    }
}
