/*
 * Shows the failed bank-card result with a single button, which opens CompanyListAty and closes
 * this page.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;

/**
 * 银行卡认证结果: the card did not open the membership; the button leads to the other ways.
 */
public class VipBankResultAty extends BaseAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_vip_bank_result);
        setTitle(getString(R.string.scr_vip_bank_result_title));
        findViewById(R.id.btn_vip_bank_result_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipBankResultAty.this, CompanyListAty.class));
                // Closing here keeps the result page out of the back stack, so back from the list
                // does not return to it.
                finish();
            }
        });
    }
}
