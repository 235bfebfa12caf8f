package com.syveto.meishi.views.datapicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker wheel under the name this package's listeners use; it is the same wheel as
 * {@link com.syveto.meishi.views.wheel.WheelView}.
 */
public class WheelView extends com.syveto.meishi.views.wheel.WheelView {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
