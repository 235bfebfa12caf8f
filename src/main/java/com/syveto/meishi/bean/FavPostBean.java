/*
 * Holds a product id and an int collection flag and carries them across Android Parcel boundaries:
 * writeToParcel writes both ints, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: 商品收藏接口
 */

public class FavPostBean implements Parcelable {

    private int product_id;
    private int isCollection;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.product_id);
        dest.writeInt(this.isCollection);
    }

    public FavPostBean() {
    }

    protected FavPostBean(Parcel in) {
        this.product_id = in.readInt();
        this.isCollection = in.readInt();
    }

    public static final Parcelable.Creator<FavPostBean> CREATOR = new Parcelable.Creator<FavPostBean>() {
        @Override
        public FavPostBean createFromParcel(Parcel source) {
            return new FavPostBean(source);
        }

        @Override
        public FavPostBean[] newArray(int size) {
            return new FavPostBean[size];
        }
    };
}
