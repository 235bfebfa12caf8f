/*
 * Both public entry points build form parameters for a prepaid order and hand them to
 * commitPrepaidOrder. That method adds the token, amount and pay method, and posts them behind a
 * loading dialog. On code 200 it starts HuanXunPayActivity or, for WeChat, payByWeChat.
 * payByWeChat posts a second, signed request for the WeChat prepay fields, fills a PayReq from the
 * answer and sends it through the WeChat API. Failures at either step end in a centred toast and
 * start nothing.
 */
package com.syveto.meishi.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.ResponseBen;
import com.syveto.meishi.bean.WeiXinPreBen;
import com.syveto.meishi.ui.HuanXunPayActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import okhttp3.Headers;

/**
 * Third-party payment of the wallet: creates the prepaid order on the pay server, keeps it in the
 * preferences (payorderid, payordersn, payorderprice, rechargetype) and starts the chosen SDK.
 * payType as the pay screens use it: 1 WeChat, 2 Alipay, 3 HuanXun (IPS).
 */
public class PayToolUtils {
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALI = 2;
    private static final int PAY_HUANXUN = 3;
    /** Order kinds on the pay server: 1 balance recharge, 2 payment of an order. */
    private static final String TYPE_RECHARGE = "1";
    private static final String TYPE_ORDER = "2";

    /**
     * Used by the callbacks for toasts, preferences, starting screens and creating the WeChat API,
     * so it stays referenced until the requests answer.
     */
    private final Activity activity;

    public PayToolUtils(Activity activity) {
        this.activity = activity;
    }

    /** Recharges the wallet balance by money through the chosen SDK. */
    public void createPrepaidOrderAndPay(Double money, int payType) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("type", TYPE_RECHARGE);
        // true marks the order as a recharge: it is stored under RECHARGETYPE and selects the
        // "余额充值" body for WeChat.
        commitPrepaidOrder(params, money, payType, true);
    }

    /** Pays an order (orderNo for a pay code, tradeAccountId for a merchant code) through the chosen SDK. */
    public void OrderPay(String orderNo, Double money, String orderType, int payType, String tradeAccountId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("type", TYPE_ORDER);
        params.addFormDataPart("orderType", orderType);
        // orderNo and tradeAccountId are each sent only when non-empty, so the server gets only
        // the codes the caller has.
        if (!TextUtils.isEmpty(orderNo)) {
            params.addFormDataPart("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(tradeAccountId)) {
            params.addFormDataPart("tradeAccountId", tradeAccountId);
        }
        commitPrepaidOrder(params, money, payType, false);
    }

    private void commitPrepaidOrder(RequestParams params, final Double money, final int payType, final boolean recharge) {
        // Returns before any request or dialog, so an Alipay choice leaves the stored order values
        // untouched.
        if (payType == PAY_ALI) {
            // No Alipay SDK is part of this app.
            ToastUtils.showCenter(activity, "暂不支持支付宝支付");
            return;
        }
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        // String.valueOf on the Double gives Java's double text, e.g. 12.5 gives "12.5" and 10
        // gives "10.0"; the same text goes to WeChat and into the preferences.
        params.addFormDataPart("totalFee", String.valueOf(money));
        // Every payType other than 1 reaches here as HuanXun, because 2 has already returned.
        params.addFormDataPart("payMethod", String.valueOf(payType == PAY_WECHAT
                ? Constants.PAYTYPE.WEIXINPAY : Constants.PAYTYPE.HUANXUNPAY));
        // Closed in onFinish below, whether the post succeeds or fails.
        DlgUtil.loadingDataDlg(activity);
        HttpRequest.post(Constants.URLS.COMMIT_PREPAID_ORDER, params, new BaseHttpRequestCallback<ResponseBen>() {
            @Override
            protected void onSuccess(Headers headers, ResponseBen order) {
                // A missing body or any code other than 200 shows a message and stores nothing.
                if (order == null || order.code != 200) {
                    ToastUtils.showCenter(activity, order == null ? "下单失败" : order.msg);
                    return;
                }
                // Written before the next screen starts, under fixed keys, so each new order
                // replaces the previous order's values.
                SharePerUtils.putString(activity, "payorderid", order.data);
                SharePerUtils.putString(activity, "payordersn", order.sn);
                SharePerUtils.putString(activity, "payorderprice", String.valueOf(money));
                SharePerUtils.putBoolean(activity, Constants.KEY.RECHARGETYPE, recharge);
                if (payType == PAY_HUANXUN) {
                    Intent intent = new Intent(activity, HuanXunPayActivity.class);
                    // The HuanXun screen gets the order sn, not order.data, as its orderid.
                    intent.putExtra("orderid", order.sn);
                    intent.putExtra("price", String.valueOf(money));
                    activity.startActivity(intent);
                } else {
                    payByWeChat(order.sn, money, recharge ? "余额充值" : "订单支付");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(activity, msg);
            }

            @Override
            public void onFinish() {
                DlgUtil.closeDlg();
            }
        });
    }

    /** Gets the WeChat prepay parameters of the order from the pay server and opens WeChat with them. */
    private void payByWeChat(String orderSn, Double money, String body) {
        String token = MeiShiApp.getInstance().getToken();
        Map<String, Object> map = new HashMap<String, Object>();
        // Every value is a String, which the loop below relies on when it casts each one.
        map.put("appId", "100");
        map.put("channelId", String.valueOf(Constants.PAYTYPE.WEIXINPAY));
        map.put("orderId", orderSn);
        map.put("totalFee", String.valueOf(money));
        map.put("body", body);
        map.put("uid", token);
        RequestParams params = new RequestParams();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            params.addFormDataPart(e.getKey(), (String) e.getValue());
        }
        // Signed over exactly the entries sent above, with PAYSIGNKEY appended by SignatureUtil;
        // the sign field itself is not in the map, so it is not signed.
        params.addFormDataPart("sign", SignatureUtil.getSignature(map, Constants.KEY.PAYSIGNKEY));
        HttpRequest.post(Constants.URLS.GET_PAYSDK_INFO, params, new BaseHttpRequestCallback<WeiXinPreBen>() {
            @Override
            protected void onSuccess(Headers headers, WeiXinPreBen pre) {
                // pre.data is checked too, because every PayReq field below is read from it.
                if (pre == null || pre.code != 200 || pre.data == null) {
                    ToastUtils.showCenter(activity, pre == null ? "获取支付参数失败" : pre.msg);
                    return;
                }
                PayReq req = new PayReq();
                req.appId = pre.data.appid;
                req.partnerId = pre.data.partnerid;
                req.prepayId = pre.data.prepayid;
                req.nonceStr = pre.data.noncestr;
                req.timeStamp = pre.data.timestamp;
                // The fixed package value of WeChat app pay; all other fields come signed from the
                // server.
                req.packageValue = "Sign=WXPay";
                req.sign = pre.data.sign;
                // Kept in a static field of MeiShiApp, replacing any earlier request.
                MeiShiApp.A_PAYREQ = req;
                IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
                // Registers with the appId the server returned before sending, so the request goes
                // out under that app.
                api.registerApp(req.appId);
                api.sendReq(req);
            }

            // This request opens no dialog of its own, so a failure only shows the message.
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(activity, msg);
            }
        });
    }
}
