/*
 * Turns each scroll change into one callback: onBottom first, then onTop, otherwise onScroll with
 * the step.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scrolling: onTop at the top of the page, onBottom at its end, and
 * onScroll with the step in between.
 */
public class ScorllWebview extends WebView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public ScorllWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback == null) {
            return;
        }
        // getContentHeight is in CSS pixels; scaling by density brings it to the screen pixels of
        // t and getHeight, and the 1 pixel allowance absorbs rounding.
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        // Checked before the top, so a page no taller than the view reports onBottom even at t 0.
        if (t + getHeight() >= contentHeight - 1) {
            onScrollChangedCallback.onBottom();
        } else if (t == 0) {
            onScrollChangedCallback.onTop();
        } else {
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public interface OnScrollChangedCallback {
        void onTop();

        void onScroll(int dx, int dy);

        void onBottom();
    }
}
