/*
 * Payment hub screen. onCreate styles the inherited title bar with a back icon and white title,
 * and wires two header icons: one opens the bill list, the other a help page in WebViewActivity.
 * onClick sends the sum-money, pay and scan views to the balance screen, the QR generator and the
 * QR scanner. On every resume, initData fetches the user's pay info again and shows the total
 * balance, with a loading dialog open while the request runs.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.syveto.meishi.R;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.ui.qrcode.QRGenerateActivity;
import com.syveto.meishi.ui.qrcode.QRScanActivity;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import okhttp3.Headers;

public class MyPayAty extends BasePayAty implements View.OnClickListener{
	private String TAG;
	@Bind(R.id.total_money) TextView total_money;
	@Bind(R.id.scan_btn) View scan_btn;
	@Bind(R.id.ll_Loading) LinearLayout llLoading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = getLocalClassName();
		setContentView(R.layout.aty_my_pay);
		ButterKnife.bind(this);
		// ivLeft, ivRight2, ivRight and tvTitle are inherited from BasePayAty and already exist
		// once setContentView and bind have run.
		ivLeft.setBackgroundResource(R.mipmap.back_white);
		ivRight2.setImageResource(R.mipmap.my_bill);
		ivRight2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both header listeners pass the clicked view to fixRepeatCommit before starting
				// the next screen, as onClick below does.
				UIUtils.fixRepeatCommit(v);
				Intent intent = new Intent(MyPayAty.this, MyBillActivity.class);
				startActivity(intent);
			}
		});
		ivRight.setBackgroundResource(R.mipmap.help_center);
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIUtils.fixRepeatCommit(v);
				Intent intent = new Intent(MyPayAty.this, WebViewActivity.class);
				intent.putExtra("title","帮助中心");
				// WebViewActivity receives the help-center title and MsApi.HELP_CENTER through the
				// "title" and "url" extras.
				intent.putExtra("url", MsApi.HELP_CENTER);
				startActivity(intent);
			}
		});
		tvTitle.setTextColor(getResources().getColor(R.color.white));
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
	/**
	 * These three ids are the ones the view binder attaches debouncing listeners to, and all of
	 * them share this handler.
	 */
	@OnClick({R.id.sum_money,R.id.pay_btn,R.id.scan_btn})
	@Override
	public void onClick(View v) {
		UIUtils.fixRepeatCommit(v);
		Intent intent = null;
		switch (v.getId()) {
			case R.id.sum_money:
				intent = new Intent(MyPayAty.this, MyMoneyAty.class);
				break;
			case R.id.pay_btn:
				intent = new Intent(MyPayAty.this, QRGenerateActivity.class);
				break;
			case R.id.scan_btn:
				intent = new Intent(MyPayAty.this, QRScanActivity.class);
				break;
		}
		// intent stays null for any id not matched above, so nothing is started.
		if(intent != null)
			startActivity(intent);
	}
	public void initData(){
		DlgUtil.loadingDataDlg(this);
		PayCallUtil.getUserPayInfo(new BaseHttpRequestCallback<PayCallUtil.UserPayResult>(){
			@Override
			protected void onSuccess(Headers headers, PayCallUtil.UserPayResult userPayResult) {
				super.onSuccess(headers, userPayResult);
				if(userPayResult.code==200){
					// Only code 200 with non-null data and balanceTotal changes the text; any
					// other code shows the server's msg instead.
					if(userPayResult.data!=null && userPayResult.data.balanceTotal!=null)
						total_money.setText(userPayResult.data.balanceTotal);
				}else{
					ToastUtils.showCenter( UIUtils.getContext(), userPayResult.msg);
				}
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				ToastUtils.showCenter( UIUtils.getContext(), msg );
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Closes the loading dialog opened at the start of initData, whichever callback
				// ran before it.
				DlgUtil.closeDlg();
			}
		});
	}
}
