/*
 * Response carrying a single user's cover, nickname and numeric id.
 */
package com.hyphenate.chatui.entity;

public   class UserProfileEntity extends BaseEntity {

    public DataBean data;
    public static class DataBean {

        public String cover;
        public String nickName;
        public int userId;
    }
}
