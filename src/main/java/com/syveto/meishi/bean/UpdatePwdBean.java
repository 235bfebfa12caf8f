package com.syveto.meishi.bean;

// 找回/修改密码请求
public class UpdatePwdBean extends LoginBean {
    private String sms_code;

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
