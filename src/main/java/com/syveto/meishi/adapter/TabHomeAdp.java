/*
 * Feeds a fixed list of views to a ViewPager: each page is the list's own view, added to the
 * container on demand and removed when the pager drops it.
 */
package com.syveto.meishi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over ready-made pages (the home screen's designer pages).
 */
public class TabHomeAdp extends PagerAdapter {
    private final List<View> mViews;

    public TabHomeAdp(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is the page key, so isViewFromObject compares by identity.
        View page = mViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
