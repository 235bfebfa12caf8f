/*
 * Contract for building an item view from a Context, then filling it through UpdateUI with one
 * position's data.
 */
package com.syveto.meishi.views.adview.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, final int position, T data);
}
