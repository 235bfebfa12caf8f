/*
 * Fills a horizontal LinearLayout with views built by the adapter and tracks which item's left
 * edge has reached the scroll position. initDatas rebuilds the items, resets the tracked index and
 * scrolls to the start. Layout and scroll callbacks then call reportCurrent, which notifies the
 * listener only when the index differs from the last one reported.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syveto.meishi.adapter.HorizontalScrollViewAdapter;

/**
 * Horizontal strip of the adapter's item views. It reports taps on an item, and reports the item
 * at its left edge (with how far it is scrolled past) whenever that item changes.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout container;
    /**
     * -1 means nothing has been reported yet, so the next successful report fires even for index
     * 0.
     */
    private int currentIndex = -1;
    private CurrentImageChangeListener currentImageChangeListener;
    private OnItemClickListener onItemClickListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
        currentImageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void initDatas(HorizontalScrollViewAdapter adapter) {
        if (container == null) {
            // A LinearLayout already placed in XML is reused; anything else is removed first,
            // since a HorizontalScrollView may hold only one child.
            if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
                container = (LinearLayout) getChildAt(0);
            } else {
                removeAllViews();
                container = new LinearLayout(getContext());
                container.setOrientation(LinearLayout.HORIZONTAL);
                addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied into a final local so each click listener reports its own item.
            final int position = i;
            // No convertView is offered, so the adapter builds every item anew.
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(item);
        }
        currentIndex = -1;
        scrollTo(0, 0);
        reportCurrent();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        reportCurrent();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportCurrent();
    }

    private void reportCurrent() {
        // While new items still await layout, their getLeft values are stale, so the report waits
        // for onLayout.
        if (container == null || container.getChildCount() == 0 || container.isLayoutRequested()) {
            return;
        }
        int x = getScrollX();
        int index = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            // The last child whose left edge is at or before scrollX wins; items 100 px wide
            // scrolled to 250 give index 2 and an offset of 50.
            if (container.getChildAt(i).getLeft() <= x) {
                index = i;
            }
        }
        if (index != currentIndex) {
            currentIndex = index;
            View view = container.getChildAt(index);
            if (currentImageChangeListener != null) {
                currentImageChangeListener.onCurrentImgChanged(index, view, x - view.getLeft());
            }
        }
    }

    public interface CurrentImageChangeListener {
        void onCurrentImgChanged(int position, View viewIndicator, int offset);
    }

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }
}
