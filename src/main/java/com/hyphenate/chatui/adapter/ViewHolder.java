/*
 * Caches a row's child views by id and stores itself as the row's tag, so XBaseAdapter can recover
 * the holder from a recycled convertView.
 */
package com.hyphenate.chatui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of XBaseAdapter: finds each child view once and keeps it.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // The first call for an id searches the view tree and later calls hit the cache; the
        // unchecked cast means a wrong V fails at the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
