package com.syveto.meishi.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Category picture: full width, height following the picture's proportions (as
 * {@link PLAImageView}).
 */
public class ScrImageView extends PLAImageView {

    public ScrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
