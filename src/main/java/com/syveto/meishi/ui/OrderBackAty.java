/*
 * Shows the consignee details for returning an order and lets the user confirm the return.
 * onCreate reads the order id from the launching intent's "id" extra and calls initData, which
 * posts an "order.back.address" request through the shared getHome endpoint and fills the name,
 * phone and address views from the result. The save button builds a body of that id plus state 2,
 * and InvestSetState posts it as "order.activity.set.state"; a success flag of 1 closes the
 * screen. Both requests use the inherited access_token, user_token, uuid, time and SpUtil, and
 * sign the JSON body with SystemConsts.getMD5Map.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.IdBean;
import com.syveto.meishi.bean.IdStateBean;
import com.syveto.meishi.bean.OrderConsigneeBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderBackAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.tv_Name)
    TextView tvName;
    @Bind(R.id.tv_Tel)
    TextView tvTel;
    @Bind(R.id.tv_AddressInfo)
    TextView tvAddressInfo;

    @Bind(R.id.btn_Save)
    Button btnSave;

    /**
     * Order id from the launching intent; getStringExtra yields null when the extra is missing,
     * and that value is then sent as is.
     */
    private String strID = "";

    /**
     * Kept so onDestroy can cancel the address request if it is still running, which stops its
     * callbacks from touching views of a closed screen.
     */
    private Subscription addressSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aty_orderback);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "归还珠宝");
        strID = getIntent().getStringExtra("id");
        initData(strID);
    }


    /**
     * Also attached to the button by the view binder; only the save id is handled, and any other
     * id does nothing.
     */
    @OnClick({R.id.btn_Save})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to GrowingIO before the switch runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_Save:
                //aty_orderback按钮
                IdStateBean idStateBean = new IdStateBean();
                idStateBean.setId(strID);
                idStateBean.setState(2);
                InvestSetState(idStateBean);
                break;
        }
    }

    public void initData(String id) {
        //接口
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)//第一个资源路径
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        IdBean idBean = new IdBean();
        idBean.setId(id);
        // uuid and time are stored in inherited fields first so the same pair goes into both the
        // request and the signature map.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The method name and the Gson JSON of idBean are passed both as the body and into
        // getMD5Map, so the signature covers exactly what is sent; the call runs on a new thread
        // and the subscriber runs on the main thread so it can set text.
        addressSubscription = api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",//公共
                "order.back.address", "",//会员订单接口
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.back.address", gson.toJson(idBean)), Constant.VERSION,
                gson.toJson(idBean)//请求参数
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or conversion error ends here with a toast, and the three
                        // text views keep their layout defaults.
                        ToastUtil.showNormalTst(OrderBackAty.this, "请求失败，请检查网络");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 counts as success; any other status shows the server's
                        // errmsg instead.
                        if (entity.getStatus() == 10000) {
                            //请求成功
                            OrderConsigneeBean mOrderConsigneeBean = gson.fromJson(entity.getResult(), OrderConsigneeBean.class);
                            // Gson returns null for a null or empty result, which is reported
                            // rather than passed to the views.
                            if (mOrderConsigneeBean == null) {
                                ToastUtil.showCenterTst(OrderBackAty.this, "返回数据空！");
                            } else {
                                tvName.setText(mOrderConsigneeBean.getName());
                                tvTel.setText(mOrderConsigneeBean.getTel());
                                tvAddressInfo.setText(mOrderConsigneeBean.getAddress());
                            }
                        } else {
                            //请求失败
                            ToastUtil.showNormalTst(OrderBackAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Posts the state change built by onClick and closes the screen when the server reports
     * success.
     */
    public void InvestSetState(IdStateBean idStateBean) {
        //接口
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)//第一个资源路径
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        Gson gson = new Gson();
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",//公共
                "order.activity.set.state", "",//会员订单接口
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.activity.set.state", gson.toJson(idStateBean)), Constant.VERSION,
                gson.toJson(idStateBean)//请求参数
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNormalTst(OrderBackAty.this, "请求失败，请检查网络");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            //请求成功
                            SuccessMessageBean mSuccessMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            if (mSuccessMessageBean == null) {
                                ToastUtil.showCenterTst(OrderBackAty.this, "返回数据空！");
                                return;
                            }
                            // finish only schedules the close, so the server message below is
                            // toasted whether success is 1 or not.
                            if (mSuccessMessageBean.getSuccess() == 1) {
                                finish();
                            }
                            ToastUtil.showNormalTst(OrderBackAty.this, mSuccessMessageBean.getMessage());
                        } else {
                            //请求失败
                            ToastUtil.showNormalTst(OrderBackAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops any pending onNext so it cannot set text on a destroyed activity.
        if (addressSubscription != null) {
            addressSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
