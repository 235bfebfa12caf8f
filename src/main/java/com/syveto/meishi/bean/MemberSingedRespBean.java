/*
 * Extends `SuccessMessageBean` with a read-only list of signin strings and an int
 * `signin_integral`.
 */
package com.syveto.meishi.bean;

import java.util.List;

// 签到结果: 已签到日期, 本次积分
public class MemberSingedRespBean extends SuccessMessageBean {
    private List<String> signin;
    private int signin_integral;

    public List<String> getSignin() {
        return signin;
    }

    public int getSignin_integral() {
        return signin_integral;
    }
}
