/*
 * Shows the paged list of replies to one comment, whose id and author nickname arrive as intent
 * extras. onComplete reads the extras, sets the title and sends the first request. Pull-to-refresh
 * resets pageIndex to 1 and load-more advances it, and every request posts commentId, pageIndex
 * and a page size of 20, with the result going to the shared mApiCallback. That callback merges
 * each page into mReplyDataSource according to the list view's current status, and the adapter is
 * created only on the path through onObtainReplyDataSourceComplete. An empty first page, or error
 * code 101 with message "1000022", swaps the list for the no-reply text.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmCommentReplyBean;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.views.UserIconImageView;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：查看回复界面
 */
public class TopicCommentReplyAty extends BaseFunctionActivity implements MSRecyclerView.LoadingListener {
    private MSRecyclerView mCheckReplyList;
    private TextView mNoReply;

    /**
     * Comment whose replies are fetched; -1 when the intent lacks the "commentId" extra, and left
     * at 0 if there is no intent at all.
     */
    private long commentId;

    /**
     * Backing list handed to the adapter. It is only cleared or appended in place, never replaced,
     * so the adapter built over it keeps seeing the current rows.
     */
    private List<HmCommentReplyBean> mReplyDataSource = new ArrayList<>();
    private CommonRecyclerAdp<HmCommentReplyBean> adapter;

