/*
 * One field-name and value pair from a user-field lookup. Both are kept as strings, and the pair
 * can be passed between screens as a Parcelable.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 用户字段查询结果的一项
public class UserMoneyReturnBean implements Parcelable {
    private String field;
    private String value;

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }

    public UserMoneyReturnBean() {
    }

    /**
     * Reads field, then value, in the order writeToParcel writes them. Both are strings, so a
     * mismatch would swap them without any error.
     */
    protected UserMoneyReturnBean(Parcel in) {
        this.field = in.readString();
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.field);
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the system rebuild these pairs, singly or as arrays, from a Parcel.
     */
    public static final Creator<UserMoneyReturnBean> CREATOR = new Creator<UserMoneyReturnBean>() {
        @Override
        public UserMoneyReturnBean createFromParcel(Parcel source) {
            return new UserMoneyReturnBean(source);
        }

        @Override
        public UserMoneyReturnBean[] newArray(int size) {
            return new UserMoneyReturnBean[size];
        }
    };
}
