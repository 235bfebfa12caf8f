/*
 * Parcelable product line inside an order, extended unchanged by `ProductItemBean`. The int id is
 * parcelled first, followed by six Strings, and the Parcel constructor must read them back in that
 * exact order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 订单里的商品
public class OrderProductBean implements Parcelable {
    private int id;
    private String brand;
    private String name;
    private String sku_attr;
    /**
     * Kept as a String, so callers parse or format it themselves; no numeric price is stored.
     */
    private String price;
    private String certificationCode;
    private String cover;

    public int getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public String getSku_attr() {
        return sku_attr;
    }

    public String getPrice() {
        return price;
    }

    public String getCertificationCode() {
        return certificationCode;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Leaves id at 0 and the six Strings null; there are no setters.
     */
    public OrderProductBean() {
    }

    /**
     * Reads one int and six strings, matching the order of `writeToParcel` exactly.
     */
    protected OrderProductBean(Parcel in) {
        this.id = in.readInt();
        this.brand = in.readString();
        this.name = in.readString();
        this.sku_attr = in.readString();
        this.price = in.readString();
        this.certificationCode = in.readString();
        this.cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.brand);
        dest.writeString(this.name);
        dest.writeString(this.sku_attr);
        dest.writeString(this.price);
        dest.writeString(this.certificationCode);
        dest.writeString(this.cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * `ProductItemBean` declares no `CREATOR` of its own and inherits this one, so anything
     * unparcelled through it comes back as `OrderProductBean`, not the subclass.
     */
    public static final Creator<OrderProductBean> CREATOR = new Creator<OrderProductBean>() {
        @Override
        public OrderProductBean createFromParcel(Parcel source) {
            return new OrderProductBean(source);
        }

        @Override
        public OrderProductBean[] newArray(int size) {
            return new OrderProductBean[size];
        }
    };
}
