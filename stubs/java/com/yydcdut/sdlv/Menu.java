// Stand-in for SlideAndDragListView's Menu: the buttons behind each row, and what a button tap does to the row.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    /** Returned from onMenuItemClick: leave the row open. */
    public static final int ITEM_NOTHING = 0;
    /** Returned from onMenuItemClick: close the row. */
    public static final int ITEM_SCROLL_BACK = 1;
    /** Returned from onMenuItemClick: close the row and report it through onItemDelete. */
    public static final int ITEM_DELETE_FROM_BOTTOM_TO_TOP = 2;

    final int itemHeight;
    final Drawable itemBackground;
    final List<MenuItem> items = new ArrayList<>();

    /**
     * itemHeight: the least height of a row; itemBackground: what shows behind a slid row.
     * The third argument is accepted for the callers and has no effect here.
     */
    public Menu(int itemHeight, Drawable itemBackground, boolean unused) {
        this.itemHeight = itemHeight;
        this.itemBackground = itemBackground;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
