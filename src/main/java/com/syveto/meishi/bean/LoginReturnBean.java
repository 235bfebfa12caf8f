/*
 * Adds a read-only `user_token` to the fields of `SuccessMessageBean`.
 */
package com.syveto.meishi.bean;

// 登录/注册的结果, 带 user_token
public class LoginReturnBean extends SuccessMessageBean {
    private String user_token;

    public String getUser_token() {
        return user_token;
    }
}
