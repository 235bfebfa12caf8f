/*
 * One row of a points history; `action`, `time`, `integral` and `h_coin` are all Strings, so any
 * arithmetic needs parsing first.
 */
package com.syveto.meishi.bean;

// 积分/H币明细的一项
public class MemberIntegralBean {
    private String action;
    private String time;
    private String integral;
    private String h_coin;

    public String getAction() {
        return action;
    }

    public String getTime() {
        return time;
    }

    public String getIntegral() {
        return integral;
    }

    public String getH_coin() {
        return h_coin;
    }
}
