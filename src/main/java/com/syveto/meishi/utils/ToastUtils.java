package com.syveto.meishi.utils;

import android.content.Context;

/**
 * Name used by the wallet screens; the work is done by {@link ToastUtil}.
 */
public class ToastUtils {

    public static void showCenter(Context context, String msg) {
        ToastUtil.showCenterTst(context, msg);
    }
}
