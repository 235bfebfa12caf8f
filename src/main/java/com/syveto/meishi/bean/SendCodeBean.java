/*
 * Write-only request: `mobile` and `type` are Strings, and `is_voice` is an int flag that stays 0
 * unless set.
 */
package com.syveto.meishi.bean;

// 发送短信验证码请求
public class SendCodeBean {
    private String mobile;
    private String type;
    private int is_voice;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIs_voice(int is_voice) {
        this.is_voice = is_voice;
    }
}
