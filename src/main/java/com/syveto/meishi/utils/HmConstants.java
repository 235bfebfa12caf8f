/*
 * Builds one path: the external storage root plus "/meishi/", fixed when the class loads.
 */
package com.syveto.meishi.utils;

import android.os.Environment;

public class HmConstants {

    public static final String CAMERA_PHOTO = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/meishi/";
}
