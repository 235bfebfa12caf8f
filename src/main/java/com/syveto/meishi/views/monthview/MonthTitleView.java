package com.syveto.meishi.views.monthview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Weekday header of a month grid: seven equal columns, Sunday (0) to Saturday (6), each made and
 * filled by the adapter.
 */
public class MonthTitleView extends LinearLayout {

    private static final int COLUMNS = 7;

    public MonthTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(MonthTitleAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < COLUMNS; i++) {
            View title = adapter.createTitleView(this);
            adapter.bindTitleView(title, i);
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
