package com.syveto.meishi.utils;

import com.syveto.meishi.base.MeiShiApp;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

/**
 * Wallet requests: adds the fields every wallet call carries (token, appId, sign, timestamp) and posts.
 */
public class RequestUtils {

    public static void requestDataByPost(String url, RequestParams params, BaseHttpRequestCallback callback) {
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId", "1");
        params.addFormDataPart("sign", "1");
        params.addFormDataPart("timestamp", "1");
        HttpRequest.post(url, params, callback);
    }
}
