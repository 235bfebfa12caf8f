package com.syveto.meishi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.syveto.meishi.ui.LocationByGaoDe;
import com.syveto.meishi.ui.StartPageAty;
import com.syveto.meishi.ui.VehicleInfoAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Locating the city at the start: the first fix the location client reports is stored and offered by the forms. */
public class HomeLocationTest extends HomeTestBase {
    @Test
    public void firstFixStoresTheCityForTheForms() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syveto.meishi");
        start(StartPageAty.class, launch);
        // the device's fix, handed to the listener the splash gave the location client
        AMapLocationListener listener = ReflectionHelpers.getField(LocationByGaoDe.getInstance(), "locationListener");
        AMapLocation fix = new AMapLocation("lbs");
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        listener.onLocationChanged(fix);
        assertEquals("杭州市", SharedPreferencesUtil.instance().getString("city_loction", ""));
        VehicleInfoAty form = start(VehicleInfoAty.class, new Intent());
        assertEquals("杭州市", text(form, R.id.et_info_city));
    }
}
