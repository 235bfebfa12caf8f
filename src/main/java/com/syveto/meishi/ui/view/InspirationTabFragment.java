/*
 * Shows a single-column, paged list of product covers fetched from the server, and opens
 * DetailsAty with a product's id when an item is tapped. onCreateView binds the views, builds the
 * adapter in initViews and starts the first request in getData. Pull-to-refresh and load-more set
 * isRefresh and mPage and then call getData again. The response arrives on the main thread and
 * goes to addListData on success or to onLoadFailed otherwise. isRefresh and mPage are shared
 * between the request path and the result handlers, so they must be set before getData runs.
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

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 灵感库
 */
@Instrumented
public class InspirationTabFragment extends Fragment implements AdapterView.OnItemClickListener, MSRecyclerView.LoadingListener {
    @Bind(R.id.xrv_spiration_list)
    MSRecyclerView xrv_spiration_list;

    /**
     * Reassigned to the parsed response list in onNext before that list is passed to addListData.
     */
    private List<ProductListReturnBean> mList = new ArrayList<>();
    private CommonRecyclerAdp mAdapter;
    /**
     * Page size sent with each request; mPage is 1-based and starts at 1, so the first request
     * fetches the first page.
     */
    private int limit=10;
    private String order="1";
    private int mPage =1;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it decides whether
     * addListData replaces the items and whether onLoadFailed rolls back mPage.
     */
    boolean isRefresh =true;
    SharedPreferencesUtil sharedpreferencesutil;
    /**
     * 标签
     */
    private ArrayList<PopScreenRetrunBean> mPopScreenRetrunBeanList;
    /**
     * Extra filters: each entry becomes one filter, with the map key as the filter key and the
     * item's value parsed as a single integer.
     */
    private HashMap<String, item> maps;
    /**
     * Optional main filter pair; when value is set it must parse as an integer.
     */
    private String key;
    private String value;
    /**
     * Holds only the most recent request, which is the one onDestroyView cancels.
     */
    private Subscription mSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {//xmlview转换View对象
        View v = inflater.inflate(R.layout.tab_designinspiration, container, false);
        // Binding must come before initViews, which uses xrv_spiration_list, and the preferences
        // helper must exist before getData reads the tokens from it.
        ButterKnife.bind(this, v);
        initViews(getActivity(),this);
        sharedpreferencesutil = new SharedPreferencesUtil(getContext());
        getData();
        return v;
    }

