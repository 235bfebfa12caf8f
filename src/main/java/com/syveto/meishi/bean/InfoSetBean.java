/*
 * Adds two write-only Strings, value and code, to the inherited request fields.
 */
package com.syveto.meishi.bean;

// 修改用户字段的请求
public class InfoSetBean extends UserMoneyPostBean {
    private String value;
    private String code;

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
