/*
 * Checks a name and an ID-card number on the device, then sends them as set.user.authentication.
 * Nothing is sent until submit passes both checks. setData toasts the server's message, and when
 * success is 1 it opens CompanyListAty and closes this page, so back does not lead here again.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.CardedBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.ToastUtil;

/**
 * 实名认证, the first step to a membership: name and ID-card number (set.user.authentication);
 * when the server accepts them the next step, the certification list, opens.
 */
public class VipRealNameAty extends BaseAty1 {

    private EditText etName;
    private EditText etIdCard;

    @Override
    public void initView() {
        setContentView(R.layout.aty_vip_real_name);
        setTitle(getString(R.string.scr_real_name_title));
        etName = (EditText) findViewById(R.id.et_real_name);
        etIdCard = (EditText) findViewById(R.id.et_real_id_card);
        findViewById(R.id.btn_real_name_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (name.length() == 0) {
            ToastUtil.showCenterTst(this, getString(R.string.scr_real_name_hint_name));
            return;
        }
        // Needs exactly 17 digits followed by a digit or an X of either case, so 17 digits and "x"
        // pass and 16 digits and "X" fail. Only the form is checked, not the check digit or the
        // date inside it.
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            ToastUtil.showCenterTst(this, getString(R.string.scr_real_name_bad_id));
            return;
        }
        CardedBean cardedBean = new CardedBean();
        cardedBean.setName(name);
        cardedBean.setCardedNumber(idCard);
        // setData does not read the request code, since this is the only request the page sends.
        reqServer(0, new HttpBean("set.user.authentication", cardedBean, new SuccessMessageBean()));
    }

    @Override
    public void setData(int reqCode, int status, Object data) {
        if (status != SUCECESS || data == null) {
            ToastUtil.showCenterTst(this, getString(R.string.scr_load_failed));
            return;
        }
        SuccessMessageBean bean = (SuccessMessageBean) data;
        // The server's message is shown whether or not it accepted the data, so a rejection
        // explains itself.
        ToastUtil.showCenterTst(this, bean.getMessage());
        if (bean.getSuccess() == 1) {
            startActivity(new Intent(this, CompanyListAty.class));
            finish();
        }
    }
}
