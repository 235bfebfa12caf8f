/*
 * Callback told which WheelView changed, with its old and new values.
 */
package com.syveto.meishi.views.datapicker;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
