package com.syveto.meishi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Phone number check and the installed app version.
 */
public class PhoneUtil {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && phone.trim().matches("^1[3-9]\\d{9}$");
    }

    /** versionName of this app, "" when it cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
