/*
 * Shows a fixed set of views in a ViewPager that appears endless: the count is huge and each page
 * position wraps onto the view list by modulo. The same view objects are reused for many
 * positions, so a view is detached from its current parent before being added again. Pages are
 * never removed on destroy. The position each page was last added at is recorded so callers can
 * look up its id.
 */
package com.syveto.meishi.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
public class GardenViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BuzzGardenBean.Order_list> userChoose = new ArrayList<>();
    private List<View> gardenList;
    private Map<Integer, Integer> mViewTags;

    public GardenViewPagerAdapter(Context context, List<BuzzGardenBean.Order_list> userChoose, List<View> gardenList) {
        this.context = context;
        this.userChoose = userChoose;
        this.gardenList = gardenList;
        this.mViewTags = new HashMap<Integer, Integer>();
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages; otherwise Integer.MAX_VALUE lets the user keep swiping
        // in either direction.
        return gardenList.size() > 0 ? Integer.MAX_VALUE : 0;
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


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 views, position 7 maps to 7 % 3 = 1, the second view; it may still be attached at
        // another position, so it is removed first.
        if( gardenList.get(position % gardenList.size()).getParent() != null) {
            mViewTags.remove(position);
            ((ViewPager) gardenList.get(position % gardenList.size()).getParent()).removeView(gardenList.get(position % gardenList.size()));
        }
        // The view id is set to the page position, so the id reflects the latest position the view
        // was shown at.
        gardenList.get(position % gardenList.size()).setId(position);
        mViewTags.put(position, position);
        ((ViewPager) container).addView(gardenList.get(position % gardenList.size()));
        return gardenList.get(position % gardenList.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Only positions recorded by instantiateItem have an entry; any other position gives null,
     * which fails when unboxed to int.
     */
    public int getViewIdByPosition(int position) {
        return mViewTags.get(position);
    }
}
