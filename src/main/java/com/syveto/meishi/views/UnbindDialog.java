/*
 * Builds a centered dialog with cancel and OK buttons. createDialog sets the content, window
 * animation and cancel handler, and setButtonOkLisetnner must be called on the returned dialog to
 * give OK an action.
 */
package com.syveto.meishi.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;

/**
 * Centered dialog, created only through createDialog. The static mDialog holds the instance made
 * by the latest call until that instance is dismissed.
 */
public class UnbindDialog extends Dialog {
    private static UnbindDialog mDialog = null;
    private Context context = null;

    private UnbindDialog(Context context) {
        super(context);
        this.context = context;
    }

    private UnbindDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static UnbindDialog createDialog(Context context) {
        // Each call makes a new instance and overwrites the static reference, even if an earlier
        // dialog is still showing.
        mDialog = new UnbindDialog(context, R.style.MonthViewStyle);
        mDialog.setContentView(R.layout.unbind_dialog_content);
        // The cancel listener captures this local so it dismisses the dialog it belongs to, not
        // whichever instance mDialog later points to.
        final UnbindDialog dialog = mDialog;

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Changes the attributes object returned by the window; the gravity takes effect when the
        // dialog is shown.
        attributes.gravity = Gravity.CENTER;
        window.setWindowAnimations(R.style.dialogWindowAnim);

        // Cancel dismisses this dialog when it is clicked.
        mDialog.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        return mDialog;
    }

    /**
     * button_ok exists only after createDialog set the content view; the listener runs the
     * callback but does not dismiss the dialog.
     */
    public void setButtonOkLisetnner(final OnclickLisenner lisenner){
        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                lisenner.onclick();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The identity check keeps a dismissed older dialog from clearing the reference to a newer
        // one.
        if (mDialog == this) {
            mDialog = null;
        }
        super.dismiss();
    }

    public interface OnclickLisenner{
        void onclick();
    }

}
