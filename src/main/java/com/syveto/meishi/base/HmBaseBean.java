/*
 * Envelope for paged list responses; code and msg come from the inherited entity, while data,
 * totalPage and totalData are declared here.
 */
package com.syveto.meishi.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chatui.entity.BaseEntity;

import java.util.List;

/**
 * 社区接口返回的外层结构: code, msg, data (列表), totalPage, totalData.
 */
public class HmBaseBean<T> extends BaseEntity {
    private List<T> data;
    private int totalPage;
    private int totalData;

    public static <T> HmBaseBean<T> fromJson(String json, Class clazz) {
        // Builds the type HmBaseBean<clazz> so Gson turns each data element into clazz rather than
        // a generic map.
        return new Gson().fromJson(json, TypeToken.getParameterized(HmBaseBean.class, clazz).getType());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalData() {
        return totalData;
    }
}
