/*
 * Drives a product list screen: a two-column staggered RecyclerView of products fetched page by
 * page from "product.list", under a title bar whose three tabs open a sort popup, a filter popup
 * and a category popup. bindEvent binds the views and starts the category request; init must
 * follow it, because it sets the category filter, builds the list adapter and loads page one. Sort
 * order, page number and filter choices live in shared fields (order, mPage, key, value, maps,
 * mapsLevel) that getData reads into each request. The popups act by changing those fields and
 * then calling getData(0). Filter groups come from "product.filter.list", which is requested once
 * a non-empty product page arrives.
 */
package com.syveto.meishi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.base.ViewImpl;
import com.syveto.meishi.bean.CategoryBean;
import com.syveto.meishi.bean.CategoryPost;
import com.syveto.meishi.bean.PopScreenRetrunBean;
import com.syveto.meishi.bean.ProductListPostBean;
import com.syveto.meishi.bean.ProductListReturnBean;
import com.syveto.meishi.bean.filters;
import com.syveto.meishi.bean.item;
import com.syveto.meishi.ui.DetailsAty;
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
 * Serves as the click listener for its own views and for the sort popup's rows, which is why
 * onClick also handles ids such as pfr_ll_sort1. It is also the recycler's refresh and load-more
 * listener.
 */
