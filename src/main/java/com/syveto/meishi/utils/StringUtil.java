package com.syveto.meishi.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and formatting used across the screens.
 */
public class StringUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    /** n asterisks, e.g. 5 gives "*****" (used to mask the middle of a phone number). */
    public static String strToStart(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** 1234567 gives "1,234,567". */
    public static String formatNumberByComma(long number) {
        return new DecimalFormat("#,##0").format(number);
    }

    /** The first run of digits in s, e.g. "+20经验" gives "20"; "" when there is none. */
    public static String getNumbers(String s) {
        if (s == null) {
            return "";
        }
        Matcher m = DIGITS.matcher(s);
        return m.find() ? m.group() : "";
    }

    /** Time since date: "刚刚", "5分钟前", "3小时前", "2天前", then the date "yyyy-MM-dd". */
    public static String friendlyTime(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
