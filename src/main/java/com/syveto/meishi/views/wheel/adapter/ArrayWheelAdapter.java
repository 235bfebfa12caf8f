/*
 * Feeds a wheel with CityBean names, reading from the list passed to the constructor. getItemText
 * returns the name at an index, and getItemsCount returns the list size.
 */
package com.syveto.meishi.views.wheel.adapter;

import android.content.Context;

import com.syveto.meishi.views.wheel.CityBean;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private ArrayList<CityBean> items;

	public ArrayWheelAdapter(Context context, ArrayList<CityBean> items) {
		super(context);
		this.items = items;
	}

	public CharSequence getItemText(int index) {
		// An index outside the list, such as -1 or size(), gives null instead of an exception.
		if (index >= 0 && index < items.size()) {
			CityBean item = items.get(index);
			return item.getName();
		}
		return null;
	}

	public int getItemsCount() {
		return items.size();
	}
}
