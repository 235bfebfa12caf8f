/*
 * Two-step cell contract: createCellView builds a cell for a position, then bindCellView fills it
 * with that cell's Calendar date.
 */
package com.syveto.meishi.views.monthview;

import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public abstract class MonthAdapter {

    public abstract View createCellView(ViewGroup parent,int position);

    public abstract void bindCellView(ViewGroup parent, View cell, int position, Calendar cellDate);

}
