/*
 * Lists the member's points records, with each row showing the action, time and points from a
 * MemberIntegralBean. Requests go out as "get.vip.integral.detailed" with a DesignerListReqBean
 * built from mPage and mLimit. onRefresh resets mPage to 1 and onLoadMore advances it before
 * asking again. setData puts the result list into the adapter or, when it is empty, shows the
 * reminder view, and the button opens InvitationAty and closes this screen. mAdapter is created in
 * initViews, so setData depends on initView having run first.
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

public class MemberIntegralListAty extends BaseAty1 implements MSRecyclerView.LoadingListener, View.OnClickListener {

    @Bind(R.id.xrv_designer_list)
    MSRecyclerView xrvDesignerList;
    @Bind(R.id.rl_reminder_integral)
    RelativeLayout rlReminderIntegral;
    @Bind(R.id.but_integral)
    Button butIntegral;
    /**
     * 当前页，上拉时会累加
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int mLimit = 10;
    private CommonRecyclerAdp<MemberIntegralBean> mAdapter;//RecyclerView的adapter

    @Override
    public void initView() {
        setContentView(R.layout.aty_memberintegrallist);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "积分列表");
        initViews(this, this);
        xrvDesignerList.setLoadingMoreEnabled(false);
    }

    @Override
    public HttpBean reqServerBean() {

        // Uses the current mPage, which is 1 on the first request.
        return new HttpBean("get.vip.integral.detailed", getDesignerListReqBean(), new MemberIntegralBean());

    }

    List<MemberIntegralBean> memberIntegralBean = new ArrayList<>();
    private List<MemberIntegralBean> memberIntegralList = new ArrayList<>();

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Each successful result replaces all rows rather than appending, whatever page was asked
        // for, so a later page would show in place of the earlier ones.
        if (resultCode == 0) {
            memberIntegralBean.clear();
            memberIntegralBean = (List<MemberIntegralBean>) resultData;
            // A null or empty list shows the reminder, and the list's own visibility is left as it
            // was.
            if (memberIntegralBean != null && memberIntegralBean.size() > 0) {
                rlReminderIntegral.setVisibility(View.GONE);
                xrvDesignerList.setVisibility(View.VISIBLE);
                mAdapter.getDataList().clear();
                mAdapter.getDataList().addAll(memberIntegralBean);
                mAdapter.notifyDataSetChanged();
            } else {
                /**设置没有数据*/
                rlReminderIntegral.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initViews(Context context, MSRecyclerView.LoadingListener loadingListener) {
        //设置垂直方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvDesignerList.setLayoutManager(layoutManager);
        //设置上下拉监听
        xrvDesignerList.setLoadingListener(loadingListener);
        //设置上拉刷新的样式
        xrvDesignerList.setLoadingMoreProgressStyle(7);
        // convert fills one row; the three getter values go straight into the text fields as
        // given.
        mAdapter = new CommonRecyclerAdp<MemberIntegralBean>(context, memberIntegralList, R.layout.view_member_integral_list_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, MemberIntegralBean item) {
                helper.setText(R.id.tv_member_title, item.getAction());
                helper.setText(R.id.tv_member_time, item.getTime());
                helper.setText(R.id.tv_member_integral, item.getIntegral());
            }
        };

        //设置Adapter
        xrvDesignerList.setAdapter(mAdapter);
        //取消下拉刷新
        xrvDesignerList.setPullRefreshEnabled(false);
    }

    /**
     * Merges one page: page 1 clears the rows and ends the refresh, while later pages append and
     * end the load-more. A page shorter than mLimit, say 7 rows with mLimit 10, turns loading more
     * off and marks the list as having no more.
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
            xrvDesignerList.setLoadingMoreEnabled(false);
            xrvDesignerList.setNoMore(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // Reset before building the request, because getDesignerListReqBean reads mPage at call
        // time.
        mPage = 1;
        reqServer(defaultReqCode, new HttpBean("get.vip.integral.detailed", getDesignerListReqBean(), new MemberIntegralBean()));

    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        designerListReqBean.setPage(mPage);
        designerListReqBean.setLimit(mLimit);
        return designerListReqBean;
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Advanced before the request is built; after two calls, for example, the request asks for
        // page 3 with limit 10.
        mPage++;
        //request data
        reqServer(defaultReqCode, new HttpBean("get.vip.integral.detailed", getDesignerListReqBean(), new MemberIntegralBean()));

    }

    @Override
    @OnClick(R.id.but_integral)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.but_integral:
                intent = new Intent(this, InvitationAty.class);
                startActivity(intent);
                // Finishing right after the start means going back from InvitationAty does not
                // return to this list.
                finish();
                break;
        }
    }
}
