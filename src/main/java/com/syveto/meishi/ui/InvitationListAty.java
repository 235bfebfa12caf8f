/*
 * Lists the user's invitations from the server call get.vip.invitation.list in a vertical
 * MSRecyclerView, and lets the time header toggle the sort order between DESC and ASC. initView
 * inflates the layout, binds the views and builds the list. Each request, whether built through
 * reqServerBean or on a header tap, carries the current order through getDesignerListReqBean.
 * Responses arrive in setData, which replaces the adapter contents or, when the result is empty,
 * shows the reminder panel instead. Pull-to-refresh and load-more are both switched off, and both
 * listener callbacks are empty.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.InvitationListBean;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InvitationListAty extends BaseAty1 implements MSRecyclerView.LoadingListener {
    @Bind(R.id.tv_time_list)
    TextView tvTimeList;
    @Bind(R.id.xrv_designer_list)
    MSRecyclerView xrvDesignerList;
    @Bind(R.id.rl_reminder_back)
    RelativeLayout rlReminderback;
    @Bind(R.id.but_invitation)
    Button butIvitation;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    private int mPage = 1;
    private int mLimit = 10;
    /**
     * Sort direction sent to the server. It starts as DESC and is rewritten on every header tap
     * before the request is built.
     */
    private String order = "DESC";
    private CommonRecyclerAdp<InvitationListBean> mAdapter;
    private List<InvitationListBean> invitationListBean = new ArrayList<>();
    private InvitationListBean invitationListBeans = new InvitationListBean();
    /**
     * Chooses the branch for the next header tap. The first tap (true) sends DESC with the down
     * icon and sets false; the second tap sends ASC with the up icon and sets true.
     */
    private boolean sortStatus = true;

    @Override
    public void initView() {
        setContentView(R.layout.aty_invitation_list);
        // Binding must follow setContentView so the ids exist, and must come before initViews,
        // which dereferences xrvDesignerList.
        ButterKnife.bind(this);
        initViews(this, this);
        xrvDesignerList.setLoadingMoreEnabled(false);
        GrowingIO.getInstance().setPageName(this, "邀请明细列表页");
    }

    @OnClick({R.id.but_invitation, R.id.tv_time_list})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before any handling.
        VdsAgent.onClick(this, view);
        Intent intent;
        switch (view.getId()) {
            case R.id.but_invitation:
                intent = new Intent(this, InvitationAty.class);
                startActivity(intent);
                // The list closes after opening the invitation screen, so this page is not left
                // underneath it.
                finish();
                break;
            case R.id.tv_time_list:
                if (sortStatus) {
                    setRightPicSources(R.mipmap.but_down);
                    order = "DESC";
                    reqServer(defaultReqCode, new HttpBean("get.vip.invitation.list", getDesignerListReqBean(), invitationListBeans));
                    sortStatus = false;
                    break;
                } else {
                    setRightPicSources(R.mipmap.but_up);
                    order = "ASC";
                    reqServer(defaultReqCode, new HttpBean("get.vip.invitation.list", getDesignerListReqBean(), invitationListBeans));
                    sortStatus = true;
                }
                break;
        }
    }
    /**
     * 设置服务器请求参数
     */
    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.vip.invitation.list", getDesignerListReqBean(), invitationListBeans);
    }

    /**
     * 设置服务器数据
     */
    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only a zero result code updates the views; any other code leaves the current list or
        // reminder as it was.
        if (resultCode == 0) {
            if (invitationListBean != null) {
                invitationListBean.clear();
            }
            // Unchecked cast: the response object is expected to be a List of InvitationListBean.
            invitationListBean = (List<InvitationListBean>) resultData;
            // A null or empty list takes the else branch, which hides the list and its title and
            // shows the reminder panel.
            if (null != invitationListBean && invitationListBean.size()>0) {
                rlReminderback.setVisibility(View.GONE);
                xrvDesignerList.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.VISIBLE);
                // Clearing and then adding everything makes each response a full replacement, not
                // an append.
                mAdapter.getDataList().clear();
                mAdapter.getDataList().addAll(invitationListBean);
                mAdapter.notifyDataSetChanged();
            }else {
                xrvDesignerList.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
                rlReminderback.setVisibility(View.VISIBLE);
            }

        }
    }

    private void ChangeUi(int type, List<InvitationListBean> data) {
    }
    /**
     * 初始化view
     */
    public void initViews(Context context, MSRecyclerView.LoadingListener loadLis) {
        LinearLayoutManager layoutmanage = new LinearLayoutManager(this);
        layoutmanage.setOrientation(LinearLayoutManager.VERTICAL);
        xrvDesignerList.setLayoutManager(layoutmanage);
        xrvDesignerList.setLoadingListener(loadLis);
        xrvDesignerList.setLoadingMoreProgressStyle(7);
        // The adapter starts from invitationListBean, which is still empty here. Each row writes
        // invitation time, friends_name (into the phone view) and state into the three text views
        // of view_invitation_list_item.
        mAdapter = new CommonRecyclerAdp<InvitationListBean>(context, invitationListBean, R.layout.view_invitation_list_item) {
            protected void convert(BaseAdapterHelper helper, InvitationListBean item) {
                helper.setText(R.id.tv_invitation_time, item.getInvitation_time());
                helper.setText(R.id.tv_invitation_phone, item.getFriends_name());
                helper.setText(R.id.tv_invitation_status, item.getState());
            }
        };

        xrvDesignerList.setAdapter(mAdapter);
        xrvDesignerList.setPullRefreshEnabled(false);
    }

    @Override
    public void onRefresh() {
    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        // Only order is set, so requests differ only in their sort direction.
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        designerListReqBean.setOrder(order);
        return designerListReqBean;
    }

    @Override
    public void onLoadMore() {
    }

    public void setRightPicSources(int resources){
        Drawable icon = getResources().getDrawable(resources);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // from its minimum width and height.
        icon.setBounds(0,0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tvTimeList.setCompoundDrawables(null,null, icon, null);//设置右侧图标

    }
}
