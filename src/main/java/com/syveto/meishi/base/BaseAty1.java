/*
 * Abstract activity base that can install the same custom action bar as BaseAty and also drives a
 * request cycle. onCreate calls initView, sends the bean from reqServerBean through reqServer, and
 * the outcome comes back to setData. reqServer builds a Retrofit client with Gson and RxJava
 * adapters and calls HttpApi.getHome with the stored tokens, a fresh uuid, a timestamp and a
 * signature. On the main thread it then parses the result into the class of the bean's response
 * template. setHasToolBar must be called before super.onCreate to have any effect.
 */
package com.syveto.meishi.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.TipsToast;
import com.syveto.meishi.utils.gsonUtil;
import com.syveto.meishi.utils.test.ViewServer;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 封装了自定义ActionBar
 */
public abstract class BaseAty1 extends AppCompatActivity {
    protected ImageView ivLeft;// 左边显示
    protected RelativeLayout rlLeft;// 左边公共部分
    protected TextView tvRight;// 右边显示
    /**
     * Status values passed to setData: 0 for a parsed success and -1 for any failure.
     */
    public static final int SUCECESS = 0;
    public static final int ERROR = -1;
    protected LinearLayout rlRight;// 右边公共部分
    protected ImageView ivRight;// 右边第一个显示
    protected TextView tvTitle;// 中间的标题
    protected View vAcb;// 公共actionBar
    /**
     * A separate static from BaseAty.pbAcb. With no per-instance copy, it keeps pointing at the
     * bar of the last BaseAty1 that ran setCommonAcb, and it is not assigned when hasToolBar is
     * false.
     */
    protected static ProgressBar pbAcb;// 公共进度条
    protected SharedPreferencesUtil SpUtil;// 获取sp工具
    private static TipsToast tipsToast;// 提示信息弹窗
    private Dialog dialog;
    protected String access_token,user_token,time,uuid;
    private TokenBean tokenBean;
    /**
     * Canonical class name, used here to label log lines.
     */
    public String Tag = getClass().getCanonicalName();


    /**
     * Request code for the automatic request sent from onCreate, so setData can tell it apart from
     * codes a subclass passes to its own reqServer calls.
     */
    public int defaultReqCode = 0;//默认请求码

    private boolean isShown;
    private boolean hasToolBar = true;

    public void setHasToolBar(boolean hasToolBar) {
        this.hasToolBar = hasToolBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeiShiApp.addAty(this);
        // The flag is read only here. BaseTabAty sets it to false before super.onCreate, which
        // hides the system bar and skips setCommonAcb, leaving tvTitle and the other bar fields
        // unset.
        if(hasToolBar) {
            setCommonAcb();
            //设置阴影
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getSupportActionBar().setElevation(0);
            }
        }else{//不用自定义ToolBar
            getSupportActionBar().hide();
        }
        SpUtil = new SharedPreferencesUtil(this);
        access_token=SpUtil.getString("access_token","");
        user_token=SpUtil.getString("user_token","");

        // Subclasses set their layout inside initView, as BaseTabAty does, so views exist before
        // any setData result arrives.
        initView();

        // A subclass with nothing to load returns null from reqServerBean. reqServer then returns
        // at once, and setData is never called for defaultReqCode.
        reqServer(defaultReqCode, reqServerBean());//一般请求并设置数据 不一般自己重写

