// Stand-in for the GrowingIO analytics SDK entry point: accepts the app's calls and sends nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.content.Context;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here, so nothing starts and no data is sent, unlike the GrowingIO SDK, which begins
     * collecting at this call.
     */
    public static void startWithConfiguration(Application application, Configuration configuration) {
    }

    public static void startTracing(Context context, String projectId) {
    }

    public static void setScheme(String scheme) {
    }

    public void setPageName(Object page, String name) {
    }

    public void setCS1(String key, String value) {
    }

    public void setCS2(String key, String value) {
    }

    public void setCS3(String key, String value) {
    }

    public void setCS4(String key, String value) {
    }

    public void setCS5(String key, String value) {
    }

    public void setCS6(String key, String value) {
    }

    public void setCS7(String key, String value) {
    }
}
