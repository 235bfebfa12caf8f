/*
 * Plain holder for sign-in results: a list of sign-in strings plus three int counters or flags,
 * filled and read through getters and setters. It is not Parcelable, and int fields left unset
 * stay 0.
 */
package com.syveto.meishi.bean;

import java.util.List;

public class MemberSingedDataRespBean {
    private List<String> signin;
    private int total_exp;
    private int continuity_signin;
    private int is_signin;

    public List<String> getSignin() {
        return signin;
    }

    public void setSignin(List<String> signin) {
        this.signin = signin;
    }

    public int getTotal_exp() {
        return total_exp;
    }

    public void setTotal_exp(int total_exp) {
        this.total_exp = total_exp;
    }

    public int getContinuity_signin() {
        return continuity_signin;
    }

    public void setContinuity_signin(int continuity_signin) {
        this.continuity_signin = continuity_signin;
    }

    public int getIs_signin() {
        return is_signin;
    }

    public void setIs_signin(int is_signin) {
        this.is_signin = is_signin;
    }
}
