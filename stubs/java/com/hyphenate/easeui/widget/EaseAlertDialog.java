// Stand-in for the EaseUI kit's EaseAlertDialog: a notice or confirm dialog that reports OK/cancel to its user.
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseAlertDialog extends Dialog {
    private final AlertDialogUser mUser;
    private boolean mAnswered;

    /** A notice showing the string resource, with an OK button. */
    public EaseAlertDialog(Context context, int msgId) {
        this(context, context.getString(msgId), false, true, null);
    }

    /** A notice showing the message, with an OK button. */
    public EaseAlertDialog(Context context, String msg) {
        this(context, msg, false, true, null);
    }

    /** A confirm dialog: OK and (when showCancel) Cancel answer the user. */
    public EaseAlertDialog(Context context, boolean showCancel, boolean cancelable, AlertDialogUser user) {
        this(context, "请确认", showCancel, cancelable, user);
    }

    private EaseAlertDialog(Context context, String msg, boolean showCancel, boolean cancelable,
                            AlertDialogUser user) {
        super(context);
        mUser = user;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (270 * density));
        TextView title = new TextView(context);
        title.setText("提示");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title);
        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setPadding(pad, pad / 2, pad, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.RIGHT);
        if (showCancel) {
            buttons.addView(button(context, "取消", false, pad));
        }
        buttons.addView(button(context, "确定", true, pad));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                answer(false);
            }
        });
    }

    private TextView button(Context context, String text, final boolean confirmed, int pad) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.parseColor("#057DFF"));
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                answer(confirmed);
            }
        });
        return b;
    }

    @Override
    public void show() {
        mAnswered = false;
        super.show();
    }

    private void answer(boolean confirmed) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        if (mUser != null) {
            // The bundle passed back is always null in this stub, whereas EaseUI's dialog hands
            // back the bundle it was built with.
            mUser.onResult(confirmed, null);
        }
    }

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }
}
