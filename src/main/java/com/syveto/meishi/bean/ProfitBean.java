/*
 * Parcelable wrapper around one list of `NameValueBean` interests; parcelling hands each element
 * to NameValueBean's own `writeToParcel` and `CREATOR`.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// 会员权益
public class ProfitBean implements Parcelable {
    private ArrayList<NameValueBean> interests;

    public ArrayList<NameValueBean> getInterests() {
        return interests;
    }

    public ProfitBean() {
    }

    /**
     * `createTypedArrayList` reads the count that `writeTypedList` wrote, then builds each element
     * with `NameValueBean.CREATOR`; a null list comes back as null.
     */
    protected ProfitBean(Parcel in) {
        this.interests = in.createTypedArrayList(NameValueBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.interests);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProfitBean> CREATOR = new Creator<ProfitBean>() {
        @Override
        public ProfitBean createFromParcel(Parcel source) {
            return new ProfitBean(source);
        }

        @Override
        public ProfitBean[] newArray(int size) {
            return new ProfitBean[size];
        }
    };
}
