/*
 * Splash screen. On creation it reads the is_show preference, requests an access token from the
 * server and starts location through LocationByGaoDe. Three seconds later it opens MainAty and
 * finishes. The token request runs on a new thread, and its result is handled on the main thread.
 * A reply carrying both tokens stores them in preferences and then initialises JPush, which uses
 * the stored user_token as its alias. The network helpers report whether a connection is active
 * and classify its type.
 */
package com.syveto.meishi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.Utils;

import java.util.Set;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartPageAty extends Activity {
    /**
     * Values returned by getNetWorkType. 0 means none of them applies.
     */
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    private SharedPreferencesUtil sharedpreferencesutil;
    private TokenBean tokenBean;
    /**
     * Read from the is_show preference in LoadTokenBean. Both branches of the delayed task open
     * MainAty, so this flag only decides whether the token is checked and requested again before
     * leaving.
     */
    private boolean isShown;
    private LocationManagerImp LocationGPS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_startpage);
        sharedpreferencesutil = new SharedPreferencesUtil(this);
        GrowingIO.getInstance().setPageName(this, "启动页面");
        // Must run after sharedpreferencesutil is created, since it reads is_show and builds the
        // request signature from stored values.
        LoadTokenBean();
        LocationByGaoDe.getInstance().startLocation(StartPageAty.this, null);
        if (!isNetworkConn() || getNetWorkType() == NETTYPE_WIFI) {
        }
        // The Handler is created on the main thread, so the task runs there after 3000 ms whether
        // or not the token has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                if (!isShown) {
                    // If no reply has set an access token by now, a second request is sent. Its
                    // reply is handled by the same kind of subscriber.
                    if (tokenBean == null || TextUtils.isEmpty(tokenBean.getAccess_token())) {
                        LoadTokenBean();
                    }
                    intent.setClass(StartPageAty.this, MainAty.class);
                } else {
                    intent.setClass(StartPageAty.this, MainAty.class);
                }
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    private void initJpush() {
        JPushInterface.setDebugMode(false); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this); // 初始化 JPush
        JPushInterface.resumePush(StartPageAty.this);
        // The alias is set only when a user_token is stored. The callback logs success for result
        // 0 and failure otherwise. Any exception from these calls is caught, so push setup cannot
        // stop the splash flow.
        try {
            if (!TextUtils.isEmpty(sharedpreferencesutil.getString("user_token", "")))
                JPushInterface.setAliasAndTags(StartPageAty.this,
                        sharedpreferencesutil.getString("user_token", ""), null, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                LogUtil.e("设置别名结果：", i == 0 ? "成功" : "失败");
                            }
                        });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // JPush tracks this screen through the paired onResume and onPause calls.
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    public boolean isNetworkConn() {
        // isConnectedOrConnecting counts a network that is still connecting as connected. No
        // active network returns false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    public int getNetWorkType() {
        // Stays 0 when there is no active network, for types other than mobile and wifi, and for
        // mobile with empty extra info.
        int mNetWorkType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = networkInfo.getExtraInfo();
                if (!StringUtil.isNullOrEmpty(extraInfo)) {
                    // The match ignores case. For example, extra info "CMNET" lowercases to match
                    // and gives NETTYPE_CMNET (3), while any other non-empty extra info gives
                    // NETTYPE_CMWAP (2).
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        mNetWorkType = NETTYPE_CMNET;
                    } else {
                        mNetWorkType = NETTYPE_CMWAP;
                    }
                }
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                mNetWorkType = NETTYPE_WIFI;
            }
        }
        return mNetWorkType;
    }

    private void LoadTokenBean() {
        // is_show is read again on every call, including the retry from the delayed task.
        isShown = sharedpreferencesutil.getBoolean("is_show", false);
        // A new client is built on each call against MsApi.HOME. It converts JSON with Gson and
        // returns RxJava Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // ts and timestamp are sent as request parameters and also passed into getMD5Map, so the
        // signature is computed over the values actually sent.
        final String ts = Constant.getUUID();
        final String timestamp = Constant.TIMESTAMP;
        HttpApi api = retrofit.create(HttpApi.class);
        Observable<BaseBean> observable = api.getToken("test", timestamp, ts, "product.home", "JSON", "MD5", SystemConsts.getMD5Map(sharedpreferencesutil, ts, timestamp, 0, "", Utils.attributeToJosn(sharedpreferencesutil)), Constant.VERSION, Utils.attributeToJosn(sharedpreferencesutil));
        // subscribeOn makes the call on a new thread, and observeOn delivers onNext on the main
        // thread, where the toast and the preference writes happen.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error, tokenBean keeps its previous value, and the delayed task's check
                    // decides whether to request again.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        Gson gson = new Gson();
                        // The result string is parsed as JSON into a TokenBean.
                        tokenBean = gson.fromJson(baseBean.getResult(), TokenBean.class);
                        // An empty access token sends the request again from inside onNext. Each
                        // retry builds a new client and subscription.
                        if (TextUtils.isEmpty(tokenBean.getAccess_token())) {
                            LoadTokenBean();
                        } else {
                            LogUtil.i("StartPageAty", "token received");
                            // Tokens are stored only when the secret token is present. Otherwise a
                            // server-unavailable toast is shown and JPush is not initialised.
                            if (StringUtil.isNullOrEmpty(tokenBean.getSecret_token())
                                    || StringUtil.isNullOrEmpty(tokenBean.getSecret_token())) {
                                LogUtil.i("StartPageAty", "secret_token missing");
                                ToastUtil.showCenterTst(StartPageAty.this, "服务器不可用");
                            } else {
                                LogUtil.i("StartPageAty", "access_token and secret_token saved");
                                sharedpreferencesutil.putString("access_token", tokenBean.getAccess_token());
                                sharedpreferencesutil.putString("secret_token", tokenBean.getSecret_token());
                                // initJpush runs only after both tokens are saved, once per reply
                                // that carries them.
                                initJpush();
                            }
                        }

                    }
                });
    }
}
