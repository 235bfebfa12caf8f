/*
 * Request for a WeChat prepay, carrying the order type code and the order serial string, both set
 * through setters.
 */
package com.syveto.meishi.bean;

// 微信预支付请求
public class WenxinPostBean {
    private int order_type;
    private String order_sn;

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
