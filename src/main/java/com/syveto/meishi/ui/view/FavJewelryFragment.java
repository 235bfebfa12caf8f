/*
 * Shows the signed-in user's favourited jewelry in a two-column grid that pages in from the
 * server, and adds an edit mode for deleting several favourites at once. onCreateView wires the
 * buttons and reads the tokens. onResume builds the adapter and loads page one. Pull-to-refresh
 * and load-more both go through getData, whose results feed refreshListData or addListData.
 * mListAll (every loaded row) and selectItemList (one selected flag per row) are parallel lists
 * matched by index, and both row clicks and deletion rely on that. A delete sends the ids in
 * delIdList, then removes those rows locally and redraws the grid instead of reloading it.
 */
package com.syveto.meishi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.IFavoriteFragment;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.DelFavPostBean;
import com.syveto.meishi.bean.FavListReturnBean;
import com.syveto.meishi.bean.PageLimitBean;
import com.syveto.meishi.bean.SelectBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host drives edit mode through the IFavoriteFragment callbacks, and MSRecyclerView calls back
 * here for refresh and load-more.
 */
@Instrumented
public class FavJewelryFragment extends Fragment implements MSRecyclerView.LoadingListener, IFavoriteFragment {
    private LinearLayout llNoData;
    private Button btnGo;
    private Button btnDel;
    private  LinearLayout llBottomBtn;
    private  CheckedTextView ctvSelect;
    private CommonRecyclerAdp mAdapter;
    private MSRecyclerView xrecyclerView;
    private View mCacheView;
    private SharedPreferencesUtil SpUtil;
    private String access_token;
    private String user_token;
    /**
     * True while edit mode is on: the bottom delete bar is shown, row clicks toggle selection
     * instead of opening details, and onResume skips its reload.
     */
    private boolean rightCheck = false;
    private boolean selectAllItem = false;
    /**
     * The page number sent with each list request starts at 1, and each request asks for limit
     * rows.
     */
    private int mPage = 1;
    private int limit = 10;
    private boolean isRefresh = true;
    /**
     * Holds only the most recently fetched page; onNext replaces it with each response.
     */
    private List<FavListReturnBean> mList = new ArrayList();
    /**
     * Every row loaded since the last refresh, in adapter order; position i here matches flag i in
     * selectItemList.
     */
    private List<FavListReturnBean> mListAll = new ArrayList();
    private List<SelectBean> selectItemList = new ArrayList();
    /**
     * Filled by getSelectDelId just before delFav sends it, and cleared again after local removal.
     */
    private List<Integer> delIdList = new ArrayList();
    private Intent intent=null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned view
        // itself.
        mCacheView = inflater.inflate(R.layout.aty_fav, container, false);
        llNoData = (LinearLayout)mCacheView.findViewById(R.id.ll_NoData);
        btnGo = (Button)mCacheView.findViewById(R.id.btn_Go);
        btnDel = (Button)mCacheView.findViewById(R.id.btn_Del);
        llBottomBtn = (LinearLayout)mCacheView.findViewById(R.id.ll_BottomBtn);
        ctvSelect = (CheckedTextView)mCacheView.findViewById(R.id.ctv_Select);
        xrecyclerView = (MSRecyclerView)mCacheView.findViewById(R.id.al_xrecycler);

