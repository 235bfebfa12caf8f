/*
 * Abstract fragment base that binds ButterKnife to the view returned by the abstract getView
 * overload and unbinds it in onDestroyView. Once the view exists, it runs initView and sends
 * reqServerBean's bean through reqServer, with the outcome delivered to setData. reqServer mirrors
 * BaseAty1's request but reads both tokens from preferences on every call and subscribes on the io
 * scheduler. After a success it also calls GrowingUtils.setGrowingIOCS. Hidden, pause, resume and
 * visibility changes are forwarded to VdsAgent.
 */
package com.syveto.meishi.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.utils.GrowingUtils;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.gsonUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 1.实现ButterKnife  2.初始化SharedPreferences存储
 */
@Instrumented
public abstract class BaseTabFragment extends Fragment {



    protected SharedPreferencesUtil SpUtil;
    public static final int SUCECESS = 0;
    public static final int ERROR = -1;
    private String time,uuid;
    public String Tag = getClass().getCanonicalName();
    /**
     * The host activity as it was at onCreate.
     */
    protected Context mContext;
    public int defaultReqCode = 0;//默认请求码



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so SpUtil exists before onViewCreated sends the first request.
        this.SpUtil= new SharedPreferencesUtil(getActivity());
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Calls the abstract three-argument getView, which is a separate overload from
        // Fragment.getView(), the no-argument method that returns the created view afterwards.
        View view = getView(inflater,container,savedInstanceState);
        // Binding here, before onViewCreated, lets initView use the injected fields.
        ButterKnife.bind(this,view);
        return view;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view is bound again in onCreateView after this unbind.
        ButterKnife.unbind(this);
    }

    /**
     * 返回Fragment的布局View
     */

    public abstract View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // onViewCreated runs for every new view, so the default request is sent again whenever the
        // view is recreated, for example on return from the back stack.
        reqServer(defaultReqCode, reqServerBean());
    }

    public abstract HttpBean reqServerBean();


    //初始化控件赋值
    public abstract void initView();

    /**
     * @param reqCode 请求码
     * @param httpBean 请求数据
     */
    public void reqServer(final int reqCode, final HttpBean httpBean) {

        // A null bean sends no request and produces no setData call.
        if (httpBean == null) {
            return;
        }
        //retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        HttpApi api = retrofit.create(HttpApi.class);

        // 公共参数
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;

        // Both tokens are read fresh on each call, so a login made after this fragment was created
        // applies to the next request.
        Observable mObservable = api.getHome(
                //头部的token
                SpUtil.getString("access_token",""),
                SpUtil.getString("user_token",""),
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
                // Transport and conversion failures are reported as ERROR with null data.
                setData(reqCode, ERROR, null);
                e.printStackTrace();
                LogUtil.e("当前页面" + Tag + "请求错误：", "执行了Rx的onError方法");
            }

            @Override
            public void onNext(BaseBean entity) {
                // Only status 10000 counts as success. httpBean.getRespBean() must be non-null,
                // because its runtime class is the parse target.
                if (entity.getStatus() == 10000) {
                    Object respBean = gsonUtil.fromJson(entity.getResult(), httpBean.getRespBean().getClass());
                    setData(reqCode, SUCECESS, respBean);
                    //统计
                    if (SpUtil != null) {
                        GrowingUtils.setGrowingIOCS(SpUtil);
                    }
                    LogUtil.e("当前页面" + Tag + "请求成功，返回数据", entity.getResult());
                    // Logs whether onNext ran on the main thread; with observeOn(mainThread) this
                    // should print true.
                    LogUtil.e("当前页面线程", (Looper.myLooper() == Looper.getMainLooper()) + "");
                } else {
                    setData(reqCode, ERROR, null);
                    LogUtil.e("当前页面" + Tag + "请求失败", "错误码：" + entity.getStatus() + "错误信息:" + entity.getErrmsg());


                }

            }
        };
        // Unlike BaseAty1's newThread, the io scheduler draws threads from a reusable pool.
        mObservable.observeOn(AndroidSchedulers.mainThread())//发生在ui线程
                .subscribeOn(Schedulers.io())//发射线程
                .subscribe(subscriber);
    }

    public abstract void setData(int reqCode, int status, Object data);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
