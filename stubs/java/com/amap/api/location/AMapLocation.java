// Stand-in for AMap's location result: the device's fix, with the province, city, district and address that
// Android's Geocoder gives for it (empty when it gives none).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    AMapLocation(Location fix, Address place) {
        super(fix);
        if (place != null) {
            province = text(place.getAdminArea());
            city = text(place.getLocality());
            district = text(place.getSubLocality());
            address = text(place.getAddressLine(0));
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** 0: located (the stand-in reports fixes only). */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
