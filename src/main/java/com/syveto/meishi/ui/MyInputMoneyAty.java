/*
 * Screen where the user types an amount to pay toward the item named in the launching intent.
 * onCreate binds the views and fills in the name and a round avatar from the extras. Every
 * onResume calls initData, which fetches the user's pay info, shows the available balance and
 * writes it back into this activity's own intent. Confirming validates the typed amount and starts
 * MyPayMoneyAty, copying the payment and order extras from the launching intent, including the
 * balance stored there by initData.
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

import com.bumptech.glide.Glide;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Headers;

public class MyInputMoneyAty extends BasePayAty implements View.OnClickListener{
	private String TAG;
	@Bind(R.id.pay_money)
	EditText pay_money;
	@Bind(R.id.product_avater) ImageView product_avater;
	@Bind(R.id.product_name) TextView product_name;
	@Bind(R.id.availableBalance) TextView availableBalance;
	@Bind(R.id.confirmPayBtn) TextView confirmPayBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = getLocalClassName();
		setContentView(R.layout.aty_my_input_money);
		// ButterKnife.bind must follow setContentView, because it looks the views up in the layout
		// just set.
		ButterKnife.bind(this);
		MeiShiApp.getInstance().addPayActivity(this);
		product_name.setText(getIntent().getStringExtra("name"));
		// The avatar URL comes from the "avater" extra; the placeholder shows until the image
		// loads, and the image is then cropped to a circle.
		Glide.with( this )
				.load(getIntent().getStringExtra("avater"))
				.bitmapTransform(new CropCircleTransformation(this))
				.placeholder(R.drawable.bill_item_default_img)
				.into(product_avater);
	}
	/**
	 * Opens a loading dialog before the request; onFinish closes it again once the success or
	 * failure callback has run.
	 */
	public void initData(){
		DlgUtil.loadingDataDlg(this);
		PayCallUtil.getUserPayInfo(new BaseHttpRequestCallback<PayCallUtil.UserPayResult>(){
			@Override
			protected void onSuccess(Headers headers, PayCallUtil.UserPayResult userPayResult) {
				super.onSuccess(headers, userPayResult);
				if(userPayResult.code==200){
					if(userPayResult.data!=null && userPayResult.data.availableBalance!=null) {
						// Saves the balance in this activity's intent so onClick can forward it
						// under the same key; before a successful response, onClick forwards
						// whatever the launching intent carried.
						getIntent().putExtra("availableBalance",userPayResult.data.availableBalance);
						availableBalance.setText("可用余额:" + userPayResult.data.availableBalance);
					}
				}else{
					// Any code other than 200 shows the server's msg in a toast and leaves the
					// balance text as it was.
					ToastUtils.showCenter(UIUtils.getContext(),userPayResult.msg);
				}
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				ToastUtils.showCenter( UIUtils.getContext(), msg );
			}
			@Override
			public void onFinish() {
				super.onFinish();
				DlgUtil.closeDlg();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@OnClick({R.id.confirmPayBtn})
	@Override
	public void onClick(View v) {
		UIUtils.fixRepeatCommit(confirmPayBtn);
		switch (v.getId()) {
			case R.id.confirmPayBtn:
				String moneyCountstr = pay_money.getText().toString();
				if(!TextUtils.isEmpty(moneyCountstr)){
					Double money = null;
					try {
						// Example: "12.5" parses to 12.5 and is forwarded as "12.5"; "5" parses to
						// 5.0 and is forwarded as "5.0", because Double.toString always keeps a
						// decimal part.
						money = Double.parseDouble(moneyCountstr);
					}catch (NumberFormatException e){
						ToastUtils.showCenter( UIUtils.getContext(), "请输入正确的金额");
						// break leaves the switch, so a non-numeric entry stops here and the next
						// screen is not started.
						break;
					}
					// Zero and negative amounts, for example "0" or "-3", parse fine but are
					// rejected here.
					if(money <= 0){
						ToastUtils.showCenter( UIUtils.getContext(), "输入金额必须大于零");
						break;
					}
					Intent intent = new Intent(this, MyPayMoneyAty.class);
					intent.putExtra("payMoney",money.toString());
					// Forwards the balance that initData wrote into this activity's intent, read
					// back with getStringExtra.
					intent.putExtra("availableBalance",getIntent().getStringExtra("availableBalance"));
					intent.putExtra("name",getIntent().getStringExtra("name"));
					intent.putExtra("avater",getIntent().getStringExtra("avater"));
					intent.putExtra("id",getIntent().getStringExtra("id"));
					intent.putExtra("QRCode",getIntent().getStringExtra("QRCode"));
					intent.putExtra("orderType",getIntent().getStringExtra("orderType"));
					intent.putExtra("orderNo",getIntent().getStringExtra("orderNo"));
					startActivity(intent);
				}else{
					// An empty field shows a short toast asking for an amount, and nothing is
					// started.
					Toast.makeText(v.getContext(),"请输入金额",Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
