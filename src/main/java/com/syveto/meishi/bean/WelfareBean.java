/*
 * A recommended activity on the member page, made of an is_receive int and a link url. It can be
 * passed between screens as a Parcelable.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 会员页的推荐活动
public class WelfareBean implements Parcelable {
    private int is_receive;
    private String url;

    public int getIs_receive() {
        return is_receive;
    }

    public String getUrl() {
        return url;
    }

    public WelfareBean() {
    }

    /**
     * Reads an int, then a string, matching writeToParcel. Both sides must change together.
     */
    protected WelfareBean(Parcel in) {
        this.is_receive = in.readInt();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_receive);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the system recreate WelfareBean instances and arrays from a Parcel.
     */
    public static final Creator<WelfareBean> CREATOR = new Creator<WelfareBean>() {
        @Override
        public WelfareBean createFromParcel(Parcel source) {
            return new WelfareBean(source);
        }

        @Override
        public WelfareBean[] newArray(int size) {
            return new WelfareBean[size];
        }
    };
}
