/*
 * Read-only coupon row; every field is a string except the int state, so coupon_id and both expiry
 * dates stay text.
 */
package com.syveto.meishi.bean;

// 体验券列表的一项
public class ExperenceVolumeBean {
    private String coupon_id;
    private String coupon_name;
    private String coupon_type;
    /**
     * expiry_date and expiry_date_month are separate strings; neither is derived from the other
     * here.
     */
    private String expiry_date;
    private String expiry_date_month;
    private String remarks;
    private int state;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getExpiry_date_month() {
        return expiry_date_month;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getState() {
        return state;
    }
}
