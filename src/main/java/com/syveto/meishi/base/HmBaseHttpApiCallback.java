/*
 * Turns a raw JSON response into an HmBaseBean built with the element class given at construction,
 * then routes it. A code other than HmHttpApiCode.SUCCESS goes to onResponseError. Success records
 * the paging totals and then calls both onResult overloads. Any exception thrown inside the try
 * ends in onFailure(null). Subclasses override only the hooks they need: every hook is a no-op
 * except onFailure, which logs.
 */
package com.syveto.meishi.base;

import android.content.Context;

import com.syveto.meishi.utils.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * 美实返回的结果
 * */
public abstract class HmBaseHttpApiCallback<T> implements HmHttpApi.HmHttpApiCallback {
    protected String tag = getClass().getSimpleName();
    protected Context context;
    /**
     * This raw Class is handed to HmBaseBean.fromJson to choose the type of the parsed data
     * elements.
     */
    protected Class clazz;
    private int totalPage, totalData;
    protected HmBaseHttpApiCallback(Context context, Class clazz){
        this.context = context;
        this.clazz = clazz;
    }
    @Override
    public void onResponse(String responseData) {
        LogUtil.i(tag, "responseData : " + responseData);

        try {
            HmBaseBean<T> bean = HmBaseBean.fromJson(responseData, clazz);
            if (bean.getCode() != HmHttpApiCode.SUCCESS) {
                onResponseError(bean.getCode(), bean.getMsg());
            } else {
                totalPage = bean.getTotalPage();
                totalData = bean.getTotalData();
                // Both overloads fire on success, in this order, so a subclass that overrides both
                // receives the same list twice.
                onResult(bean.getData());
                onResult(bean.getData(),bean.getTotalPage(),bean.getTotalData());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // This catch covers parse errors and also exceptions thrown by onResponseError or
            // either onResult override. Because null is passed, the default onFailure logs
            // "Exception:null".
            onFailure(null);
        }

    }

    @Override
    public void onFailure(IOException exception) {
        LogUtil.e(tag, "Exception:" + (exception != null ? exception.getMessage() : null));
    }

    protected void onResult(List<T> t) {}

    protected void onResult(List<T> t, int totalPage, int totalData) {
    }

    protected void onResponseError(int code, String msg) {}

    /**
     * Both totals are zero until a successful response has been parsed, and afterwards they keep
     * the last values received.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalData() {
        return totalData;
    }
}
