/*
 * Three-field Parcelable holding an experience string plus pay and level ints. writeToParcel
 * writes a string, an int and an int, and the Parcel constructor reads them back in that same
 * order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenTypeBean implements Parcelable {

    private String experience;
    private int pay;
    private int level;

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order string, int, int is the format; changing it here without changing the constructor
     * would read pay from the string slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.experience);
        dest.writeInt(this.pay);
        dest.writeInt(this.level);
    }

    public OpenTypeBean() {
    }

    /**
     * A null experience round-trips as null, because writeString and readString keep null.
     */
    protected OpenTypeBean(Parcel in) {
        this.experience = in.readString();
        this.pay = in.readInt();
        this.level = in.readInt();
    }

    /**
     * CREATOR lets a Parcel rebuild instances and arrays of this type.
     */
    public static final Parcelable.Creator<OpenTypeBean> CREATOR = new Parcelable.Creator<OpenTypeBean>() {
        @Override
        public OpenTypeBean createFromParcel(Parcel source) {
            return new OpenTypeBean(source);
        }

        @Override
        public OpenTypeBean[] newArray(int size) {
            return new OpenTypeBean[size];
        }
    };
}
