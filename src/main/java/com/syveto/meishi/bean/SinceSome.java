/*
 * A pickup point (store id, shop name and address) that can be passed between screens as a
 * Parcelable. It has no setters, so outside code can only read the three values.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 自提点 (选择后作为 Parcelable 返回)
public class SinceSome implements Parcelable {
    private int store_id;
    private String shop_name;
    private String address;

    public int getStore_id() {
        return store_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getAddress() {
        return address;
    }

    public SinceSome() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: one int, then two strings. Changing
     * one side without the other would shift every value.
     */
    protected SinceSome(Parcel in) {
        this.store_id = in.readInt();
        this.shop_name = in.readString();
        this.address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.store_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a SinceSome, or an array of them, from a Parcel, for example when it is
     * read back from an Intent extra.
     */
    public static final Creator<SinceSome> CREATOR = new Creator<SinceSome>() {
        @Override
        public SinceSome createFromParcel(Parcel source) {
            return new SinceSome(source);
        }

        @Override
        public SinceSome[] newArray(int size) {
            return new SinceSome[size];
        }
    };
}
