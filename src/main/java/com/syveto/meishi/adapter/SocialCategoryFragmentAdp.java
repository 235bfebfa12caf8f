/*
 * Builds one tab fragment per category in a view pager. Tab titles are the category names, and the
 * page count is the list size. Each page gets the category id, the name and an "isHot" flag chosen
 * from the tab type given to the constructor.
 */
package com.syveto.meishi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.HmSystemCategoryBean;
import com.syveto.meishi.ui.view.SocialCategoryPagerFragment;

import java.util.List;

public class SocialCategoryFragmentAdp extends FragmentStatePagerAdapter {
    private List<HmSystemCategoryBean> mBeans;
    private int mTabType;

    public SocialCategoryFragmentAdp(FragmentManager fm, List<HmSystemCategoryBean> beans, int tabType) {
        super(fm);
        this.mBeans = beans;
        this.mTabType = tabType;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call. The state pager adapter keeps and restores it
        // across page changes.
        Fragment f = new SocialCategoryPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", mBeans.get(position).getCategoryId());
        bundle.putString("categoryName", mBeans.get(position).getCategoryName());
        //是否是热门标签
        if (mTabType == R.id.type_all) {
            bundle.putInt("isHot", 1);
        } else if (mTabType == R.id.type_hot) {
            bundle.putInt("isHot", 0);
        }
        f.setArguments(bundle);
        return f;
    }


    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mBeans.get(position).getCategoryName();
    }
}
