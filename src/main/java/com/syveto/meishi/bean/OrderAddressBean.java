/*
 * Parcelable holder for an order's delivery details: logistics company and code, shop name and
 * address, and receiver with phone and address, all Strings. There are no setters, so values come
 * from the Parcel constructor or from whatever fills the fields directly, and the Parcel
 * constructor restores the seven fields in the order `writeToParcel` writes them.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 订单的收货/自提地址与物流
public class OrderAddressBean implements Parcelable {
    private String logisticsCompany;
    private String logisticsCode;
    private String shopName;
    private String shopAddress;
    private String receiver;
    private String receiverPhone;
    private String receiverAddress;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    /**
     * Leaves all seven fields null; no setter exists to fill them afterwards.
     */
    public OrderAddressBean() {
    }

    /**
     * Reads seven strings in the same order `writeToParcel` writes them; inserting a field in only
     * one of the two methods shifts every later value into the wrong field.
     */
    protected OrderAddressBean(Parcel in) {
        this.logisticsCompany = in.readString();
        this.logisticsCode = in.readString();
        this.shopName = in.readString();
        this.shopAddress = in.readString();
        this.receiver = in.readString();
        this.receiverPhone = in.readString();
        this.receiverAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.logisticsCode);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddress);
        dest.writeString(this.receiver);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverAddress);
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected constructor; `newArray` only allocates, leaving
     * each slot null.
     */
    public static final Creator<OrderAddressBean> CREATOR = new Creator<OrderAddressBean>() {
        @Override
        public OrderAddressBean createFromParcel(Parcel source) {
            return new OrderAddressBean(source);
        }

        @Override
        public OrderAddressBean[] newArray(int size) {
            return new OrderAddressBean[size];
        }
    };
}
