/*
 * Receives WeChat Pay results and shows the payment outcome screen. onCreate binds the views,
 * creates the IWXAPI and passes the launching intent to handleIntent, which calls back into
 * onResp; onNewIntent does the same for an intent delivered to a running instance. onResp stores
 * the error code in CreditStatusAty.PAAYMENT_STATUS and closes this screen. When the code is 0, it
 * also finishes the pay activities through MeiShiApp. The two buttons either open order details
 * for MeiShiApp.ORDER_ID or, depending on mStatus, close the screen or resend MeiShiApp.A_PAYREQ.
 */
package com.syveto.meishi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.ui.CreditStatusAty;
import com.syveto.meishi.ui.OrderInfoAty;
import com.syveto.meishi.utils.ResourcesUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *
 * 微信支付回调Activity
 * 微信支付成功后的回调处理在该Activity的onResp方法中
 *
 */
public class WXPayEntryActivity extends BaseAty implements IWXAPIEventHandler,
		View.OnClickListener {

	@Bind(R.id.tv_Suc_Title)
	TextView mTvSucTitle; // 标题
	@Bind(R.id.tv_Suc_Remark)
	TextView mTvSucRemark; // 备注
	@Bind(R.id.tv_awus_to_late)
	TextView tv_awus_to_late; // 再去调起支付
	@Bind(R.id.tv_awus_see)
	TextView tv_awus_see; // 订单详情

	@Bind(R.id.iv_aos_status)
	ImageView iv_aos_status; // 图片

	/**
	 * Decides the retry button's path: 0 simply closes the screen, and any other value resends the
	 * stored payment request.
	 */
	private int mStatus = 0;
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_orderedsuccess);
		ButterKnife.bind(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
		init();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent makes later getIntent calls return the new one, not the
		// launching intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("6666","onPayFinish, errCode = " + resp.errCode);
		// The code is kept in a static so the credit status screen can read the result; 0 means
		// success in the WeChat SDK.
		CreditStatusAty. PAAYMENT_STATUS=resp.errCode;
		// finish only schedules closing, so the success check below still runs.
		finish();
		if (resp.errCode==0){
			MeiShiApp.getInstance().finishAllPayActivity();
		}
	}

	private void init() {
		ResourcesUtil.init(getResources());

	}

	@OnClick({R.id.tv_awus_see, R.id.tv_awus_to_late})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_awus_see: // 订单详情
			Intent intent = new Intent(this,OrderInfoAty.class);
			intent.putExtra("id",MeiShiApp.ORDER_ID);
			intent.putExtra("type",1);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_awus_to_late: // 再去调起支付
			if (mStatus==0){
				finish();
			}else {
				Toast.makeText(this,"正常调起支付",Toast.LENGTH_SHORT).show();
				// A local IWXAPI is built with the appId of the stored request and registered
				// before sendReq, rather than reusing the field.
				IWXAPI api = WXAPIFactory.createWXAPI(this,
						MeiShiApp.A_PAYREQ.appId);
				api.registerApp(MeiShiApp.A_PAYREQ.appId);
				api.sendReq(MeiShiApp.A_PAYREQ);
			}

			break;

		}

	}

}
