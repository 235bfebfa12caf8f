/*
 * Value for one membership page, filled by a single nine-argument constructor and read through
 * getters only; with no setters the values are fixed after construction. Amounts are split by
 * type: `money` and `count` are Strings while `up_exp` and `pay_money` are ints.
 */
package com.syveto.meishi.bean;

// 会员等级说明的一页 (本地组装)
public class MemberPageBean {
    private int state;
    private int resId;
    private int up_exp;
    private String up_name;
    private String money;
    private String count;
    private String style1;
    private String style2;
    private int pay_money;

    /**
     * Argument order matters because neighbours share types: `money`, `count`, `style1` and
     * `style2` are all Strings, so swapping two still compiles.
     */
    public MemberPageBean(int state, int resId, int up_exp, String up_name, String money, String count,
                          String style1, String style2, int pay_money) {
        this.state = state;
        this.resId = resId;
        this.up_exp = up_exp;
        this.up_name = up_name;
        this.money = money;
        this.count = count;
        this.style1 = style1;
        this.style2 = style2;
        this.pay_money = pay_money;
    }

    public int getState() {
        return state;
    }

    public int getResId() {
        return resId;
    }

    public int getUp_exp() {
        return up_exp;
    }

    public String getUp_name() {
        return up_name;
    }

    public String getMoney() {
        return money;
    }

    public String getCount() {
        return count;
    }

    public String getStyle1() {
        return style1;
    }

    public String getStyle2() {
        return style2;
    }

    public int getPay_money() {
        return pay_money;
    }
}
