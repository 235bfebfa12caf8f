/*
 * Shows a vertical pull-to-refresh list of rows fetched with the "privilege.list" request, and
 * opens a different screen when a row is tapped, depending on that row's link type. getView
 * inflates the list view and initView configures it. A pull-to-refresh calls reqServer with the
 * request that reqServerBean builds. The response comes back through setData, which replaces the
 * adapter's rows when resultCode is 0. The adapter's click listener routes each tap to a screen.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.bean.CategoryBean2;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.DesignerListAty;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师品牌-》产品列表
 */
public class Designer_ProductList_Fragment extends BaseTabFragment {

    /**
     * Passed to the adapter as its starting rows; setData later changes the rows through
     * mAdapter.getDataList() rather than through this field.
     */
    private List<CategoryBean2> mList = new ArrayList<>();
    /**
     * Holds the layout's root view itself, so both getView and initView work on the same list
     * instance.
     */
    private MSRecyclerView recyclerView;
    private CommonRecyclerAdp<CategoryBean2> mAdapter;


    public static Designer_ProductList_Fragment newInstance() {
        Designer_ProductList_Fragment fragment = new Designer_ProductList_Fragment();
        return fragment;
    }
    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root element of fragment_desiner_recycler to be an MSRecyclerView,
        // otherwise it throws ClassCastException.
        recyclerView = (MSRecyclerView) inflater.inflate(R.layout.fragment_desiner_recycler, container, false);
        return recyclerView;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Paging is switched off, so the only fetch path is pull-to-refresh and onLoadMore stays
        // empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new MSRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each refresh sends the same request under defaultReqCode; the rows arrive later
                // in setData, not here.
                reqServer(defaultReqCode, reqServerBean());
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Each row is inflated from category_item and gets its image from getPic, its first text
        // from getTitle and its second from getDesc.
        mAdapter = new CommonRecyclerAdp<CategoryBean2>(mContext, mList, R.layout.category_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategoryBean2 item) {
                helper.setImageByUrl(R.id.item_image, item.getPic());
                helper.setText(R.id.item_text1, item.getTitle());
                helper.setText(R.id.item_text2, item.getDesc());
            }
        };
        // Taps are caught on the root_layout view of each row, and the handler receives the
        // CategoryBean2 bound at that position.
        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<CategoryBean2>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, CategoryBean2 values) {
                Intent intent=null;
                // A row with link type "none", an empty link type or empty link data only shows a
                // centered toast, so the branches below can rely on both strings being non-empty.
                if("none".equals(values.getLink_type())||TextUtils.isEmpty(values.getLink_type())||TextUtils.isEmpty(values.getLink_data())){
                    ToastUtil.showCenterToast(mContext,"敬请期待", Toast.LENGTH_SHORT);
                    return;
                }
                if(values.getLink_type().equals("product")){ //产品
                    intent = new Intent(mContext, DetailsAty.class);
                    // The link data must be a decimal integer here; Integer.parseInt throws
                    // NumberFormatException for text such as "abc".
                    intent.putExtra("id", Integer.parseInt(values.getLink_data()));
                }else if(values.getLink_type().equals("url")){ //网址
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url",values.getLink_data()+"?app=1");
                    intent.putExtra("title",values.getTitle());
                }else if(values.getLink_type().equals("category")||values.getLink_type().equals("product_list")){ //分类商品列表
                    // Both "category" and "product_list" open the same list screen, which gets key
                    // "category" and the link data as both "id" and "value".
                    intent = new Intent(mContext, HomeListAty.class);
                    intent.putExtra("key", "category");
                    intent.putExtra("title", values.getTitle());
                    intent.putExtra("id", values.getLink_data());
                    intent.putExtra("value", values.getLink_data());
                }else if(values.getLink_type().equals("subject")){ //活动专题
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url",values.getLink_data()+"?app=1");
                    intent.putExtra("title",values.getTitle());
                }else if(values.getLink_type().equals("designer")){ //设计师详情
                    intent = new Intent(mContext, DesignerAty2.class);
                    // Like the product branch, this needs integer link data, passed on as
                    // "designer_id".
                    intent.putExtra("designer_id", Integer.parseInt(values.getLink_data()));
                }else if(values.getLink_type().equals("designer_list")){ //设计师列表
                    intent = new Intent(mContext, DesignerListAty.class);
                }else if(values.getLink_type().equals("none")){ //敬请期待
                    return;
                }
                // A link type that matches none of the branches leaves intent null, so the tap
                // does nothing.
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public HttpBean reqServerBean() {
        // The request has method name "privilege.list" and a null second argument; setData casts
        // the result to List<CategoryBean2>.
        return new HttpBean("privilege.list",null,new CategoryBean2());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // reqCode is not checked, so any response with resultCode 0 is treated as this list; other
        // result codes leave the rows and the refresh spinner unchanged.
        if(resultCode==0){
            List<CategoryBean2> categories = (List<CategoryBean2>)resultData;
            // A null list also skips refreshComplete, so the pull-to-refresh indicator is only
            // stopped when data arrives.
            if(categories!=null){
                mAdapter.getDataList().clear();
                recyclerView.refreshComplete();
                mAdapter.getDataList().addAll(categories);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
