/*
 * Each call opens the app's preferences file through a new SharedPreferencesUtil, so values
 * written here are the same ones its other users read.
 */
package com.syveto.meishi.utils;

import android.content.Context;

/**
 * Static, context-first name used by the pay screens; the work is done by {@link SharedPreferencesUtil}.
 */
public class SharePerUtils {

    public static void putString(Context context, String key, String value) {
        new SharedPreferencesUtil(context).putString(key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        new SharedPreferencesUtil(context).putBoolean(key, value);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", and getBoolean below reads a missing key as false.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return new SharedPreferencesUtil(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return new SharedPreferencesUtil(context).getBoolean(key, false);
    }
}
