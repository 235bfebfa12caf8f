/*
 * Checks that the splash screen's location lookup ends with a stored city. The test starts
 * StartPageAty with location permission granted and primes the location client's geocoder, reached
 * by reflection, with a fixed address. It then simulates a GPS fix and waits for the city to be
 * stored in preferences. The vehicle info form and its city picker must then both show that city.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.syveto.meishi.ui.LocationByGaoDe;
import com.syveto.meishi.ui.StartPageAty;
import com.syveto.meishi.ui.VehicleInfoAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Locating the city at the start: the device's fix, named by its geocoder, is stored and offered by the city picker. */
public class HomeLocationTest extends HomeTestBase {
    @Test
    public void startStoresTheDevicesCityForThePicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start(StartPageAty.class, app.getPackageManager().getLaunchIntentForPackage("com.syveto.meishi"));
        // the device's geocoder (the one the location client asks) names the place of the device's fix
        Object client = ReflectionHelpers.getField(LocationByGaoDe.getInstance(), "locationClient");
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("浙江省");
        place.setLocality("杭州市");
        shadowOf((Geocoder) ReflectionHelpers.getField(client, "geocoder")).setFromLocation(Collections.singletonList(place));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The wait ends only when the value stored under city_loction equals 杭州市, the locality of
        // the address given above.
        waitFor("city stored", () -> "杭州市".equals(SharedPreferencesUtil.instance().getString("city_loction", "")));
        VehicleInfoAty form = start(VehicleInfoAty.class, new Intent());
        assertEquals("杭州市", text(form, R.id.et_info_city));
        click(form, R.id.et_info_city);
        // Tapping the city field starts the picker, which must show the same city as its located
        // one.
        Activity picker = follow(form);
        assertEquals("杭州市", text(picker, R.id.tv_city_located));
    }
}
