/*
 * Carries one community topic between screens as a Parcelable, with a getter and setter for each
 * field. The Parcel constructor and `writeToParcel` mirror each other field by field, and
 * `CREATOR` lets the platform rebuild instances from a Parcel. The `checked` flag is never written
 * to the Parcel, so every unparcelled copy starts with `checked` false. Ids are longs except
 * `categoryId`, which is a String here.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 社区话题 (作为 Parcelable extra "select_topic" 传给详情页); checked 为本地选中状态
public class HmTopicBean implements Parcelable {
    private long topicId;
    private long userId;
    /**
     * A String here, while the category bean uses a long and `LatelyBrowseBean` an int, so copying
     * between them needs conversion.
     */
    private String categoryId;
    private String nickname;
    private String cover;
    private String title;
    private String content;
    private String abstractDesc;
    private String imgUrl;
    private String videoUrl;
    private String createTime;
    private int readNum;
    private int commentNum;
    private int focusNum;
    /**
     * An int flag rather than a boolean; it travels through the Parcel with `writeInt`/`readInt`
     * like the counters.
     */
    private int isFavorites;
    /**
     * Local selection state only: it is left out of both `writeToParcel` and the Parcel
     * constructor, so it is lost on every parcel round trip.
     */
    private boolean checked;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAbstractDesc() {
        return abstractDesc;
    }

    public void setAbstractDesc(String abstractDesc) {
        this.abstractDesc = abstractDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(int isFavorites) {
        this.isFavorites = isFavorites;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Leaves every field at its default (null, 0 or false), so an instance can be built and then
     * filled through setters.
     */
    public HmTopicBean() {
    }

    /**
     * Reads fields in exactly the order `writeToParcel` writes them: two longs, nine strings, four
     * ints. A field added to only one of the two methods makes every later field read the wrong
     * bytes.
     */
    protected HmTopicBean(Parcel in) {
        this.topicId = in.readLong();
        this.userId = in.readLong();
        this.categoryId = in.readString();
        this.nickname = in.readString();
        this.cover = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.abstractDesc = in.readString();
        this.imgUrl = in.readString();
        this.videoUrl = in.readString();
        this.createTime = in.readString();
        this.readNum = in.readInt();
        this.commentNum = in.readInt();
        this.focusNum = in.readInt();
        this.isFavorites = in.readInt();
    }

    /**
     * Writes 15 of the 16 fields, skipping `checked`; `flags` is unused because every value is a
     * primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.topicId);
        dest.writeLong(this.userId);
        dest.writeString(this.categoryId);
        dest.writeString(this.nickname);
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.abstractDesc);
        dest.writeString(this.imgUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.createTime);
        dest.writeInt(this.readNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.focusNum);
        dest.writeInt(this.isFavorites);
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static `CREATOR` that the platform uses to unparcel this type; `createFromParcel` delegates
     * to the Parcel constructor.
     */
    public static final Creator<HmTopicBean> CREATOR = new Creator<HmTopicBean>() {
        @Override
        public HmTopicBean createFromParcel(Parcel source) {
            return new HmTopicBean(source);
        }

        @Override
        public HmTopicBean[] newArray(int size) {
            return new HmTopicBean[size];
        }
    };
}
