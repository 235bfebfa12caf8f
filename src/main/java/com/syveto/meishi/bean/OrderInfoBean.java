/*
 * Describes one order and is carried between components as a Parcelable: its id, type and state
 * codes, address and consignee objects, dates, product list, remark and action log. Nested beans
 * travel in two ways. Address and consignee go as self-describing Parcelables; product and
 * action_log go as typed lists rebuilt through OrderProductBean.CREATOR and DescTimeBean.CREATOR.
 * writeToParcel and the Parcel constructor walk the fields in the same order, and the format
 * depends on it.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderInfoBean implements Parcelable {


    private String id;
    /**
     * shopType, allocateWay and state are raw int codes with no mapping here; unset values are 0.
     */
    private int shopType;
    private int allocateWay;
    private int state;
    private OrderAddressBean address;
    private String addtime;
    private OrderConsigneeBean consignee;
    private String vip_end_date;
    private int is_reserve;
    private String reserve_deliver_date;
    /**
     * Typed as ArrayList to match what createTypedArrayList returns; the getter hands back this
     * same list.
     */
    private ArrayList<OrderProductBean> product;
    private String remark;
    private ArrayList<DescTimeBean> action_log;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getAllocateWay() {
        return allocateWay;
    }

    public void setAllocateWay(int allocateWay) {
        this.allocateWay = allocateWay;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public OrderAddressBean getAddress() {
        return address;
    }

    public void setAddress(OrderAddressBean address) {
        this.address = address;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public OrderConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(OrderConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public String getVip_end_date() {
        return vip_end_date;
    }

    public void setVip_end_date(String vip_end_date) {
        this.vip_end_date = vip_end_date;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public String getReserve_deliver_date() {
        return reserve_deliver_date;
    }

    public void setReserve_deliver_date(String reserve_deliver_date) {
        this.reserve_deliver_date = reserve_deliver_date;
    }

    public ArrayList<OrderProductBean> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<OrderProductBean> product) {
        this.product = product;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<DescTimeBean> getAction_log() {
        return action_log;
    }

    public void setAction_log(ArrayList<DescTimeBean> action_log) {
        this.action_log = action_log;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.shopType);
        dest.writeInt(this.allocateWay);
        dest.writeInt(this.state);
        // writeParcelable stores the class name before the data, so the reader needs a class
        // loader; a null address or consignee is written as a null marker and read back as null.
        dest.writeParcelable(this.address, 0);
        dest.writeString(this.addtime);
        dest.writeParcelable(this.consignee, 0);
        dest.writeString(this.vip_end_date);
        dest.writeInt(this.is_reserve);
        dest.writeString(this.reserve_deliver_date);
        // Typed lists carry no per-element class name, so each element is rebuilt as exactly the
        // element type given to createTypedArrayList; a null list comes back as null.
        dest.writeTypedList(this.product);
        dest.writeString(this.remark);
        dest.writeTypedList(this.action_log);
    }

    public OrderInfoBean() {
    }

    /**
     * Must read in the writer's order; remark, for example, sits between product and action_log,
     * and moving either read would misalign the rest.
     */
    protected OrderInfoBean(Parcel in) {
        this.id = in.readString();
        this.shopType = in.readInt();
        this.allocateWay = in.readInt();
        this.state = in.readInt();
        // The class loaders of the nested types are supplied so the class names stored by
        // writeParcelable can be resolved.
        this.address = in.readParcelable(OrderAddressBean.class.getClassLoader());
        this.addtime = in.readString();
        this.consignee = in.readParcelable(OrderConsigneeBean.class.getClassLoader());
        this.vip_end_date = in.readString();
        this.is_reserve = in.readInt();
        this.reserve_deliver_date = in.readString();
        this.product = in.createTypedArrayList(OrderProductBean.CREATOR);
        this.remark = in.readString();
        this.action_log = in.createTypedArrayList(DescTimeBean.CREATOR);
    }

    /**
     * The Parcel machinery rebuilds instances through CREATOR, and newArray sizes arrays when a
     * Parcel reads an array of this type.
     */
    public static final Parcelable.Creator<OrderInfoBean> CREATOR = new Parcelable.Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel source) {
            return new OrderInfoBean(source);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };
}
