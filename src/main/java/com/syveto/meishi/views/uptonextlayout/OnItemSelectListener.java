/*
 * Callback receiving the position and view of the item the user selected.
 */
package com.syveto.meishi.views.uptonextlayout;

import android.view.View;

public interface OnItemSelectListener {
	
	public void onSelectItem(int index, View view);
}
