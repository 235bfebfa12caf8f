/*
 * Record of one recently viewed topic, filled through setters; only `topicId` can be read back,
 * and every other field is write-only here. Ids are Strings and `categoryId` an int, unlike the
 * long ids and String `categoryId` of `HmTopicBean`, so copying between the two needs conversions.
 */
package com.syveto.meishi.bean;

// 最近浏览的话题 (本地数据库)
public class LatelyBrowseBean {
    private String topicId;
    private String content;
    private String cover;
    private String createTime;
    /**
     * Named `nickName` here while `HmTopicBean` uses `nickname`; code copying between them maps
     * the names by hand.
     */
    private String nickName;
    private String personId;
    private String imgUrl;
    private String videoUrl;
    private int categoryId;
    private String abstractDesc;
    private String title;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setAbstractDesc(String abstractDesc) {
        this.abstractDesc = abstractDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
