/*
 * Wraps one private preferences file with typed getters and setters; instances hold nothing but
 * that handle, so every instance sees the same values.
 */
package com.syveto.meishi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syveto.meishi.base.MeiShiApp;

/**
 * The app's one preferences file; {@code new SharedPreferencesUtil(ctx)} and {@link #instance()}
 * read and write the same file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "meishi_prefs";
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        // The application context is used, so the instance does not hold on to a passed activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil instance() {
        // Needs MeiShiApp.mContext to be set; while it is null, the constructor throws
        // NullPointerException.
        return new SharedPreferencesUtil(MeiShiApp.mContext);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * A key stored here as an int makes getLong on it throw ClassCastException.
     */
    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
