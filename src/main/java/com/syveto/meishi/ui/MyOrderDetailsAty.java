/*
 * Order details screen that binds two text views and fills only the order-id line, using a string
 * resource template; the logistics view is bound but not set here.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.utils.ResourcesUtil;

public class MyOrderDetailsAty extends BaseAty {
	@Bind(R.id.tv_amd_orderid) TextView tv_amd_orderid;
	@Bind(R.id.tv_amd_logistics) TextView tv_amd_logistics;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_myorderdetails);
		ButterKnife.bind(this);
		// Hands this activity's resources to ResourcesUtil before init runs.
		ResourcesUtil.init(getResources());
		init();
	}
	private void init(){
		// String.format fills the myorder_item1 template with the fixed integer 213131644.
		tv_amd_orderid.setText(String.format(getResources().getString(R.string.myorder_item1),213131644));
	}
}
