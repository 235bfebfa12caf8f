package com.syveto.meishi.ui;

import android.os.Bundle;

/**
 * 会员权益: the membership-levels screen, opened with the member's level under "level".
 */
public class BenefitsAty extends MemberDesAty {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("LV_ID", getIntent().getIntExtra("level", 0));
        super.onCreate(savedInstanceState);
    }
}
