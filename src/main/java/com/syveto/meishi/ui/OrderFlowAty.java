/*
 * Lets the user submit a return shipment tracking number for an order. onCreate takes the order id
 * from the "id" intent extra; the save button checks that the input is not empty, and commitData
 * then posts the id, company "1" and the number as "order.activity.back.express" through the
 * shared getHome endpoint, signed over the same JSON. A success flag of 1 from the server closes
 * the screen, and the server's message is shown either way.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.syveto.meishi.bean.BackExpressBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFlowAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.et_Sn)
    EditText etSn;

    @Bind(R.id.btn_Save)
    Button btnSave;

    /**
     * Order id from the launching intent, copied into each BackExpressBean sent by commitData.
     */
    private String strID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aty_orderflow);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "上传物流单号");
        strID = getIntent().getStringExtra("id");
    }


    @OnClick({R.id.btn_Save})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_Save:
                //aty_orderflow按钮
                String strSn = etSn.getText().toString();
                // A null or empty input, as judged by StringUtil, blocks the request with a
                // warning; otherwise the text is sent unchanged.
                if (StringUtil.isNullOrEmpty(strSn)) {
                    ToastUtil.showNormalTst(this, "物流单号不能为空");
                } else {
                    commitData(strSn);
                }
                break;
        }
    }

    public void commitData(String strSn) {
        //接口
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)//第一个资源路径
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        // A fresh uuid and timestamp are set on the inherited fields so the request and its
        // getMD5Map signature share them.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        Gson gson = new Gson();
        BackExpressBean backExpressBean = new BackExpressBean();
        backExpressBean.setId(strID);
        // The company is always the fixed string "1"; the screen only collects the number.
        backExpressBean.setCompany("1");
        backExpressBean.setSn(strSn);
        // The call runs on a new thread and its results arrive on the main thread, where the toast
        // and finish calls are made.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",//公共
                "order.activity.back.express", "",//会员订单接口
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.activity.back.express", gson.toJson(backExpressBean)), Constant.VERSION,
                gson.toJson(backExpressBean)//请求参数
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only toast a retry hint, leaving the typed
                        // number in place so save can be pressed again.
                        ToastUtil.showNormalTst(OrderFlowAty.this, "提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 counts as success; anything else toasts the server's
                        // errmsg.
                        if (entity.getStatus() == 10000) {
                            //请求成功
                            SuccessMessageBean mSuccessMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // finish only schedules the close, so the message toast below still
                            // runs when success is 1.
                            if (1 == mSuccessMessageBean.getSuccess()) {
                                finish();
                            }
                            ToastUtil.showNormalTst(OrderFlowAty.this, mSuccessMessageBean.getMessage());
                        } else {
                            //请求失败
                            ToastUtil.showNormalTst(OrderFlowAty.this, entity.getErrmsg());
                        }
                    }
                });
    }
}
