/*
 * Data source for a WheelView: gives an item count, builds item and empty views from a
 * convertView, and registers or unregisters data set observers.
 */
package com.syveto.meishi.views.datapicker;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
