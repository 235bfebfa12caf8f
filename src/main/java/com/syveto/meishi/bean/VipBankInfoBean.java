/*
 * A bound bank card with the same fields as VipBankCodeBean. It gets its own Parcelable creator so
 * it can be passed as an extra under its own type.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;

// 已绑定的银行卡 (作为 Parcelable extra 传给下一步): 与 VipBankCodeBean 同字段
public class VipBankInfoBean extends VipBankCodeBean {

    public VipBankInfoBean() {
    }

    /**
     * Delegates to the parent's Parcel constructor, so reading follows the parent's field order
     * and matches the inherited writeToParcel.
     */
    protected VipBankInfoBean(Parcel in) {
        super(in);
    }

    /**
     * Gives this subclass its own CREATOR, so objects read from a Parcel are created as
     * VipBankInfoBean.
     */
    public static final Creator<VipBankInfoBean> CREATOR = new Creator<VipBankInfoBean>() {
        @Override
        public VipBankInfoBean createFromParcel(Parcel source) {
            return new VipBankInfoBean(source);
        }

        @Override
        public VipBankInfoBean[] newArray(int size) {
            return new VipBankInfoBean[size];
        }
    };
}
