/*
 * Shows one of four lists in a single recycler view, chosen by the "reply_type" argument, and each
 * of the values 0 to 3 has its own source list. onActivityCreated runs the setup in a fixed order:
 * it finds the recycler, attaches this fragment as its loading listener and reads the type. It
 * then fills that type's source list with ten generated names and builds an adapter that
 * showRecyclerView attaches. Pull-to-refresh and load-more only stop their indicators after one
 * second; no data is reloaded.
 */
package com.syveto.meishi.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.DividerItemDecoration;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PersonFavoritePagerFragment extends Fragment implements MSRecyclerView.LoadingListener {
    private String tag = this.getClass().getSimpleName();
    /**
     * Inflated once and returned from every later onCreateView, so the same view tree is reused
     * when the fragment's view is recreated.
     */
    private View mCacheView; 
    private MSRecyclerView mRecyclerView;
    private CommonRecyclerAdp mAdapter;
    private DividerItemDecoration mDivider;
    private int type = 0;
    /**
     * The obtain methods only append to these lists.
     */
    private List<String> mFavoriteUGCSource = new ArrayList<>();
    private List<String> mFavoriteLiveSource = new ArrayList<>();
    private List<String> mFavoriteInformationSource = new ArrayList<>();
    private List<String> mFavoriteGameSource = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mCacheView == null) {
            mCacheView = inflater.inflate(R.layout.view_only_recyclerview, container, false);
        }
        return mCacheView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView calls getView(), which is non-null here because onCreateView has already
        // returned the view; obtainArgument must run before obtainInflateData because type picks
        // the list.
        initView();
        initListener();
        obtainArgument();
        obtainInflateData();
    }

    private void initView() {
        mRecyclerView = (MSRecyclerView) getView().findViewById(R.id.common_msrecyclerview);
    }

    private void initListener() {
        mRecyclerView.setLoadingListener(this);
    }

    private void obtainArgument() {
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing argument selects the
            // UGC list; with no arguments at all, type keeps its default of 0.
            type = getArguments().getInt("reply_type");
        }
    }

    private void obtainInflateData() {
        // Values outside 0 to 3 fill no list and build no adapter.
        switch (type) {
            case 0:
                obtainUGCReplyData();
                break;
            case 1:
                obtainLiveData();
                break;
            case 2:
                obtainInformationData();
                break;
            case 3:
                obtainGameData();
                break;
        }
        onObtainInflateDataComplete(type);
    }

    private void obtainUGCReplyData() {
        // Adds ten placeholder names whose numeric suffix counts from 0 to 9.
        for (int i = 0; i < 10; i ++) {
            mFavoriteUGCSource.add("昵称"+i);
        }
    }

    private void obtainLiveData() {
        for (int i = 0; i < 10; i ++) {
            mFavoriteLiveSource.add("昵称"+i);
        }
    }

    private void obtainInformationData() {
        for (int i = 0; i < 10; i ++) {
            mFavoriteInformationSource.add("昵称"+i);
        }
    }

    private void obtainGameData() {
        for (int i = 0; i < 10; i ++) {
            mFavoriteGameSource.add("昵称"+i);
        }
    }

    private void onObtainInflateDataComplete(int type) {
        // On a later pass the previous adapter's data and the recycler's child views are cleared
        // before a new adapter replaces it; on the first pass mAdapter is still null.
        if (mAdapter != null) {
            mAdapter.getDataList().clear();
            mRecyclerView.removeAllViews();
        }
        switch (type) {
            case 0:
                inflateUGCList();
                break;
            case 1:
                inflateLiveList();
                break;
            case 2:
                inflateInformationList();
                break;
            case 3:
                inflateGameList();
                break;
        }
    }

    private void inflateUGCList() {
        mAdapter = new CommonRecyclerAdp<String>(getContext(), mFavoriteUGCSource, R.layout.view_person_replay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Each row shows the item as its theme, with fixed text for the content and time;
                // the information and game lists repeat the same binding.
                helper.setText(R.id.reply_theme,item);
                helper.setText(R.id.reply_content,"Herclub 金钻石项链，戴上很好看特别有味道的一款单品。看到Lily在发Herclub的配货，问了价格比宝格丽的慈善款还便宜，果断剁手！");
                helper.setText(R.id.reply_time,"2天前");
            }
        };
        showRecyclerView(mAdapter);
    }

    private void inflateLiveList() {

    }

    private void inflateInformationList() {
        mAdapter = new CommonRecyclerAdp<String>(getContext(), mFavoriteInformationSource, R.layout.view_person_replay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.reply_theme,item);
                helper.setText(R.id.reply_content,"Herclub 金钻石项链，戴上很好看特别有味道的一款单品。看到Lily在发Herclub的配货，问了价格比宝格丽的慈善款还便宜，果断剁手！");
                helper.setText(R.id.reply_time,"2天前");
            }
        };
        showRecyclerView(mAdapter);
    }

    private void inflateGameList() {
        mAdapter = new CommonRecyclerAdp<String>(getContext(), mFavoriteGameSource, R.layout.view_person_replay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.reply_theme,item);
                helper.setText(R.id.reply_content,"Herclub 金钻石项链，戴上很好看特别有味道的一款单品。看到Lily在发Herclub的配货，问了价格比宝格丽的慈善款还便宜，果断剁手！");
                helper.setText(R.id.reply_time,"2天前");
            }
        };
        showRecyclerView(mAdapter);
    }

    /**
     * Sets the layout manager before the adapter. The divider decoration is added only once.
     */
    private void showRecyclerView(CommonRecyclerAdp adapter) {
        // A new layout manager is set on each call and replaces the previous one.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        if (mDivider == null) {
            mDivider = new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL,1);
            mRecyclerView.addItemDecoration(mDivider);
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // postDelayed runs the Runnable on the main thread after 1000 ms, so the refresh indicator
        // stays visible for about one second.
        mCacheView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.refreshComplete();
            }
        },1000);
    }

    @Override
    public void onLoadMore() {
        // Uses the same one-second delay for the load-more indicator.
        mCacheView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.loadMoreComplete();
            }
        },1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Lifecycle and visibility events are reported to VdsAgent after the superclass handles
        // them.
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
