/*
 * Makes one cropping ImageView per holder and loads the URL into it with Glide; createView must
 * run before UpdateUI, which uses the stored view.
 */
package com.syveto.meishi.views.adview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syveto.meishi.views.adview.holder.Holder;

/**
 * Banner page showing the picture at a URL, filling the page.
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // Fills the page and trims whichever side overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
