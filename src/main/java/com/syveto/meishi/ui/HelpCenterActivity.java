/*
 * Help-centre screen: onCreate inflates its layout, binds views and turns the inherited right
 * header icon into a button that opens a new instance of this same activity.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BasePayAty implements View.OnClickListener  {

    private String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the activity's class name relative to its package.
        TAG = this.getLocalClassName();
        setContentView(R.layout.aty_help_center);
        ButterKnife.bind(this);

        ivRight.setImageResource(R.mipmap.bank);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpCenterActivity.this, HelpCenterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        new Intent();
        switch (v.getId()){

        }
    }
}
