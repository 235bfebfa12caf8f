/*
 * Describes one row of an invitation list, an int id plus three strings, and makes it Parcelable
 * so rows can be passed between Android components.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: 邀请List数据接口
 */

public class InvitationListBean implements Parcelable {

    /**
     * id is a plain int, so a row built with the no-argument constructor has id 0 until it is set.
     */
    private int id;
    //邀请时间
    private String invitation_time;
    //好友用户名
    private String friends_name;
    //状态
    private String state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvitation_time() {
        return invitation_time;
    }

    public void setInvitation_time(String invitation_time) {
        this.invitation_time = invitation_time;
    }

    public String getFriends_name() {
        return friends_name;
    }

    public void setFriends_name(String friends_name) {
        this.friends_name = friends_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int id goes first and the three strings follow. The Parcel constructor reads an int
        // and then three strings, and reading them in a different type order would read string
        // data as an int.
        dest.writeInt(this.id);
        dest.writeString(this.invitation_time);
        dest.writeString(this.friends_name);
        dest.writeString(this.state);
    }

    public InvitationListBean() {
    }

    protected InvitationListBean(Parcel in) {
        this.id = in.readInt();
        this.invitation_time = in.readString();
        this.friends_name = in.readString();
        this.state = in.readString();
    }

    /**
     * CREATOR lets typed-list calls such as createTypedArrayList rebuild rows of this type.
     */
    public static final Parcelable.Creator<InvitationListBean> CREATOR = new Parcelable.Creator<InvitationListBean>() {
        @Override
        public InvitationListBean createFromParcel(Parcel source) {
            return new InvitationListBean(source);
        }

        @Override
        public InvitationListBean[] newArray(int size) {
            return new InvitationListBean[size];
        }
    };
}
