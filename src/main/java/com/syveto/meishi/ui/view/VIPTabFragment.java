/*
 * Shows the membership tab. On each resume it either loads a promotional web page or, for a stored
 * login, asks the server whether the user holds VIP status. getVIP picks the path: a vip_state of
 * "1" triggers getData, whose get.vip.index reply fills mVIPIndexBean and lets setData hide the
 * page, animate the progress circle and fill the labels and the horizontal welfare list; any other
 * answer shows the web page through setWebViewData. getMine runs at the same time and caches
 * mineBean, which the page's msApp.toOpenVip bridge reads later to choose the next screen. All
 * three requests use the same signed getHome call, built from the tokens in spUtil, Constant's
 * UUID and timestamp, and deliver their results on the main thread.
 */
package com.syveto.meishi.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.MineBean;
import com.syveto.meishi.bean.UserMoneyPostBean;
import com.syveto.meishi.bean.UserMoneyReturnBean;
import com.syveto.meishi.bean.VIPIndexBean;
import com.syveto.meishi.bean.WelfareBean;
import com.syveto.meishi.ui.BenefitsAty;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.CreditStatusAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MemberIntegralAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.NetLoadFailedAty;
import com.syveto.meishi.ui.VipAty;
import com.syveto.meishi.ui.VipPayAty;
import com.syveto.meishi.ui.VipRealNameAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.views.MagicProgressCircle;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so the binder's listeners can hand every button click to the
 * single onClick below.
 */
@Instrumented
public class VIPTabFragment extends Fragment implements View.OnClickListener{
    private Map<String, List<String>> growthMap;

    /**
     * The bound view fields below are null until onCreateView binds them and are cleared again by
     * the binder's unbind.
     */
    @Bind(R.id.mv_vip_list)
    MSRecyclerView mv_vip_list;
    @Bind(R.id.mpc_fv_circle)
    MagicProgressCircle mpc_fv_circle;
    @Bind(R.id.tv_vip_integral)
    TextView vip_integral;
    @Bind(R.id.tv_fv_vip_level)
    TextView tv_fv_vip_level;
    @Bind(R.id.iv_fv_vip_level)
    ImageView iv_fv_vip_level;
    @Bind(R.id.wv_fv_vip)
    WebView wv_fv_vip;
    @Bind(R.id.tv_fv_vip_next_level)
    TextView tv_fv_vip_next_level;
    @Bind(R.id.tv_fv_term)
    TextView tv_fv_term;
    @Bind(R.id.tv_fv_vip_next_num)
    TextView tv_fv_vip_next_num;
    @Bind(R.id.sv_fv_data)
    ScrollView sv_fv_data;
    @Bind(R.id.ll_growth)
    LinearLayout linearGrowth;

    /**
     * Replaced with a new adapter each time setData runs.
     */
    private CommonRecyclerAdp<WelfareBean> mAdapter;
    /**
     * Assigned only in getData's success path, then read by setData, setmAdapter and the benefits
     * click.
     */
    private VIPIndexBean mVIPIndexBean;
    /**
     * Filled by getMine on status 10000 and null until then; toOpenVip does nothing while it is
     * null.
     */
    private MineBean mineBean;

    private SharedPreferencesUtil spUtil;

    /**
     * Shared by every onClick branch, which overwrites it before starting the next screen.
     */
    private Intent intent;

    private int target=0;

    /**
     * These four values are recomputed from mineBean on each toOpenVip call, not kept in sync
     * elsewhere.
     */
    private  boolean isRealName= false;
    private  boolean isVip=false;
    private  boolean isCertification=false;
    /**
     * Refreshed on every onResume. Empty selects the web page path, and toOpenVip routes by
     * membership only when the value is "1".
     */
    private String isLogin = "";
    private int creditType = 0;

    /**
     * True between the start and end of the progress circle animation, set by the listener in
     * anim.
     */
    private boolean isAnimActive;

