/*
 * Shows one product from a DetailsBean passed in the launching intent: a header filled from the
 * bean, and a WebView that loads the product page and talks back through a JavaScript bridge named
 * appjs. The page's calls to setSkuId store the chosen variant here and in Detail_Fragment_Page1's
 * static fields, and its calls to setHeight resize the web view. The order button asks the server
 * through isCheckVIP, and only a success reply reaches toJump, which opens OrderedAty. onDestroy
 * tears the web view down and cancels the pending request.
 */
package com.syveto.meishi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.BoxBean;
import com.syveto.meishi.bean.DetailsBean;
import com.syveto.meishi.bean.OrderAllowReturnBean;
import com.syveto.meishi.bean.SkuIdBean;
import com.syveto.meishi.ui.view.Detail_Fragment_Page1;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.ResourcesUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailsTypeAty extends Activity {

    @Bind(R.id.iv_pd_img)
    ImageView iv_pd_img;
    @Bind(R.id.tv_pd_deposit)
    TextView tv_pd_deposit;
    @Bind(R.id.pd_webview)
    WebView webView;
    @Bind(R.id.rl_pd_root)
    LinearLayout rl_pd_root;
    @Bind(R.id.pd_webview_ll)
    LinearLayout pd_webview_ll;
    @Bind(R.id.tv_pd_once_use)
    TextView tv_pd_once_use;
    @Bind(R.id.tv_pd_name)
    TextView tv_pd_name;
    @Bind(R.id.tv_pd_reserve_deliver_date)
    TextView tv_pd_reserve_deliver_date;
    @Bind(R.id.iv_ad_level)
     ImageView iv_ad_level;

    /**
     * Zero means the page has not yet reported a variant through setSkuId, and the order button
     * refuses to proceed while it stays zero.
     */
    private int mSkuId = 0;
    /**
     * Price of the chosen variant as sent by the page; a value of zero or below makes the deposit
     * label fall back to the bean's price range.
     */
    private double mPrice;
    /**
     * Attribute text of the chosen variant with each '$' widened to five spaces, later passed on
     * to OrderedAty inside the BoxBean.
     */
    private String sku_attr;
    DetailsBean mBean;
    SharedPreferencesUtil SpUtil;
    protected String access_token;//全局access_token
    protected String user_token;//全局user_token
    protected String uuid;//全局uuid

    protected String time;//全局时间戳

    /**
     * Holds the latest order.allow request so onDestroy can unsubscribe it and its callbacks stop
     * reaching this activity.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_details);
        ButterKnife.bind(this);
        // The bean must be present in the intent under "bean", because init dereferences it
        // without a null check.
        mBean = this.getIntent().getParcelableExtra("bean");
        SpUtil = new SharedPreferencesUtil(this);
        // Both tokens are read once here, defaulting to empty when absent, and are reused as
        // request headers by every isCheckVIP call.
        access_token = SpUtil.getString("access_token", "");
        user_token = SpUtil.getString("user_token", "");
        init();
    }

    private void init() {
        // Grades 1 to 5 each pick a level icon; any other grade leaves the image the layout
        // defines.
        switch (mBean.getProduct_grade()){
            case 1:
                iv_ad_level.setImageResource(R.mipmap.ic_details_vip1);
                break;
            case 2:
                iv_ad_level.setImageResource(R.mipmap.ic_details_vip2);
                break;
            case 3:
                iv_ad_level.setImageResource(R.mipmap.ic_details_vip3);
                break;
            case 4:
                iv_ad_level.setImageResource(R.mipmap.ic_details_vip4);
                break;
            case 5:
                iv_ad_level.setImageResource(R.mipmap.ic_details_vip5);
                break;
        }
        // A state of 900 relabels the order button and changes its text colour, and toJump also
        // refuses to open the order screen for this state.
        if (mBean.getState() == 900) {

            tv_pd_once_use.setText(R.string.buy_end);
            tv_pd_once_use.setTextColor(getResources().getColor(R.color.text));
        }
        WebSettings mWebSettings = webView.getSettings();
        // A wide viewport with overview mode lays the page out at its own width and scales it to
        // fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //设置支持javascript脚本
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以访问文件
        mWebSettings.setAllowFileAccess(true);
        //设置支持缩放
        mWebSettings.setSupportZoom(true);
        //设置出现缩放工具
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Cached copies are used whenever they exist, even if stale, and the network is only used
        // on a cache miss.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);

        //详情Html
        webView.addJavascriptInterface(new JavaScriptObject(this.getApplication()), "appjs");
        // The appjs bridge is registered before this load so page scripts can reach setSkuId and
        // setHeight; the address is the SKU base URL followed by the product id.
        webView.loadUrl(MsApi.SKU_URL + mBean.getId());
        LogUtil.e("6666==", MsApi.SKU_URL + mBean.getId());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load two scripts run in the page: the first passes the page's
                // own height variable back to setHeight, and the second calls the page's
                // msw.getSelectSku.
                webView.loadUrl("javascript:appjs.setHeight(height)");
                webView.loadUrl("javascript:msw.getSelectSku()");
                super.onPageFinished(view, url);
            }
        });
        // This runs after the state check, so for a reservable product this label replaces the
        // buy_end text even when the state is 900.
        if (1 == mBean.getIs_reserve()) {
            tv_pd_reserve_deliver_date.setText(mBean.getReserve_deliver_date());
            tv_pd_reserve_deliver_date.setVisibility(View.VISIBLE);
            tv_pd_once_use.setText(R.string.btn_bottom_ordered);
        }
        Picasso.with(MeiShiApp.getInstance()).load(mBean.getCover()).into(iv_pd_img);
        tv_pd_deposit.setText(mBean.getPriceSection());
        tv_pd_name.setText(mBean.getName());

        Picasso.with(MeiShiApp.getInstance()).load(mBean.getCover()).into(iv_pd_img);
    }

    /**
     * A single handler for the three clickable views wired by the binder; it branches on the view
     * id.
     */
    @OnClick({R.id.rl_pd_root, R.id.tv_pd_once_use,R.id.ll_ad_vip_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pd_root:
                finish();
                break;
            case R.id.ll_ad_vip_desc:
                // Opens the help page in WebViewActivity with a fixed title and closes this
                // screen.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "珠宝说明");
                intent.putExtra("url", MsApi.HELP_EXPLAIN);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_pd_once_use:
                // With no variant reported by the page, a centred toast asks the user to pick one
                // and no request is sent.
                if (mSkuId == 0) {
                    ToastUtil.showCenterTst(this, ResourcesUtil.getString(R.string.sku_alert));
                    return;
                } else {
                    isCheckVIP();
                }
                break;
        }
    }

    /**
     * webview销毁
     */
    @Override
    protected void onDestroy() {
        // CookieManager is shared by the app's WebViews, so this clears cookies for every page,
        // not just this one, before the view is detached and destroyed.
        super.onDestroy();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clients, script and bridge are detached first, so no callback or page script reaches the
        // activity while the view is torn down.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.removeJavascriptInterface("appjs");
        // The view is removed from its layout before destroy, so no attached view is left pointing
        // at a destroyed WebView.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        // Null until the order button has sent a request.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Bridge object exposed to the page as appjs. Its methods are called on a WebView background
     * thread, so each hops to the UI thread before touching fields or views.
     */
    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context c) {
            mContxt = c;
        }

        @JavascriptInterface
        public void setSkuId(final int skuId, final double price, final String attrs) {

            // Example: skuId 12, price 0 and attrs "Red$M" store sku_attr "Red     M" and mirror
            // the three values into Detail_Fragment_Page1. Because the price is not above zero,
            // the label then shows the bean's price range.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mSkuId = skuId;
                    mPrice = price;
                    sku_attr = attrs.replace("$", "     ");
                    Detail_Fragment_Page1.mSkuId = skuId;
                    Detail_Fragment_Page1.mPrice = price;
                    Detail_Fragment_Page1.sku_attr = sku_attr;
                    // A positive price goes through String.format with the label_details_dues
                    // template, so that template must hold one placeholder that accepts a double.
                    if(mPrice>0){
                        String dues = getResources().getString(R.string.label_details_dues);
                        tv_pd_deposit.setText(String.format(dues,mPrice));

                    }else{
                        tv_pd_deposit.setText(mBean.getPriceSection());

                    }
                    LogUtil.e("6666****skuId===", skuId + "---------attrs=" + attrs+"---------mPricemPrice"+mPrice+"---------");
                }
            });
        }
        @JavascriptInterface
        public void setHeight(final int height) {

            runOnUiThread(new Runnable() {


                @Override
                public void run() {
                    // The page supplies its content height in pixels; the web view takes the full
                    // screen width at that height, and the outer container is set to the same
                    // height.
                    webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));
                    ViewGroup.LayoutParams lp = pd_webview_ll.getLayoutParams();
                    lp.height = height;
                    pd_webview_ll.setLayoutParams(lp);
                }
            });
        }


    }

    private void toJump() {
        // Does nothing for state 900, so a success reply for such a product leaves the user on
        // this screen.
        if (mBean.getState() != 900) {
            Intent intent = new Intent(this, OrderedAty.class);
            // BoxBean carries the chosen variant and product basics, with the price sent as text;
            // the full DetailsBean travels alongside it under "details".
            BoxBean bean = new BoxBean();
            bean.setSku_attr(sku_attr);
            bean.setSku_id(mSkuId);
            bean.setProduct_id(mBean.getId());
            bean.setCover(mBean.getCover());
            bean.setBrand(mBean.getBrand());
            bean.setName(mBean.getName());
            bean.setPrice(mPrice + "");
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("bean", bean);
            bundle1.putParcelable("details", mBean);
            intent.putExtras(bundle1);
            startActivity(intent);
            // This screen closes once the order screen starts, so going back skips past it.
            finish();
        }
    }

    /**
     * 判断是否是vip
     */
    private void isCheckVIP() {
        // A new Retrofit client and service are built on every click.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi httpService = retrofit.create(HttpApi.class);
        final SkuIdBean bean = new SkuIdBean();
        bean.setSkuid(mSkuId);
        Gson gson = new Gson();
        // A fresh uuid and the timestamp are kept in fields and passed both to the signature and
        // to the request headers, so both use the same values.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The signature input combines the saved preferences, the uuid, the timestamp, the method
        // name order.allow and the same sku JSON that is sent as the body.
        String postData = SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.allow", gson.toJson(bean));
        Observable<BaseBean> call = httpService.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "order.allow", "", postData, Constant.VERSION, gson.toJson(bean));
        // The request runs on a new thread and results arrive on the main thread, so onNext can
        // show dialogs and start activities directly.
        mSubscription = call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(DetailsTypeAty.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(BaseBean basebean) {
                Gson gson = new Gson();
                // Only a top-level status of 10000 is parsed further, into an
                // OrderAllowReturnBean; any other status shows the server's errmsg as a toast.
                if (basebean.getStatus() == 10000) {
                    OrderAllowReturnBean bean = gson.fromJson(basebean.getResult(), OrderAllowReturnBean.class);
                    int status = bean.getSuccess();
                    // A success value of 1 proceeds to the order screen. A value of -120 offers
                    // VipRealNameAty in a dialog, and -990 and -10 open a dialog with the H coin
                    // value leading to MainAty or HcurrencyAty. Any other value shows the message
                    // as a toast.
                    if (status == 1) {
                        toJump();
                    } else if (status == -120) {
                        String redeemNow = getResources().getString(R.string.pop_open_member);
                        Intent integralsInt = new Intent(DetailsTypeAty.this,VipRealNameAty.class);
                        DlgUtil.wordsDlgPop(DetailsTypeAty.this, bean.getMessage(), redeemNow, integralsInt);
                    } else if (status == -990 || status == -10) {
                        String redeemNow = getResources().getString(R.string.redeem_now);
                        Intent integralsInt = null;
                        switch (status) {
                            case -990:
                                redeemNow = getResources().getString(R.string.but_integrals);
                                // CLEAR_TOP returns to an existing MainAty instead of stacking a
                                // new one, and MainAty.mFrom is set to "3" before the dialog can
                                // start it.
                                integralsInt = new Intent(DetailsTypeAty.this, MainAty.class);
                                integralsInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MainAty.mFrom = "3";
                                break;
                            case -10:
                                redeemNow = getResources().getString(R.string.redeem_now);
                                integralsInt = new Intent(DetailsTypeAty.this, HcurrencyAty.class);
                                break;
                        }
                        // This is reached only with -990 or -10, so one of the two cases always
                        // sets integralsInt before the dialog receives it.
                        DlgUtil.wordsDlgPop(DetailsTypeAty.this,bean.getMessage(), redeemNow, integralsInt, bean.getH_coin(), status);
                    } else {
                        ToastUtil.showToast(DetailsTypeAty.this, bean.getMessage(), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.showToast(DetailsTypeAty.this, basebean.getErrmsg(), Toast.LENGTH_SHORT);
                }
            }
        });


    }


}
