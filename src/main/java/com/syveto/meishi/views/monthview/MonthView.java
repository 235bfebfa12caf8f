/*
 * buildCells rebuilds every cell view whenever the month or adapter changes; onMeasure sizes them
 * as an equal seven-column grid and onLayout places them row by row in child order. Cells are
 * square unless the height is exact, when the rows share it.
 */
package com.syveto.meishi.views.monthview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Calendar grid of one month: whole weeks from the Sunday on or before the 1st to the Saturday on
 * or after the last day, seven square cells a row. The adapter makes each cell and fills it with
 * its date (days of the neighbouring months included).
 */
public class MonthView extends ViewGroup {

    private static final int COLUMNS = 7;

    /**
     * Shows the current month until setTime is called.
     */
    private long time = System.currentTimeMillis();
    private MonthAdapter adapter;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Any moment of the month to show. */
    public void setTime(long time) {
        this.time = time;
        buildCells();
    }

    public void setAdapter(MonthAdapter adapter) {
        this.adapter = adapter;
        buildCells();
    }

    private void buildCells() {
        removeAllViews();
        // Without an adapter the grid stays empty.
        if (adapter == null) {
            return;
        }
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(time);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Days of the previous month before the 1st; Calendar.SUNDAY is 1, so a Wednesday 1st
        // (DAY_OF_WEEK 4) gives 3 leading cells.
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks. Example: lead 3 and 31 days gives (3 + 31 + 6) / 7 * 7 = 35
        // cells; a Saturday 1st with 31 days gives 42.
        int cells = (lead + days + COLUMNS - 1) / COLUMNS * COLUMNS;
        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DAY_OF_MONTH, -lead);
        for (int position = 0; position < cells; position++) {
            View cell = adapter.createCellView(this, position);
            // Each cell gets its own copy of the date, so the adapter can keep it while day moves
            // on.
            adapter.bindCellView(this, cell, position, (Calendar) day.clone());
            addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // Example: width 700 with no padding gives 100-pixel cells, so five rows measure 500 high
        // unless the height is exact.
        int cellHeight = cellWidth;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && rows > 0) {
            cellHeight = (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / rows;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(rows * cellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            // Positions come from the child index, so child order must match the date order of
            // buildCells.
            int left = getPaddingLeft() + (i % COLUMNS) * cell.getMeasuredWidth();
            int top = getPaddingTop() + (i / COLUMNS) * cell.getMeasuredHeight();
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
        }
    }
}
