/*
 * Pairs a periods count with a money amount, both ints, and parcels them in that order.
 * MemberInfoBean reads lists of it through CREATOR with createTypedArrayList.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PeriodsMoneyBean implements Parcelable {
    private int periods;
    /**
     * An int, so only whole-number amounts fit; unset values are 0.
     */
    private int money;

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.periods);
        dest.writeInt(this.money);
    }

    public PeriodsMoneyBean() {
    }

    /**
     * Reads periods then money, the same order writeToParcel writes them.
     */
    protected PeriodsMoneyBean(Parcel in) {
        this.periods = in.readInt();
        this.money = in.readInt();
    }

    /**
     * Used by MemberInfoBean's createTypedArrayList to rebuild each element; newArray sizes arrays
     * for Parcel array reads.
     */
    public static final Parcelable.Creator<PeriodsMoneyBean> CREATOR = new Parcelable.Creator<PeriodsMoneyBean>() {
        @Override
        public PeriodsMoneyBean createFromParcel(Parcel source) {
            return new PeriodsMoneyBean(source);
        }

        @Override
        public PeriodsMoneyBean[] newArray(int size) {
            return new PeriodsMoneyBean[size];
        }
    };
}
