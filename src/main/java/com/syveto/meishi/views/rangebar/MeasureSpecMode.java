/*
 * Maps the three View.MeasureSpec mode constants to enum values so a packed measure spec can be
 * turned into a named mode.
 */
package com.syveto.meishi.views.rangebar;

import android.view.View;

public enum MeasureSpecMode {
    AT_MOST(View.MeasureSpec.AT_MOST),
    EXACTLY(View.MeasureSpec.EXACTLY),
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    private final int mModeValue;

    MeasureSpecMode(int modeValue) {
        mModeValue = modeValue;
    }

    public int getModeValue() {
        return mModeValue;
    }

    public static MeasureSpecMode getMode(int measureSpec) {
        // Strips the size bits, then scans the three constants; returns null only when none
        // matches.
        int measureMode = View.MeasureSpec.getMode(measureSpec);
        for (MeasureSpecMode measureSpecMode : MeasureSpecMode.values()) {
            if (measureSpecMode.getModeValue() == measureMode) {
                return measureSpecMode;
            }
        }

        return null;
    }
}
