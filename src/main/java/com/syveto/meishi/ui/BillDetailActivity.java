/*
 * Shows one wallet transaction's details: it loads the record from the server and fills in labels,
 * amounts, account fields and row visibility. onCreate sets the layout and binds views, reads the
 * trade id from the Intent, hides the status view, and then starts the request. The success
 * callback fills the bound views and uses two helpers: one maps a pay-type code to a label, and
 * one hides rows by trade type. A loading dialog is shown before the request and closed in
 * onFinish.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.bean.BillDetailBean;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.RequestUtils;
import com.syveto.meishi.utils.TextHelper;

import java.util.Date;

import okhttp3.Headers;

public class BillDetailActivity extends BasePayAty implements View.OnClickListener {

	@Bind(R.id.money)
	TextView   money;
	@Bind(R.id.dealStatus)
	TextView   dealStatus;
	@Bind(R.id.payType)
	TextView   payType;
	@Bind(R.id.good_name)
	TextView   good_name;
	@Bind(R.id.good_address)
	TextView   good_address;
	@Bind(R.id.createTime)
	TextView   createTime;
	@Bind(R.id.orderNum)
	TextView   orderNum;
	@Bind(R.id.merchantNum)
	TextView   merchantNum;
	@Bind(R.id.orderNumTitle)
	TextView   orderNumTitle;
	@Bind(R.id.ll_tradeAccountContainer)
	View       ll_tradeAccountContainer;
	@Bind(R.id.ll_merchanNumContainer)
	View       ll_merchanNumContainer;
	@Bind(R.id.tradeType)
	View       tradeType;
	@Bind(R.id.tradeType_line)
	View       tradeType_Line;
	@Bind(R.id.payTypeContainer)
	View       payTypeContainer;
    @Bind(R.id.payTypeContainer_line)
    View       payTypeContainer_line;
    @Bind(R.id.tradeAccountTitle)
    TextView       tradeAccountTitle;

	/**
	 * Holds the local class name; it is set in onCreate and not otherwise read here.
	 */
	private String     TAG;
	/**
	 * Intent extra key under which callers pass the trade record id.
	 */
	public static String TRADE_ID = "tradeId";
	private String tradeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = getLocalClassName();
		setContentView(R.layout.aty_bill_detail);
		// Binding must follow setContentView, because the binder looks every view up in the
		// inflated layout.
		ButterKnife.bind(this);
        Intent intent = getIntent();
        tradeId = intent.getStringExtra(TRADE_ID);
		// initView and initData touch bound fields, so they must run after ButterKnife.bind.
		initView();
		initData();
	}

	private void initData() {
		// With a null or empty id there is no request and no loading dialog, so the screen keeps
		// its layout defaults and dealStatus stays invisible.
		if (!TextUtils.isEmpty(tradeId)) {
			DlgUtil.loadingDataDlg(this);
			RequestParams params = new RequestParams();
			params.addFormDataPart("recordId", tradeId);
			// The base URL comes from the meishi.server system property, falling back to the
			// built-in address when it is unset.
			RequestUtils.requestDataByPost(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/account/tradeRecord", params,
					new BaseHttpRequestCallback<BillDetailBean>() {
						@Override
						protected void onSuccess(Headers headers, BillDetailBean billDetailBean) {
							super.onSuccess(headers, billDetailBean);
							// Views are filled only for code 200 with non-null data; any other
							// response leaves dealStatus invisible and the fields unchanged.
							if (billDetailBean.code == 200 && billDetailBean.data != null) {
								dealStatus.setVisibility(View.VISIBLE);
								// Direction codes 1 to 3 each get a fixed label, and any other
								// code clears the text.
								switch (billDetailBean.data.directionType){
									case 1:
										good_name.setText("收入");
										break;
									case 2:
										good_name.setText("支出");
										break;
									case 3:
										good_name.setText("结算");
										break;
									default:
										good_name.setText("");
								}
								switchViewVisibleState(billDetailBean.data.tradeType);
								// Trade types 1 and 5 show the amount with a leading minus: amount
								// "12.50" with tradeType 1 displays "-12.50", while tradeType 3
								// shows "12.50".
								if(billDetailBean.data.tradeType == 1||billDetailBean.data.tradeType == 5){
                                    money.setText("-"+billDetailBean.data.amount);
								}else {
                                    money.setText(billDetailBean.data.amount);
                                }

                                // Settlement records (type 5) show the account id and detail text;
                                // every other type shows the counterparty's account id and name.
                                if(billDetailBean.data.tradeType == 5){
                                    merchantNum.setText(billDetailBean.data.accountId);
                                    good_address.setText(billDetailBean.data.detail);
                                }else{
                                    merchantNum.setText(billDetailBean.data.tradeAccountId);
                                    good_address.setText(billDetailBean.data.tradeAccountName);
                                }

								payType.setText(getPayTypeString(billDetailBean.data.payType));
								// createTime is parsed as epoch milliseconds, e.g. "0" becomes
								// 1970-01-01 UTC, before TextHelper formats it.
								createTime.setText(TextHelper.formatTime(new Date(Long.valueOf(billDetailBean.data.createTime))));
								orderNum.setText(billDetailBean.data.orderNo);
							}
						}

						@Override
						public void onFailure(int errorCode, String msg) {
							super.onFailure(errorCode, msg);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Closes the dialog opened before the request.
							DlgUtil.closeDlg();
						}
					});
		}

	}

	@NonNull
	private String getPayTypeString(int payType) {
		String payTypeString = "";
		switch (payType) {
			case 1:
				payTypeString = "余额";
				break;
			case 2:
				payTypeString = "微信";
				break;
			case 3:
				payTypeString = "支付宝";
				break;
		}
		return payTypeString;
	}

    /**
     * Type 2 hides the trade-account and merchant-number rows, and type 5 hides the trade-type and
     * pay-type rows and their divider lines and retitles the account label. All types set an
     * order-number title. Views hidden here are never shown again by this class.
     */
    private void switchViewVisibleState(int mTradeType) {
        if(mTradeType==2){
            ll_tradeAccountContainer.setVisibility(View.GONE);
            ll_merchanNumContainer.setVisibility(View.GONE);
            orderNumTitle.setText("交易单号");
        }else if(mTradeType==5) {
            tradeType.setVisibility(View.GONE);
            tradeType_Line.setVisibility(View.GONE);
            payTypeContainer.setVisibility(View.GONE);
            payTypeContainer_line.setVisibility(View.GONE);
            tradeAccountTitle.setText("结算到");
            orderNumTitle.setText("订单号");
        }else {
            orderNumTitle.setText("订单号");
        }
    }

    public void initView() {

		MyBillActivity.BillItem billItem = (MyBillActivity.BillItem) getIntent().getSerializableExtra("billItem");
		// INVISIBLE keeps the status view's space in the layout until a successful load makes it
		// visible.
		dealStatus.setVisibility(View.INVISIBLE);
	}

	/**
	 * These five ids match the views whose clicks the binder forwards here.
	 */
	@Override
	@OnClick({R.id.payType, R.id.good_name, R.id.good_address, R.id.createTime, R.id.orderNum})
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the analytics agent before it is handled.
		VdsAgent.onClick(this, v);
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.payType:
			case R.id.good_name:
			case R.id.good_address:
			case R.id.createTime:
			case R.id.orderNum:
				break;
		}
	}
}
