/*
 * Request holding a single field string, written only through its setter.
 */
package com.syveto.meishi.bean;

// 查询用户字段的请求 (逗号分隔的字段名)
public class UserMoneyPostBean {
    private String field;

    public void setField(String field) {
        this.field = field;
    }
}