public class HomeListView2 extends ViewImpl implements
        View.OnClickListener, MSRecyclerView.LoadingListener {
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
     * The sort popup is rebuilt on each tab1 click. The sort cases in onClick dismiss it, so they
     * rely on it having been opened first.
     */
    private RightPopup mLeftPop;
    /**
     * The filter popup is only created by setRightPop once filter groups exist; until then the
     * tab2 click does nothing.
     */
    private RightPopupScreen mRightPop;
    /**
     * The category popup is rebuilt on each tab3 click while categories are loaded; a category row
     * click dismisses it.
     */
    MiddlePopup middlePopup;
    private CommonRecyclerAdp mAdapter;
    private CommonRecyclerAdp mCategoryAdapter;
    /**
     * Range filters map a group key to the string form of a list of item values, such as "[2, 3,
     * 4]". getData parses that string back into integers.
     */
    private HashMap<String, String> mapsLevel;
    /**
     * Single-choice filters map a group key to the grid item chosen in clear(); getData sends that
     * item's value.
     */
    private HashMap<String, item> maps;

    /**
     * Page size sent with every product request.
     */
    private int limit = 10;
    /**
     * Sort code "1" to "5", set together with mLeftSel by the sort rows and reset to "1" on a
     * category change.
     */
    private String order = "1";
    /**
     * One-based page number. Every action that reloads from the top resets it to 1, and onLoadMore
     * increments it before requesting.
     */
    private int mPage = 1;
    String mTitle = "";
    /**
     * Holds only the last parsed page. The rows on screen live in mAdapter's data list.
     */
    private List<ProductListReturnBean> mList = new ArrayList<>();
    SharedPreferencesUtil spUtil;
    boolean isRefresh = true;
    /**
     * Category filter key set by init; when non-null it becomes the key of the first entry in the
     * filters list.
     */
    private String key;
    private Context mContext;
    /**
     * Category filter value set by init; when non-null it must parse as an integer, because
     * getData sends it as a number.
     */
    private String value;
    /**
     * Currently chosen sort row, 1 to 5; passed to RightPopup when that popup is built.
     */
    private int mLeftSel = 1;
    /**
     * Id of the selected category, compared against each CategoryBean id to highlight its row.
     */
    private String mMiddleSel = "0";
    /**
     * Stays null until getCategoryList's response arrives on the main thread.
     */
    ArrayList<CategoryBean> mCategoryList;
    /**
     * Filter groups from the server. Each item also carries its selection state (sel, and left and
     * right for ranges), so nulling the list on a category change discards the user's choices.
     */
    private ArrayList<PopScreenRetrunBean> mPopScreenRetrunBeanList;
    /**
     * Created by setRightPop before the filter popup, which attaches it to its list.
     */
    private RecyclerViewAdapter mPopRightAdapter;
    private RecyclerView mPopRecyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.aty_homelist;
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }


    @Override
    public void bindEvent() {
        // Must run before init: it sets mContext and spUtil, which initViews, the popups and every
        // request depend on.
        super.bindEvent();
        mContext = getRootView().getContext();
        ButterKnife.bind(getRootView());
        tv_al_nodata.setVisibility(View.GONE);
        spUtil = new SharedPreferencesUtil(mRootView.getContext());
        setTitle();
        // Categories are requested early so the tab3 popup has data when it is opened.
        getCategoryList();
    }


    /**
     * Shows only the left image, which onClick treats as back, and the middle title. The right
     * image gets an icon but stays hidden.
     */
    private void setTitle() {
        mIvTitleBarLeft.setVisibility(View.VISIBLE);
        mTvTitleBarLeft.setVisibility(View.GONE);
        mTvTitleBarRight.setVisibility(View.GONE);
        mIvTitleBarRight.setImageResource(R.mipmap.menu);
        mIvTitleBarRight.setVisibility(View.GONE);
    }

    /**
     * Stores the category filter and title, then builds a fresh adapter and loads page one. It is
     * called once after binding and again on each category change, so each call replaces mAdapter.
     * mMiddleSel takes the same value so the category popup highlights the current category.
     */
    public void init(String title, String pkey, String values) {
        key = pkey;
        value = values;
        mMiddleSel = values;
        mTitle = title;
        mTvTitleBarMiddle.setText(title);
        initViews(mContext, this);
        getData(0);

    }


    @Override
    public void destroy() {
        // Undoes the view binding on the root view's root.
        ButterKnife.unbind(mRootView.getRootView());
    }

    @Override
    @OnClick({R.id.tv_reload, R.id.ai_tab1, R.id.ai_tab3, R.id.ai_tab2, R.id.iv_titlebar_left})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_reload:
                // Retry from the no-network panel. getData(0) keeps mPage, order and the filters
                // as they are.
                getData(0);
                break;
            case R.id.ai_tab1:
                // Builds a new sort popup each time, given mLeftSel as the current choice. On
                // dismiss, the tab label colour is reset to R.color.text.
                mLeftPop = new RightPopup((Activity) getRootView().getContext(), this, mLeftSel);
                mLeftPop.getOnDismissListener(new SuperPopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mLeftPop != null) {
                            mLeftPop.dismiss();
                        }
                        mTvTab1.setTextColor(getRootView().getResources().getColor(R.color.text));
                    }
                });
                mLeftPop.showPopupWindow();
                break;
            case R.id.ai_tab3:
                // Categories arrive asynchronously. Before they do, tab3 only reopens a popup if
                // an earlier click already built one.
                if (mCategoryList != null && mCategoryList.size() > 0) {
                initCategroy();
                middlePopup = new MiddlePopup((Activity) getRootView().getContext(), mCategoryAdapter);}
                if (middlePopup != null) {
                    middlePopup.showPopupWindow();
                }
                break;
            case R.id.ai_tab2:

                if (mRightPop != null) {
                    mRightPop.showPopupWindow();
                }
                break;
            case R.id.pfr_ll_sort1:
                // Each sort row sets mLeftSel and order to the same number, restarts at page 1,
                // reloads and closes the popup; for example, row 3 sends order "3" with page 1.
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
            case R.id.iv_titlebar_left:
                ((Activity) (getRootView().getContext())).finish();
                break;
        }
    }


    /**
     * The adapter must exist before the popup, because the popup's binding attaches
     * mPopRightAdapter to its list. With no filter groups, neither is built and tab2 stays
     * inactive.
     */
    public void setRightPop() {
        if (mPopScreenRetrunBeanList != null && mPopScreenRetrunBeanList.size() > 0) {
            mPopRightAdapter = new RecyclerViewAdapter(getRootView().getContext(), mPopScreenRetrunBeanList);
            mRightPop = new RightPopupScreen(((Activity) getRootView().getContext()), this);
        }
    }

    /**
     * Requests filter groups for the current category, sending value as page_type. On status 10000
     * it stores them and builds the filter popup; any other status shows the server's errmsg as a
     * toast, and errors are ignored.
     */
    public void getPopData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        String access_token = "";
        String user_token = "";
        // Stored tokens are sent when present; otherwise empty strings are sent.
        if (!TextUtils.isEmpty(spUtil.getString("access_token", ""))) {
            access_token = spUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(spUtil.getString("user_token", ""))) {
            user_token = spUtil.getString("user_token", "");
        }
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;
        CategoryPost bean = new CategoryPost();
        bean.setPage_type(value);
        Gson gson = new Gson();
        // The JSON body is serialised once for the getMD5Map signature and once as the payload.
        // Both come from the same bean, so the signed text matches the sent text.
        api.getHome(access_token,
                user_token,
                time,
                uuid,
                "product.home",
                "JSON",
                "product.filter.list", "",
                SystemConsts.getMD5Map(spUtil, uuid, time
                        , 1, "product.filter.list", gson.toJson(bean)),
                Constant.VERSION,
                gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // PopScreenRetrunBean objects rather than maps.
                            Type listType = new TypeToken<ArrayList<PopScreenRetrunBean>>() {
                            }.getType();
                            mPopScreenRetrunBeanList = gson.fromJson(entity.getResult(), listType);
                            setRightPop();
                        } else {
                            ToastUtil.showCenterTst(mRootView.getContext(), entity.getErrmsg());
                            return;
                        }
                    }
                });
    }

    /**
     * type 0 is a fresh load, 1 appends a page and 3 is handled like a fresh load; only type 0
     * empties mList before the request. When getAPNType returns -1, only the no-network panel is
     * shown and no request is made.
     */
    public void getData(final int type) {
        if (NetWorkUtil.getAPNType(MeiShiApp.getInstance()) == -1) {
            ll_no_net.setVisibility(View.VISIBLE);
        } else {
            ll_no_net.setVisibility(View.GONE);
            if (type == 0) {
                mList = new ArrayList<ProductListReturnBean>() {
                };
            }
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
            String time = Constant.TIMESTAMP;
            ProductListPostBean bean = new ProductListPostBean();
            bean.setLimit(limit);
            bean.setPage(mPage);
            bean.setOrder(order);
            // The filters list holds the category entry first, then one entry per single-choice
            // group, then one per range group. For example, key "category", value "7" and maps {k1
            // to an item with value "3"} give [{category,[7]}, {k1,[3]}].
            ArrayList<filters> list = new ArrayList<>();
            filters filtersbean = new filters();
            ArrayList<Integer> ilist = new ArrayList<Integer>();
            if (value != null) {
                // value must be a decimal integer string, since Integer.valueOf throws on anything
                // else.
                Integer iValue = Integer.valueOf(value);
                ilist.add(iValue);
            }
            // When key is null, an entry with no key or value is still added first.
            if (key != null) {
                filtersbean.setKey(key);
                filtersbean.setValue(ilist);
            }
            list.add(filtersbean);
            if (maps != null && maps.size() > 0) {
                Set<Map.Entry<String, item>> sets = maps.entrySet();
                for (Map.Entry<String, item> entry : sets) {
                    filters tmpfiltersbean = new filters();
                    ArrayList<Integer> tmpilist = new ArrayList<Integer>();
                    // A chosen grid item's value is parsed the same way and sent as a one-element
                    // list.
                    Integer tmpiValue = Integer.valueOf(entry.getValue().getValue()).intValue();
                    tmpilist.add(tmpiValue);
                    tmpfiltersbean.setKey(entry.getKey());
                    tmpfiltersbean.setValue(tmpilist);
                    list.add(tmpfiltersbean);
                }
            }
            if (mapsLevel != null && mapsLevel.size() > 0) {
                java.util.Set<java.util.Map.Entry<String, String>> sets = mapsLevel.entrySet();
                for (Map.Entry<String, String> entry : sets) {
                    filters tmpfiltersbean = new filters();
                    ArrayList<Integer> tmpilist = new ArrayList<Integer>();
                    // the value is a list's toString(), e.g. "[1, 2, 3]"
                    String[] str = entry.getValue().split(",");
                    Integer tmpiValue = 0;
                    // For "[3, 4]", the split yields "[3" and " 4]", which strip to "3" and "4"
                    // and give [3, 4]. setKey and setValue repeat on each pass with the same key
                    // and list.
                    for (int i = 0; i < str.length; i++) {
                        str[i] = str[i].replace("[", "");
                        str[i] = str[i].replace("]", "");
                        str[i] = str[i].replace(" ", "");
                        tmpiValue = 0;
                        tmpiValue = Integer.valueOf(str[i]);
                        tmpilist.add(tmpiValue);
                        tmpfiltersbean.setKey(entry.getKey());
                        tmpfiltersbean.setValue(tmpilist);
                    }
                    list.add(tmpfiltersbean);
                }
            }
            bean.setFilters(list);
            Gson gson = new Gson();
            // Results are observed on the main thread, so onNext may update views directly.
            api.getHome(access_token,
                    user_token,
                    time,
                    uuid,
                    "product.home",
                    "JSON",
                    "product.list", "",
                    SystemConsts.getMD5Map(spUtil, uuid, time
                            , 1, "product.list", gson.toJson(bean)),
                    Constant.VERSION,
                    gson.toJson(bean))
                    .observeOn(AndroidSchedulers.mainThread())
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
                            Gson gson = new Gson();
                            if (entity.getStatus() == 10000) {
                                Type listType = new TypeToken<ArrayList<ProductListReturnBean>>() {
                                }.getType();
                                // A parse failure is swallowed and leaves mList as it was. For
                                // type 0 that is the empty list set above, so the no-data panel
                                // appears.
                                try {
                                    mList = gson.fromJson(entity.getResult(), listType);
                                    LogUtil.e("===数据=====", entity.getResult());
                                } catch (Exception e) {
                                }
                                // A non-empty page triggers the filter-group request, but only
                                // while no groups are held.
                                if (mList.size() > 0) {
                                    if (mPopScreenRetrunBeanList == null||mPopScreenRetrunBeanList.size() == 0) {
                                        getPopData();
                                    }
                                    tv_al_nodata.setVisibility(View.GONE);
                                    msRecyclerView.setVisibility(View.VISIBLE);
                                    // Fresh loads replace the adapter's rows; appended pages add
                                    // to them.
                                    if (type == 0  || type == 3) {
                                        refreshListData(mList);
                                    } else if (type == 1) {
                                        addListData(mList);
                                    }
                                } else {
                                    // An empty fresh load hides the list and shows the no-data
                                    // panel. An empty appended page leaves the list visible and
                                    // the panel hidden.
                                    if (type == 0 || type == 3) {
                                        msRecyclerView.setVisibility(View.GONE);
                                        tv_al_nodata.setVisibility(View.VISIBLE);
                                    } else {
                                        if (mList.size() == 0) {
                                            if (type == 0 || type == 3) {
                                                msRecyclerView.setVisibility(View.GONE);
                                                tv_al_nodata.setVisibility(View.VISIBLE);
                                            } else {
                                                msRecyclerView.setVisibility(View.VISIBLE);
                                                tv_al_nodata.setVisibility(View.GONE);
                                            }
                                        } else {
                                            addListData(mList);
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showCenterTst(mRootView.getContext(), entity.getErrmsg());
                            }
                            // Runs after every server response, whatever its status, so the
                            // load-more indicator is always stopped.
                            msRecyclerView.loadMoreComplete();
                        }
                    });
        }
    }

    /**
     * Each call builds a new adapter over mList and attaches it, with the given listener handling
     * pull-to-refresh and load-more.
     */
    public void initViews(Context context, MSRecyclerView.LoadingListener listener) {
        //垂直的Recyclerview
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        msRecyclerView.setLayoutManager(layoutManager);  //设置RecyclerView的布局管理
        msRecyclerView.setLoadingListener(listener);  //设置刷新和加载的监听器
        msRecyclerView.setLoadingMoreProgressStyle(7);  //设置上拉刷新的箭头样式
        // Binds each row as follows. The hot icon is shown when is_reserve is 1 and is INVISIBLE
        // otherwise, so it keeps its space. The cover URL gets "/500x500" appended. The price is
        // prefixed with "¥". The root_shade overlay is shown when state is 900.
        mAdapter = new CommonRecyclerAdp<ProductListReturnBean>(context, mList, R.layout.view_image_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProductListReturnBean bean) {
                if (bean.getIs_reserve() == 1) {
                    helper.getImageView(R.id.iv_vili_hot).setVisibility(View.VISIBLE);
                } else {
                    helper.getImageView(R.id.iv_vili_hot).setVisibility(View.INVISIBLE);
                }
                helper.setImageByUrl(R.id.item_image, bean.getCover() + "/500x500");
                helper.setText(R.id.desc, bean.getName());
                helper.setText(R.id.tvPrice, "¥" + bean.getPrice());
                if (bean.getState() == 900) {
                    helper.getLinearLayout(R.id.root_shade).setVisibility(View.VISIBLE);  //已下架
                } else {
                    helper.getLinearLayout(R.id.root_shade).setVisibility(View.GONE);
                }
            }
        };
        // Opens DetailsAty with the product id under "id", looked up by position in the adapter's
        // own data list.
        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<ProductListReturnBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, ProductListReturnBean values) {
                Intent intent = new Intent(mRootView.getContext(), DetailsAty.class);
                intent.putExtra("id", ((ProductListReturnBean) mAdapter.getDataList().get(position)).getId());
                mRootView.getContext().startActivity(intent);
            }
        });
        msRecyclerView.setAdapter(mAdapter);  //设置RecyclerView的适配器
    }

    /**
     * Builds the category adapter over mCategoryList. The row whose id equals mMiddleSel gets the
     * highlight colour and the check icon.
     */
    public void initCategroy() {
        mCategoryAdapter = new CommonRecyclerAdp<CategoryBean>(getRootView().getContext(), mCategoryList, R.layout.popup_sorts_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CategoryBean bean) {
                helper.setText(R.id.tv_psi_name, bean.getName());
                if (bean.getId().equals(mMiddleSel)) {
                    helper.getTextView(R.id.tv_psi_name).setTextColor(ResourcesUtil.getColor(R.color.text_logo));
                    helper.getImageView(R.id.iv_psi_sel).setVisibility(View.VISIBLE);
                } else {
                    helper.getImageView(R.id.iv_psi_sel).setVisibility(View.GONE);
                    helper.getTextView(R.id.tv_psi_name).setTextColor(ResourcesUtil.getColor(R.color.text));
                }
                // Picking a category drops the filter groups and both filter maps and resets sort
                // and page. It then reloads through init, fetches the new category's filter groups
                // and closes the popup.
                helper.getLinearLayout(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mPopScreenRetrunBeanList = null;   //切换分类时重置筛选条件
                        maps = null;
                        mapsLevel = null;
                        mPage = 1;
                        mLeftSel = 1;
                        order = "1";
                        mMiddleSel = bean.getId();
                        init(bean.getName(), "category", bean.getId());
                        getPopData();
                        middlePopup.dismiss();
                    }
                });
            }
        };

    }

    /**
     * Pull-to-refresh restarts at page 1 and replaces the rows.
     */
    @Override
    public void onRefresh() {     //下拉刷新
        isRefresh = true;
        mPage = 1;
        getData(0);
    }

    /**
     * mPage is advanced before the request, so page n+1 is appended when it arrives.
     */
    @Override
    public void onLoadMore() {   //上拉加载
        isRefresh = false;
        mPage++;
        getData(1);
    }

    /**
     * Replaces the adapter's rows, ends the refresh indicator and scrolls back to the first item.
     */
    public void refreshListData(List<ProductListReturnBean> imageEntity) {
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(imageEntity);
        mAdapter.notifyDataSetChanged();  //更新数据
        msRecyclerView.refreshComplete();
        msRecyclerView.smoothScrollToPosition(0);  //平滑滚动到指定位置
    }

    /**
     * Appends a page to the rows already shown and ends both indicators.
     */
    public void addListData(List<ProductListReturnBean> imageEntity) {
        msRecyclerView.loadMoreComplete();
        mAdapter.getDataList().addAll(imageEntity);
        mAdapter.notifyDataSetChanged(); //更新数据
        msRecyclerView.refreshComplete();
    }



    /**
     * The filter popup inflates popup_screen2, animates its popup_anima view in and out, and lists
     * the filter groups through mPopRightAdapter.
     */
    public class RightPopupScreen extends SuperPopupWindow {
        private View popupView;

        /**
         * bindEvent runs after super(context). It wires the views only if popupView has been set
         * by then, and only getPopupView sets it.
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
            return popupView.findViewById(R.id.click_to_dismiss);
        }

        @Override
        public View getPopupView() {
            // Inflated with the outer view's mContext and no parent.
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

        private void bindEvent(View.OnClickListener onClickListener) {
            if (popupView != null) {
                View pfr_tvDismiss = popupView.findViewById(R.id.ps_sure);
                pfr_tvDismiss.setOnClickListener(onClickListener);
                // Kept in the outer field so the list can be reached outside the popup.
                mPopRecyclerView = (RecyclerView) popupView.findViewById(R.id.ps_listview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //设置为垂直布局，这也是默认的
                mPopRecyclerView.setLayoutManager(layoutManager);
                mPopRecyclerView.setAdapter(mPopRightAdapter);
                TextView ps_clear = (TextView) popupView.findViewById(R.id.ps_clear);
                TextView ps_sure = (TextView) popupView.findViewById(R.id.ps_sure);
                // Clear drops both filter maps, resets the page and unselects every item, but does
                // not reload; the product list changes on the next confirm.
                ps_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        maps = null;
                        mPage = 1;
                        mapsLevel = null;
                        retSetData();
                    }
                });
                // Confirm reloads page 1 with the current maps and mapsLevel, then closes the
                // popup.
                ps_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mPage = 1;
                        getData(0);
                        mRightPop.dismiss();
                    }
                });
            }
        }

    }

    /**
     * Rebuilds the filter groups with sel 0 on every item and left 0, right 1 on each group, then
     * pushes them to the adapter. The item objects are reused, so setSel changes them in place.
     * Range rows reset left and right again when they are rebound. mPopScreenRetrunBeanList must
     * be non-null, as it is whenever the popup exists.
     */
    private void retSetData() {
        ArrayList<PopScreenRetrunBean> mTmpList = new ArrayList<>();
        for (int i = 0; i < mPopScreenRetrunBeanList.size(); i++) {
            PopScreenRetrunBean popScreenRetrunBean = mPopScreenRetrunBeanList.get(i);
            PopScreenRetrunBean newbean = new PopScreenRetrunBean();
            ArrayList<item> list = new ArrayList<>();
            for (int j = 0; j < popScreenRetrunBean.getItem().size(); j++) {
                item bean = popScreenRetrunBean.getItem().get(j);
                bean.setSel(0);
                list.add(bean);
            }
            newbean.setLeft(0);
            newbean.setRight(1);
            newbean.setItem(list);
            newbean.setTitle(popScreenRetrunBean.getTitle());
            newbean.setKey(popScreenRetrunBean.getKey());
            newbean.setShow(popScreenRetrunBean.getShow());
            mTmpList.add(newbean);
        }
        mPopScreenRetrunBeanList = mTmpList;
        mPopRightAdapter.refreshDate(mPopScreenRetrunBeanList);
    }


    /**
     * Lists filter groups: groups with show 1 render as a single-choice grid, others as a range
     * bar over their items. Selections are written into the outer maps and mapsLevel.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        List<PopScreenRetrunBean> mList;
        private LayoutInflater mLayoutInflater;

        public List<PopScreenRetrunBean> getDataList() {
            return mList;
        }

        /**
         * Swaps in a new list and redraws every row.
         */
        public void refreshDate(List<PopScreenRetrunBean> list) {
            mList = list;
            notifyDataSetChanged();  //更新数据
        }

        public RecyclerViewAdapter(Context context, List<PopScreenRetrunBean> list) {
            this.context = context;
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.popup_details_item, parent, false));
            } else {
                return new Item2ViewHolder(mLayoutInflater.inflate(R.layout.popup_details_item2, parent, false));

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Captured so the grid click can name its group in clear().
            final int parentid = position;
            if (holder instanceof Item1ViewHolder) {   //自己定义视图类
                final Item1ViewHolder holder1 = (Item1ViewHolder) holder;
                PopScreenRetrunBean item1 = mList.get(position);
                GridViewAdp gridViewAdapter = new GridViewAdp(mContext, item1.getItem());
                holder1.mGridView.setAdapter(gridViewAdapter);
                final GridView gridVeiw = holder1.mGridView;
                // A grid tap passes the tapped item index and this group's position to clear.
                holder1.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int viewid, long id) {
                        VdsAgent.onItemClick(this, parent, view, viewid, id);
                        clear(gridVeiw, viewid, parentid);
                    }
                });
                holder1.mTextView.setText(item1.getTitle());
            } else if (holder instanceof Item2ViewHolder) {
                final Item2ViewHolder holder2 = (Item2ViewHolder) holder;
                final PopScreenRetrunBean item2 = mList.get(position);
                // Each bind resets the range to the full span, 0 to item count minus 1, and stores
                // every item value in mapsLevel. For example, four items with values 1 to 4 store
                // "[1, 2, 3, 4]" until a thumb moves.
                item2.setLeft(0);
                item2.setRight(item2.getItem().size() - 1);
                // The description line is shown only for the group titled "商品等级".
                if (item2.getTitle().equals("商品等级")) {
                    holder2.mDesc.setVisibility(View.VISIBLE);
                } else {
                    holder2.mDesc.setVisibility(View.GONE);
                }
                final String[] markStrings = new String[item2.getItem().size()];
                // Labels are rebuilt on each bind, one equally weighted TextView per item, so they
                // spread evenly under the ticks.
                holder2.ll_content.removeAllViews();
                for (int i = 0; i < item2.getItem().size(); i++) {
                    markStrings[i] = item2.getItem().get(i).getTitle();
                    TextView textView = new TextView(mContext);
                    textView.setText(markStrings[i]);
                    textView.setTextSize(DimensionConvert.px2dip(mContext, 30));
                    textView.setGravity(Gravity.CENTER);
                    holder2.ll_content.addView(textView, new LinearLayout.LayoutParams(DimensionConvert.px2dip(mContext, 40), LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                }
                // One tick per item, so thumb indices are item indices.
                holder2.seekbar.setTickCount(markStrings.length);
                if (mapsLevel == null) {
                    mapsLevel = new HashMap<>();
                }
                ArrayList<String> items = new ArrayList<>();
                for (int i = 0; i < item2.getItem().size(); i++) {
                    items.add(item2.getItem().get(i).getValue());
                }
                // The key comes from the outer list at the same position. It is the same list this
                // adapter holds, since both the constructor and refreshDate receive
                // mPopScreenRetrunBeanList.
                mapsLevel.put(mPopScreenRetrunBeanList.get(position).getKey(), items.toString());
                holder2.seekbar.setThumbIndices(item2.getLeft(), item2.getRight());
                holder2.seekbar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                    @Override
                    public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

                        LogUtil.e("====rangebar监听====", "最小值是：" + markStrings[leftThumbIndex] + "===========最大值是:" + markStrings[rightThumbIndex]);
                        item2.setLeft(leftThumbIndex);
                        item2.setRight(rightThumbIndex);
                        //初始化筛选后传给服务端的数据
                        if (mapsLevel == null) {
                            mapsLevel = new HashMap<>();
                        }
                        ArrayList<String> items = new ArrayList<>();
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
                holder2.mTextView.setText(item2.getTitle());
            }
        }

        @Override
        public int getItemViewType(int position) {   //根据postion动态生成item
            // View type 0 (grid layout) for show 1, type 1 (range layout) otherwise.
            return mList.get(position).getShow() == 1 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return mList == null ? 0 : mList.size();
        }

        class Item1ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;
            MGridView mGridView;

            public Item1ViewHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.my_tv);
                mGridView = (MGridView) itemView.findViewById(R.id.my_gridview);
            }
        }

        class Item2ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView, mDesc;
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
         * Marks the item at position as chosen (sel 1) in group parent and all others as sel 0,
         * and repaints the visible grid cells, assuming child index equals item index. It then
         * records the chosen item under the group's key in maps, replacing any earlier choice for
         * that group.
         */
        public void clear(GridView gridVeiw, int position, int parent) {
            if (maps == null) {
                maps = new HashMap<>();
            }
            for (int i = 0; i < gridVeiw.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) gridVeiw.getChildAt(i).findViewById(R.id.ll_pt_root);
                if (i == position) {
                    mPopScreenRetrunBeanList.get(parent).getItem().get(i).setSel(1);
                    linearLayout.setBackgroundResource(R.drawable.image_border_sel);
                } else {
                    mPopScreenRetrunBeanList.get(parent).getItem().get(i).setSel(0);
                    linearLayout.setBackgroundDrawable(null);
                }
            }
            maps.put(mPopScreenRetrunBeanList.get(parent).getKey(), mPopScreenRetrunBeanList.get(parent).getItem().get(position));
        }
    }

    /**
     * Fetches the category list once, at bind time. On status 10000 it stores the list for tab3;
     * any other status or an error leaves mCategoryList null. The body from Utils.attributeToJosn
     * is both signed and sent, so the two must stay identical.
     */
    public void getCategoryList() {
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
        String time = Constant.TIMESTAMP;

        api.getHome(access_token,
                user_token,
                time,
                uuid,
                "product.home",
                "JSON",
                "product.category.list", "",
                SystemConsts.getMD5Map(spUtil, uuid, time
                        , 1, "product.category.list", Utils.attributeToJosn(spUtil)),
                Constant.VERSION,
                Utils.attributeToJosn(spUtil))
                .observeOn(AndroidSchedulers.mainThread())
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
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            Type listType = new TypeToken<ArrayList<CategoryBean>>() {
                            }.getType();
                            mCategoryList = gson.fromJson(entity.getResult(), listType);
                        }
                    }
                });
    }

}
