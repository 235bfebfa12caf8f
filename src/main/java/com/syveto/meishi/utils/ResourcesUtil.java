package com.syveto.meishi.utils;

import android.content.res.Resources;

/**
 * Static access to the app resources, set up once by MeiShiApp.
 */
public class ResourcesUtil {
    private static Resources resources;

    public static void init(Resources res) {
        resources = res;
    }

    public static int getColor(int colorId) {
        return resources.getColor(colorId);
    }

    public static String getString(int stringId) {
        return resources.getString(stringId);
    }
}
