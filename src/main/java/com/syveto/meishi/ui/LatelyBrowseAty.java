/*
 * Shows the logged-in user's recently browsed topics from the server in pages of 10, with
 * pull-to-refresh, load-more and a clear action in the title bar. obtainLatelyList posts the
 * inherited pageIndex and user_token; onObtainTopicCallback reads MSRecyclerView's status to tell
 * a first load, a refresh or a load-more apart and updates mDatas to match. showEmpty switches
 * between the list with its clear button and an empty message with a button back to MainAty. A
 * delete reply with code 200 empties the list and shows the empty state.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicItemAdapter;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseBean;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.bean.LatelyBrowseBean;
import com.syveto.meishi.database.HmDataBase;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LatelyBrowseAty extends BaseFunctionActivity implements View.OnClickListener, BaseQuickAdp.onInternalClickListener<HmTopicBean>, MSRecyclerView.LoadingListener {

    private MSRecyclerView mLatelyBrowseListView;
    private TextView mNoLatelyBrowse;
    private Button mGo;

    private String tag = getClass().getSimpleName();
    private ArrayList<LatelyBrowseBean> mLatelyDataSource = new ArrayList<LatelyBrowseBean>();
    /**
     * Shared with the adapter by reference, so every change is made in place and followed by a
     * notify.
     */
    private ArrayList<HmTopicBean> mDatas = new ArrayList<>();

    private TopicItemAdapter adapter;

    private HmDataBase dataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkLogin()) {
            ToastUtil.showCenterToast(this, "请登录后重试", Toast.LENGTH_LONG);
            finish();
        }
        setContentView(R.layout.aty_lately_browse);
    }

    @Override
    protected void initView() {
        // The clear button stays hidden until showEmpty(false) reveals it along with the list.
        tvRight.setText("清空");
        tvRight.setVisibility(View.GONE);
        mLatelyBrowseListView = (MSRecyclerView) findViewById(R.id.lately_browse_record);
        mNoLatelyBrowse = (TextView) findViewById(R.id.no_lately_browse);
        mGo = (Button) findViewById(R.id.go);
    }

    @Override
    protected void setListener() {
        tvRight.setOnClickListener(this);
        mGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LatelyBrowseAty.this, MainAty.class);
                // CLEAR_TOP brings an existing MainAty in the task to the front and finishes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        mLatelyBrowseListView.setLoadingListener(this);
    }

    @Override
    protected void onComplete() {
        obtainLatelyList();
    }

    @Override
    public void onClick(View v) {
        if (v == tvRight) {
            deleteBrowserHistory();
        }
    }

    private HmHttpApi.HmHttpApiCallback onDeleteHistoryCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            Gson gson = new Gson();
            HmBaseBean hmBaseBean = gson.fromJson(responseData, HmBaseBean.class);
            // Code 200 means the history is gone: the list empties and the empty state shows.
            if (hmBaseBean.getCode() == 200) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                showEmpty(true);
            } else if (hmBaseBean.getCode() == 101 && "1000010".equals(hmBaseBean.getMsg())) {
                // Only code 101 with message "1000010" gets a toast; other non-200 replies show
                // nothing.
                ToastUtil.showCenterToast(LatelyBrowseAty.this, "删除浏览历史记录失败!", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(IOException exception) {
            ToastUtil.showCenterToast(LatelyBrowseAty.this, "删除浏览历史记录失败!", Toast.LENGTH_SHORT);
        }
    };

    private void deleteBrowserHistory() {
        if (!checkLogin()) {
            ToastUtil.showCenterToast(this, "请登录后重试", Toast.LENGTH_LONG);
            return;
        }
        // The body is empty, and the user is identified by the token passed as a separate
        // argument.
        RequestBody requestBody = RequestParamUtil.CREATOR();
        HmHttpApi.getApi().asyncPost(HmApi.DELETE_USER_HISTORY_BROWSER_RECORDS, requestBody, user_token,
                onDeleteHistoryCallback);
    }

    private HmBaseHttpApiCallback<HmTopicBean> onObtainTopicCallback = new HmBaseHttpApiCallback<HmTopicBean>(this, HmTopicBean.class) {
        @Override
        protected void onResult(List<HmTopicBean> t, int totalPage, int totalData) {
            super.onResult(t, totalPage, totalData);
            // The totals are kept on the activity so onLoadMore can compare pageIndex against
            // totalPage.
            LatelyBrowseAty.this.totalPage = totalPage;
            LatelyBrowseAty.this.totalData = totalData;
            // An empty first page shows the empty state; if it came from a refresh (status 123),
            // the old rows are dropped and the refresh indicator is stopped first.
            if (pageIndex == 1 && (t == null || t.size() == 0)) {
                if (mLatelyBrowseListView.getStatus() == 123) {
                    mDatas.clear();
                    mLatelyBrowseListView.refreshComplete();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                showEmpty(true);
            } else {
                showEmpty(false);
                // list status codes reported by MSRecyclerView
                if (mLatelyBrowseListView.getStatus() == 121) {
                    // Only this first-load branch can create the adapter, through
                    // onObtainLatelyListComplete; the branches below call the adapter directly.
                    mDatas.addAll(t);
                    onObtainLatelyListComplete();
                } else {
                    // A refresh replaces the rows and a load-more appends to them, and each stops
                    // its own indicator.
                    if (mLatelyBrowseListView.getStatus() == 123) {
                        mDatas.clear();
                        mLatelyBrowseListView.refreshComplete();
                    } else if (mLatelyBrowseListView.getStatus() == 456) {
                        mLatelyBrowseListView.loadMoreComplete();
                    }
                    mDatas.addAll(t);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Stops whichever indicator is running, and code 101 with message "1000006" switches to
        // the empty state.
        @Override
        protected void onResponseError(int code, String msg) {
            super.onResponseError(code, msg);
            if (mLatelyBrowseListView.getStatus() == 123) {
                mLatelyBrowseListView.refreshComplete();
            } else if (mLatelyBrowseListView.getStatus() == 456) {
                mLatelyBrowseListView.loadMoreComplete();
                // Winds the page back so the next load-more asks for the same page again; for
                // example, a failed page 3 sets pageIndex to 2, and onLoadMore raises it to 3
                // again.
                pageIndex--;
            }
            if (code == 101 && msg.equals("1000006")) {
                showEmpty(true);
            }
        }
    };

    private void obtainLatelyList() {
        if (!checkLogin()) {
            ToastUtil.showCenterToast(this, "请登录后重试", Toast.LENGTH_LONG);
            return;
        }
        // The token is sent both in the body and as the call argument.
        RequestBody requestBody = RequestParamUtil.CREATOR("ms_user_token", user_token, "pageIndex",
                String.valueOf(pageIndex), "pageSize", "10");
        HmHttpApi.getApi().asyncPost(HmApi.GET_USER_HISTORY_BROWSER_LIST, requestBody,
                user_token, onObtainTopicCallback);
    }

    private void onObtainLatelyListComplete() {
        if (adapter == null) {
            // Built on the first load with category id 1L, and only the item layout's click is
            // registered.
            adapter = new TopicItemAdapter(this, mDatas, R.layout.view_topic_item, 1L);
            adapter.setOnInViewClickListener(R.id.topic_item_layout, this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mLatelyBrowseListView.setLayoutManager(manager);
            mLatelyBrowseListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnClickListener(View parentV, View v, Integer position, HmTopicBean values) {
        Intent intent = new Intent(this, TopicDetailAty.class);
        intent.putExtra("select_topic", mDatas.get(position));
        intent.putExtra("lately_record", false);
        startActivity(intent);
    }

    @Override
    public void OnLongClickListener(View parentV, View v, Integer position, HmTopicBean values) {

    }

    /**
     * true shows the empty message and the back button and hides the list and clear button; false
     * does the reverse.
     */
    private void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            mNoLatelyBrowse.setVisibility(View.VISIBLE);
            mGo.setVisibility(View.VISIBLE);
            mLatelyBrowseListView.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        } else {
            mNoLatelyBrowse.setVisibility(View.GONE);
            mGo.setVisibility(View.GONE);
            mLatelyBrowseListView.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1; the callback sees refresh status 123 and replaces mDatas.
        pageIndex = 1;
        obtainLatelyList();
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3: at page 2 the next request asks for page 3, and at page 3 no request
        // is sent and the indicator just stops.
        if (pageIndex < totalPage) {
            pageIndex++;
            obtainLatelyList();
        } else {
            mLatelyBrowseListView.loadMoreComplete();
        }
    }
}
