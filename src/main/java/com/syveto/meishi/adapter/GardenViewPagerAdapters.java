/*
 * Shows a finite list of views in a ViewPager, one view per page. It removes each page when it is
 * destroyed and records which positions are live. Returning POSITION_NONE makes every page rebuild
 * after refreashDate, so a new view list takes effect at once.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.bean.BuzzGardenBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 神秘花园
 */

public class GardenViewPagerAdapters extends PagerAdapter {
    private Context context;
    private List<BuzzGardenBean.Order_list> userChoose = new ArrayList<>();
    private List<View> gardenList;
    private Map<Integer, Integer> mViewTags;

    public GardenViewPagerAdapters(Context context, List<BuzzGardenBean.Order_list> userChoose, List<View> gardenList) {
        this.context = context;
        this.userChoose = userChoose;
        this.gardenList = gardenList;
        this.mViewTags = new HashMap<Integer, Integer>();
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero pages.
        if(gardenList == null){
            return 0;
        }
        return gardenList.size() > 0 ? gardenList.size() : 0;
    }

    //更新最新ViewPagers上的值
    public void refreashDate(List<BuzzGardenBean.Order_list> userChooses, List<View> gardenLists) {
        this.userChoose = userChooses;
        this.gardenList = gardenLists;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and re-creates all of
        // them instead of keeping stale views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mViewTags.put(position, position);
        // A view can still be attached to a parent, for example after a rebuild, and adding it
        // again would throw, so it is detached first.
        if (gardenList.get(position).getParent() != null) {
            ((ViewPager) gardenList.get(position).getParent()).removeView(gardenList.get(position));
        }
        container.addView(gardenList.get(position));
        return gardenList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Keeps the map limited to pages that are currently live.
        mViewTags.remove(position);
    }
}
