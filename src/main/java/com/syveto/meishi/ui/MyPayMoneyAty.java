/*
 * Payment screen for an amount passed in the launching Intent. It shows the product name, avatar,
 * amount and available balance from extras, and offers three routes. The ali_pay and wx_pay
 * buttons hand the order to PayToolUtils with channel codes 2 and 1. The confirm button first
 * checks the typed password with the server, then pays from the wallet through payByBalance. The
 * QRCode extra decides whether that is a merchant payment or an order payment. The activity
 * registers itself with MeiShiApp, so a successful balance payment can close it and any other
 * registered pay screens together.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.MD5Util;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.PayToolUtils;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Headers;

public class MyPayMoneyAty extends BaseAty implements View.OnClickListener {
    private String              TAG;
    @Bind(R.id.pay_pwd)
    EditText            pay_pwd;
    @Bind(R.id.ali_pay)
    View                ali_pay;
    @Bind(R.id.wx_pay)
    View                wx_pay;
    @Bind(R.id.balance_pay)
    View                balance_pay;
    @Bind(R.id.confirmPayBtn)
    TextView            confirmPayBtn;
    @Bind(R.id.forget_pay_pwd)
    TextView            forget_pay_pwd;
    @Bind(R.id.pay_money)
    TextView               pay_money;
    @Bind(R.id.availableBalance)
    TextView            availableBalance;
    @Bind(R.id.product_avater)
    ImageView           product_avater;
    @Bind(R.id.product_name)
    TextView            product_name;
    /**
     * Raw amount string from the "payMoney" extra. It is sent unchanged as the balance-payment
     * amount and parsed as a double for the other two channels.
     */
    String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getLocalClassName();
        setContentView(R.layout.aty_my_pay_money);
        payMoney = getIntent().getStringExtra("payMoney");
        // Binding must come before initView, because every @Bind field is null until this call.
        ButterKnife.bind(this);
        // Registration lets finishAllPayActivity close this screen once a balance payment
        // succeeds.
        MeiShiApp.getInstance().addPayActivity(this);
        initView();

    }

    public void initView() {
        product_name.setText(getIntent().getStringExtra("name"));
        availableBalance.setText("可用金额：" + getIntent().getStringExtra("availableBalance"));
        pay_money.setText(payMoney);
        // Loads the "avater" extra as an image cropped to a circle, showing the default bill image
        // until it arrives.
        Glide.with(this).load(getIntent().getStringExtra("avater")).bitmapTransform(new CropCircleTransformation(this)).placeholder(R.drawable.bill_item_default_img).into(product_avater);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.confirmPayBtn, R.id.forget_pay_pwd, R.id.balance_pay, R.id.ali_pay, R.id.wx_pay})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        UIUtils.fixRepeatCommit(view);
        switch (view.getId()) {
            case R.id.confirmPayBtn:
                // Declared final so the password callback below can reuse it for payByBalance
                // without reading the field again.
                final String payPwd = pay_pwd.getText().toString();
                if (TextUtils.isEmpty(payPwd)) {
                    Toast toast = Toast.makeText(view.getContext(), "输入支付密码不能为空", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                    return;
                }
                // The wallet payment only starts after the server accepts the password with code
                // 200. Any other code shows the server's message, and nothing is paid.
                PayCallUtil.authenticaionPwd(payPwd, new BaseHttpRequestCallback<PayCallUtil.Result>() {
                    @Override
                    protected void onSuccess(Headers headers, PayCallUtil.Result preBen) {
                        if (preBen.code == 200) {
                            String qrCode = getIntent().getStringExtra("QRCode");
                            if (qrCode.startsWith( "syveto://merchant.")){
                                payByBalance("2", null, "1", getIntent().getStringExtra("id"), payMoney, payPwd);
                            } else if (qrCode.startsWith("20") && qrCode.length() == 20) {
                                payByBalance("1", getIntent().getStringExtra("orderNo"), "1", "", payMoney, payPwd);
                            }
                        } else {
                            ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showCenter(UIUtils.getContext(), msg);
                    }
                });

                break;
            case R.id.ali_pay:
                try {
                    // A non-numeric amount makes parseDouble throw NumberFormatException. The
                    // catch turns that into a toast, so no order is submitted.
                    Double money = Double.parseDouble(payMoney);
                    PayToolUtils paytool = new PayToolUtils(this);
                    // The fourth argument selects the channel: 2 for this button and 1 for wx_pay
                    // below. Both pass the same order number, type and id extras.
                    paytool.OrderPay(getIntent().getStringExtra("orderNo"), money, getIntent().getStringExtra("orderType"), 2, getIntent().getStringExtra("id"));
                } catch (NumberFormatException e) {
                    Toast toast = Toast.makeText(view.getContext(), "最多可充值9223372036854775807", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
                break;
            case R.id.wx_pay:
                try {
                    Double money = Double.parseDouble(payMoney);
                    PayToolUtils paytool = new PayToolUtils(this);
                    paytool.OrderPay(getIntent().getStringExtra("orderNo"), money, getIntent().getStringExtra("orderType"), 1, getIntent().getStringExtra("id"));
                } catch (NumberFormatException e) {
                    Toast toast = Toast.makeText(view.getContext(), "最多可充值9223372036854775807", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
                break;
            case R.id.forget_pay_pwd:
                // Opens the password-change screen, passing its title as the "payTitle" extra.
                Intent intent = new Intent(this, UpdatePayPwdAty.class);
                intent.putExtra("payTitle", "修改支付密码");
                startActivity(intent);
                break;
        }

    }



    /**
     * Response body for the surePayOrder call. code 200 means success, and msg is shown to the
     * user otherwise.
     */
    public static class Result {
        public int    code;
        public String msg;
        Data data;
    }


    /**
     * 用钱包余额支付订单
     *
     * @param orderType
     * @param orderNo
     * @param payType
     * @param tradeAccountId
     * @param amount
     * @param payPwd
     */

    public void payByBalance(String orderType, String orderNo, String payType, String tradeAccountId, String amount, String payPwd) {
        // The loading dialog opened here is closed in onFinish, so it must not be closed anywhere
        // else in this flow.
        DlgUtil.loadingDataDlg(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId", "1");
        //签名，目前传固定值1，下同
        params.addFormDataPart("sign", "1");
        //时间戳
        params.addFormDataPart("timestamp", "1");
        //订单类型
        params.addFormDataPart("orderType", orderType);
        //有订单号时才传
        if (!TextUtils.isEmpty(orderNo)) {
            // Only order payments carry an order number. The merchant branch passes null, and the
            // field is left out.
            params.addFormDataPart("orderNo", orderNo);
        }
        //支付方式：1：钱包余额
        params.addFormDataPart("payType", payType);
        //商户二维码时，传商户的ID
        params.addFormDataPart("tradeAccountId", tradeAccountId);
        //金额
        params.addFormDataPart("amount", amount);
        //支付密码
        params.addFormDataPart("payPassword", MD5Util.string2MD5(payPwd));

        // The base address comes from the "meishi.server" system property, falling back to the
        // built-in default, with the surePayOrder path added. The form parameters travel with a
        // GET request.
        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/defray/surePayOrder", params, new BaseHttpRequestCallback<Result>() {
            @Override
            protected void onSuccess(Headers headers, Result result) {
                super.onSuccess(headers, result);
                if (result.code == 200) {
                    ToastUtils.showCenter(UIUtils.getContext(), "支付成功!");
                    // On success, every activity registered through addPayActivity, including this
                    // one, is finished.
                    MeiShiApp.getInstance().finishAllPayActivity();
                } else {
                    ToastUtils.showCenter(UIUtils.getContext(), result.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish closes the dialog, so it is dismissed after either the success or the
                // failure callback.
                DlgUtil.closeDlg();
            }
        });

    }


    /**
     * Fields of the data object inside Result. All are kept as strings, as the response gives
     * them.
     */
    public static class Data {

        public String accountId;
        public String amount;
        public String barcode;
        public String createTime;
        public String id;
        public String qrcode;
        public String orderNo;
        public String state;
        public String tradeAccountId;
        public String updateTime;
        public String scanTime;
        public String payType;
        public String paymentInfoId;
        public String overdueTime;
        public String payTime;
    }

}
