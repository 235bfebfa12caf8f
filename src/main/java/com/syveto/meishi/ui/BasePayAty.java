package com.syveto.meishi.ui;

import android.os.Bundle;

import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.PayCallUtil;

/**
 * 钱包页面基类: a wallet screen stays open only once the wallet password check has passed.
 * Until then each visible wallet screen asks PayCallUtil.checkPayPwdState, which leads to setting
 * the pay password, setting the gesture password, or checking it (HandPasswordActivity, which
 * calls setHandChecked(true) when it passes and closes the screens listed here when it does not).
 * A screen that comes back to the front still unchecked closes itself. The check lasts while any
 * wallet screen is open.
 */
public class BasePayAty extends BaseAty {

    private static int openPayAtys = 0;
    private boolean pwdCheckStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeiShiApp.getInstance().addPwdCheckActivity(this);
        openPayAtys++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MeiShiApp.getInstance().isHandChecked()) {
            return;
        }
        if (pwdCheckStarted) {
            //验证未通过就回来了
            finish();
            return;
        }
        pwdCheckStarted = true;
        PayCallUtil.checkPayPwdState(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        openPayAtys--;
        if (openPayAtys <= 0) {
            openPayAtys = 0;
            MeiShiApp.getInstance().setHandChecked(false);
        }
    }
}
