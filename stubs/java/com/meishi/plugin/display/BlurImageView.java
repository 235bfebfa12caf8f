// Stand-in for the blurred-cover image view: loads the cover into itself (unblurred) and into a second view.
package com.meishi.plugin.display;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BlurImageView extends ImageView {

    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, ImageView alsoInto) {
        setScaleType(ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(url).into(this);
        if (alsoInto != null) {
            Glide.with(getContext()).load(url).into(alsoInto);
        }
    }
}
