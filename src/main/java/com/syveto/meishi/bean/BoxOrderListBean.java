/*
 * Order entry that can pass between screens as a Parcelable, carrying sku_cover and code strings
 * and an int status.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 首饰盒里的一个订单
public class BoxOrderListBean implements Parcelable {
    private String sku_cover;
    private String code;
    private int status;

    public String getSku_cover() {
        return sku_cover;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public BoxOrderListBean() {
    }

    protected BoxOrderListBean(Parcel in) {
        this.sku_cover = in.readString();
        this.code = in.readString();
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order sku_cover, code, status must match the Parcel constructor's read order,
        // or values land in the wrong fields.
        dest.writeString(this.sku_cover);
        dest.writeString(this.code);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Named CREATOR because Android finds the factory by that field name when unparcelling.
     */
    public static final Creator<BoxOrderListBean> CREATOR = new Creator<BoxOrderListBean>() {
        @Override
        public BoxOrderListBean createFromParcel(Parcel source) {
            return new BoxOrderListBean(source);
        }

        @Override
        public BoxOrderListBean[] newArray(int size) {
            return new BoxOrderListBean[size];
        }
    };
}
