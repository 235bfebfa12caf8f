/*
 * Fills the offered width and takes the height that keeps the picture's proportions, so staggered
 * columns show whole pictures; with no usable picture or an open width, plain ImageView measuring
 * applies.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image for staggered (waterfall) lists: as wide as its column, and as tall as its picture's
 * proportions make it.
 */
public class PLAImageView extends ImageView {

    public PLAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_XY stretches the picture to the box, which onMeasure already gives the picture's
        // ratio, so nothing is distorted.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int content = width - getPaddingLeft() - getPaddingRight();
        // Example: width 400 with no padding and an 800 by 600 picture gives 400 * 600 / 800 =
        // 300; integer division drops any fraction.
        int height = content * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }
}
