/*
 * Shows a paged list of designers with pull-to-refresh and load-more. mPage is the page to fetch:
 * onRefresh resets it to 1, onLoadMore advances it, and a failed request undoes the advance.
 * setData hands successful pages to ChangeUi, which replaces or extends the adapter's list and
 * stops further loading once a page comes back short. Tapping an item opens DesignerAty2 with that
 * designer's id.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.DesignerBean;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师列表
 */

public class DesignerListAty extends BaseAty1 implements MSRecyclerView.LoadingListener {
    @Bind(R.id.xrv_designer_list)
    MSRecyclerView xrvDesignerList;
    /**
     * Page numbers start at 1. getDesignerListReqBean reads this field, so it must be updated
     * before a request is built.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server, and also the threshold for detecting the last page.
     */
    private int mLimit = 10;
    private List<DesignerBean> designerlist = new ArrayList<>();
    private CommonRecyclerAdp<DesignerBean> mAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.aty_designerlist);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "设计师列表");
        initViews(this, this);
    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.designer.list", getDesignerListReqBean(), new DesignerBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        if (resultCode == 0) {
            List<DesignerBean> designerdate = (List<DesignerBean>) resultData;
            if (designerdate != null) {
                ChangeUi(mPage, designerdate);

            }
        } else {
            // On failure a load-more page is rolled back, for example from 3 to 2, so the next
            // load-more asks for page 3 again. A failed first page just stops the refresh
            // indicator.
            if (mPage > 1) {
                mPage--;
                xrvDesignerList.loadMoreComplete();
            } else {
                xrvDesignerList.refreshComplete();
            }
        }

    }


    public void initViews(Context context,MSRecyclerView.LoadingListener listener) {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvDesignerList.setLayoutManager(layoutManager);
        xrvDesignerList.setLoadingListener(listener);
        xrvDesignerList.setLoadingMoreProgressStyle(7);
        mAdapter = new CommonRecyclerAdp<DesignerBean>(context, designerlist, R.layout.view_designers_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, DesignerBean bean) {
                helper.setImageByUrl(R.id.item_designers_image, bean.getBanner());
                helper.setImageByUrl(R.id.ci_designers_head, bean.getHead_portrait());
                helper.setText(R.id.item_designers_name, bean.getName());
                helper.setText(R.id.item_designers_introduce, bean.getSynopsis());
            }
        };

        mAdapter.setOnInViewClickListener(R.id.root_layout,new BaseQuickAdp.onInternalClickListenerImpl<DesignerBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, DesignerBean values) {
                Intent intent =new Intent(DesignerListAty.this,DesignerAty2.class);
                // Looks the designer up by position in the adapter's current list.
                intent.putExtra("designer_id",mAdapter.getDataList().get(position).getDesigner_id());
                startActivity(intent);
            }
        });
        xrvDesignerList.setAdapter(mAdapter);
    }

    private void ChangeUi(int page, List<DesignerBean> designerdate) {
        // Page 1 replaces the list and re-enables load-more, while later pages are appended.
        if (page > 1) {
            xrvDesignerList.loadMoreComplete();
        } else {
            mAdapter.getDataList().clear();
            xrvDesignerList.refreshComplete();
            xrvDesignerList.setLoadingMoreEnabled(true);
            xrvDesignerList.setNoMore(false);
        }
        mAdapter.getDataList().addAll(designerdate);
        // A short page means there is no more data. With a limit of 10, a page of 7 ends paging,
        // while a full last page of 10 needs one more empty request before paging stops.
        if (designerdate.size() < mLimit) {
            xrvDesignerList.setLoadingMoreEnabled(false);
            xrvDesignerList.setNoMore(true);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        // Back to the first page, so that ChangeUi clears the old list when the response arrives.
        mPage =1;
        reqServer(defaultReqCode, new HttpBean("get.designer.list", getDesignerListReqBean(), new DesignerBean()));
    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        designerListReqBean.setPage(mPage);
        designerListReqBean.setLimit(mLimit);
        return designerListReqBean;
    }

    @Override
    public void onLoadMore() {
        // Increments first so that the request built below carries the next page number.
        mPage++;
        reqServer(defaultReqCode, new HttpBean("get.designer.list", getDesignerListReqBean(), new DesignerBean()));
    }
}
