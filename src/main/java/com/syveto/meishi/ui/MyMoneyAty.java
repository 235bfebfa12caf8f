/*
 * Balance screen. Each time it resumes, it fetches the user's pay info and shows the total
 * balance. A right-side text control opens the bill list, and the recharge view opens
 * MyRechargeMoneyAty. The balance is fetched again on every resume rather than kept between
 * visits.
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
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import okhttp3.Headers;

public class MyMoneyAty extends BasePayAty implements View.OnClickListener{
	private String TAG;
	@Bind(R.id.total_money)
	TextView total_money;
	@Bind(R.id.rechargeMoney) View rechargeMoneyBtn;
	@Bind(R.id.ll_Loading) LinearLayout llLoading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = getLocalClassName();
		setContentView(R.layout.aty_my_money);
		ButterKnife.bind(this);
		// tvRight is inherited from BasePayAty; it is made visible only after its text and click
		// listener are set.
		tvRight.setText("明细");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyMoneyAty.this, MyBillActivity.class);
				startActivity(intent);
			}
		});
		tvRight.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so both the first display and a return from the
		// recharge or bill screen refresh the balance.
		initData();
	}
	@OnClick({R.id.rechargeMoney})
	@Override
	public void onClick(View v) {
		// An id the switch doesn't handle leaves intent null, so nothing is started.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.rechargeMoney:
				intent = new Intent(this, MyRechargeMoneyAty.class);
				break;
		}
		if(intent != null)
			startActivity(intent);
	}
	public void initData(){
		DlgUtil.loadingDataDlg(this);
		PayCallUtil.getUserPayInfo(new BaseHttpRequestCallback<PayCallUtil.UserPayResult>(){
			@Override
			protected void onSuccess(Headers headers, PayCallUtil.UserPayResult userPayResult) {
				super.onSuccess(headers, userPayResult);
				// Only code 200 updates the view, and a null data or balanceTotal leaves the
				// previous text in place.
				if(userPayResult.code==200){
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
				// Runs after either the success or the failure path and closes the loading dialog
				// opened in initData.
				DlgUtil.closeDlg();
			}
		});
	}
}
