// Stand-in for AMap's location client: locates with Android's LocationManager (the newest last known fix, then the
// updates of every enabled provider) and names the place with Android's Geocoder; reports on the main thread.
// Without location permission or an enabled provider nothing is reported.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient implements LocationListener {
    private final LocationManager manager;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        try {
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
                manager.requestLocationUpdates(provider, option.interval, 0, this, Looper.getMainLooper());
            }
            if (newest != null) {
                onLocationChanged(newest);
            }
        } catch (SecurityException e) {
            // no location permission: nothing is located
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(this);
    }

    /** Releases the client: it stops locating and reports nothing more. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Names the place off the main thread (the Geocoder may ask a server), then reports the location. */
    @Override
    public void onLocationChanged(final Location fix) {
        final boolean needAddress = option.needAddress;
        new Thread(() -> {
            Address place = null;
            try {
                List<Address> found = needAddress ? geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
                place = found == null || found.isEmpty() ? null : found.get(0);
            } catch (IOException e) {
                // no geocoder service: the location without its place
            }
            final AMapLocation location = new AMapLocation(fix, place);
            main.post(() -> {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
