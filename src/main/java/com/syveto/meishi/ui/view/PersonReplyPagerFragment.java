/*
 * Shows one reply list picked by the "reply_type" argument: values 0 to 3 select one of four
 * string lists, each filled with ten generated entries and shown through a CommonRecyclerAdp built
 * on one row layout. onActivityCreated runs the steps in order: find the recycler view in the
 * cached root, register this fragment as its loading listener, read the argument, fill the
 * matching list, then build an adapter and attach it with a new layout manager and divider.
 * Pull-to-refresh and load-more only end their indicators after one second. Lifecycle and
 * visibility callbacks are passed on to VdsAgent.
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

/**
 * 个人中心-用户Tab-回复Pager
 */
@Instrumented
public class PersonReplyPagerFragment extends Fragment implements MSRecyclerView.LoadingListener{

    private String tag = getClass().getSimpleName();
    /**
     * Root view inflated once and returned again on later onCreateView calls; it also posts the
     * delayed callbacks in onRefresh and onLoadMore.
     */
    private View mCacheView;
    private MSRecyclerView mRecyclerView;
    private CommonRecyclerAdp mAdapter;
    private DividerItemDecoration mDivider;
    /**
     * Selects which list is filled and shown; stays 0 (the UGC list) when no arguments are set,
     * and any value outside 0 to 3 leaves every list empty and attaches no adapter.
     */
    private int type = 0;
    //UGC
    private List<String> mReplyUGCSource = new ArrayList<>();
    //直播
    private List<String> mReplyLiveSource = new ArrayList<>();
    //资讯
    private List<String> mReplyInformationSource = new ArrayList<>();
    //游戏
    private List<String> mReplyGameSource = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate only on the first call with attachToRoot false, so the container adds the view
        // itself; later calls reuse the same instance.
        if(mCacheView == null){
            mCacheView = inflater.inflate(R.layout.view_only_recyclerview, container, false);
        }

