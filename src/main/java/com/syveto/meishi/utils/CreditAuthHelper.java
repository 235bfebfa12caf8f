package com.syveto.meishi.utils;

import android.app.Activity;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;

import java.util.Map;

/**
 * Hands a credit (Zhima) authorisation request, as signed by the server, to the credit SDK.
 */
public class CreditAuthHelper {

    public static void creditAuth(Activity activity, String appId, String params, String sign,
                                  Map<String, String> extParams, ICreditListener listener) {
        CreditApp.authenticate(activity, appId, params, sign, extParams, listener);
    }
}
