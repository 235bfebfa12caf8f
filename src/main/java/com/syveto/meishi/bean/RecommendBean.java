/*
 * Parcelable with no fields: nothing is written or read, so every unparcelled instance equals `new
 * RecommendBean()`.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 首饰盒的推荐 (未读取字段)
public class RecommendBean implements Parcelable {

    public RecommendBean() {
    }

    protected RecommendBean(Parcel in) {
    }

    /**
     * Writing nothing matches the empty Parcel constructor; adding a field means changing both
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel source) {
            return new RecommendBean(source);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };
}
