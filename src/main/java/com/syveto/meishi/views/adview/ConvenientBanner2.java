package com.syveto.meishi.views.adview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same turning banner as {@link ConvenientBanner}, under the name the member pages use.
 */
public class ConvenientBanner2<T> extends ConvenientBanner<T> {

    public ConvenientBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
