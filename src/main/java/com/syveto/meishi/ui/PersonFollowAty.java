/*
 * Shows a paged list of people followed by the signed-in user or by another user. Each row has a
 * follow button, which is hidden on the viewer's own row. onComplete only reads the extras and
 * sets the title. Loading starts in onResume, which re-reads the token and refreshes from page 1
 * on every return to the screen. obtainData picks the request by type, and
 * obtainPersonFollowCallback fills mMyFollows and builds the adapter. A successful follow or
 * unfollow through FollowAction reloads the current page.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.action.BaseAction;
import com.syveto.meishi.action.FollowAction;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.MyFollowPersonBean;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.views.FollowButton;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class PersonFollowAty extends BaseFunctionActivity implements MSRecyclerView.LoadingListener {

    private MSRecyclerView mFollowList;
    private List<MyFollowPersonBean> mMyFollows = new ArrayList<>();
    private long userId;
    /**
     * 1 lists another user's follows and 0 the signed-in user's; any other value makes obtainData
     * send nothing.
     */
    private int type;
    private CommonRecyclerAdp<MyFollowPersonBean> adapter;
    private TextView mNoFollow;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_follow, false);
    }

    @Override
    protected void initView() {
        mFollowList = (MSRecyclerView) findViewById(R.id.person_follow_list);
        mNoFollow = (TextView) findViewById(R.id.person_no_follow);
    }

    @Override
    protected void setListener() {
        mFollowList.setLoadingListener(this);
    }

    @Override
    protected void onComplete() {
        if (getIntent() != null){
            userId = getIntent().getLongExtra("user_id", 0l);
            type = getIntent().getIntExtra("type", 1);
            nickName = getIntent().getStringExtra("nick_name");
        }
        if (type == 1){
            setTitle(nickName + "的关注");
        }else if (type== 0){
            setTitle("我的关注");
        }
    }

    private void obtainMyFollowData(){
        // Pages hold 10 people. The token is attached only when non-empty, so a logged-out viewer
        // still gets an unauthenticated request.
        RequestBody requestBody = RequestParamUtil.CREATOR("pageIndex", String.valueOf(pageIndex), "pageSize", "10");
        if (TextUtils.isEmpty(user_token)){
            HmHttpApi.getApi().asyncPost(HmApi.GET_FOLLOW_PERSONS, requestBody, obtainPersonFollowCallback);
        }else{
            HmHttpApi.getApi().asyncPost(HmApi.GET_FOLLOW_PERSONS, requestBody, user_token, obtainPersonFollowCallback);
        }
    }

    private void obtainPersonFollow(){
        // The viewed user's id goes under the "foucsUserId" key, which the own-follows request
        // leaves out.
        RequestBody requestBody = RequestParamUtil.CREATOR("foucsUserId", String.valueOf(userId),"pageIndex",
                String.valueOf(pageIndex) , "pageSize", "10");
        if (TextUtils.isEmpty(user_token)){
            HmHttpApi.getApi().asyncPost(HmApi.GET_FOLLOW_PERSONS, requestBody, obtainPersonFollowCallback);
        }else{
            HmHttpApi.getApi().asyncPost(HmApi.GET_FOLLOW_PERSONS, requestBody, user_token, obtainPersonFollowCallback);
        }
    }

    private HmBaseHttpApiCallback<MyFollowPersonBean> obtainPersonFollowCallback = new HmBaseHttpApiCallback<MyFollowPersonBean>(this, MyFollowPersonBean.class) {
        @Override
        protected void onResult(List<MyFollowPersonBean> beans) {
            if (beans != null && beans.size() != 0){
                if (mNoFollow.getVisibility() != View.GONE){
                    mNoFollow.setVisibility(View.GONE);
                }
                mFollowList.setVisibility(View.VISIBLE);
                // Status 121 clears before filling, so repeated first loads don't duplicate rows,
                // and then builds a new adapter.
                if (mFollowList.getStatus() == 121){
                    mMyFollows.clear();
                    mMyFollows.addAll(beans);
                    generateFollowPersonDisplay();
                }else{
                    // Other statuses call notifyDataSetChanged directly, so they rely on an
                    // adapter already built by a status-121 page.
                    if (mFollowList.getStatus() == 123){
                        mMyFollows.clear();
                        mFollowList.refreshComplete();
                    }else if (mFollowList.getStatus() == 456){
                        mFollowList.loadMoreComplete();
                    }
                    mMyFollows.addAll(beans);
                    adapter.notifyDataSetChanged();
                }
            }else{
                // An empty result hides the list and shows the hint whatever the status, even for
                // an empty later page.
                mNoFollow.setVisibility(View.VISIBLE);
                mFollowList.setVisibility(View.GONE);
            }
        }

    };

    private void generateFollowPersonDisplay(){
        adapter = new CommonRecyclerAdp<MyFollowPersonBean>(this, mMyFollows, R.layout.view_follow_person_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyFollowPersonBean item) {
                // The avatar is loaded only for a non-empty cover URL.
                if (item.getCover() != null && !item.getCover().isEmpty()){
                    helper.setImageByUrl(R.id.person_followed_user_icon, item.getCover());
                }
                helper.setText(R.id.person_followed_user_nickname, item.getNickname());
                // The row of the logged-in user, matched through the stored "user_id", gets no
                // follow button.
                if (SpUtil.getLong("user_id", -1l) == item.getUserId()){
                    helper.getView(R.id.follow_status).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.follow_status).setVisibility(View.VISIBLE);
                    FollowButton followButton = (FollowButton) helper.getView(R.id.follow_status);
                    followButton.setPersonId(item.getFoucsUserId());
                    followButton.setOnFollowedChangeToSelect(true);
                    // Either of the two flags being 1 marks the person as followed.
                    if (item.getIsFocus() == 1 || item.getIsFoucs() == 1){
                        followButton.setFollow(true);
                    }else{
                        followButton.setFollow(false);
                    }
                }
            }
        };
        adapter.setOnInViewClickListener(R.id.follow_person_item_layout, onInternalClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFollowList.setLayoutManager(manager);
        mFollowList.setAdapter(adapter);
    }

    private BaseQuickAdp.onInternalClickListenerImpl onInternalClickListener = new BaseQuickAdp.onInternalClickListenerImpl<MyFollowPersonBean>() {
        @Override
        public void OnClickListener(View parentV, View v, Integer position, MyFollowPersonBean values) {
            // One listener serves both targets, told apart by the clicked view's id.
            if (v.getId() == R.id.follow_person_item_layout){
                Bundle bundle = new Bundle();
                // The profile screen receives id, cover and nickname in a Bundle under
                // "person_bundle".
                bundle.putLong("person_id", values.getUserId());
                bundle.putString("person_cover", values.getCover());
                bundle.putString("person_nickname", values.getNickname());
                Intent intent = new Intent(PersonFollowAty.this, PersonCenterAty.class);
                intent.putExtra("person_bundle", bundle);
                startActivity(intent);
            }else if (v.getId() == R.id.follow_status){
                String userToken = user_token;
                if (checkLogin()){
                    FollowAction followAction = new FollowAction(PersonFollowAty.this, followCallback);
                    // isFocus 1 sends an unfollow (false, 1L) and 0 sends a follow (true, 0L); any
                    // other value sends nothing.
                    if (values.getIsFocus() == 1){
                        followAction.onFollow(false, values.getUserId(), 1L, userToken);
                    }else if (values.getIsFocus() == 0){
                        followAction.onFollow(true, values.getUserId(), 0L, userToken);
                    }
                }
            }
        }
    };

    private BaseAction.ActionCallback followCallback = new BaseAction.ActionCallback() {
        @Override
        public void onResult(int code, String responseData, int resultCode) {
            // On success the list reloads at the current pageIndex, not page 1.
            if (code == 200){
                obtainData();
            }
        }

        @Override
        public void onFailed(int code, String error) {

        }
    };

    @Override
    public void onRefresh() {
        pageIndex = 1;
        obtainData();
    }

    private void obtainData(){
        if (type == 1){
            obtainPersonFollow();
        }else if (type == 0){
            obtainMyFollowData();
        }
    }

    @Override
    public void onLoadMore() {
        if (pageIndex < totalPage){
            pageIndex++;
            obtainData();
        }else{
            mFollowList.noMoreLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read again on each resume, so logging in elsewhere takes effect before the
        // page-1 reload.
        user_token = SpUtil.getString("user_token", "");
        onRefresh();
    }
}
