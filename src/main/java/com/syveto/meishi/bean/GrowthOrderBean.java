/*
 * Wraps a list of UserMoneyReturnBean items so the whole list can travel as one Parcelable; the
 * list is written as a typed list and rebuilt through UserMoneyReturnBean.CREATOR.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 成长值获取规则Items
 */
public class GrowthOrderBean implements Parcelable {

    private List<UserMoneyReturnBean> resultBeans;

    public List<UserMoneyReturnBean> getResultBeans() {
        return resultBeans;
    }

    public void setResultBeans(List<UserMoneyReturnBean> resultBeans) {
        this.resultBeans = resultBeans;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList turns back into null, so an
        // unset list stays null after unparcelling rather than becoming an empty list.
        dest.writeTypedList(this.resultBeans);
    }

    public GrowthOrderBean() {
    }

    protected GrowthOrderBean(Parcel in) {
        this.resultBeans = in.createTypedArrayList(UserMoneyReturnBean.CREATOR);
    }

    public static final Parcelable.Creator<GrowthOrderBean> CREATOR = new Parcelable.Creator<GrowthOrderBean>() {
        @Override
        public GrowthOrderBean createFromParcel(Parcel source) {
            return new GrowthOrderBean(source);
        }

        @Override
        public GrowthOrderBean[] newArray(int size) {
            return new GrowthOrderBean[size];
        }
    };


}
