/*
 * Gives list screens one base fragment with four display states: a loading image, an error message
 * with a reload button, an empty message, and the list itself. onCreateView inflates
 * view_only_recyclerview once and keeps it in mCacheView. onActivityCreated then finds the
 * widgets, registers the fragment as the list's loading listener, and calls the subclass hooks
 * obtainArguments and onComplete in that order. Subclasses switch states through showLoading,
 * showContent, showEmpty and showPageToast, and they implement the onRefresh and onLoadMore
 * callbacks. Lifecycle and visibility changes are also passed to VdsAgent.
 */
package com.syveto.meishi.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.junge.msrecycleview.view.MSRecyclerView;

/**
 * @des 公共的socialPageFragment
 */
@Instrumented
public abstract class BaseSocialPagerFragment extends Fragment implements MSRecyclerView.LoadingListener {
    /** TAG */
    protected String tag = getClass().getSimpleName();

    /** 当前页 */
    protected int pageIndex = 1;

    /** 总页 */
    protected int totalPage;

    /** 公共列表 */
    protected MSRecyclerView mRecyclerView;

    /** 错误提示 */
    protected LinearLayout mToastLayout;

    protected TextView mToastContent;

    protected Button mReload;

    protected ImageView mLoading;

    protected Animation loadAnimation;

    /**
     * Holds the inflated root so later onCreateView calls return the same view, and the widget
     * fields stay valid across view recreation.
     */
    protected View mCacheView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call. After that the cached view is returned whatever
        // container is passed.
        if (mCacheView == null) {
            mCacheView = inflater.inflate(R.layout.view_only_recyclerview, container, false);
        }
        return mCacheView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before initListener, because initListener dereferences mRecyclerView.
        // obtainArguments runs before onComplete, so the subclass has its arguments when loading
        // finishes.
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        obtainArguments();
        onComplete();
    }

    protected void initView() {
        // Uses getView(), so this only works after onCreateView has returned mCacheView.
        mRecyclerView = (MSRecyclerView) this.getView().findViewById(R.id.common_msrecyclerview);
        mToastLayout = (LinearLayout) this.getView().findViewById(R.id.toast_layout);
        mToastContent = (TextView) this.getView().findViewById(R.id.toast_content);
        mReload = (Button) this.getView().findViewById(R.id.btn_reload);
        mLoading = (ImageView) this.getView().findViewById(R.id.loading);
        loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.player_loading);
    }

    /**
     * 设置adapter
     * @param adapter
     * @param orientation
     */
    protected void setAdapter(CommonRecyclerAdp adapter, int orientation, int dividerHeight) {
        // orientation is handed straight to LinearLayoutManager, so it should be its HORIZONTAL or
        // VERTICAL constant.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(orientation);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 错误提示
     * @param toast
     */
    protected void showPageToast(String toast) {
        // The error state hides the loading image and the list. The loading animation is cleared
        // as it is hidden so it does not keep running. The reload button is shown so the user can retry.
        if (mLoading.getVisibility() != View.GONE) {
            mLoading.setVisibility(View.GONE);
            mLoading.clearAnimation();
        }
        if (mRecyclerView.getVisibility() != View.GONE) {
            mRecyclerView.setVisibility(View.GONE);
        }
        mReload.setVisibility(View.VISIBLE);
        mToastContent.setText(toast);
        mToastLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 空提示
     * @param toast
     */
    protected void showEmpty(String toast) {
        // Same hiding steps as showPageToast, so each state hides the other two.
        if (mLoading.getVisibility() != View.GONE) {
            mLoading.setVisibility(View.GONE);
            mLoading.clearAnimation();
        }
        if (mRecyclerView.getVisibility() != View.GONE) {
            mRecyclerView.setVisibility(View.GONE);
        }
        // The empty state hides the reload button. showPageToast shows it again.
        mReload.setVisibility(View.GONE);
        mToastContent.setText(toast);
        mToastLayout.setVisibility(View.VISIBLE);

    }

    /**
     * showLoading
     */
    protected void showLoading() {
        // Shows only the loading image and restarts loadAnimation on it. The other show methods
        // clear that animation when they hide it.
        if (mToastLayout.getVisibility() != View.GONE) {
            mToastLayout.setVisibility(View.GONE);
        }
        if (mRecyclerView.getVisibility() != View.GONE) {
            mRecyclerView.setVisibility(View.GONE);
        }

        mLoading.setVisibility(View.VISIBLE);
        mLoading.startAnimation(loadAnimation);
    }

    /**
     * 展示content
     */
    protected void showContent() {
        if (mToastLayout.getVisibility() != View.GONE) {
            mToastLayout.setVisibility(View.GONE);
        }

        if (mLoading.getVisibility() != View.GONE) {
            mLoading.setVisibility(View.GONE);
            mLoading.clearAnimation();
        }

        // The list is shown last, after the message and the loading image are gone.
        mRecyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * 获取用户的token
     * @return
     */
    protected  String getUserToken () {
        // Opens a new SharedPreferencesUtil on each call and reads "user_token". If nothing is
        // stored, it falls back to an empty string.
        String token = new SharedPreferencesUtil(getContext()).getString("user_token", "");
        return token;
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
        // Sends refresh and load-more events from the list to this fragment's LoadingListener
        // methods, which subclasses supply.
        mRecyclerView.setLoadingListener(this);
    }

    /**
     * 子类需要实现的方法
     * 获取bundle 中的arguments
     */
    protected abstract void obtainArguments();

    /**
     * 加载完成的事件
     */
    protected abstract void onComplete();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each overridden lifecycle callback calls super first, then passes the same event to
        // VdsAgent.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
