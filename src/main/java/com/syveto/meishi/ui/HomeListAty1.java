/*
 * Shows a two-column, paged product grid loaded from the remote "product.list" call, with sort,
 * category and filter pop-ups that change the next request. initView binds the views and reads the
 * key, value and title extras. It then starts the first page load and the category fetch and
 * installs the grid adapter. getData builds the request filters from the intent key and value plus
 * maps (grid choices) and mapsLevel (range choices), then either replaces or appends the grid
 * data. A non-empty page triggers getPopData while no filter rows are held, and getPopData builds
 * the right-hand filter pop-up. The pop-up handlers change mPage, order, maps and mapsLevel, and
 * the next getData call reads them.
 */
package com.syveto.meishi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.adapter.GridViewAdp;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.CategoryBean;
import com.syveto.meishi.bean.CategoryPost;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.PopScreenRetrunBean;
import com.syveto.meishi.bean.ProductListPostBean;
import com.syveto.meishi.bean.ProductListReturnBean;
import com.syveto.meishi.bean.filters;
import com.syveto.meishi.bean.item;
import com.syveto.meishi.ui.view.MGridView;
import com.syveto.meishi.utils.DimensionConvert;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.ResourcesUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.views.pop.MiddlePopup;
import com.syveto.meishi.views.pop.RightPopup;
import com.syveto.meishi.views.pop.SuperPopupWindow;
import com.syveto.meishi.views.rangebar.RangeBar;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own View.OnClickListener, so one onClick handles the bound title and tab
 * views, the reload text and the sort rows. It also handles the ps_sure button, whose listener is
 * set to this activity and then replaced. MSRecyclerView.LoadingListener supplies the
 * pull-to-refresh and load-more callbacks.
 */
public class HomeListAty1 extends BaseAty1 implements View.OnClickListener, MSRecyclerView.LoadingListener {


    //==========titleBar========
    @Bind(R.id.tv_titlebar_left)
    TextView mTvTitleBarLeft;
    @Bind(R.id.tv_titlebar_middle)
    TextView mTvTitleBarMiddle;
    @Bind(R.id.tv_titlebar_right)
    TextView mTvTitleBarRight;
    @Bind(R.id.iv_titlebar_left)
    ImageView mIvTitleBarLeft;
    @Bind(R.id.iv_titlebar_right)
    ImageView mIvTitleBarRight;

