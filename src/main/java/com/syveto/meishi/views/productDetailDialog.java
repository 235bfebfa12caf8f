/*
 * Centered dialog showing an amount, a description, and cancel and OK buttons whose destination
 * depends on a type. createDialog builds the dialog, sets its content and window animation, and
 * stores it in a static field. setDate must be called on the result afterwards, because it looks
 * up the views from that content and wires both buttons.
 */
package com.syveto.meishi.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.OrderInfoAty;

public class productDetailDialog extends Dialog {
    private static productDetailDialog mDialog = null;
    private Context context = null;

    private productDetailDialog(Context context) {
        super(context);
        this.context = context;
    }

    private productDetailDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static productDetailDialog createDialog(Context context) {
        // Each call overwrites the static reference; nothing in this class clears it.
        mDialog = new productDetailDialog(context, R.style.MonthViewStyle);
        mDialog.setContentView(R.layout.detail_dialog_content);
        Window window = mDialog.getWindow();//获取窗口
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Applied through the window's attributes object, taking effect when shown.
        attributes.gravity = Gravity.CENTER;
        window.setWindowAnimations(R.style.dialogWindowAnim);


        return mDialog;
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Type 0 hides the amount container, type 1 shows it without money_h_no, and type 2 shows
     * both. Other values leave the layout's defaults. Returns this dialog so calls can be chained.
     */
    public productDetailDialog setDate( int type,int money_count, String dec) {
        // The views are looked up on every call, so calling setDate again rewires the buttons with
        // the new type and intent.
        RelativeLayout container = (RelativeLayout) findViewById(R.id.container);
        TextView money_h_count = (TextView) findViewById(R.id.money_h_count);
        TextView money_h_no = (TextView) findViewById(R.id.money_h_no);
        TextView dialog_text = (TextView) findViewById(R.id.dialog_text);
        TextView button_cancel = (TextView) findViewById(R.id.button_cancel);
        TextView button_ok = (TextView) findViewById(R.id.button_ok);
        // Built once per call and captured by the OK listener. Its target is set only for types 0,
        // 1 and 2.
        Intent intent = new Intent();
        switch (type) {
            case  0:
                container.setVisibility(View.GONE);
                intent.setClass(context,OrderInfoAty.class);
                button_ok.setText("查看详情");
                break;
            case 1:
                container.setVisibility(View.VISIBLE);
                money_h_no.setVisibility(View.GONE);
                intent.setClass(context,OrderInfoAty.class);
                button_ok.setText("立即兑换");
                break;
            case 2:
                container.setVisibility(View.VISIBLE);
                money_h_no.setVisibility(View.VISIBLE);
                // As the order gate's 去赚H币: back to MainAty, on the 美玩 tab (set on OK below).
                intent.setClass(context, MainAty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                button_ok.setText("去赚H币");
                break;
        }
        // The amount and description are set for every type, even type 0, where the amount
        // container is hidden.
        money_h_count.setText(money_count+"");
        dialog_text.setText(dec);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel dismisses; OK only starts the activity and leaves the dialog open.
                dismiss();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The static is set before startActivity so MainAty reads it on arrival; other
                // types leave it unchanged.
                if (type == 2) MainAty.mFrom = "3";
                context.startActivity(intent);
            }
        });
        return this;
    }
}