    /**
     * Only the get.vip.index request is kept, so onDestroyView can cancel it before its reply
     * reaches setData.
     */
    private Subscription dataSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fgt_vip, container, false);
        // Tags this screen with a page name for the GrowingIO analytics agent.
        GrowingIO.getInstance().setPageName(this, "体验师");

        // Must run before any bound field is used, because it is what fills them.
        ButterKnife.bind(this, v);

        // Created here because onResume reads it, and onCreateView always completes before
        // onResume.
        spUtil=new SharedPreferencesUtil(getContext());
        return  v;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Reads the value stored under the key "false", with "" as the default; an empty result is
        // treated as logged out.
        isLogin = spUtil.getString("false", "");
        if (TextUtils.isEmpty(isLogin)){
            // The page is only set up while the WebView is hidden, so resuming with the page
            // already shown does not reload it.
            if (wv_fv_vip.getVisibility() == View.GONE) {
                setWebViewData();
            }
        }else {
            // Both requests start together and their replies can arrive in either order; getVIP
            // decides the screen, getMine only feeds the web bridge.
            getVIP();
            getMine();
        }
    }

    /**
     * Expects mVIPIndexBean to be non-null, which getData checks before calling. It swaps the web
     * page for the scroll view of member data.
     */
    public void setData() {
        wv_fv_vip.setVisibility(View.GONE);
        sv_fv_data.setVisibility(View.VISIBLE);
        // Animates the circle to current/upgrade experience, for example 30 and 120 fill a quarter
        // of it.
        anim(mVIPIndexBean.getCurrent_exp(),mVIPIndexBean.getUpgrade_exp());
        // Shows the experience still needed, for example 120 - 30 = 90.
        tv_fv_vip_next_num.setText(""+(mVIPIndexBean.getUpgrade_exp()-mVIPIndexBean.getCurrent_exp()));

        // An integral of exactly "0.00" is shown as "0". onClick passes the label text on, so
        // MemberIntegralAty receives the same value.
        if (mVIPIndexBean.getIntegral().equals("0.00")) {
            vip_integral.setText("0");
        } else {
            vip_integral.setText(mVIPIndexBean.getIntegral());
        }
        // Shows progress as current/upgrade, for example "30/120".
        tv_fv_vip_level.setText(mVIPIndexBean.getCurrent_exp() + "/" + mVIPIndexBean.getUpgrade_exp());
        tv_fv_term.setText(mVIPIndexBean.getEnd_vip_datetime());

        // Levels 1 to 5 set the level icon and the label for the next level, and levels 4 and 5
        // use the same label. Any other level leaves the icon and label from the previous load
        // unchanged.
        switch (mVIPIndexBean.getCurrent_level()) {
            case 1:
                iv_fv_vip_level.setImageResource(R.mipmap.ic_vip_level1_h);
                tv_fv_vip_next_level.setText(" 体验专员");
                break;
            case 2:
                iv_fv_vip_level.setImageResource(R.mipmap.ic_vip_level2_h);
                tv_fv_vip_next_level.setText(" 体验师");
                break;
            case 3:
                iv_fv_vip_level.setImageResource(R.mipmap.ic_vip_level3_h);
                tv_fv_vip_next_level.setText(" 资深体验师");
                break;
            case 4:
                iv_fv_vip_level.setImageResource(R.mipmap.ic_vip_level4_h);
                tv_fv_vip_next_level.setText(" 体验官");
                break;
            case 5:
                iv_fv_vip_level.setImageResource(R.mipmap.ic_vip_level5_h);
                tv_fv_vip_next_level.setText(" 体验官");
                break;
            default:
                break;
        }

        // The welfare list is rebuilt from the newly loaded data on every call.
        setmAdapter();
    }

    /**
     * Lays the welfare items out in one horizontal row. The adapter's convert loads each item's
     * image URL into iv_avdi_img.
     */
    public void setmAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置循环方向

        mv_vip_list.setLayoutManager(layoutManager);
        mv_vip_list.setLoadingMoreProgressStyle(7);
        // Takes the list straight from mVIPIndexBean, so the list always shows the latest
        // get.vip.index reply.
        mAdapter = new CommonRecyclerAdp<WelfareBean>(getContext(), mVIPIndexBean.getWelfare(), R.layout.adp_vip_discount_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, WelfareBean bean) {
                helper.setImageByUrl(R.id.iv_avdi_img, bean.getUrl());
            }
        };

        mAdapter.setOnInViewClickListener(R.id.root_layout, new BaseQuickAdp.onInternalClickListenerImpl<WelfareBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, WelfareBean bean) {
                if (bean.getIs_receive() == 1) {
                }
            }
        });
        mv_vip_list.setAdapter(mAdapter);
    }


    /**
     * 进度动画
     * @param current_exp
     * @param upgrade_exp
     */
    private void anim(int current_exp,int upgrade_exp){
        // Each call starts a new animation that begins from an empty circle.
        AnimatorSet set = new AnimatorSet();

        // The cast applies to current_exp before the division, so 30/120 gives 0.25 instead of
        // integer division's 0. ObjectAnimator reaches MagicProgressCircle through its "percent"
        // property setter by name, so renaming that setter breaks the animation.
        set.playTogether(ObjectAnimator.ofFloat(mpc_fv_circle,"percent",0,(float) current_exp/upgrade_exp));

        // Runs for 600 ms, and the AccelerateInterpolator set below makes the fill start slowly
        // and speed up.
        set.setDuration(600);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimActive =true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimActive =false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Loads the member dashboard data; only getVIP calls it, and only after the server reports
     * vip_state "1".
     */
    public void getData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        String access_token = "";
        String user_token = "";
        // A missing token is sent as "", so the request goes out even without a stored login.
        if (!TextUtils.isEmpty(spUtil.getString("access_token", ""))) {
            access_token = spUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(spUtil.getString("user_token", ""))) {
            user_token = spUtil.getString("user_token", "");
        }
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;
        // The same attribute JSON from Utils is used both for the MD5 signature and as the request
        // body, so signature and body match. The method name "get.vip.index" likewise appears both
        // as a parameter and inside the signature.
        dataSubscription = api.getHome(access_token
                , user_token
                , time
                , uuid
                , "product.home"
                , "JSON"
                , "get.vip.index"
                , ""
                , SystemConsts.getMD5Map(spUtil, uuid, time, 1, "get.vip.index", Utils.attributeToJosn(spUtil))
                , Constant.VERSION
                , Utils.attributeToJosn(spUtil)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure is shown to the user as its raw
                        // message.
                        ToastUtil.showCenterToast(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();

                        // 10000 marks success; other statuses are ignored here, without a message.
                        if (entity.getStatus() == 10000) {
                            Type listType = new TypeToken<VIPIndexBean>() {
                            }.getType();
                            // The result string is parsed as a single VIPIndexBean; a null parse
                            // skips setData and leaves the screen as it was.
                            mVIPIndexBean = gson.fromJson(entity.getResult(), listType);
                            LogUtil.e("entity.getResult()", entity.getResult());
                            if (mVIPIndexBean != null) {
                                setData();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the single field vip_state and uses the answer to choose between the
     * member dashboard and the web page.
     */
    public void getVIP() {
        Gson gson = new Gson();
        UserMoneyPostBean bean = new UserMoneyPostBean();
        // The request body is this bean serialised by Gson, and the same JSON is also passed into
        // the signature.
        bean.setField("vip_state");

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
        api.getHome(access_token
                , user_token
                , time
                , uuid
                , "product.home"
                , "JSON"
                , "user.home.base.info.get"
                , ""
                , SystemConsts.getMD5Map(spUtil, uuid, time, 1, "user.home.base.info.get", gson.toJson(bean))
                , Constant.VERSION
                , gson.toJson(bean)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, so the screen keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();

                        if (entity.getStatus() == 10000) {
                            Type listType = new TypeToken<ArrayList<UserMoneyReturnBean>>() {
                            }.getType();

                            // The result is read as a list of field/value pairs, and only the
                            // first entry is checked; an empty list changes nothing.
                            ArrayList<UserMoneyReturnBean> list= gson.fromJson(entity.getResult(), listType);
                            if (list.size()>0) {
                                // Only vip_state with the value "1" leads to getData; for example
                                // a value of "0" shows the web page instead.
                                if (list.get(0).getField().equals("vip_state") && list.get(0).getValue().equals("1")) {

                                    getData();
                                } else {
                                    // Same guard as in onResume: a page that is already visible is
                                    // not reloaded.
                                    if (wv_fv_vip.getVisibility() == View.GONE) {
                                        setWebViewData();
                                    }
                                }
                            }
                        } else {
                            // Unlike getData, a non-success status here shows the server's errmsg.
                            ToastUtil.showNormalTst(getContext(),entity.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Shows and configures the WebView, then loads MsApi.VIP_WELFARE. JavaScript has to be enabled
     * for the page to reach the msApp bridge.
     */
    public void setWebViewData() {
        wv_fv_vip.setVisibility(View.VISIBLE);
        WebSettings webSettings = wv_fv_vip.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even if it has
        // expired, and only otherwise goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);//禁用内置缩放装置
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);//不显示缩放按钮
        // Page scripts reach the bridge as msApp, for example msApp.toOpenVip(). It is registered
        // before loadUrl because an added interface only appears in pages loaded afterwards.
        wv_fv_vip.addJavascriptInterface(new JavaScriptObject(getContext()), "msApp");

        wv_fv_vip.setVisibility(View.VISIBLE);
        wv_fv_vip.loadUrl(MsApi.VIP_WELFARE);

        wv_fv_vip.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        wv_fv_vip.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @OnClick({R.id.tv_fv_benefits,R.id.ll_fv_intergral,
            R.id.tv_fv_the_sign,R.id.tv_fv_the_invited,R.id.iv_fv_welfare
    })
    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the screen is chosen.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_fv_benefits:// 会员特权
                intent=new Intent(getActivity(), BenefitsAty.class);
                // Reads the level from mVIPIndexBean, so it expects the get.vip.index reply to
                // have arrived already.
                intent.putExtra("level",mVIPIndexBean.getCurrent_level());
                getActivity().startActivity(intent);
                break;
            case R.id.ll_fv_intergral:// 会员积分
                intent=new Intent(getActivity(), MemberIntegralAty.class);
                // Passes the displayed text, not the raw server value, so "0.00" arrives as "0".
                intent.putExtra("integral",vip_integral.getText().toString());
                getActivity().startActivity(intent);
                break;
            case R.id.tv_fv_the_sign:// 每日签到
                intent=new Intent(getActivity(), MemberSignedAty.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_fv_the_invited:// 赠送会员
                intent=new Intent(getActivity(), InvitationAty.class);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_fv_welfare: // 专属福利
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "专属福利");
                intent.putExtra("url", MsApi.FREE_BARTER);
                intent.putExtra("isuser",true);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the user's home info into mineBean. Without a network connection it sends no request
     * and opens NetLoadFailedAty instead.
     */
    private void getMine() {
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            // 跳转到网络加载失败页面
            Intent netIntent = new Intent(getActivity(), NetLoadFailedAty.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing NetLoadFailedAty forward and clears the
            // activities above it, instead of stacking another copy.
            netIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(netIntent);
        } else {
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
            api.getHome(access_token
                    , user_token
                    , time
                    , uuid
                    , "product.home"
                    , "JSON"
                    , "user.home.index"
                    , ""
                    , SystemConsts.getMD5Map(spUtil, uuid, time, 1, "user.home.index", Utils.attributeToJosn(spUtil))
                    , Constant.VERSION
                    , Utils.attributeToJosn(spUtil)
            ).observeOn(AndroidSchedulers.mainThread())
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
                                // Only a success reply replaces mineBean; errors and other
                                // statuses keep the previous value, which may still be null.
                                mineBean = gson.fromJson(entity.getResult(), MineBean.class);
                            }
                        }
                    });
        }
    }

    /**
     * A non-static inner class, so its bridge method can read the fragment's isLogin and mineBean.
     * mContxt is used only for the login intent.
     */
    public class JavaScriptObject{
        Context mContxt;

        public JavaScriptObject(Context mContxt){
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void toOpenVip(){
            // WebView calls bridge methods on a background thread, so the routing and
            // startActivity are moved onto the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    // With isLogin "1": VIP goes to VipAty. Otherwise: not real-name goes to
                    // VipRealNameAty, real-name but not certified goes to CompanyListAty, and
                    // certified goes by credit type (1 CreditStatusAty, 2 VipPayAty, anything else
                    // VipAty). For example vip_state 0, is_carded 1, is_certification 1,
                    // credit_type 2 opens VipPayAty.
                    if (isLogin.equals("1")) {
                        if (mineBean == null) {
                            return;
                        }
                        isVip = mineBean.getVip_state() == 1;
                        isRealName = mineBean.getIs_carded() == 1;
                        isCertification = mineBean.getIs_certification() == 1;
                        creditType = mineBean.getCredit_type();
                        if (isVip) {
                            intent = new Intent(getContext(), VipAty.class);
                        } else {
                            if (isRealName){
                                if (isCertification){
                                    switch (creditType){
                                        case 1:
                                            intent = new Intent(getContext(), CreditStatusAty.class);
                                            break;
                                        case 2:
                                            intent = new Intent(getContext(), VipPayAty.class);
                                            break;
                                        default:
                                            intent = new Intent(getContext(), VipAty.class);
                                            break;
                                    }
                                }else {
                                    intent = new Intent(getContext(), CompanyListAty.class);
                                }

                            }else {
                                intent = new Intent(getContext(), VipRealNameAty.class);
                            }
                        }
                    } else {
                        // Any isLogin value other than "1", including a non-empty one that took
                        // the getVIP path, opens the login screen.
                        intent = new Intent(mContxt, LoginAty.class);
                    }
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden/shown change is forwarded to the GrowingIO agent after the framework has
        // handled it.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is reported to the GrowingIO agent after super, the reverse of onResume, which
        // reports before super.
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending get.vip.index request so its reply cannot call setData on a view
        // that is being torn down. The getVIP and getMine requests are not cancelled here.
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hint changes, as used when the fragment sits in a pager, are passed on to the
        // GrowingIO agent.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