    public void initViews(Context context,MSRecyclerView.LoadingListener listener) {
        // One span, so the staggered grid lays the items out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        xrv_spiration_list.setLayoutManager(layoutManager);
        xrv_spiration_list.setLoadingListener(listener);

        xrv_spiration_list.setLoadingMoreProgressStyle(7);
        xrv_spiration_list.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mAdapter = new CommonRecyclerAdp<ProductListReturnBean>(context, mList,R.layout.view_spiration_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProductListReturnBean item) {
                helper.setImageByUrl(R.id.item_spiration_image , item.getCover() + "/750x750");
            }
        };
        // A tap on root_layout looks up the item by adapter position in the adapter's own data
        // list and passes its id to DetailsAty.
        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<ProductListReturnBean>() {
            @Override
            public void OnClickListener(View parentView, View v, Integer position, ProductListReturnBean values) {
                Intent intent = new Intent(getActivity(), DetailsAty.class);
                intent.putExtra("id", ((ArrayList<ProductListReturnBean>)mAdapter.getDataList()).get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        xrv_spiration_list.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void getData(){
        // A new Retrofit client is built on every call, with Gson converting bodies and RxJava
        // wrapping the call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        String access_token="";
        String user_token = "";
        // Each token defaults to an empty string when nothing is stored.
        if(!TextUtils.isEmpty(sharedpreferencesutil.getString("access_token",""))){
            access_token =sharedpreferencesutil.getString("access_token","");
        }
        if(!TextUtils.isEmpty(sharedpreferencesutil.getString("user_token",""))){
            user_token = sharedpreferencesutil.getString("user_token","");
        }
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;
        ProductListPostBean bean = new ProductListPostBean();
        bean.setLimit(limit);
        bean.setPage(mPage);
        bean.setOrder(order);
        ArrayList<filters> list =new ArrayList();

        // The first filter is added on every call: when key is set it carries key and the parsed
        // value (key "k" with value "3" gives key k and [3]); when key is null it is added with
        // neither key nor value set.
        filters filtersbean = new filters();
        ArrayList<Integer> ilist =new ArrayList<Integer>();
        if(value !=null){
            Integer iValue = Integer.valueOf(value);
            ilist.add(iValue);
        }
        if(key !=null){
            filtersbean.setKey(key);
            filtersbean.setValue(ilist);
        }
        list.add(filtersbean);
        if(maps !=null && maps.size()>0){
            Set<Map.Entry<String,item>> sets = maps.entrySet();
            for(Map.Entry<String,item> entry : sets){
                filters tmpfiltersbean = new filters();
                ArrayList<Integer> tmpilist =new ArrayList<Integer>();
                // Integer.valueOf throws NumberFormatException if an item's value is not an
                // integer string.
                Integer tmpiValue = Integer.valueOf(entry.getValue().getValue());
                tmpilist.add(tmpiValue);
                tmpfiltersbean.setKey(entry.getKey());
                tmpfiltersbean.setValue(tmpilist);
                list.add(tmpfiltersbean);
            }
        }
        bean.setFilters(list);
        Gson gson = new Gson();
        // The signature map is computed over the same JSON of the request bean that is sent as the
        // body, so both toJson calls must see the same bean.
        mSubscription = api.getHome(access_token , user_token, time, uuid,"product.home", "JSON", "product.list", "",
                SystemConsts.getMD5Map(sharedpreferencesutil,uuid,time,1,"product.list",gson.toJson(bean)), Constant.VERSION,gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion errors take the same path as a response with a
                        // non-success status.
                        onLoadFailed();
                    }

                    @Override
                    public void onNext(BaseBean entity) {

                        Gson gson = new Gson();
                        // Status 10000 is treated as success; any other status counts as a failed
                        // load.
                        if (entity.getStatus() == 10000) {
                            Type listType = new TypeToken<ArrayList<ProductListReturnBean>>() {
                            }.getType();
                            try{
                                mList = gson.fromJson(entity.getResult(), listType);
                            }catch (Exception e){

                            }
                            addListData(mList);
                        } else {
                            onLoadFailed();
                        }
                    }
                });
    }

    private void onLoadFailed() {
        // Load-more raised mPage before requesting, so a failure steps it back: page 3 failing
        // returns mPage to 2, and the next load-more asks for page 3 again. Both indicators are
        // stopped whichever kind of load was running.
        if (!isRefresh) {
            mPage--;
        }
        xrv_spiration_list.loadMoreComplete();
        xrv_spiration_list.refreshComplete();
    }

    /**
     * 更新列表数据
     * @param imageEntity
     */
    public void addListData(List<ProductListReturnBean> imageEntity) {
        xrv_spiration_list.loadMoreComplete();

        // a refresh reloads the first page, so the old items are replaced
        if (isRefresh) {
            mAdapter.getDataList().clear();
        }
        // On load-more the new items are appended after the existing ones, and then the whole list
        // is redrawn.
        mAdapter.getDataList().addAll(imageEntity);
        mAdapter.notifyDataSetChanged();
        xrv_spiration_list.refreshComplete();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passes the click on to the VdsAgent instrumentation; nothing else handles it here.
        VdsAgent.onItemClick(this, adapterView, view, i, l);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resets to the first page, so that addListData, with isRefresh true, replaces the list.
        mPage = 1;
        getData();
    }

    //加载更多
    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Advances before requesting; onLoadFailed undoes this step if the request fails.
        mPage++;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle and visibility override passes the event on to VdsAgent after the
        // superclass call.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the callbacks from touching the list view after that view is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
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
