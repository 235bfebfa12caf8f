package com.syveto.meishi.utils;

import android.content.Context;
import android.view.View;

import com.syveto.meishi.base.MeiShiApp;

/**
 * UI helpers of the wallet screens.
 */
public class UIUtils {
    private static final long REPEAT_DELAY_MS = 1000;

    /** The application context, i.e. {@link MeiShiApp#mContext}. */
    public static Context getContext() {
        return MeiShiApp.mContext;
    }

    /** Disables the view for a second so a double tap does not submit twice. */
    public static void fixRepeatCommit(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, REPEAT_DELAY_MS);
    }
}
