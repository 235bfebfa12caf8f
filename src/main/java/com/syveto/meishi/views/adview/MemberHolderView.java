/*
 * Binds a MemberPageBean into one member-level banner card and sends button clicks either to
 * account setup screens or to a VIP payment. createView must run first, because it binds the
 * widgets, stores the context and preferences, and starts getMine. getMine fills the shared
 * mineBean asynchronously. jumpActivity and isPay read the VIP, real-name, certification and
 * credit-type fields from it at click time, and if it is still null they only request it again, so
 * the user has to click once more. Pay posts a fixed open-VIP order, turns a successful reply into
 * a payment request, and hands that request to the payment SDK.
 */
package com.syveto.meishi.views.adview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.MemberPageBean;
import com.syveto.meishi.bean.MineBean;
import com.syveto.meishi.bean.OpenVipPayBean;
import com.syveto.meishi.bean.WenXinBean;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.CreditStatusAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.NetLoadFailedAty;
import com.syveto.meishi.ui.VipAty;
import com.syveto.meishi.ui.VipPayAty;
import com.syveto.meishi.ui.VipRealNameAty;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.views.adview.holder.Holder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberHolderView implements Holder<MemberPageBean> {
    private ImageView imag_lv;
    private TextView money, count, get_style_text, text2;
    private Button button1, button2;
    private Context context;
    private SharedPreferencesUtil spUtil;
    private MineBean mineBean;//用户信息
    /**
     * These flags are recomputed from mineBean on every click, so their starting values only
     * matter before the first click.
     */
    private boolean isRealName=false;
    private boolean isVip=false;
    private boolean isCertification=false;
    /**
     * Read once in createView from the stored value under the key "false". Only the exact string
     * "1" counts as logged in, and any other value, including the empty default, skips every
     * logged-in branch.
     */
    private String isLogin = "";

    /**
     * Selects the screen for a fully verified non-VIP user: 1, 2 or any other value.
     */
    private int creditType=0;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.view_member_banner_item, null);
        imag_lv = (ImageView) view.findViewById(R.id.imag_lv);
        money = (TextView) view.findViewById(R.id.money);
        count = (TextView) view.findViewById(R.id.count);
        button1 = (Button) view.findViewById(R.id.button1);
        button2 = (Button) view.findViewById(R.id.button2);
        get_style_text = (TextView) view.findViewById(R.id.get_style_text);
        text2 = (TextView) view.findViewById(R.id.text2);
        this.context = context;
        spUtil = new SharedPreferencesUtil(context);
        // Login state is captured once per created view, so a later change is not seen until the
        // view is built again.
        isLogin = spUtil.getString("false", "");
        getMine();
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, final MemberPageBean data) {
        imag_lv.setImageResource(data.getResId());
        // The money value is parsed with Long.valueOf and shown through
        // StringUtil.formatNumberByComma.
        money.setText(StringUtil.formatNumberByComma(Long.valueOf(data.getMoney())));
        count.setText(data.getCount() + "");
        // Only states 0, 1 and 2 are handled. Any other state leaves widget visibility and texts
        // as the previous bind set them.
        switch (data.getState()) {
            case 0:
                get_style_text.setVisibility(View.GONE);
                text2.setVisibility(View.VISIBLE);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("当前等级");
                button1.setTextColor(context.getResources().getColor(R.color.text_bg));
                // Shows how much growth value is still needed (up_exp) to reach the next level
                // (up_name).
                text2.setText("还差" + data.getUp_exp() + "成长值升级为" + data.getUp_name());
                break;
            case 1:
                get_style_text.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button1.setText("已获取");
                button1.setTextColor(context.getResources().getColor(R.color.text_bg));
                break;
            case 2:
                get_style_text.setVisibility(View.VISIBLE);
                text2.setVisibility(View.GONE);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button1.setText(data.getStyle1());
                button1.setTextColor(context.getResources().getColor(R.color.gray_333_Color));
                button2.setText(data.getStyle2());
                // Both listeners capture position and data as final values from this bind, so a
                // click acts on the page as it was bound.
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to VdsAgent before the app handles it.
                        VdsAgent.onClick(this, v);
                        jumpActivity(position);
                    }
                });
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        LogUtil.e("66699966 =position==", position + "data.getPay_money()=" + data.getPay_money());
                        // Only pages 0 to 2 lead to isPay with that page's pay_money; clicks on
                        // any later page do nothing.
                        switch (position) {
                            case 0:
                            case 1:
                            case 2:
                                isPay(data.getPay_money());

                                break;
                            default:
                                break;
                        }
                    }
                });

                break;

        }
    }

    /**
     * Does nothing unless the user is logged in, and only asks for the user's info again while it
     * is not loaded. A non-VIP user is sent to the first missing step
     * (real name, then certification, then a screen chosen by credit type). A VIP user goes
     * straight to payment.
     */
    public void isPay(int money) {
        // Returns after starting the request, so this click ends here. The user info arrives later
        // and is used on the next click.
        if (isLogin.equals("1") && mineBean == null) {
            getMine();
            return;
        }
        if (isLogin.equals("1")) {
            isVip = mineBean.getVip_state()==1;
            isRealName = mineBean.getIs_carded() == 1;
            isCertification = mineBean.getIs_certification()==1;
            creditType = mineBean.getCredit_type();
            if (!isVip) {
                Intent intent = null;
                if (isRealName) {
                    if (isCertification) {
                        // Credit type 1 opens CreditStatusAty and 2 opens VipPayAty; any other
                        // value, including the default 0, opens VipAty.
                        switch (creditType) {
                            case 1:
                                intent = new Intent(context, CreditStatusAty.class);
                                break;
                            case 2:
                                intent = new Intent(context, VipPayAty.class);
                                break;
                            default:
                                intent = new Intent(context, VipAty.class);
                                break;
                        }
                    } else {
                        intent = new Intent(context, CompanyListAty.class);
                    }
                } else {
                    intent = new Intent(context, VipRealNameAty.class);
                }
                if (intent != null) {
                    context.startActivity(intent);
                }

            } else {
                Pay(money);
            }
        }
    }

    public void Pay(int money) {

        // A missing token is sent as an empty string rather than omitted.
        String access_token = "";
        String user_token = "";

        if (!TextUtils.isEmpty(spUtil.getString("access_token", ""))) {
            access_token = spUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(spUtil.getString("user_token", ""))) {
            user_token = spUtil.getString("user_token", "");
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        HttpApi httpApi = retrofit.create(HttpApi.class);
        // The same uuid and time go into both the signature map and the request, so the two stay
        // consistent.
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;
        // Only the amount changes between calls; pay type 1, 12 months and level 1 are fixed.
        OpenVipPayBean openVipPayBean = new OpenVipPayBean();
        openVipPayBean.setPaytype(1);
        openVipPayBean.setMonth(12);
        openVipPayBean.setLevel(1);
        openVipPayBean.setMoney(money);
        Gson gson = new Gson();
        // The order is serialized twice with the same Gson settings: once for the MD5 signature
        // map and once as the body, so both strings must match.
        httpApi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "pay.openVip.app", "",
                SystemConsts.getMD5Map(spUtil, uuid, time, 1, "pay.openVip.app", gson.toJson(openVipPayBean)), Constant.VERSION, gson.toJson(openVipPayBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed, so a failed order gives the user no feedback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 counts as success; any other status is ignored.
                        if (entity.getStatus() == 10000) {
                            WenXinBean wenXinBean = gson.fromJson(entity.getResult(), WenXinBean.class);
                            PayReq req = new PayReq();
                            req.appId = wenXinBean.getAppid();
                            req.partnerId = wenXinBean.getPartnerid();
                            req.prepayId = wenXinBean.getPrepayid();
                            req.nonceStr = wenXinBean.getNoncestr();
                            req.timeStamp = wenXinBean.getTimestamp();
                            req.packageValue = wenXinBean.get_package();
                            req.sign = wenXinBean.getSign();
                            req.extData = "app data";
                            // Kept in the app-wide static field, replacing any earlier request.
                            MeiShiApp.A_PAYREQ = req;

                            // The SDK client is created and registered with the appId from the
                            // server reply before the request is sent.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
                            api.registerApp(req.appId);
                            api.sendReq(req);
                        }


                    }

                });
    }

    private void getMine() {
        // With no network, this opens the failure screen with FLAG_ACTIVITY_CLEAR_TOP and sends no
        // request, so mineBean stays as it was.
        if (!NetWorkUtil.isNetworkConnected(context)) {
            Intent netIntent = new Intent(context, NetLoadFailedAty.class);
            netIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(netIntent);
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MsApi.HOME)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            HttpApi httpApi = retrofit.create(HttpApi.class);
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
            // Asks for the user home data, signing the preference-derived JSON body built by
            // Utils.attributeToJosn.
            httpApi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.index", "",
                    SystemConsts.getMD5Map(spUtil, uuid, time, 1, "user.home.index", Utils.attributeToJosn(spUtil)), Constant.VERSION, Utils.attributeToJosn(spUtil))
                    .observeOn(AndroidSchedulers.mainThread())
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
                                // Overwrites the shared user info. A non-success status keeps the
                                // previous value, which stays null if nothing has loaded yet.
                                mineBean = gson.fromJson(entity.getResult(), MineBean.class);

                            }
                        }
                    });
        }
    }
    /**
     * Only a logged-in click on position 0 by a non-VIP user opens a setup step; while the user's
     * info is not loaded, that click only asks for it again. Every other case opens MainAty with
     * mFrom set to "3".
     */
    public void jumpActivity(int position) {
        Intent intent = null;
        if (isLogin.equals("1") && position==0 && mineBean == null) {
            getMine();
            return;
        }
        if (isLogin.equals("1") && position==0) {
            isVip = mineBean.getVip_state()==1;
            isRealName = mineBean.getIs_carded() == 1;
            isCertification = mineBean.getIs_certification()==1;
            creditType = mineBean.getCredit_type();
            // A VIP user leaves intent null here and ends up on MainAty below.
            if (!isVip) {
                if (isRealName) {

                    if (isCertification) {
                        switch (creditType) {
                            case 1:
                                intent = new Intent(context, CreditStatusAty.class);
                                break;
                            case 2:
                                intent = new Intent(context, VipPayAty.class);
                                break;
                            default:
                                intent = new Intent(context, VipAty.class);
                                break;


                        }


                    } else {
                        intent = new Intent(context, CompanyListAty.class);

                    }

                } else {
                    intent = new Intent(context, VipRealNameAty.class);
                }
            }
        }
        // For example, a click on position 1, or any click while not logged in, reaches this point
        // with intent null.
        if (intent == null) {
            intent = new Intent(context, MainAty.class);
            // The static value is set before startActivity is called.
            MainAty.mFrom = "3";
        }
        context.startActivity(intent);
    }
}
