/*
 * Adds params and sign strings to the inherited id; unset ones stay null.
 */
package com.syveto.meishi.bean;

// 提交芝麻信用授权结果的请求
public class CreditOpenIdPostBean extends IdBean {
    private String params;
    private String sign;

    public void setParams(String params) {
        this.params = params;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
