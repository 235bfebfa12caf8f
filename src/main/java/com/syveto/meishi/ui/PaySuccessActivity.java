/*
 * Shows the amount of a finished payment and a button that acts on the paid order. initView reads
 * the order id, order number and price stored under the "payorderid", "payordersn" and
 * "payorderprice" preference keys and formats the amount line; initListener uses the stored id to
 * decide what the button does. Back press finishes only this activity.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.utils.FormatdoubleUtils;
import com.syveto.meishi.utils.SharePerUtils;
import com.syveto.meishi.utils.UIUtils;

/***
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseAty {

    private TextView mTvPaymoney;
    private Button mBtnViewOrder;
    private String mOrderSn;


    //支付成功的订单号
    private String mOrderId;
    private String mPrice;
    private TextView mTvSn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付成功");
        setContentView(R.layout.activity_paysuccess);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTvPaymoney = (TextView) findViewById(R.id.paysuccess_tv_paymoney);
        mBtnViewOrder = (Button) findViewById(R.id.paysuccess_btn_vieworder);
        mTvSn= (TextView) findViewById(R.id.paysuccess_tv_ordersn);
        mOrderId = SharePerUtils.getString(UIUtils.getContext(), "payorderid", null);

        mOrderSn=SharePerUtils.getString(UIUtils.getContext(), "payordersn", null);
        mPrice=SharePerUtils.getString(UIUtils.getContext(),"payorderprice",null);
        Log.d("paysuccess", "支付页取到" + mOrderId);
        // The literal string "null" is treated like a missing value, which shows 实付款:0元.
        if (mPrice != null && !mPrice.equals("null")) {
            double money =0;
            try {
                money = FormatdoubleUtils.getMoney(mPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A zero from getMoney, including when parsing threw, falls back to the raw stored
            // text; e.g. an unparsable "abc" leaves money at 0 and shows 实付款:abc元.
            if (money==0){
                mTvPaymoney.setText("实付款:" + mPrice + "元");
            }else {
                mTvPaymoney.setText("实付款:" + money + "元");
            }
        } else {
            mTvPaymoney.setText("实付款:0元");
        }
        if (mOrderSn != null && !mOrderSn.equals("null")) {
        }
    }

    private void initData() {

    }

    private void initListener() {
        mBtnViewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(PaySuccessActivity.this, PaySuccessActivity.class);
                intent.putExtra("order_type", 2);
                long orderid=-1;
                if (mOrderId != null && !mOrderId.equals("null")) {
                    // The stored id may hold several ids joined by commas: e.g. "42" starts the
                    // intent with orderid 42 and order_type 2 and then finishes, while "42,43"
                    // only finishes this page. A null or "null" id makes the click do nothing
                    // beyond the log line.
                    String[] arry = mOrderId.split(",");
                    if (arry.length == 1) {
                        if (arry[0] != null) {
                            intent.putExtra("orderid", Long.parseLong(arry[0]));
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
                Log.d("paysuccess", "支付页取到" + orderid);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press goes through finishAllActivity, which just finishes this activity.
        finishAllActivity();
    }

    public void finishAllActivity() {
        finish();
    }

}
