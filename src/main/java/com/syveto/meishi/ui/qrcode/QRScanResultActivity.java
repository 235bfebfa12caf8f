/*
 * Handles a code read by the scanner, passed in the "QRCode" extra. initData routes it by format.
 * A merchant code goes to findAccountByQRCode, which looks up the account and forwards to
 * MyInputMoneyAty. A 20-character order code goes to notify_scaned_qr, which reports the scan,
 * shows the payee and polls queryOrderState every 3 seconds until payState is 2. Anything else
 * shows an error tip. The paused and querying flags, together with the shared handler, keep
 * polling to a single chain and stop it while the screen is paused.
 */
package com.syveto.meishi.ui.qrcode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.ui.BasePayAty;
import com.syveto.meishi.ui.MyInputMoneyAty;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import java.io.Serializable;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Headers;

public class QRScanResultActivity extends BasePayAty {
    @Bind(R.id.product_avater)
    ImageView product_avater;
    @Bind(R.id.product_name)
    TextView product_name;
    @Bind(R.id.error_tip)
    TextView error_tip;
    @Bind(R.id.error_tip_line)
    View error_tip_line;
    /**
     * Created only after scanOrder succeeds, so for merchant codes and failed scans the lifecycle
     * hooks leave polling alone.
     */
    Runnable queryOrderStateRun;
    Handler handler = new Handler();
    /**
     * Set in onPause and cleared in onResume; callbacks check it before scheduling another poll,
     * so a response arriving while paused does not restart the loop.
     */
    boolean paused;
    /**
     * True from sending a queryOrder request until its onFinish, so onResume does not fire a
     * second request while one is already in flight.
     */
    boolean querying;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode_scan_result);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * Starts with the tip row hidden; only showErrorTip or showSuccessTip reveal it.
     */
    public void initView(){
        hideErrorTip();
    }

    public void initData(){
        String qrcode = this.getIntent().getStringExtra("QRCode");
        // Merchant codes are recognised by this prefix alone.
        if(qrcode.startsWith("syveto://merchant.")) {
            findAccountByQRCode(qrcode);
        }else if(qrcode.startsWith("20") && qrcode.length() == 20){
            notify_scaned_qr(qrcode);
        }else{
            showErrorTip("不能识别该编码!");
        }
    }

    /**
     * Same queryOrder request as in QRGenerateActivity, but here the loop waits for payState 2
     * rather than scanState 2.
     */
    public void queryOrderState(String orderNo){
        RequestParams params = new RequestParams();
        params.addFormDataPart("token",MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId","1");
        params.addFormDataPart("sign","1");
        params.addFormDataPart("timestamp","1");
        params.addFormDataPart("orderNo",orderNo);
        querying = true;
        HttpRequest.post(System.getProperty("meishi.server", "http://203.0.113.10:9080/") + "meishi-wallet-api/defray/queryOrder", params, new BaseHttpRequestCallback<QRGenerateActivity.OrderResult>() {
            @Override
            protected void onSuccess(Headers headers,QRGenerateActivity.OrderResult result) {
                super.onSuccess(headers, result);
                if (result.code == 200) {
                    // On payment the success tip shows and the screen closes 2 seconds later; no
                    // further poll is posted.
                    if (result.data!=null && 2 == result.data.payState) {

                        showSuccessTip("支付成功！");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },2000);
                    }else if(!paused){
                        handler.postDelayed(queryOrderStateRun,3000);
                    }

                }else{
                    // Any non-200 code shows the server message and closes the screen, which ends
                    // polling.
                    ToastUtils.showCenter(UIUtils.getContext(),result.msg);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed request retries after 3 seconds under the same pause rule; the error is
                // shown in any case.
                if(!paused) {
                    handler.postDelayed(queryOrderStateRun,3000);
                }
                ToastUtils.showCenter(QRScanResultActivity.this,msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared after both success and failure so a later onResume may start a fresh
                // query.
                querying = false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before pending polls are removed, so a request still in flight sees the flag in its
        // callback and does not repost.
        paused = true;
        if(queryOrderStateRun!=null) {
            handler.removeCallbacks(queryOrderStateRun);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Skips the immediate query when one is in flight; that request's callback reposts because
        // paused is false again.
        if(queryOrderStateRun!=null && !querying) {
            queryOrderStateRun.run();
        }
    }
    /**
     * 通知服务器扫描结果
     *
     *
     */
    public void notify_scaned_qr(String imageCode) {
        // The loading dialog is closed in onFinish after either outcome.
        DlgUtil.loadingDataDlg(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("token",MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId","1");
        params.addFormDataPart("sign","1");
        params.addFormDataPart("timestamp","1");
        // The scanned order code is sent as imageCode.
        params.addFormDataPart("imageCode",imageCode);
        HttpRequest.post(System.getProperty("meishi.server", "http://203.0.113.10:9080/") + "meishi-wallet-api/defray/scanOrder", params, new BaseHttpRequestCallback<ScanOrderResult>() {
            @Override
            protected void onSuccess(Headers headers,ScanOrderResult result) {
                super.onSuccess(headers, result);
                // Needs both code 200 and data; otherwise the server's msg appears as an error
                // tip.
                if (result.code == 200 && result.data!=null) {
                        // The avatar is cropped to a circle, with a placeholder until it loads.
                        Glide.with(QRScanResultActivity.this).load(result.data.avater)
                                .bitmapTransform(new CropCircleTransformation(QRScanResultActivity.this))
                                .placeholder(R.drawable.bill_item_default_img)
                                .into(product_avater);
                        product_name.setText(result.data.name);
                        showSuccessTip("扫描成功，等待付款!");
                        queryOrderStateRun = new Runnable() {
                            @Override
                            public void run() {
                                // Reads orderNo from the scanOrder reply on every run.
                                queryOrderState(result.data.orderNo);
                            }
                        };
                        // If the reply arrives while paused, the first poll waits for onResume
                        // instead.
                        if(!paused) {
                            handler.postDelayed(queryOrderStateRun,3000);
                        }
                }else{
                    showErrorTip(result.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showErrorTip(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgUtil.closeDlg();
            }
        });


    }

    /**
     * 根据二维码查询商户信息
     */
    public void findAccountByQRCode(String qrCode) {
        // Loading dialog handled as in notify_scaned_qr: shown here and closed in onFinish.
        DlgUtil.loadingDataDlg(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("token",MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId","1");
        params.addFormDataPart("sign","1");
        params.addFormDataPart("timestamp","1");
        params.addFormDataPart("code",qrCode);
        HttpRequest.post(System.getProperty("meishi.server", "http://203.0.113.10:9080/") + "meishi-wallet-api/trade/findAccountByCode", params, new BaseHttpRequestCallback<Result>() {
            @Override
            protected void onSuccess(Headers headers,Result result) {
                super.onSuccess(headers, result);
                // Success forwards the payee to MyInputMoneyAty and closes this screen; otherwise
                // the tip row shows the message.
                if (result.code == 200 && result.data!=null) {
                        Intent intent = new Intent(QRScanResultActivity.this,MyInputMoneyAty.class);
                        intent.putExtra("name",result.data.name);
                        intent.putExtra("avater",result.data.avater);
                        intent.putExtra("id",result.data.id);
                        // Forwards the original scanned string, not a value from the server.
                        intent.putExtra("QRCode",QRScanResultActivity.this.getIntent().getStringExtra("QRCode"));
                        // orderType "2" marks the merchant-code path; QRGenerateActivity sends
                        // "1".
                        intent.putExtra("orderType","2");
                        startActivity(intent);
                        finish();
                }else{
                    showErrorTip(result.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showErrorTip(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgUtil.closeDlg();
            }
        });
    }

    /**
     * Reply of scanOrder; only avater, name and orderNo are read. Unlike OrderState, payState and
     * scanState are strings here.
     */
    public static class ScanOrderResult{
        public int code;
        public Data data;
        public String msg;

        public static class Data{
            public String accountId;
            public String amount;
            public String avater;
            public String barcode;
            public String createTime;
            public String id;
            public String name;
            public String orderNo;
            public String orderType;
            public String overdueTime;
            public String payState;
            public String payTime;
            public String payType;
            public String paymentInfoId;
            public String qrcode;
            public String scanState;
            public String scanTime;
            public String tradeAccountId;
            public String updateTime;
        }
    }

    /**
     * Reply of findAccountByCode; data is null-checked before use.
     */
    public static class Result{
        public int code;
        public Data data;
        public String msg;
    }

    /**
     * Account returned by findAccountByCode; only name, avater and id are read.
     */
    public static class Data implements Serializable{
        public String availableBalance;
        public String avater;
        public String balanceTotal;
        public String createTime;
        public String freezingBalance;
        public String id;
        public String mobile;
        public String name;
        public String nickname;
        public String state;
        public String type;
        public String updateTime;

    }

    /**
     * error_tip serves as both the error line and the success line; this variant sets the error
     * icon and grey text and shows the divider.
     */
    public void showErrorTip(String errorTip){
        Drawable drawable =getResources().getDrawable(R.drawable.scan_error_tip);
        error_tip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        error_tip.setVisibility(View.VISIBLE);
        error_tip.setText(errorTip);
        error_tip.setTextColor(Color.parseColor("#999999"));
        error_tip_line.setVisibility(View.VISIBLE);
    }
    /**
     * Uses the same row as showErrorTip, with the checked icon and a different text colour.
     */
    public void showSuccessTip(String successTip){
        Drawable drawable =getResources().getDrawable(R.drawable.pay_type_checked);
        error_tip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        error_tip.setVisibility(View.VISIBLE);
        error_tip.setText(successTip);
        error_tip.setTextColor(Color.parseColor("#BEA173"));
        error_tip_line.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the tip and its divider together so neither shows alone.
     */
    public void hideErrorTip(){
        error_tip.setVisibility(View.GONE);
        error_tip_line.setVisibility(View.GONE);
    }
}
