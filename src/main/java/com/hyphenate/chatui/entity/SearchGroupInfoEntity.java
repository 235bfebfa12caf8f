/*
 * Response to a group search: a list of group records whose toString, together with the list's
 * own, gives a readable log of every match.
 */
package com.hyphenate.chatui.entity;

import java.util.List;

public class SearchGroupInfoEntity extends BaseEntity {
    @Override
    public String toString() {
        return "SearchGroupInfoEntity{" +
                "data=" + data +
                '}';
    }

    public List<DataBean> data;

    public static class DataBean {

        public long id;
        public String groupName;
        public String groupImgUrl;
        public int groupNums;
        /**
         * createUserId is an int here, whereas GroupEntity stores it as a String, so values cannot
         * be copied between them without conversion.
         */
        public int createUserId;
        public String groupDesc;
        public String createTime;
        public int state;
        public String groupCode;

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", groupName='" + groupName + '\'' +
                    ", groupImgUrl='" + groupImgUrl + '\'' +
                    ", groupNums=" + groupNums +
                    ", createUserId=" + createUserId +
                    ", groupDesc='" + groupDesc + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", state=" + state +
                    ", groupCode='" + groupCode + '\'' +
                    '}';
        }
    }
}
