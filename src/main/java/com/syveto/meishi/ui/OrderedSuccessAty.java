/*
 * Confirms an order that was just placed. onCreate reads the serialized order from the intent and
 * fills the confirmation texts, and onClick serves both links. Either link closes the page, but
 * only the "see order" link opens the order detail first, and only when an order arrived.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.bean.AddOrderReturnBean;

/**
 * 预约成功: the order just placed (extra "bean"); "查看订单" opens its detail.
 */
public class OrderedSuccessAty extends BaseAty implements View.OnClickListener {

    /**
     * This is null when the intent carried no "bean" extra. In that case both the order-number
     * remark and the opening of the detail are skipped.
     */
    private AddOrderReturnBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_orderedsuccess);
        setTitle(getString(R.string.scr_ordered_success_title));
        bean = (AddOrderReturnBean) getIntent().getSerializableExtra("bean");
        TextView tvSucTitle = (TextView) findViewById(R.id.tv_Suc_Title);
        TextView tvSucRemark = (TextView) findViewById(R.id.tv_Suc_Remark);
        TextView tvToLate = (TextView) findViewById(R.id.tv_awus_to_late);
        tvSucTitle.setText(R.string.scr_ordered_success_title);
        if (bean != null) {
            tvSucRemark.setText(getString(R.string.scr_ordered_success_id, bean.getId()));
        }
        tvToLate.setText(R.string.scr_ordered_success_more);
        tvToLate.setOnClickListener(this);
        findViewById(R.id.tv_awus_see).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The other link, and the detail link without an order, fall straight through to finish.
        if (v.getId() == R.id.tv_awus_see && bean != null) {
            Intent intent = new Intent(this, OrderInfoAty.class);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        }
        // Runs for both links. The later link just closes the page, and the detail link leaves the
        // opened detail on top.
        finish();
    }
}
