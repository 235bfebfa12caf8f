/*
 * Adds `invite_code` to the request fields inherited from `UpdatePwdBean`.
 */
package com.syveto.meishi.bean;

// 注册请求
public class RegisterBean extends UpdatePwdBean {
    private String invite_code;

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
