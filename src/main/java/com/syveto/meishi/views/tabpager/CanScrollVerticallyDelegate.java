package com.syveto.meishi.views.tabpager;

/**
 * A delegate interface for determining whether the underlying child view can be
 * scrolled up.
 */
public interface CanScrollVerticallyDelegate {
    /**
     * Check if this view can be scrolled vertically in a certain direction.
     *
     * @param direction Negative to check scrolling up,
     *                  positive to check scrolling down.
     *
     * @return true if this view can be scrolled in the specified direction,
     *         false otherwise.
     */
    boolean canScrollVertically(int direction);
}
