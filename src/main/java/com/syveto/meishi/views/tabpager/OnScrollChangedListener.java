package com.syveto.meishi.views.tabpager;

/**
 * Callback interface for monitoring view's scroll status.
 */
public interface OnScrollChangedListener {
    /**
     * Notifies you of new scroll position.
     *
     * @param y The new scroll position on the vertical axis.
     * @param oldY The old scroll position on the vertical axis.
     * @param maxY The maximum scroll position on the vertical axis.
     */
    void onScrollChanged(int y, int oldY, int maxY);


}
