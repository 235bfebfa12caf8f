/*
 * Holds a member's certification, identity and VIP data and carries it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor mirror each other field by field, so
 * adding, removing or reordering a field must be done in both places at the same position. The
 * nested ProfitBean travels as a self-describing Parcelable. The PeriodsMoneyBean list travels as
 * a typed list and is rebuilt through that class's CREATOR.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MemberInfoBean implements Parcelable {


    /**
     * Int fields stay 0 when never set, and that 0 is what gets parcelled.
     */
    private int is_certification;
    private String name;
    private String authentication;
    private String cardedNumber;
    private int vip_state;
    private int vip_level;
    private String vip_start_date;
    private String vip_end_date;
    private ProfitBean profit;
    /**
     * Typed as ArrayList to match what createTypedArrayList returns in the Parcel constructor; the
     * getter hands back this same instance.
     */
    private ArrayList<PeriodsMoneyBean> openVip;

    public int getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(int is_certification) {
        this.is_certification = is_certification;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getCardedNumber() {
        return cardedNumber;
    }

    public void setCardedNumber(String cardedNumber) {
        this.cardedNumber = cardedNumber;
    }

    public int getVip_state() {
        return vip_state;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_start_date() {
        return vip_start_date;
    }

    public void setVip_start_date(String vip_start_date) {
        this.vip_start_date = vip_start_date;
    }

    public String getVip_end_date() {
        return vip_end_date;
    }

    public void setVip_end_date(String vip_end_date) {
        this.vip_end_date = vip_end_date;
    }

    public ProfitBean getProfit() {
        return profit;
    }

    public void setProfit(ProfitBean profit) {
        this.profit = profit;
    }

    public ArrayList<PeriodsMoneyBean> getOpenVip() {
        return openVip;
    }

    public void setOpenVip(ArrayList<PeriodsMoneyBean> openVip) {
        this.openVip = openVip;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format: ints and strings go in declaration order, then profit, then
     * openVip, and the Parcel constructor must read them in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_certification);
        dest.writeString(this.name);
        dest.writeString(this.authentication);
        dest.writeString(this.cardedNumber);
        dest.writeInt(this.vip_state);
        dest.writeInt(this.vip_level);
        dest.writeString(this.vip_start_date);
        dest.writeString(this.vip_end_date);
        // writeParcelable stores the class name ahead of the data, so readParcelable can rebuild a
        // ProfitBean or a null; 0 is passed as flags rather than the incoming flags.
        dest.writeParcelable(this.profit, 0);
        // A null list is written as a -1 length and comes back as null, while an empty list comes
        // back as an empty ArrayList.
        dest.writeTypedList(this.openVip);
    }

    public MemberInfoBean() {
    }

    /**
     * Any mismatch with writeToParcel shifts every later value; for example, swapping the
     * vip_state and vip_level reads would silently exchange their numbers.
     */
    protected MemberInfoBean(Parcel in) {
        this.is_certification = in.readInt();
        this.name = in.readString();
        this.authentication = in.readString();
        this.cardedNumber = in.readString();
        this.vip_state = in.readInt();
        this.vip_level = in.readInt();
        this.vip_start_date = in.readString();
        this.vip_end_date = in.readString();
        // The ProfitBean class loader is supplied so the class name stored in the parcel can be
        // resolved.
        this.profit = in.readParcelable(ProfitBean.class.getClassLoader());
        this.openVip = in.createTypedArrayList(PeriodsMoneyBean.CREATOR);
    }

    /**
     * The Parcel machinery rebuilds instances through CREATOR, and newArray sizes arrays when a
     * Parcel reads an array of this type.
     */
    public static final Parcelable.Creator<MemberInfoBean> CREATOR = new Parcelable.Creator<MemberInfoBean>() {
        @Override
        public MemberInfoBean createFromParcel(Parcel source) {
            return new MemberInfoBean(source);
        }

        @Override
        public MemberInfoBean[] newArray(int size) {
            return new MemberInfoBean[size];
        }
    };
}
