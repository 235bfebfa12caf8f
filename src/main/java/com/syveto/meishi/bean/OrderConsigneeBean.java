/*
 * Parcelable holder for an order's return address and logistics: `name`, `tel`, `address`,
 * `logistics_company` and `logistics_company_sn`, all Strings with getters only.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 订单的退货地址与物流
public class OrderConsigneeBean implements Parcelable {
    private String name;
    private String tel;
    private String address;
    private String logistics_company;
    private String logistics_company_sn;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getLogistics_company() {
        return logistics_company;
    }

    public String getLogistics_company_sn() {
        return logistics_company_sn;
    }

    /**
     * Leaves all five fields null; no setter exists to fill them later.
     */
    public OrderConsigneeBean() {
    }

    /**
     * Reads five strings in the order `writeToParcel` writes them; the two methods must change
     * together, or values land in the wrong fields.
     */
    protected OrderConsigneeBean(Parcel in) {
        this.name = in.readString();
        this.tel = in.readString();
        this.address = in.readString();
        this.logistics_company = in.readString();
        this.logistics_company_sn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.address);
        dest.writeString(this.logistics_company);
        dest.writeString(this.logistics_company_sn);
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild instances from a Parcel; `newArray` returns an array whose
     * slots are all null.
     */
    public static final Creator<OrderConsigneeBean> CREATOR = new Creator<OrderConsigneeBean>() {
        @Override
        public OrderConsigneeBean createFromParcel(Parcel source) {
            return new OrderConsigneeBean(source);
        }

        @Override
        public OrderConsigneeBean[] newArray(int size) {
            return new OrderConsigneeBean[size];
        }
    };
}
