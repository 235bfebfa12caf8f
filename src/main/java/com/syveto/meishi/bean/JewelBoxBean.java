/*
 * Holds five int counters about VIP level and quotas, plus two lists, one of BoxOrderListBean and
 * one of RecommendBean, and parcels all of them. The ints are written first, then order_list and
 * recommend as typed lists, and the Parcel constructor rebuilds each list with that element type's
 * CREATOR in the same order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * describe: 珠宝箱子接口
 */

public class JewelBoxBean implements Parcelable {

    private int vip_level;
    /**
     * Stored as an int, not a boolean, so any value passed to the setter is kept as given.
     */
    private int is_vip;
    private int have_quota;
    private int usable_quota;
    private int experience_ticket;
    private ArrayList<BoxOrderListBean> order_list;
    private ArrayList<RecommendBean> recommend;

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getHave_quota() {
        return have_quota;
    }

    public void setHave_quota(int have_quota) {
        this.have_quota = have_quota;
    }

    public int getUsable_quota() {
        return usable_quota;
    }

    public void setUsable_quota(int usable_quota) {
        this.usable_quota = usable_quota;
    }

    public int getExperience_ticket() {
        return experience_ticket;
    }

    public void setExperience_ticket(int experience_ticket) {
        this.experience_ticket = experience_ticket;
    }

    public ArrayList<BoxOrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(ArrayList<BoxOrderListBean> order_list) {
        this.order_list = order_list;
    }

    public ArrayList<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<RecommendBean> recommend) {
        this.recommend = recommend;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vip_level);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.have_quota);
        dest.writeInt(this.usable_quota);
        dest.writeInt(this.experience_ticket);
        // Typed lists are written without class names, so the reader must already know the element
        // type. The two lists must be read back in this order with the matching CREATOR, or
        // recommend data would be parsed as BoxOrderListBean.
        dest.writeTypedList(this.order_list);
        dest.writeTypedList(this.recommend);
    }

    public JewelBoxBean() {
    }

    protected JewelBoxBean(Parcel in) {
        this.vip_level = in.readInt();
        this.is_vip = in.readInt();
        this.have_quota = in.readInt();
        this.usable_quota = in.readInt();
        this.experience_ticket = in.readInt();
        // A list that was null when written comes back as null, not as an empty ArrayList, so code
        // iterating order_list or recommend still needs a null check.
        this.order_list = in.createTypedArrayList(BoxOrderListBean.CREATOR);
        this.recommend = in.createTypedArrayList(RecommendBean.CREATOR);
    }

    public static final Parcelable.Creator<JewelBoxBean> CREATOR = new Parcelable.Creator<JewelBoxBean>() {
        @Override
        public JewelBoxBean createFromParcel(Parcel source) {
            return new JewelBoxBean(source);
        }

        @Override
        public JewelBoxBean[] newArray(int size) {
            return new JewelBoxBean[size];
        }
    };
}
