/*
 * Write-only email string and int companyId; the id stays 0 until set.
 */
package com.syveto.meishi.bean;

// 发送邮箱验证码的请求
public class EmailCompanyIdBean {
    private String email;
    private int companyId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
