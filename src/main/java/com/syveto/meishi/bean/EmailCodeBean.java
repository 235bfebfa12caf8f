/*
 * Write-only pair of email and code; unset fields stay null.
 */
package com.syveto.meishi.bean;

// 邮箱验证码校验请求
public class EmailCodeBean {
    private String email;
    private String code;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
