/*
 * Server reply that carries the IM sign-in user name and password in data, next to whatever
 * BaseEntity holds.
 */
package com.hyphenate.chatui.entity;

// 环信 IM 账号 (code 200 时 data 带用户名和密码)
public class IMAccountEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String password;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
