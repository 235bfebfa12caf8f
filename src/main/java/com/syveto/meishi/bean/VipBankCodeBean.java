/*
 * Holds six strings (bank name, card number, name, ID number, phone and code) and an int
 * handle_type, and makes them Parcelable. Each string is written in declaration order with the int
 * last, and the parcel constructor reads them in that exact sequence. The no-arg constructor plus
 * setters build an instance one field at a time.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

//vip-----获取银行卡验证码
public class VipBankCodeBean implements Parcelable {
    /**
     * 银行名称
     */
    private String bank_name;
    /**
     * 银行卡号
     */
    private String bank_number;
    /**
     * 姓名
     */
    private String name;
    /**
     * 身份证
     */
    private String carded_number;
    /**
     * 手机
     */
    private String phone_number;
    /**
     * 验证码
     */
    private String code;

    /**
     * 操作类型
     */
    private int  handle_type;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarded_number() {
        return carded_number;
    }

    public void setCarded_number(String carded_number) {
        this.carded_number = carded_number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * handle_type defaults to 0 and has no range check: any int is stored and written to the
     * parcel as given.
     */
    public int getHandle_type() {
        return handle_type;
    }

    public void setHandle_type(int handle_type) {
        this.handle_type = handle_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings come first in declaration order. A null string round-trips as null.
        dest.writeString(this.bank_name);
        dest.writeString(this.bank_number);
        dest.writeString(this.name);
        dest.writeString(this.carded_number);
        dest.writeString(this.phone_number);
        dest.writeString(this.code);
        // Written after all the strings, so readInt in the constructor must also stay last.
        // Otherwise it would read string data.
        dest.writeInt(this.handle_type);
    }

    public VipBankCodeBean() {
    }

    /**
     * Mirrors writeToParcel: six readString calls, then readInt.
     */
    protected VipBankCodeBean(Parcel in) {
        this.bank_name = in.readString();
        this.bank_number = in.readString();
        this.name = in.readString();
        this.carded_number = in.readString();
        this.phone_number = in.readString();
        this.code = in.readString();
        this.handle_type = in.readInt();
    }

    /**
     * Lets the framework rebuild instances from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<VipBankCodeBean> CREATOR = new Parcelable.Creator<VipBankCodeBean>() {
        @Override
        public VipBankCodeBean createFromParcel(Parcel source) {
            return new VipBankCodeBean(source);
        }

        @Override
        public VipBankCodeBean[] newArray(int size) {
            return new VipBankCodeBean[size];
        }
    };
}
