/*
 * Response holding a list of friend and group requests; the adapter treats a handleTime above zero
 * as handled and parses applyType as 1, 2 or 3.
 */
package com.hyphenate.chatui.entity;

import java.util.List;

public  class NewFriendRequestEntity extends BaseEntity {

    public List<DataBean> data;
    public static class DataBean {

        public int userId;
        public String cover;
        public String applyUserNickName;
        public String validateId;
        public String applyRemark;
        public long applyTime;
        public long handleTime;
        public String applyType;

        public boolean isPassed;
        public long beReplayId;
        public String groupName;
        public long applyId;
    }
}
