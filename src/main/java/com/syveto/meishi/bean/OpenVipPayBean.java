/*
 * Write-only payment request; `paytype`, `month`, `level` and `money` are ints, so any field not
 * set stays 0 rather than null.
 */
package com.syveto.meishi.bean;

// 开通会员支付请求
public class OpenVipPayBean {
    private int paytype;
    private int month;
    private int level;
    private int money;

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