    /**
     * Nickname of the comment's author, used both in the title and as the "@" prefix on every
     * reply row.
     */
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_topic_comment_reply);
    }

    @Override
    protected void initView() {
        mCheckReplyList = (MSRecyclerView) findViewById(R.id.topic_comment_reply_list);
        mNoReply = (TextView) findViewById(R.id.no_comment_replay);
    }

    @Override
    protected void setListener() {
        mCheckReplyList.setLoadingListener(this);
    }

    /**
     * Reads the extras before calling obtainReplyDataSource, because the request body is built
     * from commentId.
     */
    @Override
    protected void onComplete() {
        if (getIntent() != null) {
            commentId = getIntent().getLongExtra("commentId", -1);
            nickName = getIntent().getStringExtra("comment_nickname");
        }
        // A missing nickname and the literal string "null" are both treated as absent, so the
        // title falls back to a fixed placeholder.
        if(nickName==null||nickName.equals("null")){
            setTitle("查看"+" 昵称 "+"的回复");
        }else{
            setTitle("查看"+nickName+"的回复");
        }
        obtainReplyDataSource();
    }

    @Override
    public void onRefresh() {
        // pageIndex is inherited state read by the request builder and by onResult; setting it to
        // 1 lets onResult treat the response as a first page.
        pageIndex = 1;
        obtainReplyDataSource();
    }

    @Override
    public void onLoadMore() {
        // getTotalPage comes from the response last handled by mApiCallback. For example, with 3
        // total pages, load-more requests pages 2 and 3, and a further attempt only ends the
        // loading indicator without sending a request.
        if (pageIndex < mApiCallback.getTotalPage()) {
            pageIndex++;
            obtainReplyDataSource();
        } else {
            mCheckReplyList.loadMoreComplete();
        }
    }

    private void obtainReplyDataSource() {

        // Page size is fixed at 20. The response arrives asynchronously in mApiCallback, so
        // nothing here changes the displayed data.
        RequestBody requestBody = RequestParamUtil.CREATOR(
                "commentId", String.valueOf(commentId),
                "pageIndex", String.valueOf(pageIndex),
                "pageSize", "20");
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_COMMENT_REPLAY, requestBody,
                mApiCallback);
    }

    private HmBaseHttpApiCallback<HmCommentReplyBean> mApiCallback =
            new HmBaseHttpApiCallback<HmCommentReplyBean>(TopicCommentReplyAty.this, HmCommentReplyBean.class) {

                @Override
                protected void onResult(List<HmCommentReplyBean> list) {
                    // An empty or missing first page shows the empty view. When the list status is
                    // 123, the old rows are also dropped and the refresh indicator is stopped.
                    if (pageIndex == 1 && (list == null || list.size() == 0)) {
                        if (mCheckReplyList.getStatus() == 123) {
                            mReplyDataSource.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            mCheckReplyList.refreshComplete();
                        }
                        showEmpty(true);
                    } else {
                        showEmpty(false);
                        // Status 121 appends the page and goes through
                        // onObtainReplyDataSourceComplete, the only path that creates the adapter;
                        // the other statuses call the existing adapter directly.
                        if (mCheckReplyList.getStatus() == 121) {
                            mReplyDataSource.addAll(list);
                            onObtainReplyDataSourceComplete();
                        } else {
                            // Status 123 replaces the rows with this page and status 456 appends
                            // it; in both cases the matching indicator on the list is ended first.
                            if (mCheckReplyList.getStatus() == 123) {
                                mReplyDataSource.clear();
                                mCheckReplyList.refreshComplete();
                            }
                            if (mCheckReplyList.getStatus() == 456) {
                                mCheckReplyList.loadMoreComplete();
                            }
                            mReplyDataSource.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                protected void onResponseError(int errorCode, String errorMessage) {
                    super.onResponseError(errorCode, errorMessage);
                    // Only this exact code and message pair switches to the empty view; every
                    // other error is left to the superclass handler.
                    if (errorCode == 101) {
                        if ("1000022".equals(errorMessage)) {
                            showEmpty(true);
                        }
                    }
                }
            };

    /**
     * After each call exactly one of the no-reply text and the list is visible.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            mNoReply.setVisibility(View.VISIBLE);
            mCheckReplyList.setVisibility(View.GONE);
        } else {
            mNoReply.setVisibility(View.GONE);
            mCheckReplyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first call builds the adapter over mReplyDataSource and a vertical layout manager; later
     * calls only refresh the existing adapter.
     */
    private void onObtainReplyDataSourceComplete() {
        if (adapter == null) {
            adapter = new CommonRecyclerAdp<HmCommentReplyBean>(this,
                    mReplyDataSource, R.layout.view_topic_comment_item_with_left_padding) {
                @Override
                protected void convert(BaseAdapterHelper helper, HmCommentReplyBean data) {
                    helper.setText(R.id.responder_nickname, data.getNickname());
                    TextView respond_content = (TextView) helper.getView(R.id.respond_content);
                    // Both the nickname and the reply content are HTML-escaped before
                    // Html.fromHtml, so markup typed by users shows as plain text. For example,
                    // nickname "Tom" gives a black "@Tom", two non-breaking spaces, then the reply
                    // in grey.
                    if(!TextUtils.isEmpty(nickName)){
                        respond_content.setText(Html.fromHtml(
                                "<font color='#000000'>" + "@" +TextUtils.htmlEncode(nickName) +  "</font>&nbsp;&nbsp;<font color='#999999'>"+ TextUtils.htmlEncode(String.valueOf(data.getReplyContent())) + "</font>"));
                    }else{
                        respond_content.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(data.getReplyContent()))));
                    }
                    helper.setText(R.id.respond_time, data.getReplyTime());
                    UserIconImageView view = (UserIconImageView) helper.getView(R.id.responder_icon);
                    view.setPersonData(data.getReplyUserId(), data.getNickname(), data.getCover());
                    // A null or empty cover falls back to the default user icon instead of loading
                    // a URL.
                    if (data.getCover() == null || data.getCover().isEmpty()) {
                        view.setImageResource(R.mipmap.ic_default_user_center);
                    } else {
                        helper.setImageByUrl(R.id.responder_icon, data.getCover());
                    }
                    // Reply rows reuse the comment item layout, so its more-reply link is hidden.
                    helper.getTextView(R.id.more_reply).setVisibility(View.GONE);
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(TopicCommentReplyAty.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mCheckReplyList.setLayoutManager(manager);
            mCheckReplyList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
