/*
 * Company record that travels as a Parcelable: name, icon, icon_max and email_domain strings, then
 * company_id and type ints, written and read in that exact order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 合作企业 (选择后作为 Parcelable 传给认证页)
public class CompanyListBean implements Parcelable {
    private String name;
    private String icon;
    private String icon_max;
    private String email_domain;
    private int company_id;
    private int type;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_max() {
        return icon_max;
    }

    public String getEmail_domain() {
        return email_domain;
    }

    public int getCompany_id() {
        return company_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Needed alongside the Parcel constructor for creating an empty bean; fields start as null and
     * 0.
     */
    public CompanyListBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one side without the
     * other scrambles fields.
     */
    protected CompanyListBean(Parcel in) {
        this.name = in.readString();
        this.icon = in.readString();
        this.icon_max = in.readString();
        this.email_domain = in.readString();
        this.company_id = in.readInt();
        this.type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.icon_max);
        dest.writeString(this.email_domain);
        dest.writeInt(this.company_id);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android unparcels through this static field, which must keep the name CREATOR.
     */
    public static final Creator<CompanyListBean> CREATOR = new Creator<CompanyListBean>() {
        @Override
        public CompanyListBean createFromParcel(Parcel source) {
            return new CompanyListBean(source);
        }

        @Override
        public CompanyListBean[] newArray(int size) {
            return new CompanyListBean[size];
        }
    };
}
