package com.syveto.meishi.utils;

import android.util.Log;

/**
 * App log helper: writes to logcat only while debug mode is on (MeiShiApp turns it on).
 */
public class LogUtil {
    public static String TAG = "MeiShi";
    private static boolean debug = false;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