        //删除
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // getSelectDelId fills delIdList as a side effect, so delFav always sends the ids
                // gathered by this same click.
                if(getSelectDelId()){//获取选中需要删除的ID
                    delFav();
                } else {
                    ToastUtil.showCenterTst(getActivity(), "请选中删除项");
                }
            }
        });

        //去逛逛
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Opens the jewelry listing with its title extra and closes the host activity, so
                // Back does not return to the empty favourites screen.
                Intent intent=new Intent();
                intent.setClass(getActivity(), HomeListAty.class);
                intent.putExtra("title", "选珠宝");
                startActivity(intent);
                getActivity().finish();
            }
        });

        //全选
        ctvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // updateSelectItemList reads selectAllItem before it is flipped, so the flag must
                // change after that call; otherwise every row would get the old value.
                if(selectAllItem){
                    ctvSelect.setChecked(false);
                    LogUtil.i("FavAty","要求全部取消");
                    updateSelectItemList();
                    mAdapter.notifyDataSetChanged();
                    selectAllItem = false;
                } else {
                    ctvSelect.setChecked(true);
                    LogUtil.i("FavAty","要求全部选中");
                    updateSelectItemList();
                    mAdapter.notifyDataSetChanged();
                    selectAllItem = true;
                }
            }
        });
        // The tokens are read once and reused by getData and delFav. A missing key yields "",
        // which is then sent as is.
        SpUtil = new SharedPreferencesUtil(getContext());
        access_token = SpUtil.getString("access_token","");
        user_token = SpUtil.getString("user_token","");

        return mCacheView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(getActivity());



    }
@Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    //当前商品非编辑模式
    if (!rightCheck){
        initViews(getActivity(), this);
        //请求数据
        mPage = 1;
        getData(0);
    }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and using type 0 makes getData replace both the adapter contents and
        // the selection flags.
        isRefresh = true;
        mPage = 1;
        getData(0);

    }
    @Override
    public void onLoadMore() {
        // The page is raised before the request; getData's onError lowers it again if the request
        // fails.
        isRefresh = false;
        mPage++;
        getData(1);
    }

    //更新 数据
    private void updateDataSetChange() {
        // A null or empty latest page closes the edit bar and posts the empty event to the host.
        if(mList==null || mList.size()==0){
            //没有数据时关闭底部编辑按钮
            closeEditBtn();
        }
    }

    /**
     * Toggles edit mode. notifyDataSetChanged rebinds every row so convert can show or hide the
     * select icon under the new rightCheck. Leaving edit mode also unchecks select-all.
     */
    public void setRightCheck(){
        if (rightCheck){//进入非编辑状态
            ctvSelect.setChecked(false);
            llBottomBtn.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
            rightCheck = false;
        } else { //进入编辑状态
            llBottomBtn.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            rightCheck = true;
        }
    }

    //获取已选中的删除ID
    public Boolean getSelectDelId() {
        delIdList.clear();
        int count = selectItemList.size();
        LogUtil.i("FavAty","Mlist总行数："+mList.size()+ "实际总行数：" +mListAll.size());
        LogUtil.i("FavAty","是否选中总行数："+selectItemList.size());
        for (int i = 0;i<count;i++){//所有选中项
            SelectBean selectBean = selectItemList.get(i);
            if (selectBean.getItemSelect()){
                LogUtil.i("FavAty","选中的ID有："+mListAll.get(i).getProduct_id());
                delIdList.add(mListAll.get(i).getProduct_id());
            }
        }
        if (delIdList.size()>0) {
            return true;
        } else {
            return false;
        }
    }
    //全选--更新 SelectItemList
    public void updateSelectItemList(){
        // Sets every flag to the opposite of the current selectAllItem. With selectAllItem false,
        // every row becomes selected, and the caller then sets the flag to true.
        int count = selectItemList.size();
        for (int i = 0;i<count;i++){

            LogUtil.i("FavAty","当前" + (selectAllItem?"选中":"取消"));
            selectItemList.get(i).setItemSelect(!selectAllItem);
        }
    }
    //设置 SelectItemList
    public void setSelectItemList(int type) {
        // Type 0 rebuilds both parallel lists from mList, and type 1 appends mList to them; any
        // other type changes nothing. Each added row gets an unselected flag, so after a 10-row
        // refresh and a 10-row load-more both lists hold 20 entries.
        int count = mList.size();
        switch (type) {
            case 0: //刷新
                mListAll.clear();
                selectItemList.clear();
                for ( int i=0;i<count;i++){
                    SelectBean celectBean  = new SelectBean();
                    celectBean.setItemSelect(false);
                    selectItemList.add(celectBean);
                    mListAll.add(mList.get(i));
                }
                LogUtil.i("FavAty","type0："+selectItemList.size());
                break;
            case 1: //上加载
                for ( int i=0;i<count;i++){
                    SelectBean celectBean  = new SelectBean();
                    celectBean.setItemSelect(false);
                    selectItemList.add(celectBean);
                    mListAll.add(mList.get(i));
                }
                LogUtil.i("FavAty","type1："+selectItemList.size());
                break;
        }
    }
    public void getData(int type) {
        // Only a refresh starts from a new empty mList; load-more keeps it until the response
        // replaces it.
        if(type == 0) {
            mList = new ArrayList<FavListReturnBean>(){};
        }
        // A new Retrofit client and HttpApi are built for every request, using Gson for conversion
        // and returning RxJava Observables.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        // The paging body is serialised to JSON twice: once for the signature and once as the
        // request payload, so both see the same text.
        PageLimitBean bean = new PageLimitBean();
        bean.setLimit(limit);
        bean.setPage(mPage);
        Gson g = new Gson();
        String nodeId = Constant.getUUID(); //UUID
        String timestamp = Constant.TIMESTAMP; //时间戳
        // The call is signed with SystemConsts.getMD5Map over the stored preferences, this
        // request's nodeId, the timestamp, the method name and the JSON body.
        Observable<BaseBean> observable = api.getHome(access_token,user_token,timestamp,nodeId,
                "product.home","JSON","user.collection.list","",
                SystemConsts.getMD5Map(SpUtil,nodeId,timestamp,1, "user.collection.list",g.toJson(bean)),Constant.VERSION,
                g.toJson(bean)
        );
        // The request runs on a new background thread, and the callbacks come back on the main
        // thread because they change views.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (type == 1) {
                            mPage--;
                        }
                        xrecyclerView.refreshComplete();
                        xrecyclerView.loadMoreComplete();
                        ToastUtil.showCenterTst(getActivity(), "加载失败");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson g = new Gson();
                        // Status 10000 marks success. A result that is the JSON text of an empty
                        // string only shows the no-data panel and leaves the adapter as it is.
                        if(entity.getStatus()== 10000){
                            if (entity.getResult().equals("\"\"")){
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                // A TypeToken keeps the generic element type, so Gson builds
                                // FavListReturnBean objects instead of maps.
                                Type listType = new TypeToken<ArrayList<FavListReturnBean>>(){}.getType();
                                mList = g.fromJson(entity.getResult(),listType);
                                int ListSize = mList.size();
                                if(mList != null && ListSize > 0) {
                                    xrecyclerView.setVisibility(View.VISIBLE);
                                    llNoData.setVisibility(View.GONE);
                                    // A refresh replaces the grid contents, and load-more appends
                                    // this page to it.
                                    if (type == 0) {
                                        refreshListData(mList, 1);//刷新
                                    } else {
                                        addListData(mList); //上加载
                                    }
                                } else {
                                    // On refresh, an empty page hides the grid and posts
                                    // "favoritContentDataSetEmpty" so the host can react.
                                    if (type == 0) {//刷新情况下
                                        //通知进入空状态
                                        xrecyclerView.setVisibility(View.GONE);
                                        EventBus.getDefault().post("", "favoritContentDataSetEmpty");
                                        llNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        //上啦情况下
                                        addListData(mList);
                                        xrecyclerView.setVisibility(View.VISIBLE);
                                        llNoData.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else{
                            // Any other status shows the server's error message and leaves the
                            // lists as they were.
                            ToastUtil.showCenterTst(getActivity(), entity.getErrmsg());
                        }
                    }
                });
    }
    /**
     * Type 1 rebuilds the selection flags from mList. Type 2, from setRefreshForDel, keeps the
     * flags that were already pruned. The adapter list is cleared and refilled in place, and then
     * the grid scrolls back to the top.
     */
    public void refreshListData(List<FavListReturnBean> dataList,int type) {
        if (type == 1) {
            setSelectItemList(0); //初始化标记列表
        }
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(dataList);
        mAdapter.notifyDataSetChanged();
        xrecyclerView.refreshComplete();
        xrecyclerView.smoothScrollToPosition(0);
    }
    public void addListData(List<FavListReturnBean> dataList) {
        // Relies on onNext having just set mList to this page, because setSelectItemList(1)
        // appends from mList and not from dataList.
        setSelectItemList(1); //设置标记
        xrecyclerView.loadMoreComplete();
        mAdapter.getDataList().addAll(dataList);
        mAdapter.notifyDataSetChanged();
        xrecyclerView.refreshComplete();
    }
    public void initViews( Context context, MSRecyclerView.LoadingListener listener) {
        //适配管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrecyclerView.setLayoutManager(layoutManager);
        //底部
        xrecyclerView.setLoadingListener(listener);
        xrecyclerView.setLoadingMoreProgressStyle(7);
        //适配器
        mAdapter = new CommonRecyclerAdp<FavListReturnBean>(getActivity(),mList,R.layout.fav_listitem) {
            @Override
            protected void convert(BaseAdapterHelper helper,FavListReturnBean bean) {
                // The select icon is shown only in edit mode, and its checked or unchecked image
                // is chosen from selectAllItem.
                if (rightCheck){
                    helper.getImageView(R.id.iv_Select).setVisibility(View.VISIBLE);
                    if (selectAllItem) {
                        helper.getImageView(R.id.iv_Select).setImageResource(R.mipmap.fav_jewelry_h);
                    } else {
                        helper.getImageView(R.id.iv_Select).setImageResource(R.mipmap.fav_jewelry_n);
                    }
                } else {
                    helper.getImageView(R.id.iv_Select).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_Price,"￥" + bean.getPrice());
                // "/500x500" is appended to the cover URL before it is loaded.
                helper.setImageByUrl(R.id.item_image,bean.getCover()+"/500x500");
                helper.setText(R.id.desc,bean.getBrand()+" - "+bean.getName());
            }
        };
        // position indexes both selectItemList and the adapter list, so a click is only matched to
        // the right flag while they stay aligned. In edit mode a click flips that row's flag,
        // swaps its icon and clears select-all. Otherwise it opens DetailsAty with the row's
        // product_id.
        mAdapter.setOnInViewClickListener(R.id.root_layout,new BaseQuickAdp.onInternalClickListenerImpl<FavListReturnBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, FavListReturnBean values) {
                ImageView ivSelect = (ImageView)v.findViewById(R.id.iv_Select);
                ivSelect.setImageResource(R.mipmap.fav_jewelry_h);
                boolean itemState = selectItemList.get(position).getItemSelect();
                if (rightCheck){//编辑状态
                    selectAllItem = false;
                    ctvSelect.setChecked(false);
                    if (itemState){
                        LogUtil.i("FavAty","取消id："+values.getProduct_id());
                        ivSelect.setImageResource(R.mipmap.fav_jewelry_n);
                        selectItemList.get(position).setItemSelect(false);
                    } else {
                        LogUtil.i("FavAty","选中id："+values.getProduct_id());
                        ivSelect.setImageResource(R.mipmap.fav_jewelry_h);
                        selectItemList.get(position).setItemSelect(true);
                    }
                } else {//浏览状态
                    Intent intent = new Intent(getActivity(),DetailsAty.class);
                    intent.putExtra("id",((FavListReturnBean) ((ArrayList) mAdapter.getDataList()).get(position)).getProduct_id());
                    startActivity(intent);
                }
            }
        });
        //填充适配器
        xrecyclerView.setAdapter(mAdapter);
   }

    /**
     * Sends the ids in delIdList as product_id, using the same per-request client and signing as
     * getData.
     */
    public void delFav() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        String nodeId = Constant.getUUID(); //UUID
        String timestamp = Constant.TIMESTAMP; //时间戳
        DelFavPostBean bean = new DelFavPostBean();
        bean.setProduct_id(delIdList);
        Gson g = new Gson();
        Observable<BaseBean> observable = api.getHome(access_token,user_token,timestamp,nodeId,
                "product.home","JSON","user.collection.delete","",
                SystemConsts.getMD5Map(SpUtil,nodeId,timestamp,1, "user.collection.delete",g.toJson(bean)),Constant.VERSION,
                g.toJson(bean)
        );
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson g = new Gson();
                        // When success is 1, the deleted rows are removed from the local lists
                        // instead of being fetched again. If none remain, the empty state is shown
                        // and setRightCheck toggles edit mode.
                        if(entity.getStatus()== 10000){
                            SuccessMessageBean bean = g.fromJson(entity.getResult(),SuccessMessageBean.class);
                            if(bean.getSuccess()==1) { //重新刷新数据
                                setRefreshForDel();
                                if(mListAll.size()==0){
                                    //通知进入空状态
                                    EventBus.getDefault().post("", "favoritContentDataSetEmpty");
                                    llNoData.setVisibility(View.VISIBLE);
                                    xrecyclerView.setVisibility(View.GONE);
                                    setRightCheck();
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                    xrecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            // The server message is shown whether or not success was 1.
                            ToastUtil.showCenterTst(getActivity(), bean.getMessage());
                        } else{
                            ToastUtil.showCenterTst(getActivity(), entity.getErrmsg());
                        }
                    }
                });
    }

    //从本地列表中移除已删除的项并刷新
    public void setRefreshForDel(){
        // For each deleted id, the first row in mListAll with that product_id is removed together
        // with its flag. For example, rows [5, 7, 9] with delIdList [7] match at j = 1, leaving
        // rows [5, 9] and rowCount 2. The grid is then redrawn with refreshListData type 2, so the
        // remaining flags are kept.
        int count = delIdList.size();
        int rowCount = mListAll.size();
        LogUtil.i("FavAty","setRefreshForDel所有数据行："+rowCount);
        for(int i=0;i<count;i++){
            for (int j = 0;j<rowCount;j++){
                FavListReturnBean favList = mListAll.get(j);
                // Each id removes only the first matching row. Removing from mListAll and
                // selectItemList at the same index j keeps the two lists aligned, and rowCount is
                // lowered so the inner loop never reads past the shortened list.
                if (favList.getProduct_id() == delIdList.get(i)){
                    mListAll.remove(favList);
                    selectItemList.remove(j);
                    rowCount--;//删除数据集后刷新总数
                  break;
                }
            }
        }
        LogUtil.i("FavAty","setRefreshForDel所有数据行："+mListAll.size());
        // Cleared so the next getSelectDelId starts from an empty list.
        delIdList.clear();
        refreshListData(mListAll,2);
    }

    @Override
    public void onEdit() {
        setRightCheck();//标题栏右侧编辑/取消编辑按钮
    }

    @Override
    public void onCancel() {
        setRightCheck();//标题栏右侧编辑/取消编辑按钮
    }

    @Override
    public void onFragmentSelected() {
        updateDataSetChange();
    }

    /**
     * Hides the delete bar without changing rightCheck, and posts the same empty event used by
     * getData and delFav.
     */
    private void closeEditBtn() {
        //关闭底部编辑按钮
        llBottomBtn.setVisibility(View.GONE);
        EventBus.getDefault().post("","favoritContentDataSetEmpty");
    }

    /**
     * This override and the ones after it forward lifecycle and visibility changes to VdsAgent
     * after calling the superclass.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
