/*
 * Sends a trimmed VIP card code as set.user.vip.code and handles the answer in setData. The
 * server's message is always shown. On success 1 the VipAty page opens, and both this page and the
 * certification list close.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.VipCodeBean;
import com.syveto.meishi.utils.ToastUtil;

/**
 * VIP卡认证 (certification list, VIP row): binds a VIP card by its code (set.user.vip.code); when
 * the server accepts it the member card opens and the certification list closes.
 */
public class VipRoadAty extends BaseAty1 {

    private EditText etVipCode;

    @Override
    public void initView() {
        setContentView(R.layout.aty_vip_road);
        setTitle(getString(R.string.scr_vip_road_title));
        etVipCode = (EditText) findViewById(R.id.et_vip_code);
        findViewById(R.id.btn_vip_road_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etVipCode.getText().toString().trim();
                // A blank or space-only code is stopped here and never sent.
                if (code.length() == 0) {
                    ToastUtil.showCenterTst(VipRoadAty.this, getString(R.string.scr_vip_road_hint));
                    return;
                }
                VipCodeBean vipCodeBean = new VipCodeBean();
                vipCodeBean.setVip_code(code);
                // setData ignores the request code, since this is the only request the page sends.
                reqServer(0, new HttpBean("set.user.vip.code", vipCodeBean, new SuccessMessageBean()));
            }
        });
    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    @Override
    public void setData(int reqCode, int status, Object data) {
        // A failed request only shows a toast, so the code stays in the field for another try.
        if (status != SUCECESS || data == null) {
            ToastUtil.showCenterTst(this, getString(R.string.scr_load_failed));
            return;
        }
        SuccessMessageBean bean = (SuccessMessageBean) data;
        ToastUtil.showCenterTst(this, bean.getMessage());
        if (bean.getSuccess() == 1) {
            startActivity(new Intent(this, VipAty.class));
            // CompanyListAty.instance is a static reference. When it is null, only this page
            // closes. Closing both keeps back from leading to steps already done.
            if (CompanyListAty.instance != null) {
                CompanyListAty.instance.finish();
            }
            finish();
        }
    }
}
