package com.syveto.meishi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Server time texts ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or epoch seconds/millis) to display texts.
 */
public class TimeUtil {

    /** Friendly time since the given time, as {@link StringUtil#friendlyTime(Date)}; the raw text if it cannot be read. */
    public static String dateDiff(String time) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : StringUtil.friendlyTime(date);
    }

    /** Whole days from now until the given date, never below 0, as text (e.g. "30"). */
    public static String dateDiffF(String date) {
        Date end = parse(date);
        if (end == null) {
            return "0";
        }
        long days = (end.getTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L);
        return String.valueOf(Math.max(0, days));
    }

    private static Date parse(String time) {
        if (time == null || time.trim().length() == 0) {
            return null;
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            long v = Long.parseLong(t);
            return new Date(t.length() <= 10 ? v * 1000L : v);
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p).parse(t);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
