/*
 * Shows a payment code for the current user and waits for it to be scanned. initData gets a code
 * from PayCallUtil.genQRCode, shows it in five-character groups and draws it twice through
 * generateCode. It then builds queryOrderStateRun, which sends the order query, and
 * queryOrderState reposts that runnable every 3 seconds through the shared handler. When a reply
 * carries scanState 2, the screen opens MyInputMoneyAty with the order's details and finishes.
 * onPause stops the loop and bumps pollGeneration so late answers are ignored, and onResume
 * restarts the loop with an immediate query.
 */
package com.syveto.meishi.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.ui.BasePayAty;
import com.syveto.meishi.ui.MyInputMoneyAty;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;
import com.zxing.encoding.EncodingHandler;

import java.io.Serializable;

import okhttp3.Headers;

public class QRGenerateActivity extends BasePayAty {
    private TextView contentEditText = null;
    private ImageView qrcodeImageView1 = null;
    private ImageView qrcodeImageView2 = null;
    /**
     * Null until genQRCode succeeds, so pause and resume do nothing before a code exists; each run
     * sends one queryOrder request for the order number taken from that response.
     */
    Runnable queryOrderStateRun;
    /**
     * Created with the constructing thread's looper, the main thread for an activity, so posted
     * polls and their UI changes run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Counts pauses; a request remembers the value it was sent under, and its response only acts
     * if no pause has happened since.
     */
    private int pollGeneration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qr_generate);

        setupViews();
        initData();
    }

    /**
     * Inserts a space after every fifth character, e.g. "ABCDEFGHIJKL" becomes "ABCDE FGHIJ KL"; a
     * length that is a multiple of 5 leaves a trailing space. generateCode strips the spaces
     * again, so the encoded content is the raw code.
     */
    public String splitQrCode(String qrCode){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < qrCode.length(); i++) {
            stringBuilder.append(qrCode.charAt(i));
            if((i+1)%5 == 0){
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    private void setupViews() {

        contentEditText = (TextView) findViewById(R.id.inputCode);
        qrcodeImageView1 = (ImageView) findViewById(R.id.img1);
        qrcodeImageView2 = (ImageView) findViewById(R.id.img2);

        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Reads the code back from the text view with spaces removed and renders it into both image
     * views at their measured sizes; any encoding exception is printed and the images are left as
     * they were.
     */
    public void generateCode() {
        String content = contentEditText.getText().toString().replace(" ", "");
        if (content == null || "".equals(content)) {
            Toast.makeText(this, "请输入付款金额", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Sized to the first view's full measured width and height.
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode2(content, qrcodeImageView1.getMeasuredWidth(),
                        qrcodeImageView1.getMeasuredHeight());
                // Square image whose side is the smaller of the second view's measured width and
                // height.
                Bitmap qrCodeBitmap1 = EncodingHandler.createQRCode(content, Math.min(qrcodeImageView2.getMeasuredWidth(),qrcodeImageView2.getMeasuredHeight()));
                qrcodeImageView1.setImageBitmap(qrCodeBitmap);
                qrcodeImageView2.setImageBitmap(qrCodeBitmap1);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one queryOrder request for orderNo and decides from the reply whether to poll again,
     * hand off to the amount screen, or close.
     */
    public void queryOrderState(String orderNo){
        RequestParams params = new RequestParams();
        params.addFormDataPart("token",MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId","1");
        params.addFormDataPart("sign","1");
        params.addFormDataPart("timestamp","1");
        params.addFormDataPart("orderNo",orderNo);
        // Captured so the callbacks can tell whether a pause happened while the request was in
        // flight.
        final int generation = pollGeneration;
        // The server base URL comes from the meishi.server system property, with a built-in
        // default.
        HttpRequest.post(System.getProperty("meishi.server", "http://203.0.113.10:9080/") + "meishi-wallet-api/defray/queryOrder", params, new BaseHttpRequestCallback<OrderResult>() {
            @Override
            protected void onSuccess(Headers headers,OrderResult result) {
                super.onSuccess(headers, result);
                // An answer to a question asked before the last pause is dropped: the poll that
                // onResume starts asks again.
                if (generation != pollGeneration) {
                    return;
                }
                // Code 200 with scanState 2 hands off; code 200 with any other state polls again
                // in 3 seconds; any other code shows the server's message and closes the screen.
                if (result.code == 200) {
                    if (result.data!=null && 2 == result.data.scanState) {
                        Intent intent = new Intent(QRGenerateActivity.this,MyInputMoneyAty.class);
                        intent.putExtra("name",result.data.name);
                        intent.putExtra("avater",result.data.avater);
                        intent.putExtra("id",result.data.tradeAccountId);
                        intent.putExtra("orderNo",result.data.orderNo);
                        intent.putExtra("QRCode",result.data.qrcode);
                        // orderType "1" marks a hand-off from this screen; QRScanResultActivity
                        // sends "2" for its merchant-code path.
                        intent.putExtra("orderType","1");
                        startActivity(intent);
                        // Finishing a resumed activity runs onPause, which removes any pending
                        // poll.
                        finish();
                    }else{
                        handler.postDelayed(queryOrderStateRun,3000);
                    }

                }else{
                    ToastUtils.showCenter(UIUtils.getContext(),result.msg);
                    finish();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure retries in 3 seconds only if no pause happened since the request was
                // sent; the error message is shown either way.
                if (generation == pollGeneration) {
                    handler.postDelayed(queryOrderStateRun,3000);
                }
                ToastUtils.showCenter(QRGenerateActivity.this,msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Incremented before removing callbacks so a response still in flight counts as stale and
        // does not post a poll alongside the one onResume starts.
        pollGeneration++;
        if(queryOrderStateRun!=null) {
            handler.removeCallbacks(queryOrderStateRun);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(queryOrderStateRun!=null) {
            // Queries at once instead of waiting 3 seconds.
            queryOrderStateRun.run();
        }
    }

    /**
     * Shows a loading dialog and requests a new payment code; on success it displays the code and
     * schedules the first poll 3 seconds later. The dialog is closed in onFinish after either
     * outcome.
     */
    public void initData(){
        DlgUtil.loadingDataDlg(this);
        PayCallUtil.genQRCode(new BaseHttpRequestCallback<QRCodeResult>() {
            @Override
            protected void onSuccess(Headers headers,QRCodeResult result) {
                super.onSuccess(headers, result);
                if (result.code == 200) {
                    if(result.data!=null) {
                        contentEditText.setText(splitQrCode(result.data.qrcode));
                        generateCode();
                        queryOrderStateRun = new Runnable() {
                            @Override
                            public void run() {
                                queryOrderState(result.data.orderNo);
                            }
                        };
                        handler.postDelayed(queryOrderStateRun,3000);

                    }
                }else{
                    ToastUtils.showCenter(UIUtils.getContext(),result.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(UIUtils.getContext(),msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgUtil.closeDlg();
            }
        });
    }

    /**
     * Reply of genQRCode; only code, msg, data.qrcode and data.orderNo are read here.
     */
    public static class QRCodeResult {
        public static class QRCodeData {
                                                public String accountId;
                                            public String amount;
                                        public String barcode;
                                    public String createTime;
                                public String id;
                            public String orderNo;
                        public String payTime;
                    public String payType;
                public String paymentInfoId;
            public String qrcode;
        public String scanTime;
    public String state;
public String tradeAccountId;
                                    }

            public int code;
            public QRCodeData data;
            public String msg;
}

    /**
     * Reply of the queryOrder endpoint, shared with QRScanResultActivity; data is null-checked
     * before any field is read.
     */
    public static class OrderResult{
        public int code;
        public OrderState data;
        public String msg;
    }

    /**
     * Order details from queryOrder: this screen reads scanState and the hand-off fields, while
     * QRScanResultActivity reads payState.
     */
    public static class OrderState implements Serializable{
        public String accountId;
        public String amount;
        public String avater;
        public String barcode;
        public String createTime;
        public String id;
        public String name;
        public String orderNo;
        public String overdueTime;
        public int payState;
        public String payTime;
        public String payType;
        public String paymentInfoId;
        public String qrcode;
        public int scanState;
        public String scanTime;
        public String tradeAccountId;
        public String updateTime;
    }
}
