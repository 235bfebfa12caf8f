/*
 * Declares accessors that return latitude and longitude as strings.
 */
package com.syveto.meishi.ui;

public interface LocationManagerImp {

    public String getLatitude();
    public String getLongitude();


}
