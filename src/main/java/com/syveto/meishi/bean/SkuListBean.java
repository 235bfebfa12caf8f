/*
 * One ordered SKU line, holding a product id and a quantity. Both are set through setters, and the
 * line can be passed between screens as a Parcelable.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 下单的一个 sku
public class SkuListBean implements Parcelable {
    private int id;
    private int quantity;

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public SkuListBean() {
    }

    /**
     * Must match the order of writeToParcel: id first, then quantity. Swapping only one side would
     * silently exchange the two ints.
     */
    protected SkuListBean(Parcel in) {
        this.id = in.readInt();
        this.quantity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.quantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so the system can recreate SkuListBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<SkuListBean> CREATOR = new Creator<SkuListBean>() {
        @Override
        public SkuListBean createFromParcel(Parcel source) {
            return new SkuListBean(source);
        }

        @Override
        public SkuListBean[] newArray(int size) {
            return new SkuListBean[size];
        }
    };
}
