/*
 * Wraps a single bank_number string and makes it Parcelable by writing and reading only that one
 * value.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取银行卡(item)
 */
public class VipBankBean implements Parcelable {

    private String bank_number;


    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the whole parcel payload. A null number reads back as null.
        dest.writeString(this.bank_number);
    }

    public VipBankBean() {
    }

    protected VipBankBean(Parcel in) {
        // Reads the single string that writeToParcel wrote.
        this.bank_number = in.readString();
    }

    public static final Parcelable.Creator<VipBankBean> CREATOR = new Parcelable.Creator<VipBankBean>() {
        @Override
        public VipBankBean createFromParcel(Parcel source) {
            return new VipBankBean(source);
        }

        @Override
        public VipBankBean[] newArray(int size) {
            return new VipBankBean[size];
        }
    };
}
