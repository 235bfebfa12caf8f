/*
 * Response whose data maps each string key to a list of users, each with id, nickname and cover;
 * toString prints the whole map through each DataBean's toString.
 */
package com.hyphenate.chatui.entity;

import java.util.List;
import java.util.Map;

public class UserListEntity extends BaseEntity {

    @Override
    public String toString() {
        return "UserListEntity{" +
                "data=" + data +
                '}';
    }

    /**
     * 按首字母分组的用户列表
     */
    public Map<String, List<DataBean>> data;

    public static class DataBean {

        public int userId;
        public String nickName;
        public String cover;

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId=" + userId +
                    ", nickName='" + nickName + '\'' +
                    ", cover='" + cover + '\'' +
                    '}';
        }
    }
}
