/*
 * Holds the target class for Gson and the last parsed result. HttpUtils fills the result through
 * parseJson on a worker thread, then reads it through getData before calling onSuccess, onError or
 * onCompleted.
 */
package com.hyphenate.chatui.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syveto.meishi.utils.LogUtil;

public abstract class ResultCallBack<T> {
    private Class aClass;

    private T t;

    /**
     * The private no-argument constructor forces subclasses to pass a class.
     */
    private ResultCallBack() {
    }

    public ResultCallBack(Class<T> clazz) {
        this.aClass = clazz;
    }

    public void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            t = null;
        } else {
            try {
                if (aClass == null) {
                    t = null;
                } else {
                    Gson gson = new Gson();
                    t = (T) gson.fromJson(json, aClass);
                }
            } catch (Exception e) {
                // Any parse failure leaves the result null, which asyncPost reports as
                // DATA_PARSE_ERROR.
                t = null;
                LogUtil.e(LogUtil.TAG, e.getMessage().toString());
            }
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onCompleted();

    public abstract void onError(int code);

    public T getData() {
        return t;
    }
}
