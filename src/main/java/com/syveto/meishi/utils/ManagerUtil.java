/*
 * Static helpers that get the InputMethodManager system service from the given context to show the
 * soft keyboard for a view or hide it for a window token.
 */
package com.syveto.meishi.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ManagerUtil {
    public static void showIMM(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even when the user did not explicitly request it.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideIMM(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0); //强制隐藏键盘
    }
}
