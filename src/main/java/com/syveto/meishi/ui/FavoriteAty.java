/*
 * Shows a two-tab pager of favorites. The tabs are keyed 0 and 1 in a SparseArray that is handed
 * to FavoriteFragmentAdp. For the viewer's own list, a right-hand button toggles the visible
 * fragment between browsing and editing. onComplete reads the intent extras, sets the title and
 * builds the adapter. The page-change listener and onClick both reach the current fragment through
 * getVisibleFragment, which indexes the fragment manager's list by mCurPos. bEdit, mCurPos and the
 * button label are shared state that onClick, page changes, cancel and the EventBus handler update
 * together, and initView must assign the views before setListener or onComplete use them.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.FavoriteFragmentAdp;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.IFavoriteFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FavoriteAty extends BaseFunctionActivity implements View.OnClickListener{

    public static final int FavJewelryFragment_POS = 0;
    public static final int FavContentFragment_POS = 1;

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private SparseArray<String> tabTitle = new SparseArray<>();

    /**
     * True while the visible fragment is in edit mode; kept in step with the button text, which
     * reads 完成 when true and 管理 when false.
     */
    private boolean bEdit = false;
    /**
     * Index of the selected page, also used directly as the index into the fragment manager's
     * fragment list.
     */
    private int mCurPos = 0;
    private long userId;
    /**
     * 0 means the viewer's own favorites, with the button shown; onComplete overwrites it from the
     * intent.
     */
    private int type = 0;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_favorite);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        mTabLayout = (SlidingTabLayout)findViewById(R.id.fav_tabLayout);
        mViewPager = (ViewPager)findViewById(R.id.fav_viewPager);
        tvRight.setText("管理");
    }

    @Override
    protected void setListener() {
        tvRight.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //只有自己的收藏界面才需要这些东东

                if (type == 0) {
                    // Re-shows the button, which closeRightBtn may have hidden on another page.
                    tvRight.setVisibility(View.VISIBLE);
                    // The label differs from 管理 only while editing; the old fragment is cancelled
                    // here, before mCurPos changes, because getVisibleFragment still resolves to
                    // the previous index, so reordering would cancel the newly selected page
                    // instead.
                    if (!tvRight.getText().equals("管理")) {
                        bEdit = false;
                        tvRight.setText("管理");
                        IFavoriteFragment lastVisibleFragment = getVisibleFragment();
                        lastVisibleFragment.onCancel();
                    }

                    mCurPos = position;

                    IFavoriteFragment curVisibleFragment = getVisibleFragment();
                    curVisibleFragment.onFragmentSelected();
                } else {
                    // For another user's favorites only the position is tracked and no fragment
                    // callbacks fire.
                    mCurPos = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Casts the fragment at position mCurPos in the support manager's list, so it relies on that
     * list's order matching the pager order and holding only IFavoriteFragment instances.
     */
    @Nullable
    private IFavoriteFragment getVisibleFragment() {
        FragmentManager manager = getSupportFragmentManager();
        return (IFavoriteFragment) manager.getFragments().get(mCurPos);
    }

    @Override
    protected void onComplete() {
        if (getIntent() != null) {
            userId = getIntent().getLongExtra("user_id", -1);
            // A missing type defaults to 1, so an intent without it opens the read-only view of
            // another user; a missing user_id yields -1.
            type = getIntent().getIntExtra("type", 1);
            nickName = getIntent().getStringExtra("nick_name");

        }

        // A type other than 0 or 1 leaves the title unset and the button visibility unchanged.
        if (type == 1) {
            setTitle(nickName + "的收藏");
            tvRight.setVisibility(View.GONE);

        } else if (type == 0) {
            setTitle("我的收藏");
            tvRight.setVisibility(View.VISIBLE);
        }

        tabTitle.put(FavJewelryFragment_POS, "珠宝");
        tabTitle.put(FavContentFragment_POS, "内容");

        // Runs last so the adapter receives the titles, userId and type read above.
        generateFragment();
    }

    private void generateFragment() {
        FavoriteFragmentAdp favoriteFragmentAdp = new FavoriteFragmentAdp(getSupportFragmentManager(), tabTitle,userId,type);
        mViewPager.setAdapter( favoriteFragmentAdp );
        // On first creation mCurPos is still 0, so the first tab is shown.
        mViewPager.setCurrentItem(mCurPos);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        IFavoriteFragment fragment = getVisibleFragment();
        if (fragment == null) {
            return ;
        }

        // 点击了编辑和完成按钮
        if (!bEdit) {
            // The first tap switches to editing and shows 完成; the second tap returns to 管理 and
            // cancels the fragment's edit.
            tvRight.setText("完成");
            bEdit = true;
            fragment.onEdit();
        } else {
            bEdit = false;
            tvRight.setText("管理");
            fragment.onCancel();
        }
    }

    /**
     * Resets the flag and label without calling onCancel on any fragment, unlike onClick.
     */
    public void cancel() {
        bEdit = false;
        tvRight.setText("管理");
    }

    /**
     * Runs on the main thread when an event tagged favoritContentDataSetEmpty is posted, leaving
     * edit mode and hiding the button; a later page change with type 0 shows it again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "favoritContentDataSetEmpty")
    public void closeRightBtn(String data) {
        bEdit = false;
        tvRight.setText("管理");
        tvRight.setVisibility(View.GONE);
    }


    public int getCurPos() {
        return mCurPos;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
