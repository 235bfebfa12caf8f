/*
 * Reads the active network from ConnectivityManager through activeNetwork, then reports whether it
 * is connected or sorts it into one of the four codes below.
 */
package com.syveto.meishi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: connected or not, and the kind of connection.
 */
public class NetWorkUtil {
    private static final int NONE = -1;
    private static final int WIFI = 1;
    private static final int CMWAP = 2;
    private static final int CMNET = 3;

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** -1 no network, 1 WiFi, 2 mobile through a wap APN, 3 other mobile/net connections. */
    public static int getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            // A mobile connection with a non-empty extra info other than "cmnet" (case ignored)
            // counts as wap, e.g. "cmwap" gives 2; "cmnet", null or "" fall through to 3.
            if (extra != null && extra.length() > 0 && !"cmnet".equalsIgnoreCase(extra)) {
                return CMWAP;
            }
        }
        // Also reached for connected types that are neither WiFi nor mobile.
        return CMNET;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null for a missing service or no active network; both callers treat that as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
