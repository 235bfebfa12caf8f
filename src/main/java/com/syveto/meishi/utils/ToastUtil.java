/*
 * Thin wrappers over Toast.makeText: the overloads without a duration use LENGTH_SHORT, and the
 * centre variants also move the toast to the middle of the screen. showNormalTst and
 * showToast(context, msg) behave the same.
 */
package com.syveto.meishi.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast helper: plain toasts and toasts in the middle of the screen.
 */
public class ToastUtil {

    public static void showCenterTst(Context context, String msg) {
        showCenterToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showCenterToast(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        // Zero x and y offsets keep the toast exactly at the centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showNormalTst(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
