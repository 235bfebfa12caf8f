/*
 * Shows a paged list of designers loaded with "get.designer.list" requests that carry a page
 * number and a limit. Refresh resets mPage to 1 and load-more increments it; both then send a
 * request built from the current mPage. setData receives the result, and ChangeUi replaces the
 * list for page 1 or appends to it for later pages. A failed response steps mPage back so the next
 * load-more asks for the same page again. Tapping an item's root layout opens DesignerAty2 with
 * that designer's id.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.bean.DesignerBean;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.DesignerAty2;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Designer_DesignerList_Fragment extends BaseTabFragment {


    private MSRecyclerView recyclerView;

    private List<DesignerBean> designerlist = new ArrayList<>();

    private CommonRecyclerAdp<DesignerBean> mAdapter;

    /**
     * One-based page number. It is changed before each request because getDesignerListReqBean
     * reads it when building the request.
     */
    private int mPage = 1;

    private int mLimit = 10;


    public Designer_DesignerList_Fragment() {

    }

    public static Designer_DesignerList_Fragment newInstance() {
        Designer_DesignerList_Fragment fragment = new Designer_DesignerList_Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must itself be an MSRecyclerView or the cast fails; a new one is
        // inflated on every call.
        recyclerView = (MSRecyclerView) inflater.inflate(R.layout.fragment_desiner_recycler, container, false);

        return recyclerView;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new MSRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page before the request bean is built, so a refresh always
                // reloads from the start.
                mPage = 1;
                reqServer(defaultReqCode, new HttpBean("get.designer.list", getDesignerListReqBean(), new DesignerBean()));
            }

            @Override
            public void onLoadMore() {
                mPage++;
                reqServer(defaultReqCode, new HttpBean("get.designer.list", getDesignerListReqBean(), new DesignerBean()));
            }
        });
        recyclerView.setLoadingMoreProgressStyle(7);
        mAdapter = new CommonRecyclerAdp<DesignerBean>(mContext, designerlist, R.layout.view_designers_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, DesignerBean bean) {
                helper.setImageByUrl(R.id.item_designers_image, bean.getBanner());
                helper.setImageByUrl(R.id.ci_designers_head, bean.getHead_portrait());
                helper.setText(R.id.item_designers_name, bean.getName());
                helper.setText(R.id.item_designers_introduce, bean.getSynopsis());
            }
        };
        // Reads the designer id from the adapter's data at the clicked position and passes it as
        // the extra "designer_id".
        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<DesignerBean>() {
            @Override
            public void OnClickListener(View parentView, View view, Integer position, DesignerBean designer) {
                Intent intent = new Intent(mContext, DesignerAty2.class);
                intent.putExtra("designer_id", mAdapter.getDataList().get(position).getDesigner_id());
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.designer.list", getDesignerListReqBean(), new DesignerBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        if (resultCode == 0) {
            // Unchecked cast of the response. A null result leaves the list, mPage and the loading
            // indicators unchanged.
            List<DesignerBean> designerdate = (List<DesignerBean>) resultData;
            if (designerdate != null)
                ChangeUi(mPage, designerdate);
        } else {
            // Undoes the increment from onLoadMore. For example, if page 3 fails, mPage goes back
            // to 2 and the next load-more asks for page 3 again; page 1 is never decremented.
            if (mPage > 1) mPage--;
        }
    }

    private void ChangeUi(int page, List<DesignerBean> designerdate) {
        // Later pages only end the load-more animation and append. Page 1 clears the old data and
        // turns load-more back on, undoing an earlier end-of-list.
        if (page > 1) {
            recyclerView.loadMoreComplete();
        } else {
            mAdapter.getDataList().clear();
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setNoMore(false);
        }
        mAdapter.getDataList().addAll(designerdate);
        // A short page marks the end; e.g. 7 designers with a limit of 10 turn load-more off
        // until page 1 is loaded again.
        if (designerdate.size() < mLimit) {
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setNoMore(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        // Page and limit are copied from the fields at build time, so the request reflects mPage
        // as it stands after onRefresh or onLoadMore has changed it.
        designerListReqBean.setPage(mPage);
        designerListReqBean.setLimit(mLimit);
        return designerListReqBean;
    }
}
