/*
 * Holds one VIP level snapshot and makes it Parcelable so it can be passed between Android
 * components: three ints for experience and level, two strings, a welfare list and a nested task
 * object. writeToParcel and the protected parcel constructor must handle the fields in the same
 * order, and CREATOR calls that constructor when the framework rebuilds an instance.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//vip-----等级
public class VIPIndexBean implements Parcelable {

    /**
     * Written last and read back with GrowthTaskBean's class loader, which the framework needs in
     * order to find that class's CREATOR.
     */
    private GrowthTaskBean task;
    /**
     * Declared as ArrayList because createTypedArrayList, used in the parcel constructor, returns
     * that type.
     */
    private ArrayList<WelfareBean> welfare;

    private int current_exp;
    private int upgrade_exp;
    private int current_level;
    private String end_vip_datetime;
    private String integral;

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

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

    public ArrayList<WelfareBean> getWelfare() {
        return welfare;
    }

    public void setWelfare(ArrayList<WelfareBean> welfare) {
        this.welfare = welfare;
    }

    public GrowthTaskBean getTask() {
        return task;
    }

    public void setTask(GrowthTaskBean task) {
        this.task = task;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: current_exp, upgrade_exp, current_level, the two
        // strings, welfare, then task. Moving a write without the matching read shifts every later
        // value.
        dest.writeInt(this.current_exp);
        dest.writeInt(this.upgrade_exp);
        dest.writeInt(this.current_level);
        dest.writeString(this.end_vip_datetime);
        dest.writeString(this.integral);
        // A null list is written as a -1 length, so createTypedArrayList gives back null, not an
        // empty list.
        dest.writeTypedList(this.welfare);
        dest.writeParcelable(this.task, flags);
    }

    public VIPIndexBean() {
    }

    protected VIPIndexBean(Parcel in) {
        this.current_exp = in.readInt();
        this.upgrade_exp = in.readInt();
        this.current_level = in.readInt();
        this.end_vip_datetime = in.readString();
        this.integral = in.readString();
        this.welfare = in.createTypedArrayList(WelfareBean.CREATOR);
        this.task = in.readParcelable(GrowthTaskBean.class.getClassLoader());
    }

    public static final Creator<VIPIndexBean> CREATOR = new Creator<VIPIndexBean>() {
        @Override
        public VIPIndexBean createFromParcel(Parcel source) {
            return new VIPIndexBean(source);
        }

        @Override
        public VIPIndexBean[] newArray(int size) {
            return new VIPIndexBean[size];
        }
    };
}
