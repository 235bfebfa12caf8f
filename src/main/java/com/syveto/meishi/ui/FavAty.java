/*
 * Shows the user's saved products in a two-column grid, loaded page by page from the server, with
 * a manage mode for ticking items and deleting them. getData signs and sends a page request, and
 * its callback either replaces the list (type 0) or appends to it (type 1). mListAll holds every
 * loaded row and selectItemList holds one tick flag per row at the same index. Every add, clear or
 * removal must touch both lists together. Deleting sends the ticked product ids and then removes
 * the matching rows from both lists, without reloading. initViews must run before getData, because
 * the response handlers write into mAdapter.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.DelFavPostBean;
import com.syveto.meishi.bean.FavListReturnBean;
import com.syveto.meishi.bean.PageLimitBean;
import com.syveto.meishi.bean.SelectBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收藏
 */
public class FavAty extends BaseAty implements View.OnClickListener, MSRecyclerView.LoadingListener {
    /**
     * Pull-to-refresh and load-more callbacks arrive through the LoadingListener set in initViews.
     */
    @Bind(R.id.al_xrecycler)
    MSRecyclerView xrecyclerView;
    @Bind(R.id.ctv_Select)
    CheckedTextView ctvSelect;

    /**
     * While true, onResume skips its reload so the ticks survive. The row binder in initViews also
     * shows the tick icon only in this mode.
     */
    private boolean rightCheck = false;//是否处于管理状态
    /**
     * Row icons are drawn in convert from each row's own SelectBean, not from this flag.
     */
    private boolean selectAllItem = false;//是否选择全部项
    /**
     * The 1-based page number sent with each request. onLoadMore raises it before fetching, and a
     * failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int mPage = 1;
    /**
     * Rows per page, sent together with mPage in the PageLimitBean body.
     */
    private int limit = 10;
    @Bind(R.id.ll_NoData)
    LinearLayout llNoData;
    @Bind(R.id.btn_Go)
    Button btnGo;
    @Bind(R.id.ll_Loading)
    LinearLayout llLoading;
    @Bind(R.id.ll_BottomBtn)
    LinearLayout llBottomBtn;
    private CommonRecyclerAdp mAdapter;
    private boolean isRefresh = true;
    /**
     * Holds only the page most recently parsed. setSelectItemList copies from this list, so it
     * must still hold that page when refreshListData or addListData runs.
     */
    private List<FavListReturnBean> mList = new ArrayList<FavListReturnBean>();
    /**
     * Every row loaded so far, in display order. Its indexes line up with selectItemList, and
     * getSelectDelId reads product ids from it by those indexes.
     */
    private List<FavListReturnBean> mListAll = new ArrayList<FavListReturnBean>();
    /**
     * One tick flag per row of mListAll, at the same index. New rows start unticked.
     */
    private List<SelectBean> selectItemList = new ArrayList<SelectBean>();
    /**
     * Emptied and refilled with the ticked ids on each call to getSelectDelId. setRefreshForDel
     * also empties it, after a successful delete.
     */
    private List<Integer> delIdList = new ArrayList<>();

    /**
     * The right header button starts hidden with the label for manage mode. getData shows it only
     * once there are rows to manage.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fav);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "收藏");
        tvRight.setVisibility(View.GONE);
        tvRight.setText("管理");
    }

    /**
     * Each return to this screen outside manage mode builds a new adapter and reloads page 1, so
     * items removed elsewhere disappear.
     */
    protected void onResume() {
        super.onResume();
        if (!rightCheck) {
            initViews(this, this);
            mPage = 1;
            getData(0);
        }
    }

    /**
     * Pull-to-refresh: type 0 makes the response replace the list and rebuild the tick flags.
     */
    public void onRefresh() {
        isRefresh = true;
        mPage = 1;
        getData(0);
    }

    /**
     * Type 1 appends the next page. For example, page 2 is requested with a limit of 10 while rows
     * 1 to 10 stay on screen.
     */
    public void onLoadMore() {
        isRefresh = false;
        mPage += 1;
        getData(1);
    }

