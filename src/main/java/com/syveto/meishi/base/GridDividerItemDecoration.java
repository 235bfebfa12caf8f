/*
 * Gives every cell half the spacing on all four sides; spacing 10 puts 5 at each side, 10 between
 * neighbours and 5 along the outer edges.
 */
package com.syveto.meishi.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing (in px) between the cells of a grid RecyclerView.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridDividerItemDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
