package com.syveto.meishi.views.tabpager;

/**
 * Callback interface for implementing fling over functionality. This is called
 * once an up event is triggered as well as following fling gesture.
 */
public interface OnFlingOverListener {
    /**
     * Notifies you about the fling vertical velocity.
     *
     * @param velocityY The vertical velocity.
     * @param duration The duration that view will take to settle at the new
     *                 position.
     */
    void onFlingOver(int velocityY, long duration);
}
