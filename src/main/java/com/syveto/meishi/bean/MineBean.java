/*
 * Holds a profile summary and moves it between components as a Parcelable: experience counters,
 * nickname, cover, quota figures, item counts and status flags. Apart from nickname and cover,
 * every field is an int written with writeInt, so the parcelled form is fourteen ints and two
 * strings in declaration order. Nothing in the parcel names the fields. The only contract between
 * writeToParcel and the Parcel constructor is that shared order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MineBean implements Parcelable {



    /**
     * current_exp and upgrade_exp are stored as separate raw ints; nothing here combines them, so
     * callers derive any progress value themselves.
     */
    private int current_exp;
    private int upgrade_exp;
    private String nickname;
    private String cover;
    private int have_quota;
    private int usable_quota;
    private int task_unmber;
    private int h_coin;
    private int order_number;
    private int product_cellection_number;
    private int notice_number;
    /**
     * is_carded, is_certification, credit_type, vip_state and vip_level are raw int codes with no
     * mapping here, and they default to 0 when unset.
     */
    private int is_carded;
    private int is_certification;
    private int credit_type;
    private int vip_state;
    private int vip_level;

    public int getCurrent_exp() {
        return current_exp;
    }

    public void setCurrent_exp(int current_exp) {
        this.current_exp = current_exp;
    }

    public int getUpgrade_exp() {
        return upgrade_exp;
    }

    public void setUpgrade_exp(int upgrade_exp) {
        this.upgrade_exp = upgrade_exp;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public int getTask_unmber() {
        return task_unmber;
    }

    public void setTask_unmber(int task_unmber) {
        this.task_unmber = task_unmber;
    }

    public int getH_coin() {
        return h_coin;
    }

    public void setH_coin(int h_coin) {
        this.h_coin = h_coin;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public int getProduct_cellection_number() {
        return product_cellection_number;
    }

    public void setProduct_cellection_number(int product_cellection_number) {
        this.product_cellection_number = product_cellection_number;
    }

    public int getNotice_number() {
        return notice_number;
    }

    public void setNotice_number(int notice_number) {
        this.notice_number = notice_number;
    }

    public int getIs_carded() {
        return is_carded;
    }

    public void setIs_carded(int is_carded) {
        this.is_carded = is_carded;
    }

    public int getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(int is_certification) {
        this.is_certification = is_certification;
    }

    public int getCredit_type() {
        return credit_type;
    }

    public void setCredit_type(int credit_type) {
        this.credit_type = credit_type;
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only primitives and strings, so reading needs no class loader or nested CREATOR; a
     * null nickname or cover is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current_exp);
        dest.writeInt(this.upgrade_exp);
        dest.writeString(this.nickname);
        dest.writeString(this.cover);
        dest.writeInt(this.have_quota);
        dest.writeInt(this.usable_quota);
        dest.writeInt(this.task_unmber);
        dest.writeInt(this.h_coin);
        dest.writeInt(this.order_number);
        dest.writeInt(this.product_cellection_number);
        dest.writeInt(this.notice_number);
        dest.writeInt(this.is_carded);
        dest.writeInt(this.is_certification);
        dest.writeInt(this.credit_type);
        dest.writeInt(this.vip_state);
        dest.writeInt(this.vip_level);
    }

    public MineBean() {
    }

    /**
     * Reads the sixteen values back in the writer's order. Inserting a field in writeToParcel
     * without inserting it here at the same spot would misread it and shift every later field.
     */
    protected MineBean(Parcel in) {
        this.current_exp = in.readInt();
        this.upgrade_exp = in.readInt();
        this.nickname = in.readString();
        this.cover = in.readString();
        this.have_quota = in.readInt();
        this.usable_quota = in.readInt();
        this.task_unmber = in.readInt();
        this.h_coin = in.readInt();
        this.order_number = in.readInt();
        this.product_cellection_number = in.readInt();
        this.notice_number = in.readInt();
        this.is_carded = in.readInt();
        this.is_certification = in.readInt();
        this.credit_type = in.readInt();
        this.vip_state = in.readInt();
        this.vip_level = in.readInt();
    }

    /**
     * The Parcel machinery rebuilds instances through CREATOR, and newArray sizes arrays when a
     * Parcel reads an array of this type.
     */
    public static final Parcelable.Creator<MineBean> CREATOR = new Parcelable.Creator<MineBean>() {
        @Override
        public MineBean createFromParcel(Parcel source) {
            return new MineBean(source);
        }

        @Override
        public MineBean[] newArray(int size) {
            return new MineBean[size];
        }
    };
}
