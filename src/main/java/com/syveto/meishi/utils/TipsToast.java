/*
 * Builds its view in code: an ImageView above a white, centred TextView on a rounded, translucent
 * black background. Both views are kept in fields, so setIcon and setText can change them after
 * makeText. Build it through makeText, because the plain constructor leaves both fields null.
 */
package com.syveto.meishi.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast in the middle of the screen with an icon above its text.
 */
public class TipsToast extends Toast {
    private ImageView icon;
    private TextView text;

    public TipsToast(Context context) {
        super(context);
    }

    public static TipsToast makeText(Context context, CharSequence content, int duration) {
        TipsToast toast = new TipsToast(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp of padding and 8 dp corners scaled by density and truncated, e.g. density 2 gives
        // 32 px of padding.
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour: alpha 0xCC (204 of 255) is black at about 80 % opacity.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(bg);
        toast.icon = new ImageView(context);
        layout.addView(toast.icon);
        toast.text = new TextView(context);
        toast.text.setTextColor(Color.WHITE);
        toast.text.setGravity(Gravity.CENTER);
        toast.text.setText(content);
        layout.addView(toast.text);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    public void setIcon(int iconResId) {
        icon.setImageResource(iconResId);
    }

    @Override
    public void setText(CharSequence s) {
        // Writes to this toast's own TextView, since Toast's own setText expects the standard
        // toast layout.
        text.setText(s);
    }
}
