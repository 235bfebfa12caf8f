/*
 * Read-only response with params, appid and sign as strings plus a numeric id; missing values read
 * as null or 0.
 */
package com.syveto.meishi.bean;

// 芝麻信用授权参数
public class CreditReturnBean {
    private String params;
    private String appid;
    private String sign;
    private int id;

    public String getParams() {
        return params;
    }

    public String getAppid() {
        return appid;
    }

    public String getSign() {
        return sign;
    }

    public int getId() {
        return id;
    }
}
