/*
 * Request holding `mobile`, `password`, `push_id`, `os_type` and `sms_code`, all Strings set
 * separately with no getters. Nothing here requires either `password` or `sms_code`, so an unset
 * one stays null.
 */
package com.syveto.meishi.bean;

// 登录请求
public class LoginBean {
    private String mobile;
    private String password;
    private String push_id;
    private String os_type;
    private String sms_code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
