/*
 * Payment screen that takes an order id and price from the launching intent. A button tap posts a
 * signed form request for payment parameters. The reply is used to build a signed request, with or
 * without a bank card number, and to launch the payment plugin. The plugin's outcome comes back
 * through onNewIntent, where pStatus and the "rechargetype" preference decide the toasts, the
 * success report, the event post and finishing. mOrderId and mPayprice are set once in initView
 * and reused by both requests and the plugin bundle.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.HuanXunBean;
import com.syveto.meishi.bean.ResponseBen;
import com.syveto.meishi.event.UpdateUIEvent;
import com.syveto.meishi.utils.SharePerUtils;
import com.syveto.meishi.utils.SignatureUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;
import com.syveto.meishi.utils.huanxun.DataService;
import com.syveto.meishi.utils.huanxun.IPSLogger;
import com.ips.commons.security.IpsVerify;
import com.ips.upmp.assist.StartPluginAssist;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.simple.eventbus.EventBus;

public class HuanXunPayActivity extends BaseAty {

    private Button mBtnCommit;
    private TextView mTvPayPrice;
    private TextView mTvOrderId;
    private EditText mEtBankCard;
    private String mPayprice;
    private String mOrderId;
    private DataService service;
    protected IPSLogger Logger = IPSLogger.ipsLog();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("环讯支付");
        setContentView(R.layout.activity_huanxunpay);

        initView();
        initData();
        initListener();
    }

    private void initView(){
        mTvPayPrice = (TextView) findViewById(R.id.huanxunpay_tv_paycount);
        mTvOrderId = (TextView) findViewById(R.id.huanxunpay_tv_orderid);
        mEtBankCard = (EditText) findViewById(R.id.huanxunpay_et_bankcard);
        mBtnCommit = (Button) findViewById(R.id.huanxunpay_btn_commit);

        service = new DataService();

        Intent intent = getIntent();
        // These two fields are read only here; every later request and the plugin bundle reuse
        // them.
        if(intent != null){

            mOrderId = intent.getStringExtra("orderid");
            mPayprice = intent.getStringExtra("price");

            mTvPayPrice.setText("待支付"+mPayprice);
            mTvOrderId.setText("订单编号"+mOrderId);
        }
    }

    private void initData(){

    }

    private void initListener(){
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The instrumentation hook runs before the request is started.
                VdsAgent.onClick(this, v);
                dealClickEvent();
            }
        });
    }

    private void dealClickEvent() {
        //请求获取参数
        getHuanxunInfo();
    }

    private void getHuanxunInfo() {
        String token = MeiShiApp.getInstance().getToken();
        RequestParams params = new RequestParams();

        params.addFormDataPart("appId", "100");
        params.addFormDataPart("channelId", "5");
        params.addFormDataPart("orderId", mOrderId);
        params.addFormDataPart("totalFee", mPayprice);
        params.addFormDataPart("body", "测试商品");
        params.addFormDataPart("uid", token);

        // The signature is computed only from mMap, so it must carry the same six fields and
        // values as the form; a field added only to params would be sent unsigned.
        Map<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("appId", "100");
        mMap.put("channelId", "5");
        mMap.put("orderId", mOrderId);
        mMap.put("totalFee", mPayprice);
        mMap.put("body", "测试商品");
        mMap.put("uid", token);
        String sign = SignatureUtil.getSignature(mMap, "YOUR_SIGN_KEY");
        params.addFormDataPart("sign", sign);

        // The base comes from the "meishi.server" system property, with a fallback. The plugin is
        // started only when the response is non-null, code is 200 and data is non-null; any other
        // reply does nothing. An exception thrown while building the plugin request becomes a
        // "支付失败" toast.
        HttpRequest.post(System.getProperty("meishi.server", "https://pay.shop.example/") + "pay/getAppPayPara", params, new BaseHttpRequestCallback<HuanXunBean>() {
            @Override
            protected void onSuccess(Headers headers, HuanXunBean response) {
                if(response != null){
                    if(response.code == 200){
                        if(response.data != null) {
                            try {
                                confirmMobilePay(response.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showCenter(UIUtils.getContext(), "支付失败");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }
        });
    }

    public void confirmMobilePay(HuanXunBean.DataEntity info) throws Exception {
        // Produces the 14-digit timestamp used as tranDateTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
//          商户号：
        String merCode = info.mchId;
//          签名串值：
        String signValue = null;
//          商户请求信息：
        String merRequestInfo = null;
//          账户标识：
        String accCode = info.accCode;
        Date curDate = new Date(System.currentTimeMillis());
//          商户订单号：
        String merBillNo = mOrderId;
//          币种：
        String ccyCode = "156";


//            产品号：
        String prdCode = "2301";
//          交易金额：
        String tranAmt = mPayprice;
//          当前请求时间：
        String tranDateTime = sdf.format(curDate);
//          排序类型：
        String ordPerVal = "1";
//          返回通知：
        String merNoticeUrl = info.notifyUrl;
//          商品描述：
        String goodsInf = "测试商品";


        String cardNo = mEtBankCard.getText().toString().trim();
        String orderEncodeType = "5";

        Bundle mBundle = new Bundle();
        // The card length is counted after trim, so inner spaces count too. Empty input uses
        // getData without a card. Input of 14 to 19 characters, for example 16, uses getDatas with
        // the card. Input of 12 shows the toast and returns before the plugin starts. Both paths
        // sign merCode followed by merRequestInfo with md5Cert.
        if (cardNo.length() == 0) {
            StringBuilder merchantSignMsgVal = new StringBuilder();
            merRequestInfo = service.getData(accCode, merBillNo, ccyCode, prdCode,
                    tranAmt, tranDateTime, ordPerVal, merNoticeUrl, goodsInf,
                    info.desKey,info.desIv);
            merchantSignMsgVal.append(merCode);
            merchantSignMsgVal.append(merRequestInfo);
            signValue = IpsVerify.signMD5(merchantSignMsgVal.toString(), info.md5Cert);
        } else if (cardNo.length() >= 14 && cardNo.length() <= 19) {
            StringBuilder merchantSignMsgVal = new StringBuilder();
            merRequestInfo = service.getDatas(accCode, merBillNo, ccyCode, prdCode,
                    tranAmt, tranDateTime, ordPerVal, merNoticeUrl, goodsInf, cardNo,
                    info.desKey,info.desIv);
            merchantSignMsgVal.append(merCode);
            merchantSignMsgVal.append(merRequestInfo);
            signValue = IpsVerify.signMD5(merchantSignMsgVal.toString(), info.md5Cert);

        } else {
            Toast toast = Toast.makeText(this, "请输入14-19位之间的数字", Toast.LENGTH_LONG);
            VdsAgent.showToast(toast);
            return;
        }

        mBundle.putString("merCode", merCode);
        mBundle.putString("merRequestInfo", merRequestInfo);
        mBundle.putString("sign", signValue);
        mBundle.putString("orderEncodeType", orderEncodeType);
        // An empty string is sent as bankCard when no card was entered.
        mBundle.putString("bankCard", cardNo);


        // The outcome is read in onNewIntent from the returned pStatus, tradeBillno and merBillNo
        // extras.
        StartPluginAssist.start_ips_plugin(this, mBundle);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        boolean isRecharge = SharePerUtils.getBoolean(this, "rechargetype");
        System.out.println("onNewIntent");
        if (null != intent) {
            String tradeBillno = intent.getStringExtra("tradeBillno");
            String merBillNo = intent.getStringExtra("merBillNo");//商家订单号
            Log.d("HuanXun", "tradeBillno:" + tradeBillno);
            Log.d("HuanXun", "merBillNo:" + merBillNo);

            String payStatus = intent.getStringExtra("pStatus");

            // In recharge mode, "9", "10" and "11" all post UpdateUIEvent("over") tagged "finish";
            // "9" and "11" also show a toast. In payment mode, "9" and "11" show a toast and
            // finish, and "10" reports success and opens PaySuccessActivity.
            if ("9".equals(payStatus)) {
                if (isRecharge == true){
                    ToastUtils.showCenter(UIUtils.getContext(), "充值失败");

                    EventBus.getDefault().post(new UpdateUIEvent("over"), "finish");
                }else {
                    ToastUtils.showCenter(UIUtils.getContext(), "支付失败");

                    finish();
                }

            } else if ("10".equals(payStatus)) {

                if (isRecharge == true){
                    EventBus.getDefault().post(new UpdateUIEvent("over"), "finish");
                }else {
                    // The success report is sent without waiting: PaySuccessActivity starts
                    // whatever the server replies.
                    postHuanXunPaySuccess();
                    startActivity(new Intent(HuanXunPayActivity.this,PaySuccessActivity.class));
                }

            } else if ("11".equals(payStatus)) {

                if (isRecharge == true){
                    ToastUtils.showCenter(UIUtils.getContext(), "充值失败");

                    EventBus.getDefault().post(new UpdateUIEvent("over"), "finish");
                }else {
                    ToastUtils.showCenter(UIUtils.getContext(), "取消支付");

                    finish();
                }

            }

            // Runs after every branch, including an unknown or null pStatus, so the screen closes
            // whenever a non-null intent arrives.
            finish();
        }
    }

    /**
     * Reports a completed payment for the order number stored under "payordersn" rather than
     * mOrderId. It sends the token as a header, not as a form field. The response body is ignored
     * and only a failure shows a toast.
     */
    private void postHuanXunPaySuccess() {
        RequestParams params = new RequestParams();

        String token = MeiShiApp.getInstance().getToken();
        params.addHeader("token",token);
        params.addFormDataPart("orderSn", SharePerUtils.getString(UIUtils.getContext(),"payordersn"));
        params.addFormDataPart("totalFee", mPayprice);
        params.addFormDataPart("tradeState",2);
        params.addFormDataPart("payMethod",5);
        params.addFormDataPart("type",2);
        // Uses the same "meishi.server" property as getHuanxunInfo, but a different fallback base.
        HttpRequest.post(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "wallet-api/order/payHuanxinResultProcess" , params, new BaseHttpRequestCallback<ResponseBen>() {
            @Override
            protected void onSuccess(Headers headers, ResponseBen bean) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }
        });
    }
}
