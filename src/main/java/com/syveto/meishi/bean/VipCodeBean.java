/*
 * Holds a single vip_code string and makes it Parcelable by writing and reading only that value.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取验证码
 */
public class VipCodeBean implements Parcelable {

    private String vip_code;

    public String getVip_code() {
        return vip_code;
    }

    public void setVip_code(String vip_code) {
        this.vip_code = vip_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel. A null code comes back as null.
        dest.writeString(this.vip_code);
    }

    public VipCodeBean() {
    }

    protected VipCodeBean(Parcel in) {
        // Reads back the one string that writeToParcel wrote.
        this.vip_code = in.readString();
    }

    public static final Parcelable.Creator<VipCodeBean> CREATOR = new Parcelable.Creator<VipCodeBean>() {
        @Override
        public VipCodeBean createFromParcel(Parcel source) {
            return new VipCodeBean(source);
        }

        @Override
        public VipCodeBean[] newArray(int size) {
            return new VipCodeBean[size];
        }
    };
}
