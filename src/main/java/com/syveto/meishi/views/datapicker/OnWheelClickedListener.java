/*
 * Callback told which WheelView was clicked and at which item index.
 */
package com.syveto.meishi.views.datapicker;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}
