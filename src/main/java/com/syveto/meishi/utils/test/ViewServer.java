package com.syveto.meishi.utils.test;

import android.app.Activity;
import android.content.Context;

/**
 * Debug-only view-hierarchy server the base activities register their windows with. It serves
 * nothing in this build, so registering a window does nothing.
 */
public class ViewServer {
    private static final ViewServer NO_OP = new ViewServer();

    private ViewServer() {
    }

    public static ViewServer get(Context context) {
        return NO_OP;
    }

    public void addWindow(Activity activity) {
    }

    public void removeWindow(Activity activity) {
    }

    public void setFocusedWindow(Activity activity) {
    }
}
