package com.syveto.meishi.views.tabpager;

/**
 * An algorithm for determining where a fling and/or idle event is taking us
 * and returning the desired final scroll position.
 */
public interface CloseUpAlgorithm {
    /**
     * @param view The scrollable layout.
     * @param flingingDownward
     * @param currentY The current scroll position.
     * @param velocityY
     * @param minY The minimum possible scrolling position.
     *
     * @return The final scrolling position.
     */
    int getFlingFinalY(ScrollableLayout view,
                              boolean flingingDownward,
                              int currentY,
                              int velocityY,
                              int minY);

    /**
     * @param view The scrollable layout.
     * @param currentY The current scroll position.
     * @param minY The minimum possible scrolling position.
     *
     * @return The final scrolling position
     */
    int getIdleFinalY(ScrollableLayout view, int currentY, int minY);
}
