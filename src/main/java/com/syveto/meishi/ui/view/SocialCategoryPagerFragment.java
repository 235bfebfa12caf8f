/*
 * Shows the topic list of one social-channel category in a paged recycler view, and keeps each
 * topic's counters current without reloading the list. The arguments choose the category and the
 * hot flag. onComplete builds the adapter and sends the first request, and each response either
 * replaces the list or appends a page, depending on the recycler's status. Counters change by two
 * paths, the "com.meishi.ugc.count.update" broadcast and the result of the topic detail screen,
 * and both patch matching beans in place through updateNoRefresh. Video players in the attached
 * rows are stopped on pause.
 */
package com.syveto.meishi.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicItemAdapter;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseBean;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.TopicDetailAty;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.meishi.plugin.display.HMPlayer;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 社交频道单个板块的内容显示
 */
public class SocialCategoryPagerFragment extends BaseSocialPagerFragment implements HmHttpApi.HmHttpApiCallback,
        BaseQuickAdp.onInternalClickListener<HmTopicBean> {

    /**
     * Request code passed to startActivityForResult when a topic is opened; onActivityResult
     * matches it to read back the returned topic.
     */
    public static final int SELECT_TOPIC_REQ = 0;
    public static final int PUBLISH_TOPIC_REQ = 1;

    private TopicItemAdapter mTopicAdapter;
    /**
     * A value of 0 means no category filter, and the request then omits categoryId.
     */
    private long categoryId = 0;
    private int isHot = 1;
    /**
     * The adapter is given this same list, so every response clears and refills it in place and
     * never swaps the reference.
     */
    private List<HmTopicBean> topicBeans = new ArrayList<>();

    /**
     * Set by every count broadcast and read by updateNoRefresh for every caller; onActivityResult
     * clears it before its own update so all returned counts are applied.
     */
    private boolean onlyUpdateCommentCount = false;

    @Override
    protected void obtainArguments() {
        // Without arguments the defaults stay: category 0 and isHot 1.
        if (getArguments() != null) {
            categoryId = getArguments().getLong("categoryId");
            isHot = getArguments().getInt("isHot");
        }
    }

    @Override
    protected void onComplete() {
        mLoading.startAnimation(loadAnimation);
        // The receiver and the adapter are set up before the first request, because the append
        // branch of onResponse uses mTopicAdapter directly.
        registerUpdateReceiver();
        generateAndSetAdapter();
        obtainTopicsByCategory();
        mReload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Retries with the current pageIndex, so it repeats whichever page failed.
                showLoading();
                obtainTopicsByCategory();
            }
        });
    }

    private void generateAndSetAdapter() {
        mTopicAdapter = new TopicItemAdapter(getContext(), topicBeans, R.layout.view_topic_item, categoryId);
        mTopicAdapter.setOnInViewClickListener(R.id.topic_item_layout, this);
        setAdapter(mTopicAdapter, LinearLayoutManager.VERTICAL, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when SocialTabFragment.BACK_TYPE is 0; any other value keeps
        // the list as it is.
        if (SocialTabFragment.BACK_TYPE == 0) {
            pageIndex = 1;
            obtainTopicsByCategory();
        }
    }

    /**
     * 广播接收
     * 更新对应主题的阅读数、关注数和评论数
     */
    private BroadcastReceiver updateDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing count defaults to 0, so a broadcast without onlyUpdateCommentCount that
            // omits seeCount writes 0 into the bean's read count.
            long topicId = intent.getLongExtra("topicId", -1);
            int seeCount = intent.getIntExtra("seeCount", 0);
            int favoriteCount = intent.getIntExtra("favoriteCount", 0);
            int commentCount = intent.getIntExtra("commentCount", 0);
            int isFav = intent.getIntExtra("isFav", 0);
            onlyUpdateCommentCount = intent.getBooleanExtra("onlyUpdateCommentCount",
                    false);
            updateNoRefresh(topicId, seeCount, favoriteCount, commentCount, isFav);
        }
    };

    /**
     * 注册动态更新阅读数和评论数广播
     */
    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meishi.ugc.count.update");
        getActivity().registerReceiver(updateDataReceiver, intentFilter);
    }

    private void obtainTopicsByCategory() {
        if (isHot == 0) {
            LogUtil.i(tag, "ishot");
        }
        LogUtil.i(tag, "categoryId==" + categoryId);
        RequestBody requestBody;
        // Example: with categoryId 0, isHot 1 and pageIndex 2, the body is isHot=1, pageIndex=2,
        // pageSize=10; any other categoryId is sent first as an extra field.
        if (categoryId == 0) {
            requestBody = RequestParamUtil.CREATOR("isHot", String.valueOf(isHot),
                    "pageIndex", String.valueOf(pageIndex), "pageSize", "10");
        } else {
            requestBody = RequestParamUtil.CREATOR("categoryId", String.valueOf(categoryId),
                    "isHot", String.valueOf(isHot), "pageIndex", String.valueOf(pageIndex), "pageSize", "10");
        }
        HmHttpApi.getApi().asyncPost(
                HmApi.GET_TOPIC_BY_CATEGORY, requestBody, this);
    }

    @Override
    public void onResponse(String responseData) {
        try {
            // A parse failure or null data throws into the catch below and shows the generic
            // server-data toast.
            HmBaseBean<HmTopicBean> topicBeanHmBaseBean = HmBaseBean.fromJson(responseData, HmTopicBean.class);
            if (topicBeanHmBaseBean.getCode() == 200) {
                totalPage = topicBeanHmBaseBean.getTotalPage();
                // Status 121 replaces the list and goes through generateDisplay, which scrolls to
                // the top. 123 clears the list and ends the refresh, 456 ends load-more, and both
                // then append the page.
                if (mRecyclerView.getStatus() == 121) {
                    topicBeans.clear();
                    topicBeans.addAll(topicBeanHmBaseBean.getData());
                    generateDisplay(topicBeans);
                } else {
                    if (mRecyclerView.getStatus() == 123) {
                        topicBeans.clear();
                        mRecyclerView.refreshComplete();
                    }
                    if (mRecyclerView.getStatus() == 456) {
                        mRecyclerView.loadMoreComplete();
                    }
                    // Any other status appends the page without clearing.
                    topicBeans.addAll(topicBeanHmBaseBean.getData());
                    mTopicAdapter.notifyDataSetChanged();
                }
            } else {
                showPageToast(topicBeanHmBaseBean.getMsg());
            }
        } catch (Exception e) {
            showPageToast("服务器数据错误");
        }
    }

    @Override
    public void onFailure(IOException exception) {
        showPageToast("获取数据失败");
    }

    /**
     * 显示界面数据
     *
     * @param beans 数据集合
     */
    private void generateDisplay(List<HmTopicBean> beans) {
        showContent();
        // The adapter is null only if onComplete has not yet created it.
        if (mTopicAdapter == null) {
            generateAndSetAdapter();
        } else {
            mTopicAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        obtainTopicsByCategory();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 3 and pageIndex 3, no request is made and the load-more spinner
        // is ended.
        if (pageIndex < totalPage) {
            pageIndex++;
            obtainTopicsByCategory();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only children currently attached to the recycler are checked; rows without a
        // topic_player view are skipped.
        int count = mRecyclerView.getChildCount();
        try {
            for (int i = 0; i < count; i++) {
                View content = mRecyclerView.getChildAt(i);
                HMPlayer p = (HMPlayer) content.findViewById(R.id.topic_player);
                if (p != null) {
                    p.stopPlay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnClickListener(View parentV, View v, Integer position, HmTopicBean values) {
        // Only topic_item_layout is registered in generateAndSetAdapter, so only that view opens
        // the detail screen.
        if (v.getId() == R.id.topic_item_layout) {
            Intent intent = new Intent(getContext(), TopicDetailAty.class);
            intent.putExtra("select_topic", values);
            startActivityForResult(intent, SELECT_TOPIC_REQ);
        }
    }

    @Override
    public void OnLongClickListener(View parentV, View v, Integer position, HmTopicBean values) {
    }

    /**
     * 登录状态检查
     */
    private boolean checkLogin() {
        if (getUserToken().isEmpty()) {
            Intent intent = new Intent(getContext(), LoginAty.class);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a plain back press, changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == SELECT_TOPIC_REQ) {
            // The returned topic's read, focus and comment counts map to the seeCount,
            // favoriteCount and commentCount parameters.
            HmTopicBean topicBean = data.getParcelableExtra("select_topic");
            onlyUpdateCommentCount = false;
            updateNoRefresh(topicBean.getTopicId(), topicBean.getReadNum(), topicBean.getFocusNum(),
                    topicBean.getCommentNum(), topicBean.getIsFavorites());
        }
    }

    private void updateNoRefresh(long topicId, int seeCount, int favoriteCount, int commentCount, int isFav) {
        // Skipped until a list and adapter exist. Otherwise every bean with the matching id is
        // patched, duplicates included, and the whole list is redrawn even when none matched.
        if (topicBeans.size() != 0 && mTopicAdapter != null) {
            for (HmTopicBean bean : topicBeans) {
                if (bean.getTopicId() == topicId) {
                    if (!onlyUpdateCommentCount) {
                        bean.setReadNum(seeCount);
                        bean.setFocusNum(favoriteCount);
                        bean.setIsFavorites(isFav);
                    }
                    bean.setCommentNum(commentCount);
                }
            }
            mTopicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that registerUpdateReceiver added.
        getContext().unregisterReceiver(updateDataReceiver);
    }
}
