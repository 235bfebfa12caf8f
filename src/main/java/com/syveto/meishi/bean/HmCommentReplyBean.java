/*
 * Read-only reply record: replyUserId is a long, while nickname, replyContent, replyTime and cover
 * stay strings, so the time is not parsed here.
 */
package com.syveto.meishi.bean;

// 评论的回复
public class HmCommentReplyBean {
    private String nickname;
    private String replyContent;
    private String replyTime;
    private long replyUserId;
    private String cover;

    public String getNickname() {
        return nickname;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public String getCover() {
        return cover;
    }
}
