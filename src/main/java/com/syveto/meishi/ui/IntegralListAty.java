/*
 * Shows a list of H-coin income and spending records for the member. initView binds the views,
 * names the page for GrowingIO and builds the recycler view and its adapter through initViews.
 * reqServerBean and the two paging callbacks all request get.vip.h_coin.log with a body built from
 * mPage and mLimit. setData takes a reply and either replaces the adapter rows or shows the
 * reminder layout. The button opens the invitation screen and closes this one.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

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
import com.syveto.meishi.bean.MemberIntegralBean;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * H币收支明细.
 */

public class IntegralListAty extends BaseAty1 implements MSRecyclerView.LoadingListener, View.OnClickListener {

    /**
     * Page number sent with each request; starts at 1, is reset to 1 by onRefresh and is raised by
     * one in onLoadMore.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request; ChangeUi treats a page shorter than this as the last one.
     */
    private int mLimit = 10;
    private CommonRecyclerAdp<MemberIntegralBean> mAdapter;
    @Bind(R.id.xrv_designer_list)
    MSRecyclerView xrvDesignerList;
    @Bind(R.id.rl_reminder_integral)
    RelativeLayout rlReminderIntegral;
    /**
     * After a successful reply this refers to the reply list itself, so the clear call in setData
     * empties the previous reply's list before the reference is replaced.
     */
    List<MemberIntegralBean> memberIntegralBean = new ArrayList<>();
    @Bind(R.id.but_integral)
    Button butIntegral;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, and binding must come before initViews,
        // which uses xrvDesignerList.
        setContentView(R.layout.aty_h_integrallist);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "H币收支明细");
        initViews(this, this);
        // Together with the pull-refresh switch in initViews, this turns off both paging gestures
        // for the list.
        xrvDesignerList.setLoadingMoreEnabled(false);

    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.vip.h_coin.log", getDesignerListReqBean(), new MemberIntegralBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Nonzero result codes are ignored, leaving the current rows and views as they were.
        if (resultCode == 0) {
            memberIntegralBean.clear();
            memberIntegralBean = (List<MemberIntegralBean>) resultData;
            // A null or empty reply shows the reminder layout but neither hides the list nor
            // clears the adapter, so earlier rows stay visible.
            if (memberIntegralBean != null && memberIntegralBean.size() > 0) {
                rlReminderIntegral.setVisibility(View.GONE);
                xrvDesignerList.setVisibility(View.VISIBLE);
                // Each reply replaces all adapter rows rather than appending; a second page of 10
                // rows would replace the first page's 10 rows.
                mAdapter.getDataList().clear();
                mAdapter.getDataList().addAll(memberIntegralBean);
                mAdapter.notifyDataSetChanged();
            } else {
                rlReminderIntegral.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Backing list handed to the adapter when it is built in initViews.
     */
    private List<MemberIntegralBean> memberIntegralList = new ArrayList<>();

    /**
     * Sets a vertical layout, attaches the loading listener and an adapter that fills each row
     * with a record's action, time and coin amount, then disables pull refresh. The layout manager
     * is built with this activity, not the context argument.
     */
    public void initViews(Context context, MSRecyclerView.LoadingListener loadingListener) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        xrvDesignerList.setLayoutManager(manager);
        xrvDesignerList.setLoadingListener(loadingListener);
        xrvDesignerList.setLoadingMoreProgressStyle(7);
        mAdapter = new CommonRecyclerAdp<MemberIntegralBean>(context,
                memberIntegralList, R.layout.view_member_integral_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MemberIntegralBean item) {
                helper.setText(R.id.tv_member_title, item.getAction());
                helper.setText(R.id.tv_member_time, item.getTime());
                helper.setText(R.id.tv_member_integral, item.getH_coin());
            }
        };
        xrvDesignerList.setAdapter(mAdapter);
        xrvDesignerList.setPullRefreshEnabled(false);//禁止下拉刷新
    }

    /**
     * Page 1 clears existing rows and ends a refresh; later pages end a load-more and append. With
     * mLimit 10, a page of 7 rows turns load-more off and sets no-more, while exactly 10 rows
     * leaves load-more on.
     */
    private void ChangeUi(int page, List<MemberIntegralBean> memberIntegralBean) {

        if (page > 1) {
            xrvDesignerList.loadMoreComplete();
        } else {
            mAdapter.getDataList().clear();
            xrvDesignerList.refreshComplete();
        }
        mAdapter.getDataList().addAll(memberIntegralBean);

        if (memberIntegralBean.size() < mLimit) {
            xrvDesignerList.setLoadingMoreEnabled(false);//是否开启向上拉加载更多
            xrvDesignerList.setNoMore(true);//设置没有更多
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting first makes getDesignerListReqBean put page 1 in the request.
        mPage = 1;
        reqServer(defaultReqCode, new HttpBean("get.vip.h_coin.log",
                getDesignerListReqBean(), new MemberIntegralBean()));
    }

    /**
     * Builds a new request body on every call from the current mPage and mLimit, so callers must
     * update mPage before calling.
     */
    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        designerListReqBean.setPage(mPage);
        designerListReqBean.setLimit(mLimit);
        return designerListReqBean;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so it asks for the next page; mPage stays advanced even
        // if that request fails.
        mPage++;
        reqServer(defaultReqCode, new HttpBean("get.vip.h_coin.log",
                getDesignerListReqBean(), new MemberIntegralBean()));
    }

    @OnClick(R.id.but_integral)
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to GrowingIO before handling it.
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.but_integral:
                intent = new Intent(this, InvitationAty.class);
                startActivity(intent);
                // Finishing removes this screen, so going back from the invitation screen does not
                // return here.
                finish();
                break;
            default:
                break;
        }
    }
}
