/*
 * Adds int score and pay to the inherited success message fields.
 */
package com.syveto.meishi.bean;

// 芝麻信用授权结果: 分数, 是否需付费
public class CreditOpenIdReturnBean extends SuccessMessageBean {
    private int score;
    private int pay;

    public int getScore() {
        return score;
    }

    public int getPay() {
        return pay;
    }
}
