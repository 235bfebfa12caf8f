/*
 * Formats dates in the default time zone and locale; each call builds its own SimpleDateFormat.
 */
package com.syveto.meishi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts for the bill screens.
 */
public class TextHelper {

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String formatTimeNoShowYear(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }
}
