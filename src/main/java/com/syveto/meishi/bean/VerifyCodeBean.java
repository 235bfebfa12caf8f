/*
 * Request to check an SMS code, carrying the mobile number, a type and the code. All three are
 * strings set through setters.
 */
package com.syveto.meishi.bean;

// 校验短信验证码请求
public class VerifyCodeBean {
    private String mobile;
    private String type;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
