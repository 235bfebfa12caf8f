/*
 * Holds the data shown on the VIP home screen: level and experience ints, credit and its message,
 * a coupon count, quota, the end date and integral as strings, a nested task and a welfare list.
 * All of it is Parcelable. writeToParcel fixes its own field order, which differs from declaration
 * order, and the parcel constructor follows that order exactly. The getters and setters only store
 * and return values and compute nothing.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * vip首页
 */
public class VipIndexGetBean implements Parcelable {

    /**
     * 当前等级
     */
    private int current_level;

    /**
     * 升级所需成长值
     */
    private int upgrade_exp;

    /**
     * 当前成长值
     */
    private int current_exp;
    /**
     * 距升级还差
     */
    private int upgrade_level;
    /**
     * 信用值
     */
    private int credit;
    /**
     * 信用值消息
     */
    private String creditMsg;
    /**
     * 体验卷张数
     */
    private int experience_coupon;
    /**
     * 结束时间
     */
    private String end_vip_datetime;
    /**
     * 梅币
     */
    private String integral;

    /**
     * Nested Parcelable. It is read with GrowthTaskBean's class loader so its CREATOR can be
     * found, and it is null if none was written.
     */
    private GrowthTaskBean task;

    /**
     * A null list is written as a -1 length and comes back as null.
     */
    private ArrayList<WelfareBean> welfare;

    /**
     * 还款额度
     */
    private int quota;


    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public int getUpgrade_exp() {
        return upgrade_exp;
    }

    public void setUpgrade_exp(int upgrade_exp) {
        this.upgrade_exp = upgrade_exp;
    }

    public int getCurrent_exp() {
        return current_exp;
    }

    public void setCurrent_exp(int current_exp) {
        this.current_exp = current_exp;
    }

    /**
     * Stored separately. Nothing here derives it from current_exp and upgrade_exp, so callers must
     * keep them consistent.
     */
    public int getUpgrade_level() {
        return upgrade_level;
    }

    public void setUpgrade_level(int upgrade_level) {
        this.upgrade_level = upgrade_level;
    }

    public String getCreditMsg() {
        return creditMsg;
    }

    public void setCreditMsg(String creditMsg) {
        this.creditMsg = creditMsg;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getExperience_coupon() {
        return experience_coupon;
    }

    public void setExperience_coupon(int experience_coupon) {
        this.experience_coupon = experience_coupon;
    }

    public String getEnd_vip_datetime() {
        return end_vip_datetime;
    }

    public void setEnd_vip_datetime(String end_vip_datetime) {
        this.end_vip_datetime = end_vip_datetime;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public GrowthTaskBean getTask() {
        return task;
    }

    public void setTask(GrowthTaskBean task) {
        this.task = task;
    }

    public ArrayList<WelfareBean> getWelfare() {
        return welfare;
    }

    public void setWelfare(ArrayList<WelfareBean> welfare) {
        this.welfare = welfare;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four level and experience ints lead the stream in this order. The constructor reads them
        // the same way.
        dest.writeInt(this.current_level);
        dest.writeInt(this.upgrade_exp);
        dest.writeInt(this.current_exp);
        dest.writeInt(this.upgrade_level);
        // creditMsg is written before credit, and quota before experience_coupon, unlike the
        // declaration order. Only agreement with the reads below matters.
        dest.writeString(this.creditMsg);
        dest.writeInt(this.credit);
        dest.writeInt(this.quota);
        dest.writeInt(this.experience_coupon);
        dest.writeString(this.end_vip_datetime);
        dest.writeString(this.integral);
        // The task goes before the welfare list, the reverse of VIPIndexBean, and it is written
        // with flags 0.
        dest.writeParcelable(this.task, 0);
        dest.writeTypedList(this.welfare);
    }

    public VipIndexGetBean() {
    }

    protected VipIndexGetBean(Parcel in) {
        // Each read matches the write at the same position. Adding a field means adding it at the
        // same spot in both methods.
        this.current_level = in.readInt();
        this.upgrade_exp = in.readInt();
        this.current_exp = in.readInt();
        this.upgrade_level = in.readInt();
        this.creditMsg = in.readString();
        this.credit = in.readInt();
        this.quota = in.readInt();
        this.experience_coupon = in.readInt();
        this.end_vip_datetime = in.readString();
        this.integral = in.readString();
        // Uses GrowthTaskBean's class loader so that the nested class resolves when the parcel is
        // rebuilt.
        this.task = in.readParcelable(GrowthTaskBean.class.getClassLoader());
        // Last value in the stream, matching writeTypedList at the end of writeToParcel.
        this.welfare = in.createTypedArrayList(WelfareBean.CREATOR);
    }

    /**
     * The framework uses this to rebuild instances and to allocate arrays of them.
     */
    public static final Creator<VipIndexGetBean> CREATOR = new Creator<VipIndexGetBean>() {
        @Override
        public VipIndexGetBean createFromParcel(Parcel source) {
            return new VipIndexGetBean(source);
        }

        @Override
        public VipIndexGetBean[] newArray(int size) {
            return new VipIndexGetBean[size];
        }
    };
}