    //===========tab中的控件==========
    @Bind(R.id.ai_tab1)
    TextView mTvTab1;
    @Bind(R.id.ai_tab2)
    TextView mTvTab2;
    @Bind(R.id.ai_tab3)
    TextView mTvTab3;
    @Bind(R.id.al_xrecycler)
    MSRecyclerView msRecyclerView;
    @Bind(R.id.tv_al_nodata)
    LinearLayout tv_al_nodata;
    @Bind(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @Bind(R.id.tv_reload)
    TextView tv_reload;

    /**
     * Set in initView. The inner pop-up and adapter classes use it to inflate views and build
     * labels, so they must not be used before initView runs.
     */
    private Context mContext;
    /**
     * mAdapter drives the product grid. mCategoryAdapter is rebuilt by initCategroy each time the
     * middle pop-up opens with categories loaded.
     */
    private CommonRecyclerAdp mAdapter, mCategoryAdapter;

    /**
     * Filled asynchronously by getCategoryList. It stays null until a successful response arrives.
     */
    ArrayList<CategoryBean> mCategoryList;
    SharedPreferencesUtil spUtil;

    //一页显示的数据
    private int limit = 10;
    //排序类型
    private String order = "1";
    //第几页
    private int mPage = 1;
    //接收页的标题
    String mTitle = "";


    /**
     * getData points this at each parsed page. Results reach the grid only through refreshListData
     * and addListData, which work on mAdapter.getDataList().
     */
    private List<ProductListReturnBean> mList = new ArrayList<>();
    //==接收页面传入的筛选key和value
    private String key;
    /**
     * When present, value must be a decimal integer string, because getData parses it with
     * Integer.valueOf. getPopData also sends it as page_type.
     */
    private String value;
    //判断是下拉刷新，还是上拉加载   true:下拉；false：上拉
    boolean isRefresh = true;
    private RecyclerView mPopRecyclerView;        //右侧recyclerview控件
    /**
     * Built by setRightPop before mRightPop, because bindEvent reads it while the pop-up is being
     * constructed.
     */
    private RecyclerViewAdapter mPopRightAdapter; //右侧的recyclerview
    private ArrayList<PopScreenRetrunBean> mPopScreenRetrunBeanList;  //接受右侧pop的选中实体
    /**
     * Holds one entry per grid filter row key. Picking another item in the same row replaces that
     * key's entry.
     */
    private HashMap<String, item> maps;    //筛选选中的条件//右侧pop中按钮的筛选最终结构，如果筛选条件是按钮的方式时需要加工
    /**
     * Each value is a List.toString() string such as "[1, 2, 3]". getData splits and strips it
     * back into integers.
     */
    private HashMap<String, String> mapsLevel;    //筛选选中的条件//右侧pop中等级的筛选最终结构，如果筛选条件是等级的方式时需要加工


    //========================起泡========================

    //左侧
    private RightPopup mLeftPop;
    //中间
    MiddlePopup middlePopup;
    private int mLeftSel = 1;            //左侧筛选选中的position范围：1-5
    private String mMiddleSel = "0";//二级筛选选中的Id 默认为0

    //右侧
    private RightPopupScreen mRightPop;


    //===========================================end===================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, and bind must run before any bound field
        // is used below.
        setContentView(R.layout.aty_homelist);
        ButterKnife.bind(this);
        mContext = this;

        /**接收页面的key，value，标题**/
        key = getIntent().getStringExtra("key");
        // Any of these extras may be null. A null key leaves the first request filter without a
        // key, and a null value leaves its value list empty.
        value = getIntent().getStringExtra("value");
        mTitle = getIntent().getStringExtra("title");

        /**初始化sp工具**/
        spUtil = new SharedPreferencesUtil(this);

        /**加载数据**/
        getData(0);
        /**设置标题**/
        mTvTitleBarMiddle.setText(mTitle);
        /**图片加载为空时显示**/
        tv_al_nodata.setVisibility(View.GONE);

        setTitle();
        // This call returns at once. mCategoryList is set later on the main thread, so the middle
        // tab does nothing until that response arrives.
        getCategoryList();


        /**1、MSRecycleView获取实例对象并设置GridView的模式**/
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // A vertical staggered grid with two columns, so cells of different heights pack into two
        // columns.
        msRecyclerView.setLayoutManager(layoutManager);
        /**2、设置下拉刷新、上拉加载头部样式**/
        msRecyclerView.setLoadingListener(this);
        msRecyclerView.setLoadingMoreProgressStyle(7);
        // The anonymous adapter fills each product cell: a badge picked from grade and
        // reservation, a cover image, the "brand - name" text and a shade overlay.
        mAdapter = new CommonRecyclerAdp<ProductListReturnBean>(this, mList, R.layout.view_image_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ProductListReturnBean bean) {
                // Only grades 1 to 5 set the badge, and within each grade is_reserve == 1 picks
                // the ordered icon. For any other grade the badge is left untouched, so a recycled
                // cell keeps whatever badge it showed before.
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
                // The suffix "/500x500" is appended to the cover URL as it stands, so getCover()
                // must return a URL that takes a path suffix.
                helper.setImageByUrl(R.id.item_image, bean.getCover() + "/500x500");
                helper.setText(R.id.desc, bean.getBrand() + " - " + bean.getName());

                //加载拼购过售罄的商品上的盖上图片
                if (bean.getState() == 900) {
                    // Both branches set visibility because cells are recycled. Without the GONE
                    // branch, a reused cell would keep the shade left by an earlier product whose
                    // state was 900.
                    helper.getLinearLayout(R.id.root_shade).setVisibility(View.VISIBLE);
                } else {
                    helper.getLinearLayout(R.id.root_shade).setVisibility(View.GONE);
                }
            }
        };
        /**设置条目点击事件,跳转到商品详情页**/
        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<ProductListReturnBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, ProductListReturnBean values) {
                // The id comes from the adapter's current data list at the clicked position, so it
                // follows whatever refreshListData or addListData last put there.
                Intent intent = new Intent(HomeListAty1.this, DetailsAty.class);
                intent.putExtra("id", ((ProductListReturnBean) mAdapter.getDataList().get(position)).getId());
                startActivity(intent);
            }
        });
        msRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Only the left image (back, handled by finish() in onClick) stays visible. The right icon
     * gets an image but is hidden.
     */
    private void setTitle() {
        mIvTitleBarLeft.setVisibility(View.VISIBLE);
        mTvTitleBarLeft.setVisibility(View.GONE);
        mTvTitleBarRight.setVisibility(View.GONE);
        mIvTitleBarRight.setImageResource(R.mipmap.menu);
        mIvTitleBarRight.setVisibility(View.GONE);
    }

    /**
     * Returns null. This screen sends its requests itself in getData, getPopData and
     * getCategoryList.
     */
    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    /**
     * type 0 and 3 replace the grid with the response, and type 1 appends to it. The caller sets
     * mPage first: onRefresh and the filter handlers reset it to 1, and onLoadMore increments it.
     */
    public void getData(final int type) {

        // A result of -1 means no network. The no-network panel is shown and no request is sent,
        // and tv_reload calls getData(0) to try again.
        if (NetWorkUtil.getAPNType(MeiShiApp.getInstance()) == -1) {
            ll_no_net.setVisibility(View.VISIBLE);
        } else {
            ll_no_net.setVisibility(View.GONE);
            // Only type 0 resets mList. Each successful response reassigns mList anyway.
            if (type == 0) {
                mList = new ArrayList<ProductListReturnBean>() {
                };
            }

            // 建立retrofit对象
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MsApi.HOME)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // A new Retrofit client and HttpApi proxy are built on every call. Responses are
            // parsed with Gson, and calls return RxJava observables.
            HttpApi api = retrofit.create(HttpApi.class);


            String access_token = "";
            String user_token = "";

            // Missing or empty tokens are sent as empty strings, not omitted.
            if (!TextUtils.isEmpty(spUtil.getString("access_token", ""))) {
                access_token = spUtil.getString("access_token", "");
            }
            if (!TextUtils.isEmpty(spUtil.getString("user_token", ""))) {
                user_token = spUtil.getString("user_token", "");
            }
            String uuid = Constant.getUUID();
            final String time = Constant.TIMESTAMP;


            // Paging and sort come from fields: limit stays 10, mPage is the page number, and
            // order is the sort code "1" to "5" set by the sort rows.
            ProductListPostBean bean = new ProductListPostBean();
            bean.setLimit(limit);
            bean.setPage(mPage);
            bean.setOrder(order);
            ArrayList<filters> list = new ArrayList<>();
            /**组合筛选条件**/
            filters filtersbean = new filters();
            ArrayList<Integer> ilist = new ArrayList<>();
            // Integer.valueOf throws NumberFormatException if value is not a decimal integer. The
            // exception happens inside getData before any request is made.
            if (value != null) {
                Integer iValue = Integer.valueOf(value);
                ilist.add(iValue);
            }
            if (key != null) {
                filtersbean.setKey(key);
                filtersbean.setValue(ilist);
            }
            // This intent-based entry is added first on every request, even when key is null, in
            // which case it goes out with no key and no value.
            list.add(filtersbean);

            // Each grid choice becomes its own filter holding one integer. For example, an entry
            // whose item value is "12" becomes a filter with that key and value [12]. The item's
            // value must parse as an integer.
            if (maps != null && maps.size() > 0) {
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

            // Each stored range string is split back into integers. For example, "[1, 2, 3]"
            // splits on commas into "[1", " 2" and " 3]". Stripping brackets and spaces leaves 1,
            // 2 and 3, so the filter value is [1, 2, 3].
            if (mapsLevel != null && mapsLevel.size() > 0) {
                Set<Map.Entry<String, String>> sets = mapsLevel.entrySet();
                for (Map.Entry<String, String> entry : sets) {
                    filters tmpfiltersbean = new filters();
                    ArrayList<Integer> tmpilist = new ArrayList<>();
                    String[] parts = entry.getValue().split(",");
                    Integer tmpiValue = 0;
                    for (int i = 0; i < parts.length; i++) {
                        parts[i] = parts[i].replace("[", "");
                        parts[i] = parts[i].replace("]", "");
                        parts[i] = parts[i].replace(" ", "");
                        tmpiValue = 0;
                        tmpiValue = Integer.valueOf(parts[i]);
                        tmpilist.add(tmpiValue);
                        tmpfiltersbean.setKey(entry.getKey());
                        tmpfiltersbean.setValue(tmpilist);
                    }
                    list.add(tmpfiltersbean);
                }
            }

            // Serializing happens after this point, so every filter must be added before it.
            bean.setFilters(list);
            final Gson gson = new Gson();
            // gson.toJson(bean) is computed twice, once for the signing helper and once as the
            // body. Both come from the same unchanged bean, so they match. The network work runs
            // on a new thread, and the callbacks run on the main thread, so they can touch views.
            api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "product.list",
                    "", SystemConsts.getMD5Map(spUtil, uuid, time, 1, "product.list", gson.toJson(bean)), Constant.VERSION, gson.toJson(bean))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors show no message. A failed load-more undoes onLoadMore's
                        // increment: if page 3 fails, mPage goes back to 2, so the next load-more
                        // asks for page 3 again.
                        @Override
                        public void onError(Throwable e) {
                            //静默
                            if (type == 1) {
                                mPage--;
                            }
                            msRecyclerView.refreshComplete();
                            msRecyclerView.loadMoreComplete();
                        }

                        @Override
                        public void onNext(BaseBean entity) {

                            Gson gson = new Gson();
                            //判断返回码
                            if (entity.getStatus() == 10000) {
                                // Only status 10000 is treated as success. Any other status shows
                                // the server's errmsg in a toast and leaves the grid as it is.
                                Type listType = new TypeToken<ArrayList<ProductListReturnBean>>() {
                                }.getType();
                                try {
                                    // A parse failure or a null result both become an empty list,
                                    // so the code below always has a non-null mList.
                                    mList = gson.fromJson(entity.getResult(), listType);
                                } catch (Exception e) {
                                    //解析失败时按空数据处理
                                    mList = null;
                                }
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                //如果返回的数据大于0，隐藏空信息
                                if (mList.size() > 0) {
                                   /***第一次加载获取右侧pop的数据，和判断是否为空**/
                                    if (mPopScreenRetrunBeanList == null || mPopScreenRetrunBeanList.size() == 0) {
                                        // Filter data is only fetched while none is held, so later
                                        // pages reuse the same pop-up. A category change sets the
                                        // list to null, so the next fetch happens again.
                                        getPopData();
                                    }

                                    // Both views are set on every non-empty response, which undoes
                                    // an earlier empty state.
                                    tv_al_nodata.setVisibility(View.GONE);
                                    msRecyclerView.setVisibility(View.VISIBLE);
                                    /***根据type类型，刷新或加载更多**/
                                    //下拉刷新
                                    if (type == 0) {
                                        //刷新
                                        refreshListData(mList);

                                    } else if (type == 3) {
                                        //刷新
                                        refreshListData(mList);
                                    } else if (type == 1) {
                                        //上拉加载
                                        addListData(mList);
                                    }
                                } else {
                                    // An empty first page (type 0 or 3) shows the no-data view. An
                                    // empty load-more page (type 1) keeps the existing grid
                                    // visible and adds nothing.
                                    if (type == 0 || type == 3) {
                                        tv_al_nodata.setVisibility(View.VISIBLE);
                                        msRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        //如果数据为0时，则显示空数据界面
                                        if (mList.size() == 0) {
                                            if (type != 0 && type != 3) {
                                                msRecyclerView.setVisibility(View.VISIBLE);
                                                tv_al_nodata.setVisibility(View.GONE);
                                            } else {

                                                msRecyclerView.setVisibility(View.GONE);
                                                tv_al_nodata.setVisibility(View.VISIBLE);
                                            }

                                        } else {
                                            //数据不为0 加载完成隐藏
                                            addListData(mList);
                                        }
                                    }
                                }
                            } else {
                                // The error message is shown in the center of the screen.
                                ToastUtil.showCenterTst(HomeListAty1.this, entity.getErrmsg());
                            }

                            // Called after every response that reaches onNext, so the load-more
                            // footer is stopped even when addListData was not called.
                            msRecyclerView.loadMoreComplete();
                        }

                    });
        }
    }

    /**
     * VdsAgent.onClick is called first on every click, then the view id picks the action.
     */
    @Override
    @OnClick({R.id.iv_titlebar_left, R.id.ai_tab1, R.id.ai_tab2, R.id.ai_tab3,R.id.tv_reload})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_reload:
                getData(0);
                break;
            //左侧popwindow
            case R.id.ai_tab1:
                // A new pop-up is built on each tap, and mLeftSel marks the current sort in it.
                // When the pop-up is dismissed, the first tab's text color goes back to
                // R.color.text.
                mLeftPop = new RightPopup(this, this, mLeftSel);
                mLeftPop.getOnDismissListener(new SuperPopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mLeftPop.dismiss();
                        mTvTab1.setTextColor(getBaseContext().getResources().getColor(R.color.text));
                    }
                });
                mLeftPop.showPopupWindow();
                break;
            //中间popwindow
            case R.id.ai_tab3:
                // The category adapter and middle pop-up are rebuilt only once categories are
                // loaded. Before that the tap does nothing, unless a pop-up from an earlier tap
                // still exists.
                if (mCategoryList!=null && mCategoryList.size()>0) {
                    initCategroy();

                    middlePopup = new MiddlePopup(this, mCategoryAdapter);
                }
                if (middlePopup != null) {
                    middlePopup.showPopupWindow();
                }
                break;
            //右侧popwindow
            case R.id.ai_tab2:
                // mRightPop exists only after setRightPop has received non-empty filter data, so
                // until then the tap does nothing.
                if (mRightPop != null) {
                    mRightPop.showPopupWindow();
                }
                break;
            // Each sort row sets mLeftSel and order to the same number, for example 3 and "3" for
            // row 3. It resets mPage to 1, reloads from scratch with type 0 and closes the left
            // pop-up. These rows need mLeftPop to have been created by the ai_tab1 case.
            case R.id.pfr_ll_sort1:
                mLeftSel = 1;
                order = "1";
                mPage = 1;
                getData(0);
                mLeftPop.dismiss();
                break;
            case R.id.pfr_ll_sort2:
                mLeftSel = 2;
                mPage = 1;
                order = "2";
                getData(0);
                mLeftPop.dismiss();
                break;
            case R.id.pfr_ll_sort3:
                mLeftSel = 3;
                mPage = 1;
                order = "3";
                getData(0);
                mLeftPop.dismiss();
                break;
            case R.id.pfr_ll_sort4:
                mLeftSel = 4;
                mPage = 1;
                order = "4";
                getData(0);
                mLeftPop.dismiss();
                break;
            case R.id.pfr_ll_sort5:
                mLeftSel = 5;
                mPage = 1;
                order = "5";
                getData(0);
                mLeftPop.dismiss();
                break;
            // The left title icon closes this screen.
            case R.id.iv_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter is rebuilt from the current mCategoryList. It is then passed to a new
     * MiddlePopup in onClick.
     */
    public void initCategroy() {
        mCategoryAdapter = new CommonRecyclerAdp<CategoryBean>(this, mCategoryList, R.layout.popup_sorts_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CategoryBean bean) {
                // Category ids are strings and are compared with equals against mMiddleSel, which
                // defaults to "0". The matching row gets the highlight color and the check icon.
                helper.setText(R.id.tv_psi_name, bean.getName());
                //如果选中的id等于返回的Id则告诉选中状态
                if (bean.getId().equals(mMiddleSel)) {
                    helper.getTextView(R.id.tv_psi_name).setTextColor(ResourcesUtil.getColor(R.color.text_logo));
                    helper.getImageView(R.id.iv_psi_sel).setVisibility(View.VISIBLE);
                } else {
                    helper.getImageView(R.id.iv_psi_sel).setVisibility(View.GONE);
                    helper.getTextView(R.id.tv_psi_name).setTextColor(ResourcesUtil.getColor(R.color.text));
                }
                // The listener is set on each bind, so it always holds the CategoryBean for the
                // current row.
                helper.getLinearLayout(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //清空数据
                        mPopScreenRetrunBeanList = null;
                        maps = null;    //筛选选中的条件//右侧pop中按钮的筛选最终结构，如果筛选条件是按钮的方式时需要加工
                        mapsLevel = null;    //筛选选中的条件//右侧pop中等级的筛选最终结构，如果筛选条件是等级的方式时需要加工
                        //获取数据
                        mPage = 1;
                        // Choosing a category clears all filter choices and resets sort and paging
                        // to their defaults. initView then reruns the whole setup, including
                        // getData(0) and getCategoryList. getPopData refetches filter rows for the
                        // pop-up, because mPopScreenRetrunBeanList is now null.
                        mLeftSel = 1;
                        order = "1";
                        mMiddleSel = bean.getId();
                        initView();
                        getPopData();

                        //关闭中间pop
                        middlePopup.dismiss();
                    }
                });
            }
        };
    }

    /**
     * Empty. This screen handles its results in the subscriber callbacks instead.
     */
    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }

    /**
     * Sets every filter item back to unselected and hands new row beans to the right adapter. The
     * item objects are reused, so setSel(0) also changes the items in the old list. This needs
     * mPopScreenRetrunBeanList and mPopRightAdapter to be set, which is always true when it is
     * called from the right pop-up's clear button.
     */
    private void retSetData() {
        //状态修复
        //先组织数据来名丢弃修改前的数据

        ArrayList<PopScreenRetrunBean> mTmpList = new ArrayList<>();
        for (int i = 0; i < mPopScreenRetrunBeanList.size(); i++) {
            PopScreenRetrunBean popScreenRetrunBean = mPopScreenRetrunBeanList.get(i);
            //先创建空的数据，按照数据创建相应的结构，修改数据的选中状态回到最初的状态
            PopScreenRetrunBean newbean = new PopScreenRetrunBean();
            ArrayList<item> list = new ArrayList<>();
            for (int j = 0; j < popScreenRetrunBean.getItem().size(); j++) {
                item bean = popScreenRetrunBean.getItem().get(j);
                bean.setSel(0);
                list.add(bean);
            }
            // onBindViewHolder sets range rows' left and right to 0 and the last index whenever a
            // row is bound, so these starting values are replaced.
            newbean.setLeft(0);
            newbean.setRight(1);
            newbean.setItem(list);
            newbean.setTitle(popScreenRetrunBean.getTitle());
            newbean.setKey(popScreenRetrunBean.getKey());
            newbean.setShow(popScreenRetrunBean.getShow());
            mTmpList.add(newbean);
        }

        // The field and the adapter list now point at the same new list, so later position lookups
        // in the adapter use either one.
        mPopScreenRetrunBeanList = mTmpList;
        mPopRightAdapter.refreshDate(mPopScreenRetrunBeanList);
    }

    /**
     * *******上拉下拉的回调方法***
     **/
    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1 and replaces the grid.
        isRefresh = true;
        mPage = 1;
        getData(0);

    }

    @Override
    public void onLoadMore() {
        // Load-more requests the next page. For example, from page 2 it sends page 3, and onError
        // puts it back to 2 if that fails.
        isRefresh = false;
        mPage++;
        getData(1);
    }


    /**
     * *******刷新数据***
     **/
    public void refreshListData(List<ProductListReturnBean> products) {
        // The adapter's list is cleared and refilled in place, then the grid is redrawn. This
        // works on mAdapter.getDataList(), not on mList.
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(products);
        mAdapter.notifyDataSetChanged();
        msRecyclerView.refreshComplete(); //下拉首次加载完成回调
        // After a refresh the grid scrolls back to the first item.
        msRecyclerView.smoothScrollToPosition(0);//滚动到顶部
    }

    /**
     * 增加数据
     **/
    public void addListData(List<ProductListReturnBean> products) {
        // New items are appended after the existing ones, and both the load-more and refresh
        // indicators are stopped.
        msRecyclerView.loadMoreComplete();
        mAdapter.getDataList().addAll(products);//加载更多
        mAdapter.notifyDataSetChanged();
        msRecyclerView.refreshComplete();
    }


    /**
     * ==========右侧pop数据===========
     */
    public void getPopData() {
        // 建立retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Fetches the filter definitions ("product.filter.list"). The intent value is sent as
        // page_type, so the filters can differ per list.
        HttpApi api = retrofit.create(HttpApi.class);
        String access_token = "";
        String user_token = "";

        if (!TextUtils.isEmpty(spUtil.getString("access_token", ""))) {
            access_token = spUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(spUtil.getString("user_token", ""))) {
            user_token = spUtil.getString("user_token", "");
        }
        String uuid = Constant.getUUID();
        final String time = Constant.TIMESTAMP;

        CategoryPost bean = new CategoryPost();
        bean.setPage_type(value);

        final Gson gson = new Gson();
        // The request runs on an IO thread, and the result is handled on the main thread.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "product.filter.list",
                "", SystemConsts.getMD5Map(spUtil, uuid, time, 1, "product.filter.list", gson.toJson(bean)), Constant.VERSION, gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())//指定订阅的线程
                .subscribeOn(Schedulers.io())//指定被订阅的线程
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are silent. mPopScreenRetrunBeanList and mRightPop keep their
                    // previous values.
                    @Override
                    public void onError(Throwable e) {
                        //静默
                    }

                    @Override
                    public void onNext(BaseBean entity) {

                        Gson gson = new Gson();
                        //判断返回码
                        if (entity.getStatus() == 10000) {
                            Type listType = new TypeToken<ArrayList<PopScreenRetrunBean>>() {
                            }.getType();
                            // A successful response replaces the filter rows and rebuilds the
                            // right pop-up. A null or empty result leaves the old pop-up in place.
                            mPopScreenRetrunBeanList = gson.fromJson(entity.getResult(), listType);

                            setRightPop();
                        } else {
                            //toast
                            ToastUtil.showCenterTst(HomeListAty1.this, entity.getErrmsg());
                        }
                    }
                });

    }

    /**
     * The adapter must be created before RightPopupScreen, because the pop-up's bindEvent attaches
     * mPopRightAdapter to its list during construction.
     */
    public void setRightPop() {
        if (mPopScreenRetrunBeanList != null && mPopScreenRetrunBeanList.size() > 0) {
            //初始化右侧popwiundow的adapter
            mPopRightAdapter = new RecyclerViewAdapter(this, mPopScreenRetrunBeanList);
            mRightPop = new RightPopupScreen(this, this);
        }
    }

    /**
     * ======获取中间的分类信息==============
     **/
    public void getCategoryList() {
        // 建立retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);

        String access_token = "";
        String user_token = "";

        if (!TextUtils.isEmpty(spUtil.getString("access_token", ""))) {
            access_token = spUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(spUtil.getString("user_token", ""))) {
            user_token = spUtil.getString("user_token", "");
        }
        String uuid = Constant.getUUID();
        final String time = Constant.TIMESTAMP;

        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "product.category.list",
                "", SystemConsts.getMD5Map(spUtil, uuid, time, 1, "product.category.list", Utils.attributeToJosn(SpUtil)), Constant.VERSION, Utils.attributeToJosn(SpUtil))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are silent, and so are statuses other than 10000. In both cases
                    // mCategoryList keeps its old value, which is null on the first load.
                    @Override
                    public void onError(Throwable e) {
                        //静默
                    }

                    @Override
                    public void onNext(BaseBean entity) {

                        Gson gson = new Gson();
                        //判断返回码
                        if (entity.getStatus() == 10000) {
                            Type listType = new TypeToken<ArrayList<CategoryBean>>() {
                            }.getType();
                            mCategoryList = gson.fromJson(entity.getResult(), listType);

                        }
                    }

                });
    }

    //===========================================讲弹框的内聚解藕在activity中处理===================================================
    //===========================================右侧引用框===================================================

    public class RightPopupScreen extends SuperPopupWindow {

        /**
         * Set by getPopupView. The other overrides look up children in it, so getPopupView must
         * run before them.
         */
        private View popupView;

        /**
         * bindEvent runs after the superclass constructor and only wires views if popupView was
         * set by then.
         */
        public RightPopupScreen(Activity context, View.OnClickListener onClickListener) {
            super(context);
            bindEvent(onClickListener);
        }

        @Override
        protected Animation getShowAnimation() {
            return getTranslateAnimation(750, 0, 300);
        }


        @Override
        protected View getClickToDismissView() {
            // Touching this view dismisses the pop-up, according to the override name the
            // superclass uses.
            return popupView.findViewById(R.id.click_to_dismiss);
        }

        @Override
        public View getPopupView() {
            // Each call inflates a new layout and replaces popupView, so the lookups in the other
            // methods use the latest inflated view.
            popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_screen2, null);
            return popupView;
        }

        @Override
        public View getAnimaView() {
            return popupView.findViewById(R.id.popup_anima);
        }

        @Override
        public Animation getExitAnimation() {
            return getTranslateAnimation(0, 1000, 300);
        }

        private void bindEvent(final View.OnClickListener onClickListener) {
            if (popupView != null) {
                // The activity is set as ps_sure's listener here, but the setOnClickListener below
                // replaces it. A View holds only one click listener.
                popupView.findViewById(R.id.ps_sure).setOnClickListener(onClickListener);
                mPopRecyclerView = (RecyclerView) popupView.findViewById(R.id.ps_listview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mPopRecyclerView.setLayoutManager(layoutManager);
                // Until setRightPop replaces it, this is the adapter that existed when the pop-up
                // was built.
                mPopRecyclerView.setAdapter(mPopRightAdapter);


                TextView ps_clear = (TextView) popupView.findViewById(R.id.ps_clear);
                TextView ps_sure = (TextView) popupView.findViewById(R.id.ps_sure);
                //给条目增加监听事件

                ps_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Clear removes the filter choices, resets the page and redraws the rows,
                        // but does not reload the grid. When range rows are bound again they put
                        // their full ranges back into mapsLevel.
                        VdsAgent.onClick(this, v);
                        maps = null;    //筛选选中的条件//右侧pop中按钮的筛选最终结构，如果筛选条件是按钮的方式时需要加工
                        mPage = 1;
                        mapsLevel = null;    //筛选选中的条件//右侧pop中等级的筛选最终结构，如果筛选条件是等级的方式时需要加工
                        retSetData();
                    }
                });
                ps_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Confirm reloads from page 1 with the current maps and mapsLevel, then
                        // closes the pop-up.
                        VdsAgent.onClick(this, v);
                        //处理筛选框逻辑
                        mPage = 1;
                        getData(0);
                        mRightPop.dismiss();
                    }
                });

            }
        }


    }

    //==============recyclerViewAdapter=================
    //===========================================统一引用的adapter===================================================

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * This field hides the activity's mList inside the adapter. Here mList means the filter
         * rows, and it is the same list as mPopScreenRetrunBeanList after the constructor or
         * refreshDate.
         */
        List<PopScreenRetrunBean> mList;
        private LayoutInflater mLayoutInflater;

        //定义getdatalist方法供外部调用
        public List<PopScreenRetrunBean> getDataList() {
            return mList;
        }

        //==========刷新======
        public void refreshDate(List<PopScreenRetrunBean> list) {
            // The list is swapped and every row is bound again. That resets the range thumbs and
            // rewrites mapsLevel for range rows.
            mList = list;
            //更新数据集
            notifyDataSetChanged();
        }


        public RecyclerViewAdapter(Context context, List<PopScreenRetrunBean> list) {
            this.context = context;
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0, returned for rows whose show field is 1, gets the grid layout. Every
            // other type gets the range-bar layout.
            if (viewType == 0) {
                return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.popup_details_item, parent, false));
            } else {
                return new Item2ViewHolder(mLayoutInflater.inflate(R.layout.popup_details_item2, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The row index is saved in parentid because the click callback's own position
            // parameter hides the outer one.
            final int parentid = position;
            if (holder instanceof Item1ViewHolder) {
                Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
                final PopScreenRetrunBean item1 = mList.get(position);
                // A new grid adapter is built from the row's items on every bind.
                GridViewAdp gridViewAdapter = new GridViewAdp(mContext, item1.getItem());

                //设置item点击事件
                final GridView gridVeiw = item1ViewHolder.mGridView;
                // A tap in the grid hands the grid, the tapped index and the row index to clear,
                // which records the choice.
                item1ViewHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        //===为选中的grideItem外面的RelativeLayout赋值===
                        clear(gridVeiw, position, parentid);
                    }
                });
                item1ViewHolder.mGridView.setAdapter(gridViewAdapter);
                item1ViewHolder.mTextView.setText(item1.getTitle());
            } else if (holder instanceof Item2ViewHolder) {
                /***为滑动条提供数据**/
                final Item2ViewHolder item2ViewHolder = (Item2ViewHolder) holder;

                final PopScreenRetrunBean item2 = mList.get(position);
                // Every bind sets the thumbs to the full range, from 0 to the last index.
                // Scrolling a range row out of view and back therefore drops the user's range.
                item2.setLeft(0);
                item2.setRight(item2.getItem().size() - 1);
                // The description line is shown only when the row title equals the fixed title
                // string.
                if (item2.getTitle().equals("商品等级")){
                    item2ViewHolder.mDesc.setVisibility(View.VISIBLE);
                }else {
                    item2ViewHolder.mDesc.setVisibility(View.GONE);
                }

                final String[] markStrings = new String[item2.getItem().size()];
                // Old labels are removed first, because a recycled holder would otherwise keep the
                // labels from its last bind.
                item2ViewHolder.ll_content.removeAllViews();
                for (int i = 0; i < item2.getItem().size(); i++) {
                    markStrings[i] = item2.getItem().get(i).getTitle();
                    /***动态创建textview显示滑动条标记**/
                    TextView textView = new TextView(mContext);
                    textView.setText(markStrings[i]);
                    textView.setTextSize(DimensionConvert.px2dip(mContext, 30));
                    textView.setGravity(Gravity.CENTER);
                    item2ViewHolder.ll_content.addView(textView, new LinearLayout.LayoutParams(DimensionConvert.px2dip(mContext, 40), LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                }


                // One tick per label, so thumb indices line up with markStrings and the item list.
                item2ViewHolder.seekbar.setTickCount(markStrings.length);


                if (mapsLevel == null) {
                    mapsLevel = new HashMap<String, String>();
                }
                ArrayList<String> items = new ArrayList<>();
                for (int i = 0; i < item2.getItem().size(); i++) {
                    items.add(item2.getItem().get(i).getValue());

                }
                // On bind the full range is stored. For example, items with values "1", "2" and
                // "3" store "[1, 2, 3]" under the row key, even if the user never moves the
                // thumbs.
                mapsLevel.put(mPopScreenRetrunBeanList.get(position).getKey(), items.toString());


                //初始化默认的滑块位置
                item2ViewHolder.seekbar.setThumbIndices(item2.getLeft(), item2.getRight());


                // Moving a thumb records the new indices and replaces the row's entry with the
                // values from left to right.
                item2ViewHolder.seekbar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                    @Override
                    public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                        LogUtil.e("====rangebar监听====", "最小值是：" + markStrings[leftThumbIndex] + "===========最大值是:" + markStrings[rightThumbIndex]);

                        item2.setLeft(leftThumbIndex);
                        item2.setRight(rightThumbIndex);

                        if (mapsLevel == null) {
                            mapsLevel = new HashMap<String, String>();
                        }
                        ArrayList<String> items = new ArrayList<>();
                        // Equal thumbs store a single value. Otherwise the values are taken
                        // inclusively: left 1 and right 3 with values a, b, c, d give "[b, c, d]".
                        if (item2.getLeft() == item2.getRight()) {
                            items.add(item2.getItem().get(item2.getLeft()).getValue());
                        } else {
                            for (int i = item2.getLeft(); i <= item2.getRight(); i++) {
                                items.add(item2.getItem().get(i).getValue());
                            }
                        }
                        mapsLevel.put(mPopScreenRetrunBeanList.get(position).getKey(), items.toString());
                    }
                });
                item2ViewHolder.mTextView.setText(item2.getTitle());
            }

        }

        @Override
        public int getItemViewType(int position) {
            // A show value of 1 means a single-choice grid row. Any other value makes it a
            // range-bar row.
            if (mList.get(position).getShow() == 1) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }


        //====清除按钮的选中方法=====
        public void clear(GridView gridVeiw, int position, int parent) {
            //组织数据
            if (maps == null) {
                // maps is created on first use. Grid child i is matched to item i of the row, so
                // the grid must have one child per item starting at index 0.
                maps = new HashMap<String, item>();
            }
            //清空选中状态
            for (int i = 0; i < gridVeiw.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) gridVeiw.getChildAt(i).findViewById(R.id.ll_pt_root);//找到对应控件
                if (i == position) {
                    // Only the tapped item gets sel 1 and the selected border. The other items in
                    // the row are set back to 0 with no background, so each row holds at most one
                    // choice.
                    mPopScreenRetrunBeanList.get(parent).getItem().get(i).setSel(1);
                    linearLayout.setBackgroundResource(R.drawable.image_border_sel);
                } else {
                    mPopScreenRetrunBeanList.get(parent).getItem().get(i).setSel(0);
                    linearLayout.setBackgroundDrawable(null);
                }
            }
            // The chosen item is stored under the row key, replacing any earlier choice for that
            // row.
            maps.put(mPopScreenRetrunBeanList.get(parent).getKey(), mPopScreenRetrunBeanList.get(parent).getItem().get(position));
        }

        /**
         * Holder for range-bar rows: the title, the optional description, the RangeBar and the
         * label container.
         */
        class Item2ViewHolder extends RecyclerView.ViewHolder {

            TextView mTextView;
            TextView mDesc;
            RangeBar seekbar;
            LinearLayout ll_content;

            public Item2ViewHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.my_tv);
                mDesc = (TextView) itemView.findViewById(R.id.my_desc);
                seekbar = (RangeBar) itemView.findViewById(R.id.rangebar);
                ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            }
        }

        /**
         * Holder for grid rows: the title and the MGridView of options.
         */
        class Item1ViewHolder extends RecyclerView.ViewHolder {

            TextView mTextView;
            MGridView mGridView;

            public Item1ViewHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.my_tv);
                mGridView = (MGridView) itemView.findViewById(R.id.my_gridview);
            }
        }


    }


}
