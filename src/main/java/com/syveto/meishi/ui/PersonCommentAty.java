/*
 * Shows a paged list of comments, either the signed-in user's own or another user's, picked by the
 * "type" and "user_id" extras read in onComplete. obtainPersonCommentList posts one page request,
 * and queryPersonCommentCallback merges the returned page into mCommentBeans based on the list
 * view's status code. The same callback also swaps between the list and the empty-state text.
 * onRefresh and onLoadMore change the inherited pageIndex before asking for a page, and onLoadMore
 * compares it with the totalPage the callback stored. Tapping a row opens the topic; tapping its
 * comment area opens that topic's comments.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.PersonCommentAdapter;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmCommentBean;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.utils.RequestParamUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class PersonCommentAty extends BaseFunctionActivity implements MSRecyclerView.LoadingListener {

    private MSRecyclerView mPersonCommentList;
    /**
     * The adapter is built over this list and told to redraw after it changes; it is never handed
     * a new list.
     */
    private List<HmCommentBean> mCommentBeans = new ArrayList<>();
    private long userId;
    /**
     * 0 selects the signed-in user's own comments; any other value, including the default 1,
     * selects the user given by "user_id".
     */
    private int type;
    private PersonCommentAdapter adapter;
    private TextView mNoCommentTx;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_comment);
    }

    @Override
    protected void initView() {
        mPersonCommentList = (MSRecyclerView) findViewById(R.id.person_comment_list);
        mNoCommentTx = (TextView) findViewById(R.id.person_no_comment);
    }

    @Override
    protected void setListener() {
        mPersonCommentList.setLoadingListener(this);
    }

    @Override
    protected void onComplete() {
        if (getIntent() != null){
            userId = getIntent().getLongExtra("user_id", 0l);
            type = getIntent().getIntExtra("type", 1);
            nickName = getIntent().getStringExtra("nick_name");
        }

        // A type other than 0 or 1 leaves the title unchanged but still requests with the
        // other-user parameters.
        if (type == 1){
            setTitle(nickName + "的评论");
        }else if (type== 0){
            setTitle("我的评论");
        }
        obtainPersonCommentList();
    }

    private void obtainPersonCommentList(){
        // The own-comments request sends no userId and relies on the token. The other-user request
        // sends userId without a token. Both ask for 20 per page.
        if (type == 0){
            RequestBody requestBody = RequestParamUtil.CREATOR("pageIndex", String.valueOf(pageIndex), "pageSize", "20");
            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_COMMENT, requestBody, user_token, queryPersonCommentCallback);
        }else{
            RequestBody requestBody = RequestParamUtil.CREATOR("userId", String.valueOf(userId), "pageIndex", String.valueOf(pageIndex), "pageSize", "20");
            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_COMMENT, requestBody, queryPersonCommentCallback);
        }
    }

    private HmBaseHttpApiCallback<HmCommentBean> queryPersonCommentCallback = new HmBaseHttpApiCallback<HmCommentBean>(this, HmCommentBean.class) {
        @Override
        protected void onResult(List<HmCommentBean> beans, int totalPage, int totalData) {
            // Only the beans go to the base class; the page counts are kept below only when the
            // page has rows.
            super.onResult(beans);
            // A null or empty page closes a refresh or load-more; the empty-state text replaces the
            // list only when no comments are left.
            if (beans != null && beans.size() != 0){
                if (mNoCommentTx.getVisibility() != View.GONE){
                    showEmpty(false);
                }
                // totalPage is what onLoadMore checks before asking for another page.
                PersonCommentAty.this.totalPage = totalPage;
                PersonCommentAty.this.totalData = totalData;
                // Under status 121 the rows are appended and a new adapter is built and attached,
                // replacing any earlier one.
                if (mPersonCommentList.getStatus() == 121){
                    mCommentBeans.addAll(beans);
                    generateCommentDisplay();
                }else{
                    // Under status 123 the old rows are cleared first, so a refreshed page 1
                    // replaces them. Under 456 the page is appended. These branches call
                    // notifyDataSetChanged directly, so an adapter must already have been built.
                    if (mPersonCommentList.getStatus() == 123){
                        mCommentBeans.clear();
                        mPersonCommentList.refreshComplete();
                    }else if (mPersonCommentList.getStatus() == 456){
                        mPersonCommentList.loadMoreComplete();
                    }
                    mCommentBeans.addAll(beans);
                    adapter.notifyDataSetChanged();
                }

            }else{
                // A refresh that returns nothing clears stale rows. The adapter may still be null
                // if no non-empty page ever arrived.
                if (mPersonCommentList.getStatus() == 123){
                    mCommentBeans.clear();
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    mPersonCommentList.refreshComplete();
                }else if (mPersonCommentList.getStatus() == 456){
                    mPersonCommentList.loadMoreComplete();
                }
                if (mCommentBeans.isEmpty()){
                    showEmpty(true);
                }
            }
        }

        @Override
        protected void onResponseError(int code, String msg) {
            super.onResponseError(code, msg);
            // The empty-state text is shown only for code 101 carrying the message "1000020";
            // every other error is left to the base callback.
            if (101 == code){
                if ("1000020".equals(msg)){
                    showEmpty(true);
                }
            }
        }
    };

    private void showEmpty(boolean empty){
        if (empty){
            mNoCommentTx.setVisibility(View.VISIBLE);
            mPersonCommentList.setVisibility(View.GONE);
        }else{
            mNoCommentTx.setVisibility(View.GONE);
            mPersonCommentList.setVisibility(View.VISIBLE);
        }
    }

    private void generateCommentDisplay(){
        adapter = new PersonCommentAdapter(this, mCommentBeans, R.layout.view_person_comment);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setOnInViewClickListener(R.id.person_topic_comment, new BaseQuickAdp.onInternalClickListenerImpl<HmCommentBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, HmCommentBean values) {
                Intent intent = new Intent(PersonCommentAty.this, TopicCommentAty.class);
                // The topic and user are read from mCommentBeans by position. This screen's
                // nickName is passed on as commentUserName.
                intent.putExtra("topicId", mCommentBeans.get(position).getTopicId());
                intent.putExtra("commentUserId", mCommentBeans.get(position).getCommentUserId());
                intent.putExtra("commentUserName", nickName);
                startActivity(intent);
            }
        });
        adapter.setOnInViewClickListener(R.id.comment_item, new BaseQuickAdp.onInternalClickListenerImpl<HmCommentBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, HmCommentBean values) {
                // A click with no bound item opens nothing.
                if (values != null){
                    HmTopicBean topicBean = createHmTopicBean(values);
                    Intent intent = new Intent(PersonCommentAty.this, TopicDetailAty.class);
                    intent.putExtra("select_topic", topicBean);
                    startActivity(intent);
                }
            }
        });
        mPersonCommentList.setLayoutManager(manager);
        mPersonCommentList.setAdapter(adapter);
    }

    /**
     * Builds only the topic fields a comment carries: owner id, topic id, category, nickname and
     * cover. For example, topic type 3 becomes categoryId "3". All other fields keep their
     * defaults.
     */
    private HmTopicBean createHmTopicBean(HmCommentBean commentBean){
        HmTopicBean topicBean = new HmTopicBean();
        topicBean.setUserId(commentBean.getTopicUserId()); // 话题所属用户ID
        topicBean.setTopicId(commentBean.getTopicId()); // 话题ID
        topicBean.setCategoryId(commentBean.getTopicType() + ""); // 话题类型
        topicBean.setNickname(commentBean.getNickname());
        topicBean.setCover(commentBean.getCover());
        return topicBean;
    }

    @Override
    public void onRefresh() {
        // Page 1 is requested again; its rows replace the list only through the status-123 branch
        // of the callback.
        pageIndex = 1;
        obtainPersonCommentList();
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPage 3 and pageIndex 2 the screen fetches page 3. At pageIndex 3
        // it only ends the load-more spinner.
        if (pageIndex < totalPage){
            pageIndex++;
            obtainPersonCommentList();
        }else{
            mPersonCommentList.loadMoreComplete();
        }
    }
}
