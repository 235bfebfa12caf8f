/*
 * Holds seven string values about a user's invitations, as described by the field comments, and
 * moves them through a Parcel. Counts such as total_invitation are stored as strings; nothing here
 * parses or checks them, so any text, including null, is carried as given. writeToParcel and the
 * Parcel constructor handle the seven strings in the same declared order.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: 返回三个邀请参数
 */

public class InvitationBean implements Parcelable {

    //总成长值
    private String total_exp;
    //好币
    private String total_integral;
    //邀请总数
    private String total_invitation;
    //VIP总数
    private String total_invitation_vip;
    //邀请码
    private String invitation_code;
    //邀请码URL
    private String invitation_code_url;
    //二维码url
    private String qr_code_url;

    public String getTotal_exp() {
        return total_exp;
    }

    public void setTotal_exp(String total_exp) {
        this.total_exp = total_exp;
    }

    public String getTotal_integral() {
        return total_integral;
    }

    public void setTotal_integral(String total_integral) {
        this.total_integral = total_integral;
    }

    public String getTotal_invitation() {
        return total_invitation;
    }

    public void setTotal_invitation(String total_invitation) {
        this.total_invitation = total_invitation;
    }

    public String getTotal_invitation_vip() {
        return total_invitation_vip;
    }

    public void setTotal_invitation_vip(String total_invitation_vip) {
        this.total_invitation_vip = total_invitation_vip;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitation_code_url() {
        return invitation_code_url;
    }

    public void setInvitation_code_url(String invitation_code_url) {
        this.invitation_code_url = invitation_code_url;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, the only case this method flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven writeString calls run in declaration order, and the constructor mirrors them one
        // for one. A field inserted anywhere other than the same spot in both methods would
        // misassign every string after it.
        dest.writeString(this.total_exp);
        dest.writeString(this.total_integral);
        dest.writeString(this.total_invitation);
        dest.writeString(this.total_invitation_vip);
        dest.writeString(this.invitation_code);
        dest.writeString(this.invitation_code_url);
        dest.writeString(this.qr_code_url);
    }

    public InvitationBean() {
    }

    /**
     * All seven fields are strings, so a misordered read would not throw; the values would simply
     * land in the wrong fields, which is why the order has to be kept by hand.
     */
    protected InvitationBean(Parcel in) {
        this.total_exp = in.readString();
        this.total_integral = in.readString();
        this.total_invitation = in.readString();
        this.total_invitation_vip = in.readString();
        this.invitation_code = in.readString();
        this.invitation_code_url = in.readString();
        this.qr_code_url = in.readString();
    }

    public static final Parcelable.Creator<InvitationBean> CREATOR = new Parcelable.Creator<InvitationBean>() {
        @Override
        public InvitationBean createFromParcel(Parcel source) {
            return new InvitationBean(source);
        }

        @Override
        public InvitationBean[] newArray(int size) {
            return new InvitationBean[size];
        }
    };
}
