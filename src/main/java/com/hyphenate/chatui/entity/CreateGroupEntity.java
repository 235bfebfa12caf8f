package com.hyphenate.chatui.entity;

/**
 * Here data is one object, not a list. Its id is a String, while GroupEntity.DataBean uses a long.
 */
public class CreateGroupEntity extends BaseEntity {
    /**
     * data : {"id":"1","groupName":"群名字","groupImgUrl":"群图片","groupCode":"二维码","groupDesc":"群简介"}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * id : 1
         * groupName : 群名字
         * groupImgUrl : 群图片
         * groupCode : 二维码
         * groupDesc : 群简介
         */

        public String id;
        public String groupName;
        public String groupImgUrl;
        public String groupCode;
        public String groupDesc;
    }
}
