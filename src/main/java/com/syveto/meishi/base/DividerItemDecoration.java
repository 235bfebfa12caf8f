/*
 * Reserves a gap after every child, at its right edge when orientation is 0 and at its bottom for
 * any other value, then paints the divider drawable into each gap across the list's padded height
 * or width. One size field sets both the offset and the painted thickness, so gap and line always
 * agree.
 */
package com.syveto.meishi.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line after each row of a linear RecyclerView (orientation 0 horizontal, 1 vertical):
 * the theme's list divider, or a grey line of the given thickness in px.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HORIZONTAL = 0;
    private final int orientation;
    private final Drawable divider;
    private final int size;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is read once and then recycled; a theme with no listDivider falls back to
        // the flat colour.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable themeDivider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.divider = themeDivider != null ? themeDivider : new ColorDrawable(0xFFE5E5E5);
        int intrinsic = orientation == HORIZONTAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, as the colour fallback does, so size
        // becomes 1 px.
        this.size = intrinsic > 0 ? intrinsic : 1;
    }

    public DividerItemDecoration(Context context, int orientation, int heightPx) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(0xFFE5E5E5);
        // heightPx is the thickness in either orientation, used as the width when horizontal.
        this.size = heightPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            } else {
                // Starts below the child's bottom margin; for bottom 200, margin 8 and size 1 the
                // line covers y 208 to 209.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            }
            divider.draw(c);
        }
    }
}
