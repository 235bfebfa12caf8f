/*
 * Second step of the payment password change: the user types a new password twice, and after local
 * checks it is sent with PayCallUtil.updatePayPwd together with the "smsCode" intent extra. On a
 * 200 response, the MD5 of the new password is saved under "payPwd" in shared preferences,
 * UpdatePayPwdSucessAty opens and this screen finishes. Any other response, and any failure, only
 * shows a toast.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.utils.MD5Util;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.SharePerUtils;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import okhttp3.Headers;

public class UpdatePayPwdNextAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.et_pwd1)
    EditText et_pwd1;
    @Bind(R.id.et_pwd2)
    EditText et_pwd2;
    @Bind(R.id.btn_Sure)
    Button btnSure;

    // 软键盘管理器
    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_update_pay_pwd_next);
        ButterKnife.bind(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the soft keyboard on a touch-down that no child view consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(UpdatePayPwdNextAty.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.btn_Sure)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Sure: {
                final String pwd1 = et_pwd1.getText().toString();
                final String pwd2 = et_pwd2.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd1)) {
                    ToastUtil.showCenterTst(this, "密码不能为空");
                    return;
                }
                // Length is checked before equality, so "abc" gets the length message even when
                // both fields match, while "abcdefgh" and "abcdefgx" pass the length check and get
                // the mismatch message. Unlike the first screen, spaces are not rejected here.
                if (pwd1.length() < 8 || pwd1.length() > 20) {
                    ToastUtil.showCenterTst(this, "请输入不低于8位，不超过20位的密码");
                    return;
                } else if (!pwd1.equals(pwd2)) {
                    ToastUtil.showCenterTst(this, "两次密码不一致，请重新输入一致的密码");
                    return;
                }
                if (pwd1.equals(pwd2)) {
                    PayCallUtil.updatePayPwd(getIntent().getStringExtra("smsCode"), pwd1, PayCallUtil.PayChangeType.payPwdType.toString(), new BaseHttpRequestCallback<PayCallUtil.Result>() {
                        @Override
                        protected void onSuccess(Headers headers,PayCallUtil.Result preBen) {
                            if(preBen.code == 200){
                                // Only the MD5 digest of the password is stored, and only after
                                // the server has accepted it.
                                SharePerUtils.putString(UpdatePayPwdNextAty.this, "payPwd", MD5Util.string2MD5(pwd1));
                                // The success screen opens without extras, unlike the forget-mode
                                // flow, which passes a title and tip.
                                Intent intent = new Intent(UpdatePayPwdNextAty.this, UpdatePayPwdSucessAty.class);
                                startActivity(intent);
                                finish();
                            }else{
                                ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            ToastUtils.showCenter(UIUtils.getContext(), msg);
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }
}
