/*
 * Log entry of two strings, desc and time, that travels as a Parcelable; time stays text and is
 * not parsed.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 订单日志的一条
public class DescTimeBean implements Parcelable {
    private String desc;
    private String time;

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public DescTimeBean() {
    }

    protected DescTimeBean(Parcel in) {
        this.desc = in.readString();
        this.time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes desc before time; the Parcel constructor must read them in that order.
        dest.writeString(this.desc);
        dest.writeString(this.time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static field named CREATOR that Android uses to rebuild entries and arrays.
     */
    public static final Creator<DescTimeBean> CREATOR = new Creator<DescTimeBean>() {
        @Override
        public DescTimeBean createFromParcel(Parcel source) {
            return new DescTimeBean(source);
        }

        @Override
        public DescTimeBean[] newArray(int size) {
            return new DescTimeBean[size];
        }
    };
}
