/*
 * Shows the list of bill types, waits for a lookup of the user's pay info, and hands the chosen
 * type back to the calling screen. The balance option is hidden at creation and only shown once
 * the server answers with code 200, data present and a type other than 1. Click handlers are wired
 * in initView, which runs only after that successful answer. Each handler calls
 * returnToLastActivity, which puts the type under TRADE_TYPE, sets result code 300 and closes the
 * screen.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.syveto.meishi.R;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class SelectBillTypeActivity extends BasePayAty {
    public static final String TRADE_TYPE = "tradeType";
    /**
     * Looked up in initView, so it stays null until the pay-info request succeeds.
     */
    private ViewGroup payTypeContainer;

    /**
     * Collects the option TextViews from the container in child order; a new entry is appended
     * each time initView runs.
     */
    List<TextView> views = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bill_type);
        // Hidden up front so the balance option cannot be tapped before the user type is known.
        findViewById(R.id.balance).setVisibility(View.GONE);
        checkUserType();
    }

    /**
     * 检查用户的类型，用户类型为1的时候不显示余额选项，否则显示
     */
    public void checkUserType(){
        //显示Loading
        DlgUtil.loadingDataDlg(this);
        // The loading dialog opened above is closed in onFinish, not in the success or failure
        // branches.
        PayCallUtil.getUserPayInfo(new BaseHttpRequestCallback<PayCallUtil.UserPayResult>(){

            @Override
            protected void onSuccess(Headers headers, PayCallUtil.UserPayResult userPayResult) {
                super.onSuccess(headers, userPayResult);
                if (userPayResult.code == 200) {
                    // When data is null, no toast is shown and initView is skipped, so the options
                    // get no click handlers.
                    if (userPayResult.data != null) {
                        if (userPayResult.data.type == 1) {
                            findViewById(R.id.balance).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.balance).setVisibility(View.VISIBLE);
                        }
                        // Listeners are attached only here, so a failed or non-200 lookup leaves
                        // every option unclickable.
                        initView();
                    }
                } else {
                    ToastUtils.showCenter(UIUtils.getContext(),userPayResult.msg);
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
    private void initView() {
        payTypeContainer = (ViewGroup) findViewById(R.id.payTypeContainer);
        int childCount = payTypeContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int current = i;
            // Every child of the container is cast to TextView, so the layout must hold only
            // TextViews there.
            TextView v = (TextView) payTypeContainer.getChildAt(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Container child i maps to trade type i + 1; for example the third child (i =
                    // 2) returns 3.
                    returnToLastActivity(current + 1);

                }
            });
            views.add(v);
        }
        findViewById(R.id.allPayType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-types option returns 0, below every per-child value.
                returnToLastActivity(0);

            }
        });
        findViewById(R.id.balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance returns a fixed 5 regardless of how many children the container has.
                returnToLastActivity(5);
            }
        });
    }

    private void returnToLastActivity(int payBillParams) {
        Intent intent = new Intent();
        intent.putExtra(TRADE_TYPE,payBillParams);
        // Callers must check for result code 300, not RESULT_OK, to read TRADE_TYPE.
        setResult(300,intent);
        finish();
    }
}
