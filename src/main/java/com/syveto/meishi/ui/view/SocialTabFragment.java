/*
 * Drives the community tab. It shows a loading spinner, fetches the system category list from the
 * server, and on success builds three tabbed pagers (all, hot, follow), of which a radio group
 * shows one at a time. initView wires the listeners and starts the first request through
 * onComplete, and the reload button on the error layout repeats that same path. The async
 * apiCallback moves the screen from loading to either the content layout or the error layout, and
 * it refills categoryBeans, which both category pagers share. Search opens directly, while
 * publishing and the follow tab check a stored user token and open login when it is empty.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.SocialCategoryFragmentAdp;
import com.syveto.meishi.adapter.SocialFollowFragmentAdp;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmSystemCategoryBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SocialSearchAty;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区主页面
 */
public class SocialTabFragment extends BaseTabFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.search_button)
    ImageButton mSearchButton;
    @Bind(R.id.content_type_select)
    RadioGroup mContentTypeSelect;
    @Bind(R.id.social_ugc_publish)
    ImageButton mUgcPublish;

    @Bind(R.id.all_layout)
    LinearLayout mAllLayout;
    @Bind(R.id.all_tabLayout)
    SlidingTabLayout mAllTabLayout;
    @Bind(R.id.all_viewPager)
    ViewPager mAllViewPager;

    @Bind(R.id.hot_layout)
    LinearLayout mHotLayout;
    @Bind(R.id.hot_tabLayout)
    SlidingTabLayout mHotTabLayout;
    @Bind(R.id.hot_viewPager)
    ViewPager mHotViewPager;

    @Bind(R.id.tab_layout)
    SlidingTabLayout mFollowTabLayout;
    @Bind(R.id.tabpager_layout)
    LinearLayout mFollowLayout;
    @Bind(R.id.content_viewpager)
    ViewPager mFollowViewPager;

    @Bind(R.id.main_loading)
    ImageView mMainLoading;
    @Bind(R.id.main_toast_layout)
    LinearLayout mToastLayout;
    @Bind(R.id.social_idx_container)
    FrameLayout mContentLayout;
    @Bind(R.id.btn_reload)
    Button mReload;

    /**
     * Loaded in initView and started on mMainLoading by showLoading; showToast and showContent
     * clear it when they hide the spinner.
     */
    Animation loadAnimation;
    private String tag = this.getClass().getSimpleName();
    /**
     * Holds the first inflated layout, so later getView calls return that same view instead of
     * inflating a new one.
     */
    private View mCacheView = null;
    /**
     * Id of the checked radio button. It starts on the all option and is overwritten by each
     * onCheckedChanged call.
     */
    private int mSelectType = R.id.type_all;
    /**
     * Replaced in place on each successful fetch and handed to both category adapters, so both
     * pagers read the same list.
     */
    private List<HmSystemCategoryBean> categoryBeans = new ArrayList<>();
    public static int BACK_TYPE = 0;

    @Override
    public View getView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mCacheView) {
            mCacheView = inflater.inflate(R.layout.fgt_social, container, false);
        }
        return mCacheView;
    }

    @Override
    public void initView() {
        // The animation has to exist before onComplete runs, because showLoading starts it on the
        // spinner straight away.
        loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.player_loading);
        initListener();
        onComplete();
    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }

    private void initViews() {

    }

    private void initListener() {
        mContentTypeSelect.setOnCheckedChangeListener(this);
        mSearchButton.setOnClickListener(this);
        mUgcPublish.setOnClickListener(this);
        // The reload button sits in the error layout and reruns the full loading-and-fetch
        // sequence.
        mReload.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        onComplete();
                    }
                }
        );
    }

    /**
     * 显示加载状态并请求栏目列表
     */
    private void onComplete() {
        // Loading is shown before the request goes out, so the spinner stays visible while the
        // async post is pending; the callback replaces it later.
        showLoading();
        obtainSystemCatalogList();
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Ids other than the three handled cases only update mSelectType and leave every layout's
        // visibility unchanged.
        this.mSelectType = checkedId;
        switch (checkedId) {
            case R.id.type_all:
                if (mHotLayout.getVisibility() != View.GONE) {
                    mHotLayout.setVisibility(View.GONE);
                }

                if (mFollowLayout.getVisibility() != View.GONE) {
                    mFollowLayout.setVisibility(View.GONE);
                }

                mAllLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.type_hot:
                if (mAllLayout.getVisibility() != View.GONE) {
                    mAllLayout.setVisibility(View.GONE);
                }

                if (mFollowLayout.getVisibility() != View.GONE) {
                    mFollowLayout.setVisibility(View.GONE);
                }

                mHotLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.type_follow:
                // The token result is not used here. With no token the login screen opens, and the
                // follow layout is still made visible below.
                checkUserToken();
                if (mAllLayout.getVisibility() != View.GONE) {
                    mAllLayout.setVisibility(View.GONE);
                }

                if (mHotLayout.getVisibility() != View.GONE) {
                    mHotLayout.setVisibility(View.GONE);
                }

                mFollowLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * 判断用户认证
     *
     * @return 是否登录
     */
    private boolean checkUserToken() {
        // An empty stored token counts as logged out, and so does the empty default returned when
        // the key is absent.
        String userToken = SpUtil.getString("user_token", "");
        boolean result = true;
        if (userToken.isEmpty()) {
            Intent intent = new Intent(getActivity(), LoginAty.class);
            startActivity(intent);
            result = false;
        }

        return result;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == mSearchButton) {
            Intent intent = new Intent(mContext, SocialSearchAty.class);
            startActivity(intent);
        } else if (v == mUgcPublish) {
            if (checkUserToken()) {
                Intent intent = new Intent(mContext, PublishTopicAty.class);
                // Request code 1000 identifies the publish screen's result when that screen
                // returns.
                startActivityForResult(intent, 1000);
            }
        }
    }

    /**
     * 请求获取系统栏目列表
     */
    private void obtainSystemCatalogList() {
        // CREATOR builds the request body. The response is delivered to apiCallback rather than
        // returned here.
        RequestBody requestBody = RequestParamUtil.CREATOR();
        HmHttpApi.getApi().asyncPost(HmApi.GET_SYSTEM_CATALOG_LIST, requestBody, apiCallback);
    }

    /**
     * 请求获取系统栏目列表回调
     */
    public HmBaseHttpApiCallback<HmSystemCategoryBean> apiCallback = new HmBaseHttpApiCallback<HmSystemCategoryBean>(mContext, HmSystemCategoryBean.class) {
        @Override
        public void onResult(List<HmSystemCategoryBean> categoryList) {
            // Content becomes visible before the pagers are rebuilt. The list is cleared and then
            // refilled, so a reload replaces the old categories instead of appending to them.
            showContent();
            categoryBeans.clear();
            categoryBeans.addAll(categoryList);
            generateAllCategoryTabView();
            generateHotCategoryTabView();
            generateFollowTabView();
        }

        @Override
        public void onFailure(IOException exception) {
            LogUtil.i(tag, "obtainSystemCatalogList failure.");
            // On failure the spinner and the content are hidden and the layout holding the reload
            // button is shown.
            showToast();
        }
    };

    /**
     * 全部tab
     */
    private void generateAllCategoryTabView() {
        // The last argument tells the shared adapter class which listing to build. The hot pager
        // below passes the same categories with R.id.type_hot.
        SocialCategoryFragmentAdp all_adapter = new SocialCategoryFragmentAdp(getChildFragmentManager(), categoryBeans, R.id.type_all);
        mAllViewPager.setAdapter(all_adapter);
        mAllViewPager.setCurrentItem(0);
        // The tab strip is attached after the adapter is set, so it can read the pager's pages.
        mAllTabLayout.setViewPager(mAllViewPager);
    }

    /**
     * 热点tab
     */
    private void generateHotCategoryTabView() {
        SocialCategoryFragmentAdp hot_adapter = new SocialCategoryFragmentAdp(getChildFragmentManager(), categoryBeans, R.id.type_hot);
        mHotViewPager.setAdapter(hot_adapter);
        mHotViewPager.setCurrentItem(0);
        mHotTabLayout.setViewPager(mHotViewPager);
    }

    /**
     * 关注tab
     */
    private void generateFollowTabView() {

        SparseArray<String> mFollowContentDataSource = new SparseArray<>();

        // Only i equal to 1 and i equal to 5 match a case, so the array ends with two entries,
        // under keys 1 and 5; keys 2 to 4 are never added.
        for (int i = 1; i < 6; i++) {
            switch (i) {
                case 1:
                    mFollowContentDataSource.put(i, "社区");
                    break;
                case 5:
                    mFollowContentDataSource.put(i, "关注的人");
                    break;
            }
        }
        SocialFollowFragmentAdp mAdapter = new SocialFollowFragmentAdp(getChildFragmentManager(), mFollowContentDataSource);
        mFollowViewPager.setAdapter(mAdapter);
        mFollowViewPager.setCurrentItem(0);
        mFollowTabLayout.setViewPager(mFollowViewPager);
    }

    /**
     * Each of showLoading, showToast and showContent leaves exactly one of the spinner, the error
     * layout and the content layout visible.
     */
    private void showLoading() {
        if (mToastLayout.getVisibility() != View.GONE) {
            mToastLayout.setVisibility(View.GONE);
        }

        if (mContentLayout.getVisibility() != View.GONE) {
            mContentLayout.setVisibility(View.GONE);
        }

        mMainLoading.setVisibility(View.VISIBLE);
        mMainLoading.startAnimation(loadAnimation);
    }

    private void showToast() {
        // The animation is cleared together with hiding the spinner, so a spinner that is already
        // gone is left untouched.
        if (mMainLoading.getVisibility() != View.GONE) {
            mMainLoading.setVisibility(View.GONE);
            mMainLoading.clearAnimation();
        }

        if (mContentLayout.getVisibility() != View.GONE) {
            mContentLayout.setVisibility(View.GONE);
        }

        mToastLayout.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        if (mToastLayout.getVisibility() != View.GONE) {
            mToastLayout.setVisibility(View.GONE);
        }

        if (mMainLoading.getVisibility() != View.GONE) {
            mMainLoading.setVisibility(View.GONE);
            mMainLoading.clearAnimation();
        }

        mContentLayout.setVisibility(View.VISIBLE);
    }
}
