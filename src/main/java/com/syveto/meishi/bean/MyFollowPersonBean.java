/*
 * Read-only entry for one followed user. It keeps both `isFocus` and `isFoucs`, and both `userId`
 * and `foucsUserId`, as separate fields with separate getters, so each is filled or left at 0
 * independently.
 */
package com.syveto.meishi.bean;

// 关注的人
public class MyFollowPersonBean {
    private long userId;
    private long foucsUserId;
    private String nickname;
    private String cover;
    private int isFocus;
    private int isFoucs;

    public long getUserId() {
        return userId;
    }

    public long getFoucsUserId() {
        return foucsUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCover() {
        return cover;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getIsFoucs() {
        return isFoucs;
    }
}
