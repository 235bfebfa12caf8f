/*
 * Sets up the app process and holds state that screens share through static fields and the
 * instance returned by getInstance. attachBaseContext installs MultiDex before onCreate runs.
 * onCreate then starts the analytics, share, customer-service and chat SDKs, configures the HTTP
 * client, builds the storage root path, registers with WeChat and records the version name.
 * getHuanxunPayInfo is separate and asynchronous: it fills the static pay parameters on success
 * and relies on the HTTP setup and mContext from onCreate. Two kinds of activity registry exist: a
 * static strong list emptied by clearAllAty, and per-instance soft-reference lists for the pay and
 * password-check flows, each emptied by its finish method.
 */
package com.syveto.meishi.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.sharesdk.framework.ShareSDK;
import cn.xiaoneng.uiapi.Ntalker;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.bean.HuanXunPayInfoBean;
import com.syveto.meishi.utils.LogInterceptor;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.PhoneInfoUtil;
import com.syveto.meishi.utils.ResourcesUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.hyphenate.chatui.HyApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;

public class MeiShiApp extends Application {
    /**
     * Soft references let the garbage collector reclaim an activity held here, and the finish
     * methods skip any that are already cleared. These lists are instance fields, so callers share
     * them only through the object that getInstance returns once onCreate has set instance.
     */
    private List<SoftReference<Activity>> checkActivitys = new ArrayList<>();
    private List<SoftReference<Activity>> payActivitys = new ArrayList<>();
    /**
     * False until setHandChecked(true) is called; nothing in this class resets it on its own.
     */
    private boolean handChecked;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // already be loaded when onCreate starts the SDKs.
        MultiDex.install(this);
    }

    /**
     * Assigned in onCreate and null before it; the failure toast in getHuanxunPayInfo uses it as
     * its context.
     */
    public static Context mContext;
    /**
     * 使用okhttpfinal框架
     */
    private void initOkHttpFinal() {
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        //打印日志
        builder.setDebug(true);
        // HttpRequest.post in getHuanxunPayInfo uses the client set up here, so that method should
        // only be called after onCreate has run initOkHttpFinal.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new LogInterceptor());
        builder.setInterceptors(interceptors);
        OkHttpFinal.getInstance().init(builder.build());
    }
    public static Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    /**
     * Null until a getHuanxunPayInfo response with code "200" arrives, so readers must handle null
     * while the request is in flight or after it fails.
     */
    public static HuanXunPayInfoBean.DataBean huanXunPayInfo = null;//环迅支付参数
    public static String ORDER_ID= "";//环迅支付的订单号
    public static String ORDER_ID_VALUE = "1.0";//环迅支付明细
    public static PayReq A_PAYREQ=null;//微信支付请求

    public void getHuanxunPayInfo() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("channelId", 5);
        params.addFormDataPart("appId", 100);

        // The path is appended without a separator, so the base from the "meishi.server" system
        // property must end in a slash; for example, base B plus "pay/getAppPayPara" gives
        // B/pay/getAppPayPara.
        HttpRequest.post(System.getProperty("meishi.server", "https://pay.shop.example/") + "pay/getAppPayPara"
                , params, new BaseHttpRequestCallback<HuanXunPayInfoBean>() {
                    @Override
                    protected void onSuccess(Headers headers, HuanXunPayInfoBean huanXunPayInfos) {
                        // Calling equals on the literal avoids a NullPointerException when code is
                        // null. Any code other than "200" leaves the previous huanXunPayInfo in
                        // place and shows no message.
                        if ("200".equals(huanXunPayInfos.code)){

                            huanXunPayInfo = huanXunPayInfos.data;

                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showCenter(mContext,"获取环迅参数失败"+msg);
                    }
                });


    }

    @Override
        public void onCreate() {
            super.onCreate();
            ShareSDK.initSDK(this);
            // getAppMetaData returns null when the UMENG_CHANNEL entry is missing or is not stored
            // as a string, so the channel may be set to null.
            Configuration configuration = new Configuration()
                    .useID() //开启设备覆盖安装追踪
                    .trackAllFragments() //开启Fragment统计功能
                        .setChannel(MeiShiApp.getAppMetaData(MeiShiApp.this, "UMENG_CHANNEL")) //渠道名取自清单中的UMENG_CHANNEL
                        ;
                GrowingIO.startWithConfiguration(this,configuration);
                GrowingIO.startTracing(this, "YOUR_GROWINGIO_PROJECT_ID");
                GrowingIO.setScheme("growing.YOUR_GROWINGIO_URL_SCHEME");

        /**
         * 小能客服SDK初始化，参数依次为：上下文、公司id、SDK密钥
         */
        Ntalker.getInstance().initSDK(this,"YOUR_NTALKER_SITE_ID","YOUR_NTALKER_SDK_KEY");
        /**
         * 方法: enableDebug(boolean)：用来控制是否打印小能相关log
         */
        Ntalker.getInstance().enableDebug(true);
            /*登录聊天的方法。
    此方法有3个参数：
     参数一： 表示公司id；
     参数二：表示客户id；
     参数三：用户的来源。
            */
        Ntalker.getInstance().login("YOUR_NTALKER_SITE_ID","客人9527",0);
        // From this point getInstance returns this application object rather than building a new
        // one.
        instance = MeiShiApp.this;
        mContext = this;
        LogUtil.setDebugMode(true);
        /**
         * 使用okhttpfinal框架
         */
        initOkHttpFinal();
        ResourcesUtil.init(getResources());
        // Before onCreate this is ""; afterwards it is the external storage root followed by
        // "/Meishi", for example R/Meishi for a root R.
        APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Meishi";
        File file = new File(APP_ROOT_PATH);
        PhoneInfoUtil.checkPath(file);
        //向微信注册应用
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Constant.VERSION receives whatever getAPKVersionName returns, which is "" if the package
        // lookup fails.
        Constant.VERSION = getAPKVersionName();

        HyApplication.onCreate(MeiShiApp.this);
    }

    private static MeiShiApp instance = null;
    public static MeiShiApp getInstance() {
        // instance is normally set in onCreate, so this branch only constructs an object when the
        // method is called before onCreate, and that object is not the running application.
        if (instance == null) {
            synchronized (MeiShiApp.class) {
                if (instance == null) {
                    instance = new MeiShiApp();
                }
            }
        }
        return instance;
    }
    public static String APP_ROOT_PATH = "";
    /**
     * Holds strong references, so each added activity stays reachable until clearAllAty runs;
     * adding the same activity twice keeps two entries.
     */
    private static List<AppCompatActivity> mAppAties = new LinkedList<AppCompatActivity>();
    public static void addAty(AppCompatActivity aty) {
        mAppAties.add(aty);
    }

    public static void clearAllAty() {
        // Null entries are skipped. The list is emptied afterwards, so finished activities are not
        // kept or finished again.
        for (AppCompatActivity aty : mAppAties) {
            if(aty!=null)
            aty.finish();
        }
        mAppAties.clear();
    }




    public String getAPKVersionName(){
        PackageManager manager = this.getPackageManager();
        String versionName = "";
        try {
            // The lookup only decides which value is returned: on success the result is the fixed
            // text "1.0.1", not a value read from the package info.
            manager.getPackageInfo(this.getPackageName(), 0);
            versionName = "1.0.1";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getToken() {
        // Returns "" when no token has been saved under "user_token".
        return SharedPreferencesUtil.instance().getString("user_token", "");
    }

    /**
     * 是否验证通过
     *
     * @return HandChecked return
     */
    public boolean isHandChecked() {
        return handChecked;
    }

    /**
     * 添加支付Acitivity
     *
     * @param acitivty acitivty
     */
    public void addPayActivity(Activity acitivty) {
        // Null arguments are dropped, so the list only holds references to real activities.
        if (acitivty != null) {
            SoftReference<Activity> item = new SoftReference<Activity>(acitivty);
            payActivitys.add(item);
        }
    }

    /**
     * 关闭所有支付Activity
     */
    public void finishAllPayActivity() {
        SoftReference<Activity> item;
        Activity acitivty;
        for (Iterator<SoftReference<Activity>> iter = payActivitys.iterator(); iter.hasNext(); ) {
            item = iter.next();
            // get() returns null once the collector has reclaimed the activity; such entries are
            // skipped.
            acitivty = item.get();
            if (acitivty != null) {
                // Activities that are already finishing are not asked to finish again.
                if (!acitivty.isFinishing())
                    acitivty.finish();
            }
        }
        // The list is cleared after the loop, so references do not build up across pay flows, and
        // activities added later start a new group.
        payActivitys.clear();
    }

    /**
     * 添加验证Acitivity
     *
     * @param acitivty acitivty
     */
    public void addPwdCheckActivity(Activity acitivty) {
        if (acitivty != null) {
            SoftReference<Activity> item = new SoftReference<Activity>(acitivty);
            checkActivitys.add(item);
        }
    }

    /**
     * 关闭所有验证Activity
     */
    public void finishAllPwdCheckActivity() {
        SoftReference<Activity> item;
        Activity acitivty;
        for (Iterator<SoftReference<Activity>> iter = checkActivitys.iterator(); iter.hasNext(); ) {
            item = iter.next();
            acitivty = item.get();
            if (acitivty != null) {
                // As in the pay list, finish is only called on live activities that are not
                // already finishing.
                if (!acitivty.isFinishing())
                    acitivty.finish();
            }
        }
        // After clearing, a later finishAllPwdCheckActivity does nothing until new check
        // activities are added.
        checkActivitys.clear();
    }

    /**
     * 设置密码是否通过验证
     *
     * @param handChecked handChecked
     */
    public void setHandChecked(boolean handChecked) {
        // Both branches leave the field equal to the argument, so the result is the same for true
        // and false.
        if (handChecked) {
            this.handChecked = handChecked;
            return;
        }
        this.handChecked = handChecked;
    }

    /**
     * 获取清单中的meta-data值
     * @param ctx 上下文
     * @param metaKey meta中的key
     * @return 对应的值，取不到时为null
     */
    public static String getAppMetaData(Context ctx, String metaKey) {
        // A null context or an empty key returns null at once, without querying the package
        // manager.
        if (ctx == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                // The GET_META_DATA flag is what fills applicationInfo.metaData; without it
                // metaData would be null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString returns null when the key is absent or the value is not
                        // a string, so a numeric meta-data value also gives null.
                        resultData = applicationInfo.metaData.getString(metaKey);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, resultData stays null.
            e.printStackTrace();
        }
        return resultData;
    }
}
