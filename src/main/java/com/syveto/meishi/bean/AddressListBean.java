/*
 * Address row that can travel between screens as a Parcelable: writeToParcel writes id, consignee,
 * tel, info, address_info and isDefault in that order, and the Parcel constructor reads them back
 * in the same order, so any new field must be added at the same position in both.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 地址列表的一项 (选择地址时作为 Parcelable 返回)
public class AddressListBean implements Parcelable {
    private int id;
    private String consignee;
    private String tel;
    private String info;
    private String address_info;
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getInfo() {
        return info;
    }

    public String getAddress_info() {
        return address_info;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Empty constructor for creating the bean without a Parcel; fields keep their defaults, 0 and
     * null.
     */
    public AddressListBean() {
    }

    protected AddressListBean(Parcel in) {
        this.id = in.readInt();
        this.consignee = in.readString();
        this.tel = in.readString();
        this.info = in.readString();
        this.address_info = in.readString();
        this.isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.consignee);
        dest.writeString(this.tel);
        dest.writeString(this.info);
        dest.writeString(this.address_info);
        dest.writeInt(this.isDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a Parcel
     * and to size arrays.
     */
    public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
        @Override
        public AddressListBean createFromParcel(Parcel source) {
            return new AddressListBean(source);
        }

        @Override
        public AddressListBean[] newArray(int size) {
            return new AddressListBean[size];
        }
    };
}
