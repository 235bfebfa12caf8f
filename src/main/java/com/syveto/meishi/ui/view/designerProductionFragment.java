/*
 * Shows a list of Product_list items in a two-column vertical staggered grid and opens a detail
 * screen when an item is tapped. The list travels through the arguments bundle: newInstance stores
 * it, onCreate reads it back, onCreateView inflates the layout and finds the views, and
 * onViewCreated builds the adapter over that same list. Pull-to-refresh and load-more end their
 * indicators as soon as they are triggered. canScrollVertically and onFlingOver hand scroll
 * queries and fling distances from the BaseFragment side to the recycler view.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.bean.Product_list;
import com.syveto.meishi.ui.DetailsAty;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class designerProductionFragment extends BaseFragment implements MSRecyclerView.LoadingListener{

    private List<Product_list> productLists;

    private View recyclerViewout;
    private MSRecyclerView recyclerView;

    private CommonRecyclerAdp<Product_list> mAdapter;

    private static final String ARG_PARAM1 = "param1";
    private View empty_view;

    public static designerProductionFragment newInstance(List<Product_list> productLists) {
        designerProductionFragment fragment = new designerProductionFragment();
        Bundle args = new Bundle();
        // The cast means the caller must pass a List that also implements Serializable, such as
        // ArrayList; any other List throws ClassCastException here.
        args.putSerializable(ARG_PARAM1, (Serializable) productLists);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; productLists then
        // stays null and the adapter is given null.
        if (getArguments() != null) {
            productLists = (List<Product_list>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        recyclerViewout = inflater.inflate(R.layout.fragment_desiner_recycler2, container, false);
        recyclerView = (MSRecyclerView)recyclerViewout.findViewById(R.id.mSRecyclerView);
        empty_view = recyclerViewout.findViewById(R.id.empty_view);
        return recyclerViewout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setEmptyView(empty_view);
        mAdapter =new CommonRecyclerAdp<Product_list>(getActivity(),productLists,R.layout.view_designer_production_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Product_list bean) {
                helper.setImageByUrl(R.id.item_image,bean.getCover()+"/500x500");
                helper.setText(R.id.item_name,bean.getName());
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<Product_list>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Product_list values) {
                Intent intent=new Intent(getActivity(),DetailsAty.class);
                // The id comes from the adapter's data list at the clicked position, cast to
                // ArrayList, so that list must be an ArrayList or the click throws
                // ClassCastException.
                intent.putExtra("id",((Product_list) ((ArrayList) mAdapter.getDataList()).get(position.intValue())).getId());
                getActivity().startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);


    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded; the refresh indicator is closed straight away.
        recyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Load-more is closed at once, so no further page is appended.
        recyclerView.loadMoreComplete();
    }


    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false before onCreateView has run, while recyclerView is still null.
        return recyclerView!= null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (recyclerView != null) {
            // Only the vertical distance y is applied, in pixels; x stays 0.
            recyclerView.smoothScrollBy(0, y);
        }
    }
}
