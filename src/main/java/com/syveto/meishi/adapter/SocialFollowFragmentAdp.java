/*
 * Turns a SparseArray of follow types into pager tabs. Position n maps to the n-th key in
 * ascending key order. Both the page title and the fragment's "text" come from that key's value,
 * and the key itself is passed as "follow_type".
 */
package com.syveto.meishi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.syveto.meishi.ui.view.SocialFollowPagerFragment;

public class SocialFollowFragmentAdp extends FragmentStatePagerAdapter {
    private SparseArray<String> mDatas;

    public SocialFollowFragmentAdp(FragmentManager fm, SparseArray<String> mDatas) {
        super(fm);
        this.mDatas = mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        SocialFollowPagerFragment f = new SocialFollowPagerFragment();
        // keyAt orders keys ascending. For example, with {2:"A", 5:"B"}, position 1 gives key 5,
        // text "B" and follow_type 5.
        int key = mDatas.keyAt(position);
        Bundle bundle = new Bundle();
        bundle.putString("text", mDatas.get(key));
        bundle.putInt("follow_type", key);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int key = mDatas.keyAt(position);
        return mDatas.get(key);
    }

    /**
     * This only delegates to the superclass and adds no behaviour.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
