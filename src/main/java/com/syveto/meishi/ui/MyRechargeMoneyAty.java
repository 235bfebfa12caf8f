/*
 * Wallet top-up screen. The user types an amount, picks a channel with the ali_pay, wx_pay or
 * hx_pay views, then presses recharge. Channel clicks only record a code in payType (2, 1 or 3)
 * and swap the selected icon for the first two. The recharge click parses the amount and passes it
 * with the current payType to PayToolUtils.createPrepaidOrderAndPay. genSign builds an MD5
 * signature over a PayReq's fields plus a key.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.MD5Util2;
import com.syveto.meishi.utils.PayToolUtils;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

public class MyRechargeMoneyAty extends BasePayAty implements View.OnClickListener {
    private String              TAG;
    @Bind(R.id.rechargemoney_et_inputmoneycount)
    EditText            inputMoneyTxt;
    @Bind(R.id.ali_pay)
    View                ali_pay;
    @Bind(R.id.wx_pay)
    View                wx_pay;
    @Bind(R.id.hx_pay)
    View                hx_pay;
    @Bind(R.id.rechargeMoney)
    TextView            rechargeMoney;
    /**
     * Channel code shared between the selection clicks and the recharge click. It starts at 2, the
     * same value the ali_pay click sets.
     */
    public  int payType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getLocalClassName();
        setContentView(R.layout.aty_my_recharge_money);
        ButterKnife.bind(this);
        // Registered like the payment screen, so finishAllPayActivity can close it too.
        MeiShiApp.getInstance().addPayActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private static final char SPLIT = '&';

    @OnClick({R.id.rechargeMoney, R.id.ali_pay, R.id.wx_pay, R.id.hx_pay})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        UIUtils.fixRepeatCommit(view);
        switch (view.getId()) {
            //充值
            case R.id.rechargeMoney:
                String moneyCountstr = inputMoneyTxt.getText().toString();

                // An empty amount stops here with a toast, before any parsing.
                if (TextUtils.isEmpty(moneyCountstr)) {
                    ToastUtils.showCenter(view.getContext(), "输入金额不能为空");
                    return;
                }
                try {
                    // A non-numeric amount, such as "12a", makes parseDouble throw. The catch
                    // shows a toast instead of creating an order.
                    Double money = Double.parseDouble(moneyCountstr);
                    PayToolUtils paytool = new PayToolUtils(this);
                    paytool.createPrepaidOrderAndPay(money, payType);
                } catch (NumberFormatException e) {
                    ToastUtils.showCenter(view.getContext(), "最多可充值9223372036854775807");
                }

                break;
            case R.id.ali_pay:
                // Setting the code also swaps the two check images, so the icons match what will
                // be paid.
                payType = 2;
                ((ImageView) findViewById(R.id.wx_pay_img)).setImageResource(R.drawable.pay_type_normal);
                ((ImageView) findViewById(R.id.ali_pay_img)).setImageResource(R.drawable.pay_type_selected);
                break;
            case R.id.wx_pay:
                payType = 1;
                ((ImageView) findViewById(R.id.wx_pay_img)).setImageResource(R.drawable.pay_type_selected);
                ((ImageView) findViewById(R.id.ali_pay_img)).setImageResource(R.drawable.pay_type_normal);
                break;
            case R.id.hx_pay:
                // Code 3 is set without changing any icon, so the ali_pay or wx_pay image that was
                // shown last stays marked.
                payType = 3 ;
                break;
        }
    }

    /**
     * get sign
     *
     * @param req
     * @param key
     * @return
     */
    private String genSign(PayReq req, String key) {
        String appId    = req.appId;
        String nonceStr = req.nonceStr;
        String pkg      = req.packageValue;
        String partner  = req.partnerId;
        String prepayId = req.prepayId;
        String timeStamp = req.timeStamp;

        // The key part is built separately and appended last, after timestamp, as the signed
        // string expects.
        StringBuilder sb = new StringBuilder();
        sb.append("&key=");
        sb.append(key);

        StringBuilder s = new StringBuilder();
        s.append("appid=");
        s.append(appId);
        s.append("&noncestr=");
        s.append(nonceStr);
        s.append("&package=");
        s.append(pkg);
        s.append("&partnerid=");
        s.append(partner);
        s.append("&prepayid=");
        s.append(prepayId);
        s.append("&timestamp=");
        s.append(timeStamp);
        s.append(String.valueOf(sb));
        // For example, appId A, nonce N, package P, partner Q, prepay id R, timestamp T and key K
        // give "appid=A&noncestr=N&package=P&partnerid=Q&prepayid=R&timestamp=T&key=K". That
        // string is hashed as UTF-8 and upper-cased. Changing the field order changes the
        // signature.
        String mysign = MD5Util2.MD5Encode(String.valueOf(s), "utf_8").toUpperCase();
        Log.d(TAG, "genSign, sha1 = " + mysign);
        return mysign;
    }

}
