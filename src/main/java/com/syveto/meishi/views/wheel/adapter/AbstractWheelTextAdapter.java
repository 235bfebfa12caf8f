/*
 * Turns a subclass's item count and per-item text into centred one-line TextViews for a wheel. A
 * recycled TextView that is handed back is reused; otherwise a new one is built with fixed colour,
 * size and padding. Out-of-range indexes yield no view. The blank filler item is the same kind of
 * view with empty text, so either kind of view can be recycled as the other. Observers are only
 * kept in a list by register and unregister.
 */
package com.syveto.meishi.views.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are centred text rows; subclasses give the count and each item's text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /**
     * Opaque dark grey in ARGB form; the size below is passed to setTextSize, which reads it as
     * scaled pixels.
     */
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_SIZE_SP = 18;
    protected Context context;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0..count-1 give null rather than a blank row; blank filler rows come
        // from getEmptyItem instead.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A TextView handed back keeps the styling newTextView gave it, so only its text is
        // replaced here.
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        view.setText("");
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    private TextView newTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TEXT_SIZE_SP);
        view.setLines(1);
        // Eight density-independent pixels converted to pixels and truncated; for example, density
        // 2.0 gives 16 px above and below the text.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }
}
