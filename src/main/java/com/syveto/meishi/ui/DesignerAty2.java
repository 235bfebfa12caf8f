/*
 * Shows a designer's page: a header with avatar, name and description, above tabs and a pager of
 * two fragments, all inside a scrollable container. reqServerBean asks for the designer whose id
 * comes in the intent. setData fills the header and only then creates the pager adapter, which is
 * why the scroll callbacks check adapter for null. The container's callbacks pin the tabs once the
 * page is scrolled fully, move the header at half speed, and pass scroll and fling questions to
 * the fragment on screen. The scroll offset is saved with the instance state and restored after
 * recreation.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.DesignerReqBean;
import com.syveto.meishi.bean.DesignerRespBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.view.BaseFragment;
import com.syveto.meishi.ui.view.designerProductionFragment;
import com.syveto.meishi.ui.view.designerRecommendFragment;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.views.tabpager.CanScrollVerticallyDelegate;
import com.syveto.meishi.views.tabpager.OnFlingOverListener;
import com.syveto.meishi.views.tabpager.OnScrollChangedListener;
import com.syveto.meishi.views.tabpager.ScrollableLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师主页
 */

public class DesignerAty2 extends BaseAty1 {
    /**
     * Bundle key for the container's scroll offset, written in onSaveInstanceState and read in
     * onCreate.
     */
    private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";
    private Adapter adapter;
    @Bind(R.id.ci_designer_head)
    CircleImageView ciDesignerHead;
    @Bind(R.id.tv_designer_name)
    TextView tvDesignerName;
    @Bind(R.id.tv_designer_introduce)
    TextView tvDesignerIntroduce;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @Bind(R.id.header)
    LinearLayout header;


    /**
     * Starts at 1 and is overwritten from the intent in reqServerBean.
     */
    private int mDesiner_id = 1;
    private DesignerRespBean designerRespBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mScrollableLayout is read after super.onCreate returns, so the views must be bound by
        // then. The scrollTo is posted, so it runs later on the UI thread rather than in the
        // middle of onCreate.
        if (savedInstanceState != null) {
            final int y = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
            mScrollableLayout.post(new Runnable() {

                @Override
                public void run() {
                    mScrollableLayout.scrollTo(0, y);
                }
            });
        }
    }

    /**
     * Needs designerRespBean to be set, which is why it is called only from setData after a
     * non-null response. The product-list fragment comes first and the intro fragment second.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(designerProductionFragment.newInstance(designerRespBean.getProduct_list()), "作品");
        adapter.addFragment(designerRecommendFragment.newInstance(designerRespBean.getIntro()), "介绍");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_designer2);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "设计师主页");

        mScrollableLayout.setDraggableView(tabs);
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Returns false until setData has built the adapter; after that, the fragment on
                // the current page decides.
                return adapter != null && adapter.canScrollVertically(viewPager.getCurrentItem(), direction);
            }
        });
        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                if (adapter != null) {
                    adapter.getItem(viewPager.getCurrentItem()).onFlingOver(y, duration);
                }
            }
        });
        mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                float tabsTranslationY;
                // Below maxY the tabs scroll with the content. Past it they are shifted down by
                // the overshoot: with maxY 300 and y 340 they move 40 px, which keeps them in
                // place on screen.
                if (y < maxY) {
                    tabsTranslationY = 0;
                } else {
                    tabsTranslationY = y - maxY;
                }
                tabs.setTranslationY(tabsTranslationY);
                // y/2 is integer division, so y 7 gives 3: the header moves at half the scroll
                // speed.
                header.setTranslationY(y/2);
            }
        });
    }

    @Override
    public HttpBean reqServerBean() {
        // A missing designer_id extra falls back to designer 1.
        mDesiner_id = getIntent().getIntExtra("designer_id", 1);
        DesignerReqBean designerReqBean = new DesignerReqBean();
        designerReqBean.setDesigner_id(mDesiner_id);
        return new HttpBean("get.designer.info", designerReqBean, new DesignerRespBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only request code 0 is handled, and a null result leaves the screen unchanged.
        if (reqCode == 0) {
            designerRespBean = (DesignerRespBean) resultData;
            if (designerRespBean != null) {
                LogUtil.e("头像", designerRespBean.getCover());
                Glide.with(this).load(designerRespBean.getCover()).into(ciDesignerHead);
                tvDesignerName.setText(designerRespBean.getName());
                tvDesignerIntroduce.setText(designerRespBean.getDescription());
                // The adapter must be attached before setupWithViewPager so that the tabs take
                // their titles from getPageTitle.
                setupViewPager(viewPager);
                tabs.setupWithViewPager(viewPager);
            }
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current vertical scroll so that onCreate can restore it.
        outState.putInt(ARG_LAST_SCROLL_Y, mScrollableLayout.getScrollY());
        super.onSaveInstanceState(outState);
    }


    /**
     * Fragments and titles live in parallel lists. Only addFragment adds entries, so index i in
     * one list always matches index i in the other.
     */
    class Adapter extends FragmentPagerAdapter {

        private final List<BaseFragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(BaseFragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public BaseFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may return an existing fragment rather than the one passed to
            // addFragment. Storing that fragment keeps getItem, and with it the fling and scroll
            // checks, pointed at the fragment actually shown.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        boolean canScrollVertically(int position, int direction) {
            return getItem(position).canScrollVertically(direction);
        }
    }

}
