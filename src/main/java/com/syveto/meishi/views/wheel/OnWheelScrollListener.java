/*
 * Callbacks for when a wheel starts and stops scrolling.
 */
package com.syveto.meishi.views.wheel;

public interface OnWheelScrollListener {
    // 滚动开始
    void onScrollingStarted(WheelView wheel);

    // 滚动结束
    void onScrollingFinished(WheelView wheel);
}
