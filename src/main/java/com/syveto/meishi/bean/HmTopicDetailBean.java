/*
 * Read-only topic detail with counters, text, the topic's labels as `HmTopicLabelBean` and its
 * attachments as nested `topicFileBean` entries. Unlike `HmTopicBean` it is not Parcelable and has
 * no setters, and `isFocus` is an int here where `HmPersonBean` keeps a String.
 */
package com.syveto.meishi.bean;

import java.util.List;

// 话题详情 (整个回复, 字段与 code 同级)
public class HmTopicDetailBean {
    private long topicId;
    private long userId;
    /**
     * An int flag here, so it cannot be compared with the String `isFocus` of `HmPersonBean`
     * without conversion.
     */
    private int isFocus;
    private int readNum;
    private int commentNum;
    private int focusNum;
    private int isFavorites;
    private String createTime;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * The getter returns this list reference itself, so a caller that edits it changes this bean
     * too.
     */
    private List<HmTopicLabelBean> labelList;
    private List<topicFileBean> topicFileList;

    public long getTopicId() {
        return topicId;
    }

    public long getUserId() {
        return userId;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public int getIsFavorites() {
        return isFavorites;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<HmTopicLabelBean> getLabelList() {
        return labelList;
    }

    public List<topicFileBean> getTopicFileList() {
        return topicFileList;
    }

    // 话题的一个附件: fileType 1 图片, 2 视频
    public static class topicFileBean {
        private int fileType;
        private String linkUrl;

        public int getFileType() {
            return fileType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
