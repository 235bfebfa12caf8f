package com.syveto.meishi.bean;

// 会员身份证信息: CardedBean (name, cardedNumber) 加上 type
public class CardedNumberBean extends CardedBean {
    private int type;

    public int getType() {
        return type;
    }

    public String getCarded_number() {
        return getCardedNumber();
    }
}
