/*
 * Shows a paged list of favorited topics for the signed-in user or for another user. It requests
 * nothing unless a login token is present. obtainPersonFavoriteList posts the page request, and
 * onObtainTopicCallback marks every returned topic as a favorite, then merges it into
 * favoriteBeans by the list view's status code. The callback builds the adapter on the first
 * non-empty page. onRefresh and onLoadMore move the inherited pageIndex, and a row tap opens the
 * topic's detail screen.
 */
package com.syveto.meishi.ui;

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
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonFavoriteAty extends BaseFunctionActivity implements MSRecyclerView.LoadingListener,
        BaseQuickAdp.onInternalClickListener{

    private MSRecyclerView mFavoriteList;
    /**
     * Shared with the adapter; the callback mutates it in place and then notifies.
     */
    private List<HmTopicBean> favoriteBeans = new ArrayList<>();
    private TopicItemAdapter adapter;
    private TextView mNoFavTx;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private long userId;
    private int type;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_favorite);
    }

    @Override
    protected void initView() {
        mFavoriteList = (MSRecyclerView) findViewById(R.id.person_favorite_list);
        mNoFavTx = (TextView) findViewById(R.id.person_no_fav);
    }

    @Override
    protected void setListener() {
        mFavoriteList.setLoadingListener(this);
    }

    @Override
    protected void onComplete() {
        if (getIntent() != null){
            // A missing "user_id" extra leaves -1, which is still sent as userId for any type
            // other than 0.
            userId = getIntent().getLongExtra("user_id", -1l);
            type = getIntent().getIntExtra("type", 1);
            nickName = getIntent().getStringExtra("nick_name");
        }
        if (type == 1){
            setTitle(nickName + "的收藏");
        }else if (type== 0){
            setTitle("我的收藏");
        }

        // Both request branches send the token, so without one the screen only shows a toast
        // asking the user to log in, and the list stays unloaded.
        if (user_token.isEmpty()){
            ToastUtil.showCenterTst(this, "请登录后再试");
        }else{
            obtainPersonFavoriteList();
        }
    }

    private void obtainPersonFavoriteList(){
        RequestBody requestBody;
        if (type == 0){
            // The own-favorites request adds categoryId "1" and no userId; the other-user request
            // sends userId instead. Both ask for 20 per page.
            requestBody = RequestParamUtil.CREATOR("pageIndex", String.valueOf(pageIndex), "pageSize","20", "categoryId", "1");
            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_FAVORITE, requestBody, user_token, onObtainTopicCallback);
        }else{
            requestBody = RequestParamUtil.CREATOR("userId", String.valueOf(userId),"pageIndex", String.valueOf(pageIndex), "pageSize", "20");
            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_FAVORITE, requestBody, user_token, onObtainTopicCallback);
        }
    }

    private HmBaseHttpApiCallback<HmTopicBean> onObtainTopicCallback = new HmBaseHttpApiCallback<HmTopicBean>(this, HmTopicBean.class) {
        @Override
        protected void onResult(List<HmTopicBean> beans, int totalPage, int totalData) {
            super.onResult(beans, totalPage, totalData);
            if (beans != null && beans.size() != 0){
                if (mNoFavTx.getVisibility() != View.GONE){
                    mNoFavTx.setVisibility(View.GONE);
                }
                for (int i = 0; i < beans.size(); i++){
                    // Everything in this list is a favorite, so each row is flagged before the
                    // adapter renders it.
                    beans.get(i).setIsFavorites(1);
                }
                // Status 121 appends the page and builds a fresh adapter.
                if (mFavoriteList.getStatus() == 121){
                    favoriteBeans.addAll(beans);
                    onObtainPersonFavoriteListComplete();
                }else{
                    if (mFavoriteList.getStatus() == 123){
                        favoriteBeans.clear();
                        mFavoriteList.refreshComplete();
                    }else if (mFavoriteList.getStatus() == 456){
                        mFavoriteList.loadMoreComplete();
                    }
                    favoriteBeans.addAll(beans);
                    // Unlike the comment screen, an adapter is built here if none exists yet, so a
                    // first page arriving under another status still gets displayed.
                    if (adapter == null){
                        onObtainPersonFavoriteListComplete();
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                }

            }else{
                // An empty page shows the hint but leaves the list visible. Rows are cleared only
                // when the empty page came from a refresh (status 123).
                mNoFavTx.setVisibility(View.VISIBLE);
                if (mFavoriteList.getStatus() == 123){
                    favoriteBeans.clear();
                    mFavoriteList.refreshComplete();
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    private void onObtainPersonFavoriteListComplete(){
        // Row taps on person_theme_layout are routed to this activity's OnClickListener.
        adapter = new TopicItemAdapter(this, favoriteBeans, R.layout.view_topic_item, 1l);
        adapter.setOnInViewClickListener(R.id.person_theme_layout, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFavoriteList.setLayoutManager(manager);
        mFavoriteList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        obtainPersonFavoriteList();
    }

    @Override
    public void onLoadMore() {
        // Once the last known page is reached, the list is told there is nothing more to load
        // instead of issuing a request.
        if (pageIndex < totalPage){
            pageIndex++;
            obtainPersonFavoriteList();
        }else{
            mFavoriteList.noMoreLoading();
        }
    }

    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {
        Intent i = new Intent(this, TopicDetailAty.class);
        // The topic is taken from favoriteBeans by position and passed whole to the detail screen.
        i.putExtra("select_topic", favoriteBeans.get(position));
        startActivity(i);
    }

    @Override
    public void OnLongClickListener(View parentV, View v, Integer position, Object values) {

    }
}
