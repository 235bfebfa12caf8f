/*
 * View-based data source for a wheel. It supplies the item count, item views and a view for empty
 * slots, and reuses convertView when one is passed. Observers can be registered to hear of data
 * changes.
 */
package com.syveto.meishi.views.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	// 获取item个数
	public int getItemsCount();

	// 获取item视图
	public View getItem(int index, View convertView, ViewGroup parent);

	// 获取空item视图
	public View getEmptyItem(View convertView, ViewGroup parent);

	// 注册观察者
	public void registerDataSetObserver(DataSetObserver observer);

	// 反注册观察者
	public void unregisterDataSetObserver(DataSetObserver observer);
}
