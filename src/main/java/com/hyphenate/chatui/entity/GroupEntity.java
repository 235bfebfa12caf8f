/*
 * Holds a response whose data is a list of group records, each with name, image, code, member
 * count, creator, description, creation time and state. The overridden toString methods let the
 * whole list be logged, since List.toString calls each DataBean's toString.
 */
package com.hyphenate.chatui.entity;

import java.util.List;

public class GroupEntity extends BaseEntity {

    @Override
    public String toString() {
        return "GroupEntity{" +
                "data=" + data +
                '}';
    }

    public List<DataBean> data;
    public static class DataBean {

        /**
         * id is a numeric long, while groupId and createUserId are strings, unlike the int
         * createUserId in SearchGroupInfoEntity.
         */
        public long id;
        public String groupName;
        public String groupImgUrl;
        public String groupCode;
        public String groupId;
        public int groupNums;
        public String createUserId;
        public String groupDesc;
        public String createTime;
        public int state;

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", groupName='" + groupName + '\'' +
                    ", groupImgUrl='" + groupImgUrl + '\'' +
                    ", groupCode='" + groupCode + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", groupNums=" + groupNums +
                    ", createUserId='" + createUserId + '\'' +
                    ", groupDesc='" + groupDesc + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", state=" + state +
                    '}';
        }
    }

}
