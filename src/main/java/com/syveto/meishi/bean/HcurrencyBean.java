/*
 * Holds the voucher, coin and VIP-status figures described by its field comments and moves them
 * through a Parcel. Five ints and one string are written and read in a single fixed sequence, with
 * vip_end_time as the fourth entry, between proportion and h_renew.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: 好券接口 - >VIP会员入口
 */

public class HcurrencyBean implements Parcelable {

    //好券
    private int voucher;
    //好币
    private int h_coin;
    //比例
    private int proportion;
    //VIP到期时间
    private String vip_end_time;
    //是否需要开通 1需要
    private int h_renew;
    //会员等级
    private int current_level;

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public int getH_coin() {
        return h_coin;
    }

    public void setH_coin(int h_coin) {
        this.h_coin = h_coin;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public int getH_renew() {
        return h_renew;
    }

    public void setH_renew(int h_renew) {
        this.h_renew = h_renew;
    }

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is voucher, h_coin, proportion, vip_end_time, h_renew, current_level. The
        // constructor below must read the same types at the same positions, because a Parcel
        // stores no field names and a mismatched int/string read shifts every later value.
        dest.writeInt(this.voucher);
        dest.writeInt(this.h_coin);
        dest.writeInt(this.proportion);
        dest.writeString(this.vip_end_time);
        dest.writeInt(this.h_renew);
        dest.writeInt(this.current_level);
    }

    public HcurrencyBean() {
    }

    /**
     * Rebuilds the object from a Parcel produced by writeToParcel. Int fields that were never set
     * arrive as 0, and vip_end_time may arrive as null.
     */
    protected HcurrencyBean(Parcel in) {
        this.voucher = in.readInt();
        this.h_coin = in.readInt();
        this.proportion = in.readInt();
        this.vip_end_time = in.readString();
        this.h_renew = in.readInt();
        this.current_level = in.readInt();
    }

    public static final Parcelable.Creator<HcurrencyBean> CREATOR = new Parcelable.Creator<HcurrencyBean>() {
        @Override
        public HcurrencyBean createFromParcel(Parcel source) {
            return new HcurrencyBean(source);
        }

        @Override
        public HcurrencyBean[] newArray(int size) {
            return new HcurrencyBean[size];
        }
    };
}
