/*
 * Pair of callbacks marking when a WheelView's scrolling starts and when it finishes.
 */
package com.syveto.meishi.views.datapicker;

public interface OnWheelScrollListener {
	
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
