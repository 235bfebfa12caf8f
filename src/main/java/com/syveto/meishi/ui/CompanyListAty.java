/*
 * Shows a vertical list of partner companies that is fetched from the server once, when the screen
 * is created. onCreate binds the views, prepares the RecyclerView and then calls initData.
 * initData sends a signed get.cooperation.company request and fills the list through
 * CompanyListAdp when the reply holds rows. A public static instance field points at the live
 * screen. Activity results are forwarded to CreditApp.onActivityResult.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.CompanyListAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.CompanyListBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <b>功能描述：</b>合作公司列表<br>
 */

public class CompanyListAty extends BaseAty {
    @Bind(R.id.lv_List)
    RecyclerView lvList;

    /**
     * Starts empty and is replaced by the parsed list in onNext; the adapter receives that same
     * list object.
     */
    private ArrayList<CompanyListBean> companyListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_companylist);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this , "信用认证");
        // Public static that points at the most recently created instance of this screen, until
        // that instance is destroyed.
        instance = this;
        // The layout manager is set before any adapter can be attached, and initData runs last, so
        // the RecyclerView is ready when a reply arrives.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvList.setLayoutManager(mLayoutManager);
        lvList.setHasFixedSize(false);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("6666","CreditAty.onActivityResult");
        // Every request code and result code is passed on unfiltered to CreditApp, after the base
        // class has handled it.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    public static CompanyListAty instance = null;

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points at this screen, so destroying an older
        // instance does not drop the reference held by a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    /**
     * Builds a fresh Retrofit client on each call; the reply is handled asynchronously, so this
     * method returns before the list is filled.
     */
    public void initData(){
        Retrofit build = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi httpMethod = build.create(HttpApi.class);
        Gson gson = new Gson();
        String method = "get.cooperation.company";
        // Writes the inherited uuid and time fields; access_token and user_token are sent as the
        // base class currently holds them.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The body is the JSON text of null, built twice by the same expression: once into the MD5
        // map and once as the last argument. Change both together.
        Observable<BaseBean> observables = httpMethod.getHome(access_token, user_token, time, uuid, "product.home",
                "JSON",method, "",
                SystemConsts.getMD5Map(SpUtil, uuid,time, 1,method,gson.toJson(null)), Constant.VERSION,gson.toJson(null));
        // The call runs on a new thread and every callback is delivered on the main thread, which
        // lets onNext touch lvList and show toasts.
        observables.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On failure a toast is shown and the list gets no adapter.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("CompanyListAty", "get.cooperation.company failed", e);
                        ToastUtil.showCenterTst(CompanyListAty.this, "网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 parses the result; any other status shows the server's
                        // errmsg and leaves the list without an adapter.
                        if(entity.getStatus() == 10000){
                            Type listType = new TypeToken<ArrayList<CompanyListBean>>() {
                            }.getType();
                            companyListBeanList = gson.fromJson(entity.getResult(), listType);
                            if(companyListBeanList.size()>0){
                                LogUtil.i("CompanyListAty", "所有行数：" + companyListBeanList.size());
                                LogUtil.i("CompanyListAty", "所有行数：" + companyListBeanList.size());
                                // With three rows, for example, the adapter gets all three; an
                                // empty list instead shows a toast and closes the screen.
                                lvList.setAdapter(new CompanyListAdp(CompanyListAty.this, companyListBeanList,SpUtil));
                            }else{
                                ToastUtil.showCenterTst(CompanyListAty.this, "没有有效的数据行！");
                                finish();
                            }
                        }else{
                            ToastUtil.showCenterTst(CompanyListAty.this, entity.getErrmsg());
                        }
                    }
                });
    }


}
