/*
 * Lists paged topic search results for a keyword passed in the starting Intent. startSearch posts
 * the current pageIndex with a page size of 20. The shared callback stores totalPage, then either
 * shows the no-result text or merges the page into searchResult according to the list's status.
 * onRefresh restarts at page 1, onLoadMore moves on while pages remain, and onComplete runs the
 * first search.
 */
package com.syveto.meishi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicItemAdapter;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.utils.RequestParamUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class HmSearchAty extends BaseFunctionActivity implements MSRecyclerView.LoadingListener {

    private MSRecyclerView recyclerView;
    private TextView mNoResultTx;
    /**
     * Backing list handed to the adapter; each page is appended here and the adapter is then told
     * to redraw.
     */
    private ArrayList<HmTopicBean> searchResult = new ArrayList<>();
    private TopicItemAdapter mTopicAdapter;
    private String keyword;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
        setTitle("搜索 \"" + keyword + "\" 的结果");
        recyclerView = (MSRecyclerView) findViewById(R.id.search_listview);
        mNoResultTx = (TextView) findViewById(com.syveto.meishi.R.id.no_search_result);

    }

    @Override
    protected void setListener() {
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void onComplete() {
        startSearch();
    }

    private void startSearch() {
        // A fresh dialog is created for each request, and the callback dismisses whichever one was
        // stored last.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
        RequestBody body = RequestParamUtil.CREATOR(
                "pageIndex", String.valueOf(pageIndex),
                "pageSize", "20",
                "content", keyword);
        HmHttpApi.getApi().asyncPost(HmApi.SEARCH_URL, body, user_token, callback);

    }

    // 121, 123 and 456 are MSRecyclerView status values
    private HmBaseHttpApiCallback<HmTopicBean> callback = new HmBaseHttpApiCallback<HmTopicBean>(this, HmTopicBean.class) {
        @Override
        protected void onResult(List<HmTopicBean> t, int totalPage, int totalData) {
            super.onResult(t, totalPage, totalData);
            // Stored on the activity so onLoadMore can tell whether another page exists.
            HmSearchAty.this.totalPage = totalPage;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Only an empty first page under status 121 counts as no result; an empty list on a
            // later page falls through and adds nothing.
            if (pageIndex==1&&(t == null || t.size() == 0) && recyclerView.getStatus() == 121) {
                mNoResultTx.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            } else {
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mNoResultTx.setVisibility(View.GONE);
                }
                // Status 121 is the only path that builds the adapter through generateDisplay; the
                // other branches call notifyDataSetChanged on the adapter built there.
                if (recyclerView.getStatus() == 121) {
                    searchResult.addAll(t);
                    generateDisplay();
                } else {
                    if (recyclerView.getStatus() == 123) {
                        // Under status 123 the old results are dropped before the new page is
                        // added, so a refresh replaces the list rather than extending it.
                        searchResult.clear();
                        recyclerView.refreshComplete();
                    } else if (recyclerView.getStatus() == 456) {
                        recyclerView.loadMoreComplete();
                    }
                    searchResult.addAll(t);
                    mTopicAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onResponseError(int code, String msg) {
            super.onResponseError(code, msg);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Any request error, including one for a later page, hides the list and shows the
            // no-result text.
            recyclerView.setVisibility(View.GONE);
            mNoResultTx.setVisibility(View.VISIBLE);
        }
    };

    private BaseQuickAdp.onInternalClickListener<HmTopicBean> onTopicClickListener = new BaseQuickAdp.onInternalClickListener<HmTopicBean>() {
        @Override
        public void OnClickListener(View parentV, View v, Integer position, HmTopicBean values) {
            Intent intent = new Intent(HmSearchAty.this, TopicDetailAty.class);
            // The tapped topic is passed to the detail screen under the key select_topic.
            intent.putExtra("select_topic", values);
            startActivity(intent);
        }

        @Override
        public void OnLongClickListener(View parentV, View v, Integer position, HmTopicBean values) {
        }
    };

    private void generateDisplay() {
        // The adapter is given searchResult, the same list that later pages are appended to; taps
        // on each item's topic_item_layout go to onTopicClickListener.
        mTopicAdapter = new TopicItemAdapter(this, searchResult, R.layout.view_topic_item, 1L);
        mTopicAdapter.setOnInViewClickListener(R.id.topic_item_layout, onTopicClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mTopicAdapter);
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        startSearch();
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3, pages 2 and 3 are fetched, and a fourth pull only marks the list as
        // fully loaded.
        if (pageIndex < totalPage) {
            pageIndex++;
            startSearch();
        } else {
            recyclerView.noMoreLoading();
        }
    }
}