        ViewServer.get(this).addWindow(this);
    }

    protected void onStart() {
        super.onStart();
    }

    public abstract HttpBean reqServerBean();//返回完整的请求数据

    //初始化控件赋值
    public abstract void initView();


    /**
     * @param reqCode 请求码
     * @param httpBean 请求数据
     */
    public void reqServer(final int reqCode, final HttpBean httpBean) {


        // A null bean sends no request and produces no callback.
        if (httpBean == null) {
            return;
        }
        //retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // A new Retrofit instance and API proxy are built on every call.
        HttpApi api = retrofit.create(HttpApi.class);

        // 公共参数
        uuid = Constant.getUUID();
        // The same uuid and time go into both the header arguments and the signature below, so the
        // two stay consistent.
        time = Constant.TIMESTAMP;

        // The tokens come from fields read once in onCreate. The signature is the value
        // SystemConsts.getMD5Map builds from the preferences, uuid, time, the constant 1, the
        // method and the JSON body. Those same values are sent alongside it.
        Observable mObservable = api.getHome(
                //头部的token
                access_token,
                user_token,
                time,
                uuid,
                //接口名
                "product.home",
                //格式
                "JSON",
                httpBean.getReqMethod(),
                //渠道

                "",
                //秒验证
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, httpBean.getReqMethod(), gsonUtil.toJson(httpBean.getReqBean())),
                Constant.VERSION,
                //post请求的提交内容
                gsonUtil.toJson(httpBean.getReqBean()));

        Subscriber subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onStart() {
                LogUtil.e("当前页面" + Tag + "请求开始", "请求参数：" + gsonUtil.toJson(httpBean.getReqBean()));


            }

            @Override
            public void onCompleted() {
                LogUtil.e("当前页面" + Tag + "请求结束", "");


            }

            @Override
            public void onError(Throwable e) {
                // Transport and conversion failures arrive here and are reported as ERROR with
                // null data. Under the RxJava contract, onCompleted does not follow onError.
                setData(reqCode, BaseAty1.ERROR, null);
                e.printStackTrace();
                LogUtil.e("当前页面" + Tag + "请求错误：", "执行了Rx的onError方法");
            }

            @Override
            public void onNext(BaseBean entity) {
                // Only status 10000 counts as success. The result is parsed into the runtime class
                // of httpBean.getRespBean(), so that template must be non-null, and setData
                // receives an object a subclass can cast back to that class.
                if (entity.getStatus() == 10000) {
                    Object respBean = gsonUtil.fromJson(entity.getResult(), httpBean.getRespBean().getClass());
                    setData(reqCode, BaseAty1.SUCECESS, respBean);
                    LogUtil.e("当前页面" + Tag + "请求成功，返回数据", entity.getResult());
                } else {
                    // Any other status is reported as ERROR with null data; the status and errmsg
                    // are only logged.
                    setData(reqCode, BaseAty1.ERROR, null);
                    LogUtil.e("当前页面" + Tag + "请求失败", "错误码：" + entity.getStatus() + "错误信息:" + entity.getErrmsg());
                }

            }
        };
        // subscribeOn(newThread) makes the HTTP call on a new thread for each subscription.
        // observeOn moves every callback, including setData, to the main thread, so setData may
        // update views.
        mObservable.observeOn(AndroidSchedulers.mainThread())//发生在ui线程
                .subscribeOn(Schedulers.newThread())//发射线程
                .subscribe(subscriber);
    }

    //请求结果回调
    public abstract void setData(int reqCode, int status, Object data);

    /**
     * 自定义ActionBar
     */
    private void setCommonAcb() {
        vAcb = getLayoutInflater().inflate(R.layout.view_acb, null);
        rlLeft = (RelativeLayout) vAcb.findViewById(R.id.rl_Left);
        rlRight = (LinearLayout) vAcb.findViewById(R.id.rl_Right);
        ivLeft = (ImageView) vAcb.findViewById(R.id.iv_Left);
        pbAcb = (ProgressBar) vAcb.findViewById(R.id.pb_Acb);
        tvTitle = (TextView) vAcb.findViewById(R.id.tv_Title);
        ivRight = (ImageView) vAcb.findViewById(R.id.iv_Right);
        tvRight = (TextView) vAcb.findViewById(R.id.tv_Right);


        rlLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        tvTitle.setText(getTitle());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBar.LayoutParams alp = new ActionBar.LayoutParams(
                    // 全屏
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
                    // 居中
                    Gravity.CENTER);

            actionBar.setCustomView(vAcb, alp);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    /**
     * 显示进度条
     */
    public static void showProgressBar() {
        pbAcb.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    public static void hideProgressBar() {
        pbAcb.setVisibility(View.GONE);
    }

    /**
     * 自定义中心ToolBar弹窗
     *
     * @param iconResId
     * @param content
     *            显示的文字内容
     */
    public void showTips(int iconResId, String content) {
        if (tipsToast != null) {
            // 之前已经有toast放置在那里，需要cancel再赋值，否则会出现多个toast竞争的情况
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        } else {
            tipsToast = TipsToast.makeText(getApplication().getBaseContext(),
                    content, Toast.LENGTH_SHORT);
        }
        tipsToast.show();
        tipsToast.setIcon(iconResId);
        tipsToast.setText(content);
    }


    /**
     * Writes to tvTitle, which is assigned only when hasToolBar was true during onCreate.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewServer.get(this).removeWindow(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ViewServer.get(this).setFocusedWindow(this);
    }
}
