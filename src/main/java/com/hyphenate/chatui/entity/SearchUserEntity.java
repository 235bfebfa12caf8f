/*
 * Response to a user search, giving each match's cover, nickname and numeric user id; toString
 * prints the whole list for logging.
 */
package com.hyphenate.chatui.entity;

import java.util.List;

public class SearchUserEntity extends BaseEntity {
    @Override
    public String toString() {
        return "SearchUserEntity{" +
                "data=" + data +
                '}';
    }

    public List<DataBean> data;

    public static class DataBean {

        public String cover;
        public String nickName;
        public int userId;

        @Override
        public String toString() {
            return "DataBean{" +
                    "cover='" + cover + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", userId=" + userId +
                    '}';
        }
    }
}
