package com.syveto.meishi.utils;

import java.util.Date;

/**
 * Name used by the community screens; the work is done by {@link StringUtil}.
 */
public class StringUtils {

    public static String friendlyTime(Date date) {
        return StringUtil.friendlyTime(date);
    }
}
