package com.syveto.meishi.views.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Full-screen popup over an activity. The subclass gives the popup's view (asked for once, while
 * this constructor runs), the part that slides in and out with the show and exit animations, and
 * the area whose tap closes it. Back also closes it.
 */
public abstract class SuperPopupWindow implements BasePopup {

    protected Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDismissListener mOnDismissListener;
    private boolean mDismissing;

    public SuperPopupWindow(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissing = false;
                mHandler.removeCallbacksAndMessages(null);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    public abstract Animation getExitAnimation();

    public void showPopupWindow() {
        if (mPopupWindow.isShowing()) {
            return;
        }
        mDismissing = false;
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation show = getShowAnimation();
        if (show != null && mAnimaView != null) {
            mAnimaView.startAnimation(show);
        }
    }

    /**
     * Plays the exit animation, then closes the popup. Calling it while closed or closing does
     * nothing.
     */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        Animation exit = getExitAnimation();
        if (exit == null || mAnimaView == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        mAnimaView.startAnimation(exit);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        }, exit.getDuration());
    }

    /** Sets the listener told when the popup has closed. */
    public void getOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /** Slide along x, from fromX to toX px, in durationMillis. */
    protected Animation getTranslateAnimation(int fromX, int toX, int durationMillis) {
        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        return animation;
    }

    /** Slide along y, from fromY to toY px, in durationMillis. */
    protected Animation getTranslateButtomAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        return animation;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
