/*
 * Shows a paged list of topics published either by the current user or by another user, as chosen
 * by the "type" intent extra, with pull-to-refresh and load-more. onComplete reads the user_id,
 * type and nick_name extras, sets the title and the empty-state text, and sends the first request.
 * Every request posts pageIndex and a page size of 20 to one endpoint. The shared callback merges
 * each returned page into mPersonTopicData according to the list's current status, and it switches
 * between the list and the empty text. Tapping an item opens its detail page, and the edit icon
 * opens the publish page once the user is logged in.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicItemAdapter;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *@Description 个人主题展示页
 */
public class PersonTopicAty extends BaseFunctionActivity implements MSRecyclerView.LoadingListener,
        BaseQuickAdp.onInternalClickListener {

    /**
     * 个人主题列表,包括自己和他人
     */
    private MSRecyclerView mPersonTopicList;
    /**
     * 无主题时展示
     */
    private TextView mNoTopicTx;

    /**
     * 个人主题Adapter
     */
    private TopicItemAdapter adapter;
    /**
     * 个人主题List
     */
    private List<HmTopicBean> mPersonTopicData = new ArrayList<>();

    /**
     * 主题类型： 0为自己，1为他人
     */
    private int type;
    /**
     * 昵称
     */
    private String nickName;

    /**
     * 用户Id
     */
    private long userId;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_topic);
    }

    @Override
    protected void initView() {
        mPersonTopicList = (MSRecyclerView) findViewById(R.id.person_publish_topic_list);
        mNoTopicTx = (TextView) findViewById(R.id.person_no_topic);
        // The right-hand title text is hidden, so the right icon acts as the page's edit button.
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.ic_edit);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A user who is not logged in only gets a centred toast and stays on this page.
                if (!checkLogin()) {
                    ToastUtil.showCenterTst(PersonTopicAty.this, "请登录后再试");
                } else {
                    Intent intent = new Intent(PersonTopicAty.this, PublishTopicAty.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mPersonTopicList.setLoadingListener(this);
    }

    @Override
    protected void onComplete() {
        if (getIntent() != null) {
            // If the extras are absent, userId falls back to -1 and type falls back to 1, which
            // means another user's topics.
            userId = getIntent().getLongExtra("user_id", -1);
            type = getIntent().getIntExtra("type", 1);
            nickName = getIntent().getStringExtra("nick_name");
        }

        // A type other than 0 or 1 leaves the title and empty text unset, but the load still runs
        // and takes the other-user branch of obtainPersonThemeList.
        if (type == 1) {
            setTitle(nickName + "的主题");
            mNoTopicTx.setText("暂无" + nickName + "的主题");
        } else if (type == 0) {
            setTitle("我的主题");
            mNoTopicTx.setText("暂无我的主题");
        }
        obtainPersonThemeList();
    }

    /**
     * 获取个人主题列表
     */
    private void obtainPersonThemeList() {
        RequestBody body = null;
        // For the user's own topics, no userId is sent and the request carries user_token instead;
        // the other branch sends userId and no token.
        if (type == 0) {
            //type if 0  自己
            body = RequestParamUtil.CREATOR(
                    "pageIndex", String.valueOf(pageIndex),
                    "pageSize", "20");

            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_PUBLISH_TOPICS, body, user_token, onObtainTopicCallback);
        } else {
            body = RequestParamUtil.CREATOR(
                    "userId", String.valueOf(userId),
                    "pageIndex", String.valueOf(pageIndex),
                    "pageSize", "20"
            );

            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_PUBLISH_TOPICS, body, onObtainTopicCallback);
        }
    }

    /**
     * 未查询到用户 主题信息 空页展示
     */
    private void showEmpty(boolean flag) {
        // Exactly one of the two views is visible: showEmpty(true) shows the text and hides the
        // list, and showEmpty(false) does the reverse.
        mNoTopicTx.setVisibility(flag ? View.VISIBLE : View.GONE);
        mPersonTopicList.setVisibility(flag ? View.GONE : View.VISIBLE);
    }


    private HmBaseHttpApiCallback<HmTopicBean> onObtainTopicCallback = new HmBaseHttpApiCallback<HmTopicBean>(this, HmTopicBean.class) {
        @Override
        protected void onResult(List<HmTopicBean> array, int page, int records) {
            super.onResult(array, page, records);

            if (array != null && array.size() != 0) {

                if (mNoTopicTx.getVisibility() != View.GONE) {
                    showEmpty(false);
                }
                // These base-class fields feed onLoadMore, which compares pageIndex against
                // totalPage before asking for another page.
                PersonTopicAty.this.totalData = records;
                PersonTopicAty.this.totalPage = page;

                // 121: 首次加载
                if (mPersonTopicList.getStatus() == 121) {

                    // On the first non-empty page the topics are appended and the adapter is
                    // built. The refresh and load-more branches below depend on that adapter
                    // already existing.
                    mPersonTopicData.addAll(array);

                    onObtainPersonThemeListComplete();

                } else {

                    // 123: 下拉刷新, 456: 加载更多
                    if (mPersonTopicList.getStatus() == 123) {

                        // Clearing before addAll makes a refresh replace the list rather than
                        // duplicate it. For example, 40 shown topics and a 20-item refresh leave
                        // 20.
                        mPersonTopicData.clear();
                        mPersonTopicList.refreshComplete();

                    } else if (mPersonTopicList.getStatus() == 456) {
                        // Load-more only appends, so 20 shown topics plus a 20-item second page
                        // leave 40.
                        mPersonTopicList.loadMoreComplete();
                    }

                    mPersonTopicData.addAll(array);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A null or empty page closes any refresh or load-more state. An empty refresh
                // drops the old topics; the empty view shows only when no topics are left.
                if (mPersonTopicList.getStatus() == 123) {
                    mPersonTopicData.clear();
                    // The adapter is still null if no non-empty page has arrived yet, because only
                    // onObtainPersonThemeListComplete creates it.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    mPersonTopicList.refreshComplete();
                } else if (mPersonTopicList.getStatus() == 456) {
                    mPersonTopicList.loadMoreComplete();
                }
                if (mPersonTopicData.isEmpty()) {
                    showEmpty(true);
                }
            }
        }

        @Override
        protected void onResponseError(int code, String msg) {
            super.onResponseError(code, msg);
            // Only this exact code and message pair switches to the empty view; every other error
            // is left to the base callback.
            if (101 == code && "1000001".equals(msg)) {
                showEmpty(true);
            }
        }
    };


    /**
     * 获取完成个人主题数据
     */
    private void onObtainPersonThemeListComplete() {

        adapter = new TopicItemAdapter(this, mPersonTopicData, R.layout.view_topic_item, 1);
        // Taps on topic_item_layout are routed to this activity's OnClickListener with the item
        // position.
        adapter.setOnInViewClickListener(R.id.topic_item_layout, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPersonTopicList.setLayoutManager(manager);

        mPersonTopicList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

        // A refresh restarts from page 1, and the callback's refresh branch then drops the old
        // topics.
        pageIndex = 1;
        obtainPersonThemeList();

    }

    @Override
    public void onLoadMore() {
        // With totalPage 3 and pageIndex 3, no request is sent and only the load-more state is
        // closed.
        if (pageIndex < totalPage) {
            pageIndex++;
            obtainPersonThemeList();
        } else {
            mPersonTopicList.loadMoreComplete();
        }

    }

    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {

        Intent intent = new Intent(this, TopicDetailAty.class);
        // The position is used as an index into mPersonTopicData, and the chosen bean is passed to
        // the detail page under "select_topic".
        intent.putExtra("select_topic", mPersonTopicData.get(position));
        startActivity(intent);

    }

    /**
     * Long presses on a topic are ignored.
     */
    @Override
    public void OnLongClickListener(View parentV, View v, Integer position, Object values) {

    }
}
