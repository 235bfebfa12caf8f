/*
 * Holds a local video's name, path and duration plus a thumbnail Bitmap, and passes between
 * screens as a Parcelable. Only the three strings cross the Parcel. The bitmap exists only on the
 * instance where it was set.
 */
package com.syveto.meishi.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

// 本机视频 (选中后作为 Parcelable 返回); 缩略图只在本页使用, 不写入 Parcel
public class VideoMetaDataBean implements Parcelable {
    private String name;
    private String path;
    private String duration;
    /**
     * Not written by writeToParcel, so it is null on any copy recreated from a Parcel. Load the
     * thumbnail again there if it is needed.
     */
    private Bitmap bitmap;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public VideoMetaDataBean() {
    }

    /**
     * Reads name, path and duration in the order writeToParcel writes them; bitmap is left null.
     */
    protected VideoMetaDataBean(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.duration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the system to recreate VideoMetaDataBean instances and arrays from a Parcel.
     */
    public static final Creator<VideoMetaDataBean> CREATOR = new Creator<VideoMetaDataBean>() {
        @Override
        public VideoMetaDataBean createFromParcel(Parcel source) {
            return new VideoMetaDataBean(source);
        }

        @Override
        public VideoMetaDataBean[] newArray(int size) {
            return new VideoMetaDataBean[size];
        }
    };
}
