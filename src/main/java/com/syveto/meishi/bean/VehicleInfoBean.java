/*
 * Carries seven vehicle registration strings and makes them Parcelable so an instance can travel
 * in an Intent or Bundle. The data is purely positional: writeToParcel writes the strings in
 * declaration order and the protected parcel constructor reads them back in that same order.
 * CREATOR wraps that constructor for the framework.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆信息
 */
public class VehicleInfoBean implements Parcelable {

    /**
     * 城市
     */
    private String city;

    /**
     * 车牌号
     */
    private String license_plate;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 车型号
     */
    private String model;

    /**
     * 机动车所有人
     */
    private String vehicle_owner;

    /**
     * 车架号
     */
    private String carded;

    /**
     * 车辆登记日期
     */
    private String vehicle_registration_date;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVehicle_owner() {
        return vehicle_owner;
    }

    public void setVehicle_owner(String vehicle_owner) {
        this.vehicle_owner = vehicle_owner;
    }

    public String getCarded() {
        return carded;
    }

    public void setCarded(String carded) {
        this.carded = carded;
    }

    public String getVehicle_registration_date() {
        return vehicle_registration_date;
    }

    public void setVehicle_registration_date(String vehicle_registration_date) {
        this.vehicle_registration_date = vehicle_registration_date;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven values are strings and nothing in the stream labels them, so swapping two
        // writes would quietly swap those values on read rather than fail. A null field comes back
        // as null.
        dest.writeString(this.city);
        dest.writeString(this.license_plate);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.vehicle_owner);
        dest.writeString(this.carded);
        dest.writeString(this.vehicle_registration_date);
    }

    /**
     * Leaves every field null until a setter is called.
     */
    public VehicleInfoBean() {
    }

    /**
     * Protected, so code outside the package and outside subclasses builds instances through
     * CREATOR. Each read must match the position of its write.
     */
    protected VehicleInfoBean(Parcel in) {
        this.city = in.readString();
        this.license_plate = in.readString();
        this.brand = in.readString();
        this.model = in.readString();
        this.vehicle_owner = in.readString();
        this.carded = in.readString();
        this.vehicle_registration_date = in.readString();
    }

    /**
     * The framework finds this public static field by name when it rebuilds the class from a
     * parcel.
     */
    public static final Parcelable.Creator<VehicleInfoBean> CREATOR = new Parcelable.Creator<VehicleInfoBean>() {
        @Override
        public VehicleInfoBean createFromParcel(Parcel source) {
            return new VehicleInfoBean(source);
        }

        @Override
        public VehicleInfoBean[] newArray(int size) {
            // Only allocates the array, and every slot stays null.
            return new VehicleInfoBean[size];
        }
    };
}
