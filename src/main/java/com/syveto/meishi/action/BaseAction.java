/*
 * Base for user actions that call the server: each subclass keeps a Context for toasts, a log tag
 * taken from its simple class name, and an ActionCallback it reports results through.
 */
package com.syveto.meishi.action;

import android.content.Context;

public abstract class BaseAction {
    protected String tag;
    protected ActionCallback actionCallback;
    protected Context mContext;


    protected BaseAction(Context context, ActionCallback actionCallback) {
        this.mContext = context;
        this.actionCallback = actionCallback;
        tag = this.getClass().getSimpleName();
    }


    public interface ActionCallback {
        void onResult(int code, String msg, int option);
        void onFailed(int code, String errorMsg);
    }
}
