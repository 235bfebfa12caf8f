/*
 * Read-only user profile: nickname, sex as an int code, a cover image string and an email, exposed
 * through getters only.
 */
package com.syveto.meishi.bean;

// 用户资料
public class UserInfoBean {
    private String nickname;
    private int sex;
    private String cover;
    private String email;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getCover() {
        return cover;
    }

    public String getEmail() {
        return email;
    }
}
