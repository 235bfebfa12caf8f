/*
 * Read-only comment record that also carries fields of the topic it belongs to, such as topicId,
 * topicUserId, topicType, topicContent and title, so one object holds both the comment and its
 * topic.
 */
package com.syveto.meishi.bean;

// 话题评论
public class HmCommentBean {
    /**
     * Ids, including topicType, are longs; isReply and fileType are ints.
     */
    private long commentId;
    private long commentUserId;
    private long topicId;
    private long topicUserId;
    private long topicType;
    private String topicContent;
    private String nickname;
    private String cover;
    private String content;
    /**
     * createTime is kept as text.
     */
    private String createTime;
    private int isReply;
    private int fileType;
    /**
     * Both media URLs are stored side by side; nothing here ties them to fileType.
     */
    private String imgUrl;
    private String videoUrl;
    private String abstractDesc;
    private String title;

    public long getCommentId() {
        return commentId;
    }

    public long getCommentUserId() {
        return commentUserId;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getTopicUserId() {
        return topicUserId;
    }

    public long getTopicType() {
        return topicType;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsReply() {
        return isReply;
    }

    public int getFileType() {
        return fileType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAbstractDesc() {
        return abstractDesc;
    }

    public String getTitle() {
        return title;
    }
}
