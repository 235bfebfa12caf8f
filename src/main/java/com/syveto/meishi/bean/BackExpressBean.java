/*
 * Adds company and sn strings to the inherited id; unset ones stay null.
 */
package com.syveto.meishi.bean;

// 退货物流单的请求
public class BackExpressBean extends IdBean {
    private String company;
    private String sn;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
