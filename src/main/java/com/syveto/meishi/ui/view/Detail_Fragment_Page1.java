/*
 * Product detail page for one DetailsBean handed in through the fragment arguments. initView fills
 * the brand, name, price and reservation labels, loads the product's web page and hides the bottom
 * bar while the page scrolls down. Clicks either open the help page, start a customer-service
 * chat, send a favorite toggle, or open the reservation screen. The favorite response returns
 * through setData under favReqCode, which flips the local isCollection flag and the heart icon.
 * onDestroyView resets the static SKU fields, clears WebView cookies and cache, and detaches the
 * page clients.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.DetailsBean;
import com.syveto.meishi.bean.FavPostBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.ui.DetailsTypeAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.utils.AnimationUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.views.ScorllWebview;
import com.syveto.meishi.views.productDetailDialog;

public class Detail_Fragment_Page1 extends BaseTabFragment implements View.OnClickListener {

    /**
     * Arguments key under which newInstance stores the DetailsBean and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * These fields are package-visible so that Detail_Fragment_Page1$$ViewBinder can assign them
     * directly.
     */
    @Bind(R.id.wv_ad_details)
    ScorllWebview wv_ad_details;
    @Bind(R.id.iv_ad_fav)
    ImageView iv_ad_fav;
    @Bind(R.id.tv_ad_use)
    TextView tv_ad_use;
    @Bind(R.id.ll_ad_bottom)
    FrameLayout ll_ad_bottom;
    @Bind(R.id.tv_ad_logo)
    TextView tv_ad_logo;
    @Bind(R.id.tv_ad_name)
    TextView tv_ad_name;
    @Bind(R.id.tv_ad_deposit)
    TextView tv_ad_deposit;
    @Bind(R.id.iv_ad_phone)
    ImageView iv_ad_phone;
    @Bind(R.id.tv_ad_reserve_deliver_date)
    TextView tv_ad_reserve_deliver_date;
    @Bind(R.id.ll_ad_vip_desc)
    ImageView ll_ad_vip_desc;
    @Bind(R.id.ll_Loading)
    LinearLayout llLoading;

    /**
     * Stays null when the fragment has no arguments; initView then skips all setup, and the
     * loading layout stays visible.
     */
    DetailsBean mBean;
    //客服系统
    public static String siteid = "YOUR_SITE_ID";                  //企业ID，必填
    public static String sdkkey = "YOUR_SDK_KEY";  //sdk权限，必填
    /**
     * These static fields are shared by every instance; onDestroyView resets them to 0, "" and 0.
     */
    public static int mSkuId = 0;
    public static String sku_attr = "";
    public static double mPrice = 0;

    String userid = "";            //用户ID
    String username = "";          //用户昵称
    int userlevel = 0;            //用户等级


    /**
     * Request code that marks a response in setData as the reply to fav().
     */
    private int favReqCode = 2;

    //客服系统
    String settingid1 = "YOUR_SETTING_ID_1";
    String settingid2 = "YOUR_SETTING_ID_2";
    String groupName = "";                //技能组名称
    String kfuid = "";                //客服ID
    String kfname = "";               //客服昵称

    ChatParamsBody chatparams = null;              //个性化接口入参
    String sellerid = "";
    String ttl = "";
    String url = "";
    String ref = "";
    String orderid = "";                  //订单号
    String orderprice = "";               //订单价格
    int isvip = 0;                         //VIP

    TrailActionBody trailparams = null;             //用户行为报告接口入参

    int initSDK = 0;           //初始化SDK
    int enableDebug = 0;       //打开日志输出
    int logIn = 0;             //添加用户登录
    int logOut = 0;            //用户登出
    /**
     * Receives the return code of Ntalker.startChat in sendKefu; 0 is logged as success, anything
     * else as failure.
     */
    int startChat = 0;          //打开聊窗
    int action = 0;            //用户行为报告接口
    int destory = 0;           //退出SDK
    /**
     * Local copy of the favorite flag (1 means favorited); it changes only after the server
     * confirms a toggle, and mBean itself is never updated.
     */
    private int isCollection;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment Detail_Fragment_Page1.
     */
    public static Detail_Fragment_Page1 newInstance(DetailsBean param1) {
        // The bean travels as a Parcelable in the arguments bundle, so it is restored by onCreate
        // rather than kept in a field.
        Detail_Fragment_Page1 fragment = new Detail_Fragment_Page1();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mBean stays null, which turns initView and jump into no-ops.
        if (getArguments() != null) {
            mBean = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aty_detalis, container, false);
    }

    @Override
    public void initView() {
        if (mBean != null) {
            // State 900 means the product is off sale, so the action button shows buy_end in the
            // text color.
            if (mBean.getState() == 900) { //已下架
                tv_ad_use.setText(R.string.buy_end);
                tv_ad_use.setTextColor(getResources().getColor(R.color.text));
            }
            tv_ad_logo.setText(mBean.getBrand());
            tv_ad_name.setText(mBean.getName());
            // The reservation branch rewrites the button text, so the off-sale check is repeated
            // here to keep buy_end from being replaced by btn_bottom_ordered.
            if (1 == mBean.getIs_reserve()) { //是否有预售字样
                tv_ad_reserve_deliver_date.setText(mBean.getReserve_deliver_date());
                tv_ad_reserve_deliver_date.setVisibility(View.VISIBLE);
                if (mBean.getState() == 900) { //已下架
                    tv_ad_use.setText(R.string.buy_end);
                    tv_ad_use.setTextColor(getResources().getColor(R.color.text));
                } else {
                    tv_ad_use.setText(R.string.btn_bottom_ordered);
                }
            }

            // The page address is the base URL followed by the product ID, e.g. id 42 gives
            // MsApi.DETAILS_URL + "42".
            wv_ad_details.loadUrl(MsApi.DETAILS_URL + mBean.getId());

            isCollection = mBean.getIsColletion();
            if (1 == mBean.getIsColletion()) {
                iv_ad_fav.setImageResource(R.mipmap.fav_h);
            } else {
                iv_ad_fav.setImageResource(R.mipmap.fav_n);
            }

            //支持加载js
            wv_ad_details.getSettings().setJavaScriptEnabled(true);
            //防止页面刷新时，每次都跳转浏览器
            wv_ad_details.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            wv_ad_details.setOnScrollChangedCallback(new ScorllWebview.OnScrollChangedCallback() {
                @Override
                public void onTop() {

                }

                @Override
                public void onScroll(int dx, int dy) {
                    // A positive dy (scrolling down) hides the bottom bar and any other dy shows
                    // it again; the visibility checks keep the slide animation from restarting on
                    // every scroll event.
                    if (dy > 0) {
                        if (ll_ad_bottom.getVisibility() == View.VISIBLE) {
                            ll_ad_bottom.setVisibility(View.GONE);
                            ll_ad_bottom.setAnimation(AnimationUtil.moveToViewBottom());
                        }
                    } else {
                        if (ll_ad_bottom.getVisibility() == View.GONE) {
                            ll_ad_bottom.setVisibility(View.VISIBLE);
                            ll_ad_bottom.setAnimation(AnimationUtil.moveToViewLocation());
                        }
                    }
                }

                @Override
                public void onBottom() {
                    // Reaching the end of the page always brings the bottom bar back, even if the
                    // last scroll was downward.
                    if (ll_ad_bottom.getVisibility() == View.GONE) {
                        ll_ad_bottom.setVisibility(View.VISIBLE);
                        ll_ad_bottom.setAnimation(AnimationUtil.moveToViewLocation());
                    }
                }
            });

            tv_ad_deposit.setText(mBean.getPriceSection());

            // The loading overlay is hidden only once the bean's data has been applied.
            llLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public HttpBean reqServerBean() {
        // Returning null means this fragment has no initial request; requests are only sent from
        // fav().
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only confirmed favorite replies are handled; other request codes and non-zero result
        // codes are ignored.
        if (resultCode == 0 && reqCode == favReqCode) {
            SuccessMessageBean bean = (SuccessMessageBean) resultData;
            // Only success 1 flips the state, e.g. isCollection 0 becomes 1 with the fav_h icon,
            // while the server message is shown whether or not it succeeded.
            if (bean.getSuccess() == 1) {
                if (1 == isCollection) {
                    iv_ad_fav.setImageResource(R.mipmap.fav_n);
                } else {
                    iv_ad_fav.setImageResource(R.mipmap.fav_h);
                }
                isCollection = 1 == isCollection ? 0 : 1;
            }
            ToastUtil.showCenterTst(mContext, bean.getMessage());
        }
    }

    @OnClick({R.id.iv_ad_fav, R.id.tv_ad_use, R.id.iv_ad_phone, R.id.ll_ad_vip_desc})
    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent receives each click before it is dispatched by view ID.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_ad_vip_desc: //珠宝说明
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "珠宝说明");
                intent.putExtra("url", MsApi.HELP_EXPLAIN);
                startActivity(intent);
                break;
            case R.id.iv_ad_phone: //联系客服
                sendKefu();
                break;
            case R.id.iv_ad_fav: //收藏
                // An empty value stored under the key "false" is treated as not logged in, so the
                // login screen opens instead of favoriting.
                if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
                    jumpLogin();
                    return;
                }
                if (mBean != null) {
                    fav();
                }
                break;
            case R.id.tv_ad_use://预约
                if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
                    jumpLogin();
                    return;
                }
                // Opens DetailsTypeAty with "to" set to 2; jump itself blocks a null or off-sale
                // bean.
                jump(2);
                break;

        }
    }

    private productDetailDialog dialog;

    private void showDialog() {
        dialog = productDetailDialog.createDialog(mContext);
        dialog.setDate(0, 100, getString(R.string.pay_hint_info1));
        dialog.show();
    }

    private void fav() {
        FavPostBean bean = new FavPostBean();
        bean.setProduct_id(mBean.getId());
        // The request asks for the opposite of the current flag (1 sends 0, 0 sends 1);
        // isCollection is left alone until setData confirms.
        bean.setIsCollection(isCollection == 1 ? 0 : 1);
        reqServer(favReqCode, new HttpBean("user.collection.append", bean, new SuccessMessageBean()));
    }

    public void jumpLogin() {
        Intent intent = new Intent(mContext, LoginAty.class);
        startActivity(intent);
    }

    public void jump(int jump) {
        if (mBean == null) return;
        // Off-sale products (state 900) cannot be reserved, so the tap is ignored silently.
        if (mBean.getState() == 900) return;
        Intent intent = new Intent(mContext, DetailsTypeAty.class);
        intent.putExtra("bean", mBean);
        intent.putExtra("to", jump);
        startActivity(intent);
    }

    //发起客服
    public void sendKefu() {

        // A fresh parameter body is built on each call from mBean's fields, so this needs a
        // non-null mBean.
        chatparams = new ChatParamsBody();

        //商品信息
        chatparams.startPageTitle = mBean.getName() + " " + mBean.getBrand();    //商品名称
        chatparams.startPageUrl = mBean.getCover();       //商品图片
        chatparams.matchstr = "";
        chatparams.erpParam = "";

        //商品属性
        chatparams.itemparams.appgoodsinfo_type = 1;
        chatparams.itemparams.clientgoodsinfo_type = 1;
        chatparams.itemparams.clicktoshow_type = 1;

        chatparams.itemparams.itemparam = "";
        // The numeric ID is turned into a string by concatenating it with "".
        chatparams.itemparams.goods_id = mBean.getId() + "";            //ID
        chatparams.itemparams.goods_name = mBean.getName() + " " + mBean.getBrand();     //商品名称
        chatparams.itemparams.goods_price = mBean.getPriceSection();           //商品价格
        chatparams.itemparams.goods_image = mBean.getCover();              //商品图片
        chatparams.itemparams.goods_url = "http://m.shop.example";
        chatparams.itemparams.goods_showurl = mBean.getCover();

        // The chat is opened with settingid2 and an empty groupName, and the returned code is kept
        // in startChat.
        startChat = Ntalker.getInstance().startChat(mContext, settingid2, groupName, null, null, chatparams);

        //判断打开聊窗接口是否调用成功
        if (0 == startChat) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the shared static SKU selection so that the next detail page does not inherit
        // this product's values.
        mSkuId = 0;
        sku_attr = "";
        mPrice = 0;
        //清除cookie
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // The chrome client is cleared through VdsAgent when the view is a WebView, and directly
        // otherwise.
        if (!(wv_ad_details instanceof WebView)) {
            wv_ad_details.setWebChromeClient(null);
        } else {
            VdsAgent.setWebChromeClient(wv_ad_details, null);
        }
        // The page clients are detached, JavaScript is disabled and the cache is cleared,
        // including disk files, before the base class tears down the view.
        wv_ad_details.setWebViewClient(null);
        wv_ad_details.getSettings().setJavaScriptEnabled(false);
        wv_ad_details.clearCache(true);
        super.onDestroyView();
    }
}
