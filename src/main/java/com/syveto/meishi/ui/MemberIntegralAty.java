package com.syveto.meishi.ui;

import android.text.TextUtils;

import com.syveto.meishi.R;

/**
 * 会员积分: the points ledger, with the points total the caller shows under "integral".
 */
public class MemberIntegralAty extends MemberIntegralListAty {

    @Override
    public void initView() {
        super.initView();
        String integral = getIntent().getStringExtra("integral");
        if (!TextUtils.isEmpty(integral)) {
            setTitle(getString(R.string.scr_member_integral_title, integral));
        }
    }
}
