package com.syveto.meishi.utils;

import java.io.File;

/**
 * Storage checks for the app's folder on the device.
 */
public class PhoneInfoUtil {

    /** Creates the folder (and its parents) when it does not exist yet. */
    public static void checkPath(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}
