/*
 * Supplies a banner whose pages are centre-cropped images that Glide loads from each advert's
 * picture address.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.syveto.meishi.bean.TokenBean;

/**
 * Home header banner: one page per advert, showing the advert's picture.
 */
public class HomeImageBanner extends BaseBanner<TokenBean.advert, HomeImageBanner> {

    public HomeImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The inherited mDatas list is indexed by position, which must lie within it; each call
        // builds a fresh ImageView and reuses none.
        Glide.with(getContext()).load(mDatas.get(position).getPic()).into(image);
        return image;
    }
}
