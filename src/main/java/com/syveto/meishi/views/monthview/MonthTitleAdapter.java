/*
 * Contract for weekday header cells: create a title view, then bind it by column position.
 */
package com.syveto.meishi.views.monthview;

import android.view.View;
import android.view.ViewGroup;

public abstract class MonthTitleAdapter {

    public abstract View createTitleView(ViewGroup parent);

    public abstract void bindTitleView(View cell, int position);

}