    @Instrumented
    @OnClick({R.id.btn_Go, R.id.tv_Right, R.id.ctv_Select, R.id.btn_Del})
    public void onClick(View v) {
        // Passes the click to the GrowingIO analytics agent before it is handled.
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_Go://浏览
                intent = new Intent(this, MainAty.class);
                MainAty.mFrom = "1";
                // SINGLE_TOP reuses a MainAty already on top instead of stacking a new one. finish
                // then removes this screen from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_Right:
                setRightCheck();
                break;
            case R.id.ctv_Select://全选按钮
                // updateSelectItemList sets every flag to the opposite of selectAllItem, so the
                // flag must be flipped only after that call. For example, when it is false, all
                // rows become ticked and then the flag turns true.
                if (selectAllItem) {//如果当前设置是选中全部则取消全部
                    ctvSelect.setChecked(false);
                    LogUtil.i("FavAty", "要求全部取消");
                    updateSelectItemList();
                    // Rows redraw from their own flags in convert. A tap on the checkbox shows the
                    // change without touching each row.
                    mAdapter.notifyDataSetChanged();
                    selectAllItem = false;
                } else {//如果当前是取消全部则设置选中全部
                    ctvSelect.setChecked(true);
                    LogUtil.i("FavAty", "要求全部选中");
                    updateSelectItemList();
                    mAdapter.notifyDataSetChanged();
                    selectAllItem = true;
                }
                break;
            case R.id.btn_Del://删除
                // getSelectDelId fills delIdList, and delFav sends that list to the server.
                if (getSelectDelId()) {//获取到选中项的ID
                    delFav();
                } else {
                    ToastUtil.showCenterTst(this, "请选中删除项");
                }
                break;
        }
    }

    /**
     * Toggles manage mode. Leaving it unticks select-all and clears each row's SelectBean flag.
     */
    public void setRightCheck() {
        // Leaving manage mode clears every tick, so rows come back unticked the next time it is
        // entered.
        if (rightCheck) {//如果是取消按钮则设置为管理，并隐藏底部按钮
            ctvSelect.setChecked(false);
            selectAllItem = false;
            for (SelectBean sb : selectItemList) {
                sb.setItemSelect(false);
            }
            llBottomBtn.setVisibility(View.GONE);
            tvRight.setText("管理");
            mAdapter.notifyDataSetChanged();
            rightCheck = false;
        } else {//如果是管理按钮，则设置为取消，并显示底部按钮
            llBottomBtn.setVisibility(View.VISIBLE);
            tvRight.setText("取消");
            mAdapter.notifyDataSetChanged();
            rightCheck = true;
        }
    }

    /**
     * Walks selectItemList by index and takes the product id at the same index in mListAll. It
     * returns true only when at least one row is ticked. For example, flags [false, true, true]
     * with ids [3, 8, 12] give delIdList [8, 12].
     */
    public Boolean getSelectDelId() {
        int count = selectItemList.size();
        LogUtil.i("FavAty", "Mlist总行数：" + mList.size() + "实际总行数：" + mListAll.size());
        LogUtil.i("FavAty", "是否选中总行数：" + selectItemList.size());
        delIdList.clear();
        for (int i = 0; i < count; i++) {
            SelectBean sb = selectItemList.get(i);
            if (sb.getItemSelect()) {
                LogUtil.i("FavAty", "选中的ID有：" + mListAll.get(i).getProduct_id());
                delIdList.add(mListAll.get(i).getProduct_id());
            }
        }
        if (delIdList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads selectAllItem as it stands before the toggle and writes its inverse into every flag.
     */
    public void updateSelectItemList() {
        int count = selectItemList.size();
        for (int i = 0; i < count; i++) {
            LogUtil.i("FavAty", "当前" + (selectAllItem ? "选中" : "取消"));
            selectItemList.get(i).setItemSelect(!selectAllItem);
        }
    }

    /**
     * Copies the page in mList into mListAll and adds an unticked flag for each row. Type 0 first
     * clears both lists, while type 1 appends to them. For example, 10 rows followed by a 10-row
     * load-more give 20 flags. Any other type changes nothing.
     */
    public void setSelectItemList(int type) {
        int count = mList.size();
        switch (type) {
            case 0://刷新时
                mListAll.clear();
                selectItemList.clear();
                for (int i = 0; i < count; i++) {
                    SelectBean celectBean = new SelectBean();
                    celectBean.setItemSelect(false);
                    selectItemList.add(celectBean);
                    mListAll.add(mList.get(i));
                }
                LogUtil.i("FavAty", "type0：" + selectItemList.size());
                break;
            case 1://加载时
                for (int i = 0; i < count; i++) {
                    SelectBean celectBean = new SelectBean();
                    celectBean.setItemSelect(false);
                    selectItemList.add(celectBean);
                    mListAll.add(mList.get(i));
                }
                LogUtil.i("FavAty", "type1：" + selectItemList.size());
                break;
        }
    }

    public void getData(final int type) {
        // A refresh starts from an empty mList, so no earlier page is left in it if the response
        // brings no rows.
        if (type == 0) {
            mList = new ArrayList<FavListReturnBean>() {
            };
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME) //基本URL
                        // 设置解析方式，这里我们用的是GSON解析，添加相应的Converter
                .addConverterFactory(GsonConverterFactory.create())
                        // 设置RxJava请求方式，因为我们要使用rx.Observable对象进行请求
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();//创建Retrofit
        HttpApi mHttpApi = retrofit.create(HttpApi.class);

        // The page and limit are serialized once as the JSON body of the request.
        PageLimitBean plb = new PageLimitBean();
        plb.setLimit(limit);
        plb.setPage(mPage);

        Gson gson = new Gson();
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The same serialized body is passed to getMD5Map together with the uuid, time and method
        // name, and is also sent as the payload.
        Observable<BaseBean> o1 = mHttpApi.getHome(
                access_token, user_token, time, uuid, "product.home",
                "JSON",
                "user.collection.list",
                "",
                SystemConsts.getMD5Map(
                        SpUtil, uuid, time,
                        1, "user.collection.list", gson.toJson(plb)), Constant.VERSION,
                gson.toJson(plb)
        );//创建Observable对象

        // The request runs on a new thread and the callbacks run on the main thread, so the
        // handlers can update views directly.
        o1.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers
                .newThread()).subscribe(new Subscriber<BaseBean>() {
            public void onCompleted() {
            }

            // Both refreshComplete and loadMoreComplete are called, so whichever indicator was
            // spinning stops.
            public void onError(Throwable e) {
                if (type == 1) {
                    mPage--;
                }
                llLoading.setVisibility(View.GONE);
                xrecyclerView.refreshComplete();
                xrecyclerView.loadMoreComplete();
                ToastUtil.showCenterTst(FavAty.this, "加载失败");
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                // Only status 10000 is processed further. Any other status shows the server's
                // errmsg.
                if (entity.getStatus() == 10000) {
                    // A result that is exactly two double-quote characters counts as no data. On a
                    // refresh this swaps the grid for the empty view; on a load-more it only stops
                    // the indicators.
                    if (entity.getResult().equals("\"\"")) {
                        if (type == 0) {
                            xrecyclerView.setVisibility(View.GONE);
                            tvRight.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                        llLoading.setVisibility(View.GONE);
                        xrecyclerView.refreshComplete();
                        xrecyclerView.loadMoreComplete();
                    } else {
                        Type listType = new TypeToken<ArrayList<FavListReturnBean>>() {
                        }.getType();
                        // Parses the JSON array into a new mList holding only this page.
                        mList = gson.fromJson(entity.getResult(), listType);
                        int ListSize = mList.size();
                        if (mList == null || ListSize <= 0) {//无数据
                            if (type == 0) {
                                xrecyclerView.setVisibility(View.GONE);
                                tvRight.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                // A load-more that returns no rows still goes through addListData,
                                // which adds nothing but stops the load-more indicator.
                                addListData(mList);
                                xrecyclerView.setVisibility(View.VISIBLE);
                                tvRight.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            }
                        } else {//有数据
                            xrecyclerView.setVisibility(View.VISIBLE);
                            tvRight.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            if (type == 0) {
                                // Type 1 makes refreshListData rebuild mListAll and the tick flags
                                // from this page.
                                refreshListData(mList, 1);
                            } else {
                                addListData(mList);
                            }
                        }
                        llLoading.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showCenterTst(FavAty.this, entity.getErrmsg());
                }
            }
        });

    }

    /**
     * Replaces the adapter's rows with dataList, refreshes the grid and scrolls to the top. Type 1
     * also rebuilds mListAll and the flags from mList. Type 2, used after a delete, keeps them
     * because they have already been trimmed.
     */
    public void refreshListData(List<FavListReturnBean> dataList, int type) {
        if (type == 1) {
            setSelectItemList(0);
        }
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(dataList);
        mAdapter.notifyDataSetChanged();
        xrecyclerView.refreshComplete();
        xrecyclerView.smoothScrollToPosition(0);

    }

    /**
     * setSelectItemList(1) appends flags and rows from mList, so dataList is expected to be the
     * page currently held in mList.
     */
    public void addListData(List<FavListReturnBean> dataList) {
        setSelectItemList(1);
        xrecyclerView.loadMoreComplete();
        mAdapter.getDataList().addAll(dataList);
        mAdapter.notifyDataSetChanged();
        xrecyclerView.refreshComplete();
    }

    public void initViews(Context context, MSRecyclerView.LoadingListener listener) {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrecyclerView.setLayoutManager(layoutManager);
        xrecyclerView.setLoadingListener(listener);
        xrecyclerView.setLoadingMoreProgressStyle(7);
        // A new adapter is created on each call. Each row is drawn by convert from its bean and
        // its tick flag.
        mAdapter = new CommonRecyclerAdp<FavListReturnBean>(this, mList, R.layout.fav_listitem) {
            @Override
            protected void convert(BaseAdapterHelper helper, FavListReturnBean bean) {
                //管理按钮
                if (rightCheck) {//如果为管理状态则显示选中框
                    // The tick icon comes from the flag at the bean's index in mListAll, found
                    // with indexOf. Those indexes only hold while mListAll and selectItemList stay
                    // aligned.
                    helper.getImageView(R.id.iv_Select).setVisibility(View.VISIBLE);
                    // Rebinding shows every row ticked or unticked by its own flag.
                    if (selectItemList.get(mListAll.indexOf(bean)).getItemSelect()) {//当前项的选中状态
                        helper.getImageView(R.id.iv_Select).setImageResource(R.mipmap.backfinish_h);
                    } else {
                        helper.getImageView(R.id.iv_Select).setImageResource(R.mipmap.backfinish_n);
                    }
                } else {//如果为完成状态则隐藏选中框
                    helper.getImageView(R.id.iv_Select).setVisibility(View.GONE);
                }
                // Product grades 1 to 5 pick a badge image, with the reserved variant when
                // is_reserve is 1. Any other grade sets no badge here.
                switch (bean.getProduct_grade()) {
                    case 1:
                        if (bean.getIs_reserve() == 1) {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_list_ordered);
                        } else {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_item_vip1);
                        }
                        break;
                    case 2:
                        if (bean.getIs_reserve() == 1) {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_list_ordered2);
                        } else {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_item_vip2);
                        }
                        break;
                    case 3:
                        if (bean.getIs_reserve() == 1) {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_list_ordered3);
                        } else {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_item_vip3);
                        }
                        break;
                    case 4:
                        if (bean.getIs_reserve() == 1) {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_list_ordered4);
                        } else {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_item_vip4);
                        }
                        break;
                    case 5:
                        if (bean.getIs_reserve() == 1) {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_list_ordered5);
                        } else {
                            helper.getImageView(R.id.iv_vili_hot).setImageResource(R.mipmap.ic_item_vip5);
                        }
                        break;
                }
                helper.setImageByUrl(R.id.item_image, bean.getCover() + "/500x500");
                helper.setText(R.id.desc, bean.getBrand() + " - " + bean.getName());
            }
        };

        // position indexes both the adapter's list and selectItemList, which line up as long as
        // both are filled in the same order.
        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<FavListReturnBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, FavListReturnBean values) {
                ImageView ivSelect = (ImageView) v.findViewById(R.id.iv_Select);
                ivSelect.setImageResource(R.mipmap.backfinish_h);
                boolean itemState = selectItemList.get(position).getItemSelect();
                if (rightCheck) {//管理状态下切换该项的选中状态
                    // Changing a single tick means the list may no longer be fully selected, so
                    // the select-all box is cleared.
                    selectAllItem = false;
                    ctvSelect.setChecked(false);
                    if (itemState == true) {//如果原来是选中的点击取消选中
                        LogUtil.i("FavAty", "取消id：" + values.getProduct_id());
                        ivSelect.setImageResource(R.mipmap.backfinish_n);
                        selectItemList.get(position).setItemSelect(false);
                    } else {//如果原来是未选中的点击选中
                        LogUtil.i("FavAty", "选中id：" + values.getProduct_id());
                        ivSelect.setImageResource(R.mipmap.backfinish_h);
                        selectItemList.get(position).setItemSelect(true);
                    }
                } else {//非管理状态打开商品详情
                    // Outside manage mode, a tap opens the product details and passes the product
                    // id under the key "id".
                    Intent intent = new Intent(FavAty.this, DetailsAty.class);
                    intent.putExtra("id", ((FavListReturnBean) mAdapter.getDataList().get(position)).getProduct_id());
                    startActivity(intent);
                }
            }
        });
        xrecyclerView.setAdapter(mAdapter);
    }


    /**
     * Sends delIdList to the server in the product_id field of the delete request, signed the same
     * way as getData. Success only updates the local lists and does not reload from the server.
     */
    public void delFav() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME) //基本URL
                        // 设置解析方式，这里我们用的是GSON解析，添加相应的Converter
                .addConverterFactory(GsonConverterFactory.create())
                        // 设置RxJava请求方式，因为我们要使用rx.Observable对象进行请求
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();//创建Retrofit
        HttpApi mHttpApi = retrofit.create(HttpApi.class);
        final String uuid = Constant.getUUID();
        final String time = Constant.TIMESTAMP;

        DelFavPostBean dfpb = new DelFavPostBean();
        dfpb.setProduct_id(delIdList);
        Gson gson = new Gson();
        Observable<BaseBean> o1 = mHttpApi.getHome(
                access_token, user_token, time, uuid, "product.home",
                "JSON",
                "user.collection.delete",
                "",
                SystemConsts.getMD5Map(
                        SpUtil, uuid, time,
                        1, "user.collection.delete", gson.toJson(dfpb)), Constant.VERSION,
                gson.toJson(dfpb)
        );//创建Observable对象

        o1.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers
                .newThread()).subscribe(new Subscriber<BaseBean>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                ToastUtil.showCenterTst(FavAty.this, "删除失败");
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                if (entity.getStatus() == 10000) {
                    // The result is parsed as a SuccessMessageBean, and its message is shown
                    // whether or not success is 1.
                    SuccessMessageBean sm = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                    if (sm.getSuccess() == 1) {//执行删除成功后
                        //本次删除后刷新数据
                        setRefreshForDel();
                        //提示当前没有收藏
                        if (mListAll.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            xrecyclerView.setVisibility(View.GONE);
                            setRightCheck();
                        } else {
                            llNoData.setVisibility(View.GONE);
                            xrecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    ToastUtil.showCenterTst(FavAty.this, sm.getMessage());
                } else {
                    ToastUtil.showCenterTst(FavAty.this, entity.getErrmsg());
                }
            }
        });
    }

    /***
     * 删除后手动刷新数据
     */
    public void setRefreshForDel() {
        //选中id总数
        int count = delIdList.size();
        // rowCount is the bound of the inner loop and shrinks with every removal, so the loop
        // never reads past the end of the shortened list.
        int rowCount = mListAll.size();
        LogUtil.i("FavAty", "setRefreshForDel所有数据行：" + rowCount);
        for (int i = 0; i < count; i++) {
            // For each deleted id, the first row with that id is removed from both lists at the
            // same index. For example, ids [5, 7, 9] with 7 deleted: a match at j = 1 drops index
            // 1 from both lists, and rowCount goes from 3 to 2.
            for (int j = 0; j < rowCount; j++) {
                FavListReturnBean favList = mListAll.get(j);
                if (favList.getProduct_id() == delIdList.get(i)) {
                    mListAll.remove(favList);
                    selectItemList.remove(j);
                    rowCount--;
                    break;
                }
            }
        }
        LogUtil.i("FavAty", "setRefreshForDel所有数据行：" + mListAll.size());
        // delIdList is emptied once used. Type 2 then redraws the remaining rows without
        // rebuilding the tick flags.
        delIdList.clear();
        //重新加载收藏列表
        refreshListData(mListAll, 2);
    }

}
