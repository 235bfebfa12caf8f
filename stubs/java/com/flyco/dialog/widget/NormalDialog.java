// Stand-in for FlycoDialog's NormalDialog: a title, a text and up to three buttons, with optional enter/exit animations.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

public class NormalDialog extends Dialog {
    private final LinearLayout mCard;
    private final TextView mTitle;
    private final TextView mContent;
    private final LinearLayout mButtons;
    private final TextView[] mBtns = new TextView[3];
    private final OnBtnClickL[] mListeners = new OnBtnClickL[3];
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mDismissing;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mCard = new LinearLayout(context);
        mCard.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        mCard.setBackgroundDrawable(bg);

        mTitle = new TextView(context);
        mTitle.setText("温馨提示");
        mTitle.setTextColor(Color.parseColor("#383838"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mTitle.setPadding(dp(15), dp(15), dp(15), dp(10));
        mCard.addView(mTitle, matchWrap());

        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#383838"));
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mContent.setPadding(dp(15), dp(5), dp(15), dp(20));
        mContent.setMinHeight(dp(60));
        mCard.addView(mContent, matchWrap());

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        mCard.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mButtons = new LinearLayout(context);
        mButtons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mBtns.length; i++) {
            final int index = i;
            TextView btn = new TextView(context);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(Color.parseColor("#8A000000"));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mBtns[i] = btn;
            mButtons.addView(btn, new LinearLayout.LayoutParams(0, dp(45), 1f));
        }
        mCard.addView(mButtons, matchWrap());
        btnText("取消", "确定");
        style(0);

        FrameLayout root = new FrameLayout(context);
        root.addView(mCard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    public NormalDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    /** 0: title and text start-aligned; 1: both centred. */
    public NormalDialog style(int style) {
        int gravity = style == 1 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mTitle.setGravity(gravity);
        mContent.setGravity(gravity);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** One to three button texts; as many buttons are shown, left to right. */
    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < mBtns.length; i++) {
            boolean shown = i < texts.length;
            mBtns[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            mBtns[i].setText(shown ? texts[i] : "");
        }
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < mBtns.length; i++) {
            mBtns[i].setTextColor(colors[i]);
        }
        return this;
    }

    public NormalDialog btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < mBtns.length; i++) {
            mBtns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
        }
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return this;
    }

    /** Listeners for the buttons, left to right; a button without one dismisses the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Extra listeners are dropped and missing ones leave their buttons dismissing, where the
        // library's dialog throws when given fewer than one or more than three listeners.
        for (int i = 0; i < mListeners.length; i++) {
            mListeners[i] = i < listeners.length ? listeners[i] : null;
        }
    }

    @Override
    public void show() {
        mDismissing = false;
        ViewHelper.setAlpha(mCard, 1f);
        ViewHelper.setTranslationY(mCard, 0f);
        super.show();
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mShowAnim != null) {
            mShowAnim.playOn(mCard, null);
        }
    }

    /** Plays the exit animation (if any), then closes. */
    @Override
    public void dismiss() {
        if (mDismissAnim == null || !isShowing()) {
            superDismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mCard, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }
        });
    }

    /** Closes at once, without the exit animation. */
    public void superDismiss() {
        mDismissing = false;
        super.dismiss();
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
