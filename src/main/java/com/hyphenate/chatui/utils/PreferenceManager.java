/*
 * Stores the signed-in IM user name and password in the private "saveInfo" preferences file
 * through a lazily created singleton. The singleton binds to HyApplication.applicationContext on
 * the first getInstance, so a null context at that moment makes construction throw.
 */
package com.hyphenate.chatui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chatui.HyApplication;

/**
 * Keeps the IM account of the signed-in user. Needs HyApplication.onCreate to have run first.
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String KEY_CURRENT_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static final String KEY_CURRENT_PASSWORD = "SHARED_KEY_CURRENTUSER_PASSWORD";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager(HyApplication.applicationContext);
        }
        return instance;
    }

    public void setCurrentUserName(String username) {
        // apply writes to disk in the background, while this instance can read the new value at
        // once.
        preferences.edit().putString(KEY_CURRENT_USERNAME, username).apply();
    }

    public void setCurrentPassword(String password) {
        // Same file under a separate key, so the name and the password are set independently.
        preferences.edit().putString(KEY_CURRENT_PASSWORD, password).apply();
    }
}
