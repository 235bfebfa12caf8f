/*
 * Carries a single exchange_number string as a Parcelable, written and read as one string, so a
 * null value stays null after the round trip.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: 请求
 */

public class HcurrencyReqBean implements Parcelable {

    /**
     * Kept as a String rather than a number, so whatever text the caller sets is carried through
     * the Parcel unchanged, including an empty or non-numeric value.
     */
    private String exchange_number;

    public String getExchange_number() {
        return exchange_number;
    }

    public void setExchange_number(String exchange_number) {
        this.exchange_number = exchange_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exchange_number);
    }

    public HcurrencyReqBean() {
    }

    protected HcurrencyReqBean(Parcel in) {
        this.exchange_number = in.readString();
    }

    public static final Parcelable.Creator<HcurrencyReqBean> CREATOR = new Parcelable.Creator<HcurrencyReqBean>() {
        @Override
        public HcurrencyReqBean createFromParcel(Parcel source) {
            return new HcurrencyReqBean(source);
        }

        @Override
        public HcurrencyReqBean[] newArray(int size) {
            return new HcurrencyReqBean[size];
        }
    };
}
