/*
 * Holds five strings, one for each way of earning growth value named in the field comments, and
 * parcels them. writeToParcel writes them in the order wechat, sina, email, first_order,
 * first_return, and the Parcel constructor reads them back in that same order. The getters and
 * setters are declared in a different order, which has no effect on the Parcel layout.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: 获取成长值的方法
 */

public class GrowthTaskBean implements Parcelable {

    //微信
    private String wechat;
    //微博
    private String sina;
    //邮箱
    private String email;
    //首次下单
    private String first_order;
    //首次晒单
    private String first_return;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    public String getFirst_order() {
        return first_order;
    }

    public void setFirst_order(String first_order) {
        this.first_order = first_order;
    }

    public String getFirst_return() {
        return first_return;
    }

    public void setFirst_return(String first_return) {
        this.first_return = first_return;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these calls, not the field or getter order, defines the Parcel layout;
        // adding a field means appending a write here and a matching read at the same position in
        // the constructor.
        dest.writeString(this.wechat);
        dest.writeString(this.sina);
        dest.writeString(this.email);
        dest.writeString(this.first_order);
        dest.writeString(this.first_return);
    }

    public GrowthTaskBean() {
    }

    protected GrowthTaskBean(Parcel in) {
        // A null string survives the round trip, because readString returns null for a value that
        // writeString wrote as null.
        this.wechat = in.readString();
        this.sina = in.readString();
        this.email = in.readString();
        this.first_order = in.readString();
        this.first_return = in.readString();
    }

    public static final Parcelable.Creator<GrowthTaskBean> CREATOR = new Parcelable.Creator<GrowthTaskBean>() {
        @Override
        public GrowthTaskBean createFromParcel(Parcel source) {
            return new GrowthTaskBean(source);
        }

        @Override
        public GrowthTaskBean[] newArray(int size) {
            return new GrowthTaskBean[size];
        }
    };
}