        return mCacheView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initView needs getView(), which is set only after onCreateView returns;
        // initListener needs the view it found; and type must be read before obtainInflateData
        // uses it to pick a list.
        initView();
        initListener();
        obtainArgument();
        obtainInflateData();
    }

    private void initView(){

        // getView() here returns mCacheView, the root returned from onCreateView.
        mRecyclerView = (MSRecyclerView) getView().findViewById(R.id.common_msrecyclerview);

    }

    private void initListener(){

        mRecyclerView.setLoadingListener(this);
    }

    private void obtainArgument(){

        if (getArguments() != null){

            // Bundle.getInt returns 0 when the key is absent, so a bundle without "reply_type"
            // also selects the UGC list.
            type = getArguments().getInt("reply_type");
        }
    }

    private void obtainInflateData(){

        // Each case fills only its own list; for example type 2 fills mReplyInformationSource, and
        // onObtainInflateDataComplete(2) then binds that same list.
        switch (type){
            //UGC
            case 0:

                obtainUGCReplyData();
                break;

            //直播
            case 1:

                obtainLiveData();
                break;

            //资讯
            case 2:

                obtainInformationData();

                break;
            //游戏
            case 3:

                obtainGameData();

                break;

            default:
                break;
        }

        // Runs for every type, the default included; for an unknown type it only clears an
        // existing adapter's data.
        onObtainInflateDataComplete(type);

    }


    private void obtainUGCReplyData(){

        // Appends ten entries, the fixed prefix followed by the index 0 through 9, after anything
        // the list already holds.
        for (int i = 0; i < 10; i++) {
            mReplyUGCSource.add("昵称"+ i);
        }

    }

    private void obtainLiveData(){

        for (int i = 0; i < 10; i++) {
            mReplyLiveSource.add("昵称"+ i);
        }
    }

    private void obtainInformationData(){

        for (int i = 0; i < 10; i++) {
            mReplyInformationSource.add("昵称"+ i);
        }
    }

    private void obtainGameData(){

        for (int i = 0; i < 10; i++) {
            mReplyGameSource.add("昵称"+ i);
        }
    }


    /**
     * Before a new adapter is built, empties the previous adapter's data and removes the
     * recycler's child views; on the first call mAdapter is null, so nothing is cleared.
     */
    private void onObtainInflateDataComplete(int type){

        if (mAdapter != null){
            mAdapter.getDataList().clear();
            mRecyclerView.removeAllViews();
        }

        switch (type){
            //UGC
            case 0:

                inflateUGCList();
                break;
            //直播
            case 1:

                inflateLiveList();
                break;
            //资讯
            case 2:

                inflateInformationList();

                break;
            //游戏
            case 3:

                inflateGameList();

                break;

            default:
                break;
        }

    }

    private void inflateUGCList(){

        // convert runs once per row: the list entry fills reply_theme, while reply_content and
        // reply_time get the same fixed text on every row.
        mAdapter = new CommonRecyclerAdp<String>(getContext() ,mReplyUGCSource, R.layout.view_person_replay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {

                helper.setText(R.id.reply_theme,item);
                helper.setText(R.id.reply_content,"Herclub 金钻石项链，戴上很好看特别有味道的一款单品。看到Amy在发Herclub的配货，问了价格比宝格丽的慈善款还便宜，果断剁手！");
                helper.setText(R.id.reply_time,"2天前");
            }

        };

        showRecyclerView(mAdapter);

    }

    private void inflateLiveList(){

        // Same row binding as inflateUGCList, over the live list.
        mAdapter = new CommonRecyclerAdp<String>(getContext() ,mReplyLiveSource, R.layout.view_person_replay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {


                helper.setText(R.id.reply_theme,item);
                helper.setText(R.id.reply_content,"Herclub 金钻石项链，戴上很好看特别有味道的一款单品。看到Amy在发Herclub的配货，问了价格比宝格丽的慈善款还便宜，果断剁手！");
                helper.setText(R.id.reply_time,"2天前");
            }

        };

        showRecyclerView(mAdapter);
    }

    private void inflateInformationList(){

        // Same row binding as inflateUGCList, over the information list.
        mAdapter = new CommonRecyclerAdp<String>(getContext() ,mReplyInformationSource, R.layout.view_person_replay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {

                helper.setText(R.id.reply_theme,item);
                helper.setText(R.id.reply_content,"Herclub 金钻石项链，戴上很好看特别有味道的一款单品。看到Amy在发Herclub的配货，问了价格比宝格丽的慈善款还便宜，果断剁手！");
                helper.setText(R.id.reply_time,"2天前");
            }

        };
        showRecyclerView(mAdapter);

    }

    private void inflateGameList(){

        // Same row binding as inflateUGCList, over the game list.
        mAdapter = new CommonRecyclerAdp<String>(getContext() ,mReplyGameSource, R.layout.view_person_replay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {

                helper.setText(R.id.reply_theme,item);
                helper.setText(R.id.reply_content,"Herclub 金钻石项链，戴上很好看特别有味道的一款单品。看到Amy在发Herclub的配货，问了价格比宝格丽的慈善款还便宜，果断剁手！");
                helper.setText(R.id.reply_time,"2天前");
            }

        };
        showRecyclerView(mAdapter);

    }


    /**
     * Every call sets a new vertical LinearLayoutManager and replaces the divider decoration
     * before attaching the adapter.
     */
    private void showRecyclerView(CommonRecyclerAdp adapter){

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // Removing the earlier decoration first keeps dividers from stacking when this runs again
        // on the same recycler view.
        if (mDivider != null){
            mRecyclerView.removeItemDecoration(mDivider);
        }
        mDivider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,1);
        mRecyclerView.addItemDecoration(mDivider);

        mRecyclerView.setAdapter(adapter);


    }



    @Override
    public void onRefresh() {

        // Ends the refresh indicator 1000 ms later on the view's thread; no list is reloaded.
        mCacheView.postDelayed(new Runnable() {
            @Override
            public void run() {

                mRecyclerView.refreshComplete();

            }
        },1000);

    }

    @Override
    public void onLoadMore() {

        // Ends the load-more indicator after 1000 ms; nothing is appended to any list.
        mCacheView.postDelayed(new Runnable() {
            @Override
            public void run() {

                mRecyclerView.loadMoreComplete();
            }
        },1000);
    }

    /**
     * Each lifecycle override calls super first, then reports the same event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
