/*
 * Shows either the topics or the people the user follows, chosen by the follow_type argument: 1
 * selects topics, 5 selects people, and any other value sends no request. Both modes share
 * pageIndex, totalPage and the refresh and load-more handlers. obtainInflateData sends the request
 * for the current mode, and its callback replaces or appends rows by recycler status, building the
 * adapter on the first fill. Requests carry the user token, and onResume reloads from page 1 only
 * when a token exists. A "com.meishi.ugc.follow.update" broadcast, or a successful unfollow from a
 * person row, reloads page 1.
 */
package com.syveto.meishi.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.action.BaseAction;
import com.syveto.meishi.action.FollowAction;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.adapter.TopicItemAdapter;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseBean;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.bean.MyFollowPersonBean;
import com.syveto.meishi.ui.PersonCenterAty;
import com.syveto.meishi.ui.TopicDetailAty;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.views.FollowButton;
import com.syveto.meishi.views.UserIconImageView;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SocialFollowPagerFragment extends BaseSocialPagerFragment {

    private CommonRecyclerAdp<MyFollowPersonBean> myFollowAdapter;
    private CommonRecyclerAdp<HmTopicBean> topicBeanCommonRecyclerAdp;
    /**
     * Besides choosing the mode, the topic request sends this value as topicType.
     */
    private int followType = 0;

    /**
     * Page counter for both modes, reset to 1 by resume, refresh, the broadcast and a successful
     * unfollow.
     */
    private int pageIndex = 1;

    /**
     * Lists bound to their adapters; they are only cleared and refilled, never replaced.
     */
    private ArrayList<HmTopicBean> myFollowTopics = new ArrayList<>();
    private ArrayList<MyFollowPersonBean> myFollowPersonBeans = new ArrayList<>();

    @Override
    protected void obtainArguments() {
        if (getArguments() != null) {
            followType = getArguments().getInt("follow_type");
        }
    }

    /**
     * Any follow-update broadcast reloads this page's list (topics or people). Registered in
     * onComplete and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the page is reset here, so the callback still picks its replace or append
            // branch from the recycler's current status.
            pageIndex = 1;
            obtainInflateData();
        }
    };


    @Override
    protected void onComplete() {
        // No data is requested here; the first load comes from onResume when the user has a token.
        registerReceiver();
        mReload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showLoading();
                obtainInflateData();
            }
        });
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.meishi.ugc.follow.update");
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserToken().isEmpty()) {
            pageIndex = 1;
            showLoading();
            obtainInflateData();
        }
    }

    private void obtainInflateData() {
        // For any other followType nothing is requested, and the page stays in its current state.
        switch (followType) {
            case 1:
                obtainFollowTopic();
                break;
            case 5:
                obtainMyFollowData();
                break;
        }
    }

    private void obtainFollowTopic() {
        String userToken = getUserToken();
        RequestBody requestBody = RequestParamUtil.CREATOR("topicType", String.valueOf(followType),
                "pageIndex", String.valueOf(pageIndex), "pageSize", "10");
        HmHttpApi.getApi().asyncPost(HmApi.GET_FOLLOW_TOPICS, requestBody, userToken,
                obtainTopicCallback);
    }

    private HmHttpApi.HmHttpApiCallback obtainTopicCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            try {
                HmBaseBean<HmTopicBean> topicBeanHmBaseBean = HmBaseBean.fromJson(responseData,
                        HmTopicBean.class);
                // totalPage is stored before the response code is checked, so an error response
                // still overwrites it.
                totalPage = topicBeanHmBaseBean.getTotalPage();
                if (topicBeanHmBaseBean.getCode() == 200) {
                    // An empty result on any page, including a load-more page, clears the topic
                    // list, shows the empty message and hides the recycler.
                    if (topicBeanHmBaseBean.getData() == null ||
                            topicBeanHmBaseBean.getData().size() == 0) {
                        myFollowTopics.clear();
                        showEmpty("暂无关注的主题");
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        // Brings the list back after an earlier empty result had hidden it.
                        if (mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mToastLayout.setVisibility(View.GONE);
                        }
                        // Status 121 replaces the list through generateFollowTopicDisplay, 123
                        // clears the list and ends the refresh, and 456 ends load-more; in every
                        // case except 121 the page is appended to the existing adapter.
                        if (mRecyclerView.getStatus() == 121) {
                            myFollowTopics.clear();
                            myFollowTopics.addAll(topicBeanHmBaseBean.getData());
                            generateFollowTopicDisplay();
                        } else {
                            if (mRecyclerView.getStatus() == 123) {
                                myFollowTopics.clear();
                                mRecyclerView.refreshComplete();
                            } else if (mRecyclerView.getStatus() == 456) {
                                mRecyclerView.loadMoreComplete();
                            }
                            myFollowTopics.addAll(topicBeanHmBaseBean.getData());
                            topicBeanCommonRecyclerAdp.notifyDataSetChanged();
                        }
                    }
                } else {
                    showPageToast("加载数据失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showPageToast("加载数据失败");
            }
        }

        @Override
        public void onFailure(IOException exception) {
            showPageToast("加载数据失败");
        }
    };

    private void generateFollowTopicDisplay() {
        showContent();
        if (topicBeanCommonRecyclerAdp == null) {
            // Category 0L is passed because this list spans categories; the item spacing is 16,
            // unlike 0 for the people list.
            topicBeanCommonRecyclerAdp = new TopicItemAdapter(getContext(), myFollowTopics,
                    R.layout.view_topic_item, 0L);
            topicBeanCommonRecyclerAdp.setOnInViewClickListener(R.id.topic_item_layout,
                    new BaseQuickAdp.onInternalClickListener<HmTopicBean>() {
                        @Override
                        public void OnClickListener(View parentV, View v, Integer position,
                                                    HmTopicBean values) {
                            Intent intent = new Intent(getContext(), TopicDetailAty.class);
                            intent.putExtra("select_topic", values);
                            // Opened with startActivity, not for a result, so counter changes made
                            // on the detail screen are not read back here.
                            startActivity(intent);
                        }

                        @Override
                        public void OnLongClickListener(View parentV, View v, Integer position,
                                                        HmTopicBean values) {

                        }
                    });
            setAdapter(topicBeanCommonRecyclerAdp, LinearLayoutManager.VERTICAL, 16);
        } else {
            // After the first fill the existing adapter is kept and only redrawn.
            topicBeanCommonRecyclerAdp.notifyDataSetChanged();
        }
    }

    private void obtainMyFollowData() {
        String token = getUserToken();
        RequestBody requestBody = RequestParamUtil.CREATOR("pageIndex",
                String.valueOf(pageIndex), "pageSize", "10");
        HmHttpApi.getApi().asyncPost(HmApi.GET_FOLLOW_PERSONS, requestBody, token,
                obtainFollowPersonCallback);
    }

    private HmBaseHttpApiCallback<MyFollowPersonBean> obtainFollowPersonCallback = new
            HmBaseHttpApiCallback<MyFollowPersonBean>(getContext(), MyFollowPersonBean.class) {
                @Override
                protected void onResult(List<MyFollowPersonBean> t, int totalPage, int totalData) {
                    SocialFollowPagerFragment.this.totalPage = totalPage;
                    // Unlike the topic path, an empty result here leaves myFollowPersonBeans as it
                    // was.
                    if (t == null || t.size() == 0) {
                        showEmpty("你还没有关注别人噢");
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        if (mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mToastLayout.setVisibility(View.GONE);
                        }
                        if (mRecyclerView.getStatus() == 121) {
                            myFollowPersonBeans.clear();
                            myFollowPersonBeans.addAll(t);
                            generateFollowPersonDisplay();
                        } else {
                            if (mRecyclerView.getStatus() == 123) {
                                myFollowPersonBeans.clear();
                                mRecyclerView.refreshComplete();
                            } else if (mRecyclerView.getStatus() == 456) {
                                mRecyclerView.loadMoreComplete();
                            }
                            myFollowPersonBeans.addAll(t);
                            myFollowAdapter.notifyDataSetChanged();
                        }
                    }
                }
            };

    private void generateFollowPersonDisplay() {
        showContent();
        // A new adapter is built on every status-121 response, unlike the topic path, which reuses
        // its adapter.
        myFollowAdapter = new CommonRecyclerAdp<MyFollowPersonBean>(getContext(), myFollowPersonBeans,
                R.layout.view_follow_person_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyFollowPersonBean item) {
                // An empty or null cover sets no image URL here.
                if (item.getCover() != null && !item.getCover().isEmpty()) {
                    helper.setImageByUrl(R.id.person_followed_user_icon, item.getCover());
                }
                helper.setText(R.id.person_followed_user_nickname, item.getNickname());
                UserIconImageView iv = (UserIconImageView) helper.getImageView(R.id.person_followed_user_icon);
                iv.setPersonData(item.getUserId(), item.getNickname(), item.getCover());
                FollowButton fb = (FollowButton) helper.getView(R.id.follow_status);
                // Every row in this list is a followed person, so the button starts in the
                // followed state.
                fb.setOnFollowedChangeToSelect(true);
                fb.setPersonId(item.getUserId());
                fb.setFollow(true);
            }
        };
        // Both ids share one listener, which branches on the clicked view's id.
        myFollowAdapter.setOnInViewClickListener(R.id.follow_person_item_layout, onInternalClickListener);
        myFollowAdapter.setOnInViewClickListener(R.id.follow_status, onInternalClickListener);
        setAdapter(myFollowAdapter, LinearLayoutManager.VERTICAL, 0);
    }

    private BaseQuickAdp.onInternalClickListenerImpl onInternalClickListener = new BaseQuickAdp
            .onInternalClickListenerImpl<MyFollowPersonBean>() {
        @Override
        public void OnClickListener(View parentV, View v, Integer position, MyFollowPersonBean values) {
            if (v.getId() == R.id.follow_person_item_layout) {
                Bundle bundle = new Bundle();
                bundle.putLong("person_id", values.getUserId());
                bundle.putString("person_cover", values.getCover());
                bundle.putString("person_nickname", values.getNickname());
                Intent intent = new Intent(getContext(), PersonCenterAty.class);
                intent.putExtra("person_bundle", bundle);
                startActivity(intent);
            } else if (v.getId() == R.id.follow_status) {
                String userToken = getUserToken();
                FollowAction deleteFollowAction = new FollowAction(getContext(),
                        followCallback);
                // followCallback reloads the list from page 1 when this call returns code 200.
                deleteFollowAction.onFollow(false, values.getUserId(), 1L, userToken);
            }
        }
    };

    private BaseAction.ActionCallback followCallback = new BaseAction.ActionCallback() {
        @Override
        public void onResult(int code, String responseData, int resultCode) {
            // Only code 200 reloads; other codes and failures leave the list unchanged.
            if (code == 200) {
                onRefresh();
            }
        }

        @Override
        public void onFailed(int code, String error) {

        }
    };

    @Override
    public void onRefresh() {
        pageIndex = 1;
        obtainInflateData();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 2, a load-more on page 2 calls noMoreLoading instead of sending
        // a request.
        if (pageIndex < totalPage) {
            pageIndex++;
            obtainInflateData();
        } else {
            mRecyclerView.noMoreLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that registerReceiver added to the context in onComplete.
        getContext().unregisterReceiver(receiver);
    }
}
