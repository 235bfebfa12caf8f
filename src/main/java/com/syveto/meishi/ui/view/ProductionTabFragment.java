/*
 * Shows a two-column product grid loaded page by page from a "product.list" request. onCreateView
 * binds views with ButterKnife and builds the grid adapter, whose row click opens DetailsAty with
 * the product id. It then asks for the first page. getData builds a ProductListPostBean from
 * limit, mPage, order and filters, turns it into JSON and sends it with stored tokens and a
 * signature from SystemConsts.getMD5Map. onRefresh and onLoadMore set isRefresh and mPage first,
 * so the parsed response either replaces or extends the adapter's data.
 */
package com.syveto.meishi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.DividerItemDecoration;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.PopScreenRetrunBean;
import com.syveto.meishi.bean.ProductListPostBean;
import com.syveto.meishi.bean.ProductListReturnBean;
import com.syveto.meishi.bean.filters;
import com.syveto.meishi.bean.item;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Instrumented
public class ProductionTabFragment extends Fragment implements AdapterView.OnItemClickListener, MSRecyclerView.LoadingListener {

    /**
     * Set by ProductionTabFragment$$ViewBinder when ButterKnife.bind runs in onCreateView; null
     * before then.
     */
    @Bind(R.id.xrv_product_list)
    MSRecyclerView xrv_product_list;
    private CommonRecyclerAdp mAdapter;
    /**
     * getData reassigns this field to each newly parsed page before passing it to refreshListData
     * or addListData.
     */
    private List<ProductListReturnBean> mList = new ArrayList<>();
    private int limit = 10;
    private String order = "1";
    /**
     * One-based page number sent as the page: reset to 1 by onRefresh and raised by one in
     * onLoadMore.
     */
    private int mPage = 1;
    SharedPreferencesUtil sharedpreferencesutil;
    /**
     * Extra filters read by getData; each entry adds one filter whose key is the map key.
     */
    private HashMap<String, item> maps;
    /**
     * key and value form the first filter in getData; when they are null, that filter carries no
     * key or value.
     */
    private String key;
    private String value;
    private ArrayList<PopScreenRetrunBean> mPopScreenRetrunBeanList;
    /**
     * Starts true, so the response to the first request from onCreateView replaces the adapter's
     * data.
     */
    boolean isRefresh = true; //是否刷新

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_production, container, false);
        // Must run before initViews, which reads xrv_product_list.
        ButterKnife.bind(this,v);
        initViews(getActivity(),this);
        // Must exist before getData, which reads the tokens from it.
        sharedpreferencesutil = new SharedPreferencesUtil(getContext());
        getData();

        return v;
    }



    public void initViews(Context context, MSRecyclerView.LoadingListener listener ){
        StaggeredGridLayoutManager layoutManager= new StaggeredGridLayoutManager(
                2,StaggeredGridLayoutManager.VERTICAL);
        xrv_product_list.setLayoutManager(layoutManager);
        xrv_product_list.setLoadingListener(listener);
        xrv_product_list.setLoadingMoreProgressStyle(7);

        xrv_product_list.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // Rows show the cover image, requested at the cover URL with a fixed suffix added, and the
        // product name.
        mAdapter  = new CommonRecyclerAdp<ProductListReturnBean>(context ,mList, R.layout.view_production_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProductListReturnBean bean) {

                helper.setImageByUrl(R.id.item_image,bean.getCover()+"/750x750");
                helper.setText(R.id.item_name,bean.getName());
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_layout,  new BaseQuickAdp.onInternalClickListenerImpl<ProductListReturnBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, ProductListReturnBean values) {
                Intent intent = new Intent(getActivity(), DetailsAty.class);
                // Reads the product at position from the adapter's current data, not the
                // callback's values argument, and passes its id as the "id" extra.
                intent.putExtra("id",((ProductListReturnBean) mAdapter.getDataList().get(position)).getId());
                getActivity().startActivity(intent);
            }
        });
        xrv_product_list.setAdapter(mAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void getData(){

	    // A new Retrofit instance and HttpApi proxy are built on every call.
	    Retrofit retrofit = new Retrofit.Builder()
			    .baseUrl(MsApi.HOME)
			    .addConverterFactory(GsonConverterFactory.create())
			    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			    .build();
	    HttpApi api = retrofit.create(HttpApi.class);
	    String access_token ="";
	    String user_token="";
	    // Each token stays an empty string when it is absent from shared preferences.
	    if(!TextUtils.isEmpty(sharedpreferencesutil.getString("access_token", ""))){
		    access_token = sharedpreferencesutil.getString("access_token", "");
	    }
	    if(!TextUtils.isEmpty(sharedpreferencesutil.getString("user_token", ""))){
		    user_token = sharedpreferencesutil.getString("user_token", "");
	    }

	    String uuid = Constant.getUUID();
	    String time = Constant.TIMESTAMP;
	    ProductListPostBean bean = new ProductListPostBean();
	    bean.setLimit(limit);
	    bean.setPage(mPage);
        bean.setOrder(order);
	    ArrayList<filters> list = new ArrayList<>();
	    filters filtersbean = new filters();
	    ArrayList<Integer> ilist = new ArrayList<>();
        if(value!=null) {
            // Integer.valueOf throws NumberFormatException for a value that is not a number; for
            // example "3" gives ilist [3].
            Integer iValue = Integer.valueOf(value);
            ilist.add(iValue);
        }
        // filtersbean is added in every case, so the filters list always has at least one element;
        // for example key "cat" with value "3" gives a first filter of key cat with values [3].
        if(key!=null) {
            filtersbean.setKey(key);
            filtersbean.setValue(ilist);
        }
	    list.add(filtersbean);

        // Each map entry adds one more filter with a one-element value list parsed from the
        // entry's value; two entries give three filters in total.
        if(maps != null && maps.size()>0){
            Set<Map.Entry<String, item>> sets = maps.entrySet();
            for (Map.Entry<String, item> entry : sets) {
                filters tmpfiltersbean = new filters();
                ArrayList<Integer> tmpilist = new ArrayList<>();
                Integer tmpiValue = Integer.valueOf(entry.getValue().getValue());
                tmpilist.add(tmpiValue);
                tmpfiltersbean.setKey(entry.getKey());
                tmpfiltersbean.setValue(tmpilist);
                list.add(tmpfiltersbean);
            }
        }

	    bean.setFilters(list);
	    Gson gson = new Gson();
	    // The same JSON string is used both for the signature and as the request body.
	    String json = gson.toJson(bean);
		Observable<BaseBean> data = api.getHome(access_token, user_token, time, uuid,"product.home",
				"JSON", "product.list", "",
				SystemConsts.getMD5Map(sharedpreferencesutil ,uuid, time,1, "product.list",json),
				Constant.VERSION, json);
		// The request runs on a new thread, and its callbacks arrive on the main thread so onNext
		// can update the adapter.
		data.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<BaseBean>() {
					@Override
					public void onCompleted() {
						//加载完成
					}
					@Override
					public void onError(Throwable e) {
						//失败
					}
					@Override
					public void onNext(BaseBean entity) {
						Gson gson = new Gson();
						// Only status 10000 is handled; any other status leaves the data and the
						// refresh and load indicators as they are.
						if(entity.getStatus() == 10000){
							Type listType = new TypeToken<ArrayList<ProductListReturnBean>>(){}.getType();
                            try{
                                // If parsing throws, mList keeps the list it held before this
                                // response.
                                mList = gson.fromJson(entity.getResult(), listType);
                            }catch (Exception e){
                            }
							// a refresh replaces the list instead of appending the first page again
							if (isRefresh) {
								refreshListData(mList);
							} else {
								addListData(mList);
							}
						}
					}
				});
    }

    //下拉刷新
    public void refreshListData(List<ProductListReturnBean> imageEntity) {
        // Replaces all adapter data with the new page, then ends the pull-to-refresh indicator.
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(imageEntity);
        mAdapter.notifyDataSetChanged();
        xrv_product_list.refreshComplete();
    }

    //分页加载
    public void addListData(List<ProductListReturnBean> imageEntity) {
        // Appends after the existing rows, so page 2 of ten items grows a ten-row list to twenty,
        // then ends both indicators.
        xrv_product_list.loadMoreComplete();
        mAdapter.getDataList().addAll(imageEntity);
        mAdapter.notifyDataSetChanged();
        xrv_product_list.refreshComplete();
    }



    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only reports the click to VdsAgent.
        VdsAgent.onItemClick(this, parent, view, position, id);
    }


    /********************************刷新加载*******************************************/

    @Override
    public void onRefresh() {
        // A refresh asks again for page 1 and marks the response to replace the data.
        isRefresh = true;
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, for example from 1 to 2, and marks the response to be appended.
        isRefresh = false;
        mPage++;
        getData();
    }

    /**
     * Each lifecycle override calls super first, then reports the event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
