// Stand-in for FlycoTabLayout's CommonTabLayout: a row of icon+title tabs that switches fragments in a container.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_UNSELECTED = Color.parseColor("#999999");

    /**
     * The tab text colours are fixed here, and the layout's XML attributes are passed only to
     * LinearLayout, where the library reads its text, indicator and underline styling from them.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private boolean[] mAdded;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one tab per entity; the tab at index i shows fragments.get(i) in the container view
     * (each fragment is added the first time its tab is selected). The first tab starts selected.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        // A null list becomes an empty tab row here, where the library throws for tab data that is
        // null or empty.
        mTabEntities = tabEntities == null ? new ArrayList<CustomTabEntity>() : tabEntities;
        mFragments = fragments;
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mAdded = new boolean[mFragments.size()];
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= mTabEntities.size()) {
            throw new IndexOutOfBoundsException("tab " + currentTab + " of " + mTabEntities.size());
        }
        mCurrentTab = currentTab;
        updateTabs();
    }

    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        int size = dp(24);
        tab.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            int iconId = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconId != 0) {
                icon.setImageResource(iconId);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            title.setText(entity.getTabTitle());
            title.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setSelected(selected);
        }
        // The library adds every fragment, hidden, as soon as the tab data is set; this stub adds
        // each fragment only when its tab is first selected, so a fragment's lifecycle starts
        // later here.
        if (mFragments != null && mFragmentManager != null && mCurrentTab < mFragments.size()) {
            if (!mAdded[mCurrentTab] && mAdded[0]) {
                // a tab's fragment waits hidden until its tab is shown, so showing it calls onHiddenChanged(false)
                Fragment f = mFragments.get(mCurrentTab);
                mFragmentManager.beginTransaction().add(mContainerViewId, f).hide(f).commitNowAllowingStateLoss();
                mAdded[mCurrentTab] = true;
            }
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment f = mFragments.get(i);
                if (i == mCurrentTab) {
                    if (!mAdded[i]) {
                        ft.add(mContainerViewId, f);
                        mAdded[i] = true;
                    }
                    ft.show(f);
                } else if (mAdded[i]) {
                    ft.hide(f);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
