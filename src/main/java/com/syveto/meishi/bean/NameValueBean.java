/*
 * Read-only name/value String pair that can be parcelled, which lets `ProfitBean` parcel a typed
 * list of it. The Parcel constructor and `writeToParcel` both handle `name` first, then `value`,
 * and must keep that order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 名称-数值对
public class NameValueBean implements Parcelable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public NameValueBean() {
    }

    /**
     * No setters exist, so apart from parcelling, a new instance holds null in both fields.
     */
    protected NameValueBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * `ProfitBean` passes this to `createTypedArrayList` to rebuild each element of its list.
     */
    public static final Creator<NameValueBean> CREATOR = new Creator<NameValueBean>() {
        @Override
        public NameValueBean createFromParcel(Parcel source) {
            return new NameValueBean(source);
        }

        @Override
        public NameValueBean[] newArray(int size) {
            return new NameValueBean[size];
        }
    };
}
