/*
 * Lists the user's orders and reloads them each time the screen comes to the front. onResume calls
 * initData, which cancels any earlier request and posts "order.activity.list" for page 1 with 10
 * items through the shared getHome endpoint; the result is parsed into OrderListBean items and
 * either shown in the RecyclerView through a new OrderListAdp or replaced by the empty panel. The
 * adapter is given the handler, and a message with what = 1 reloads the list. onPause cancels the
 * pending request, and the browse button leaves for HomeListAty.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.OrderListAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.OrderListBean;
import com.syveto.meishi.bean.PageLimitBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListAty extends BaseAty {

    private OrderListAdp orderListAdp;
    /**
     * Replaced wholesale by each successful response rather than appended to, since only page 1 is
     * requested.
     */
    private ArrayList<OrderListBean> mOrderListBeanList = new ArrayList<>();
    private Subscription subscription;
    SharedPreferencesUtil sharedpreferencesutil;

    @Bind(R.id.ll_NoItem)
    LinearLayout llNoItem;
    @Bind(R.id.rv_InvestList)
    RecyclerView rvInvestList;
    @Bind(R.id.btn_LookProduct)
    Button btnLookProduct;
    @Bind(R.id.ll_Loading)
    LinearLayout llLoading;


    /**
     * Built during construction on the main thread, so its messages and the initData call they
     * trigger run on the UI thread; the adapter holds it to ask for refreshes.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what = 1 starts a fresh load; other codes only reach the base handler.
                case 1:
                    initData();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aty_orderlist);
        ButterKnife.bind(this);
        sharedpreferencesutil = new SharedPreferencesUtil(this);
        btnLookProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                //跳转到挑宝页面
                Intent intent = new Intent();
                intent.setClass(OrderListAty.this, HomeListAty.class);
                intent.putExtra("title", "选珠宝");
                startActivity(intent);
                // Finishing removes the list from the back stack, so going back from HomeListAty
                // does not return here.
                OrderListAty.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after screens opened from it are
        // closed.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a response from arriving while paused; onResume starts a new request anyway.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // closeDlg is a static call on OrderListAdp, made before the base class finishes
        // destruction.
        OrderListAdp.closeDlg();
        super.onDestroy();
    }

    public void initData() {
        //接口
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)//第一个资源路径
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        //页数和返回的数据条数
        PageLimitBean mPageLimitBean = new PageLimitBean();
        // The request asks only for the first 10 orders; no later page is ever requested.
        mPageLimitBean.setLimit(10);//每次十条
        mPageLimitBean.setPage(1);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // Cancelling first keeps overlapping loads, such as onResume plus a handler refresh, from
        // both rebuilding the list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",//公共
                "order.activity.list", "",//订单列表接口
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.activity.list", gson.toJson(mPageLimitBean)), Constant.VERSION,
                gson.toJson(mPageLimitBean)  //请求参数
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading panel is hidden on every outcome so it never stays over the
                        // error or the list.
                        llLoading.setVisibility(View.GONE);
                        Toast.makeText(OrderListAty.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            //请求成功
                            llLoading.setVisibility(View.GONE);
                            Type listType = new TypeToken<ArrayList<OrderListBean>>() {
                            }.getType();
                            // The TypeToken captures ArrayList<OrderListBean> so Gson builds typed
                            // elements rather than generic maps.
                            mOrderListBeanList = gson.fromJson(entity.getResult(), listType);
                            LogUtil.i("OrderInvestListFgt", "数据行：" + mOrderListBeanList.size());
                            if (mOrderListBeanList.size() > 0) {
                                rvInvestList.setVisibility(View.VISIBLE);
                                llNoItem.setVisibility(View.GONE);
                                // A new layout manager and adapter are created on each load, so
                                // every refresh rebuilds the list from scratch.
                                rvInvestList.setLayoutManager(new LinearLayoutManager(OrderListAty.this));
                                orderListAdp = new OrderListAdp(handler, OrderListAty.this, mOrderListBeanList);
                                rvInvestList.setAdapter(orderListAdp);
                                orderListAdp.notifyDataSetChanged();
                                LogUtil.i("OrderInvestListFgt", "获取数据：OrderInvestListFgt");
                            } else {
                                rvInvestList.setVisibility(View.GONE);
                                llNoItem.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //请求失败
                            LogUtil.i("OrderInvestListFgt", "没有数据行");
                            // A status other than 10000 is shown as an empty list, with only a log
                            // line and no error message.
                            llLoading.setVisibility(View.GONE);
                            rvInvestList.setVisibility(View.GONE);
                            llNoItem.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
