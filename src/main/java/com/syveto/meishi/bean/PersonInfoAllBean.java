/*
 * Wraps one optional set of profile attributes and parcels it behind a presence flag; the
 * attributes are location, vehicle, work and education strings. The outer writeToParcel writes 1
 * or 0, then, if the attributes are present, delegates to the inner writeToParcel. The outer
 * Parcel constructor reads that flag and calls the inner Parcel constructor directly on the same
 * Parcel, so both levels share one read position. Attr_value is a non-static inner class, so each
 * instance is tied to an enclosing PersonInfoAllBean.
 */
package com.syveto.meishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonInfoAllBean implements Parcelable {



    /**
     * Null means no attributes, and that state survives parcelling as the 0 flag.
     */
    private Attr_value attr_value;

    public Attr_value getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(Attr_value attr_value) {
        this.attr_value = attr_value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An int flag precedes the nested fields instead of a writeParcelable call, so no class name
     * enters the parcel and reading needs no class loader. A null attr_value therefore produces a
     * single int 0 and nothing else.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.attr_value != null ? 1 : 0);
        if (this.attr_value != null) {
            // The incoming flags are passed through unchanged to the nested writer.
            this.attr_value.writeToParcel(dest, flags);
        }
    }

    public PersonInfoAllBean() {
    }

    protected PersonInfoAllBean(Parcel in) {
        // Reads the presence flag written by writeToParcel, then builds the nested inner instance directly.
        this.attr_value = in.readInt() != 0 ? new Attr_value(in) : null;
    }

    public static final Parcelable.Creator<PersonInfoAllBean> CREATOR = new Parcelable.Creator<PersonInfoAllBean>() {
        @Override
        public PersonInfoAllBean createFromParcel(Parcel source) {
            return new PersonInfoAllBean(source);
        }

        @Override
        public PersonInfoAllBean[] newArray(int size) {
            return new PersonInfoAllBean[size];
        }
    };

    /**
     * Declared without static, so code outside needs an enclosing instance, as in outer.new
     * Attr_value(); inside the outer class, new Attr_value(in) binds to this.
     */
    public class Attr_value implements Parcelable {

        /**
         * All sixteen fields are strings, date-like ones such as vehicle_registration_date
         * included, so no parsing or validation happens here.
         */
        private String city;
        private String license_plate;
        private String brand;
        private String model;
        private String vehicle_owner;
        private String carded;
        private String vehicle_registration_date;
        private String location;
        private String industry;
        private String quarters;
        private String company;
        private String education;
        private String graduation;
        private String major;
        private String current;
        private String oversea_study;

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

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getQuarters() {
            return quarters;
        }

        public void setQuarters(String quarters) {
            this.quarters = quarters;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getGraduation() {
            return graduation;
        }

        public void setGraduation(String graduation) {
            this.graduation = graduation;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getOversea_study() {
            return oversea_study;
        }

        public void setOversea_study(String oversea_study) {
            this.oversea_study = oversea_study;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the sixteen strings in declaration order with no marker of its own, relying on
         * the outer writer's flag to say whether they are present.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.city);
            dest.writeString(this.license_plate);
            dest.writeString(this.brand);
            dest.writeString(this.model);
            dest.writeString(this.vehicle_owner);
            dest.writeString(this.carded);
            dest.writeString(this.vehicle_registration_date);
            dest.writeString(this.location);
            dest.writeString(this.industry);
            dest.writeString(this.quarters);
            dest.writeString(this.company);
            dest.writeString(this.education);
            dest.writeString(this.graduation);
            dest.writeString(this.major);
            dest.writeString(this.current);
            dest.writeString(this.oversea_study);
        }

        public Attr_value() {
        }

        /**
         * Reads the same sixteen strings in the same order. The outer constructor calls this
         * directly, so it must consume exactly what the inner writeToParcel wrote, or anything
         * parcelled after it would be misaligned.
         */
        protected Attr_value(Parcel in) {
            this.city = in.readString();
            this.license_plate = in.readString();
            this.brand = in.readString();
            this.model = in.readString();
            this.vehicle_owner = in.readString();
            this.carded = in.readString();
            this.vehicle_registration_date = in.readString();
            this.location = in.readString();
            this.industry = in.readString();
            this.quarters = in.readString();
            this.company = in.readString();
            this.education = in.readString();
            this.graduation = in.readString();
            this.major = in.readString();
            this.current = in.readString();
            this.oversea_study = in.readString();
        }

        /**
         * This CREATOR is an instance field, not static, so one exists per Attr_value object; the
         * outer class rebuilds instances through the Parcel constructor rather than through this.
         */
        public final Parcelable.Creator<Attr_value> CREATOR = new Parcelable.Creator<Attr_value>() {
            @Override
            public Attr_value createFromParcel(Parcel source) {
                return new Attr_value(source);
            }

            @Override
            public Attr_value[] newArray(int size) {
                return new Attr_value[size];
            }
        };
    }
}
