package com.syveto.meishi.views.tabpager;

/**
 * Compute the time that should be used for closing up animation.
 */
public interface CloseUpIdleAnimationTime {
    /**
     *
     * @param view The scrollable layout.
     * @param startY Starting scroll position.
     * @param endY Ending scroll position.
     * @param velocityY The velocity.
     *
     * @return The time in ms.
     */
    long compute(ScrollableLayout view, int startY, int endY, int velocityY);
}
