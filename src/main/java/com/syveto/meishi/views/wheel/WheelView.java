/*
 * Draws the adapter's item views itself rather than as children: each row is measured, laid out
 * and drawn through a canvas translation, and views outside the drawn range are kept for reuse. A
 * drag, fling or tap feeds pixel deltas into doScroll, which keeps currentItem and scrollingOffset
 * in step so the offset stays within one row of the current item. Flings and snaps run on a
 * Scroller that computeScroll reads each frame. When motion stops, justify animates the leftover
 * offset to the nearest item. A change of adapter data drops all cached views and the row height.
 */
package com.syveto.meishi.views.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.syveto.meishi.views.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. It shows visibleItems rows of its adapter with the current item in the
 * middle row between two lines; dragging or flinging turns it, and it always settles on a whole
 * item. Changing listeners hear every change of the current item.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    /** Distance in px the rows have moved up from the current item's resting place. */
    private int scrollingOffset;
    /**
     * Row height cached by getItemHeight; 0 means it must be measured again.
     */
    private int itemHeight;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final SparseArray<View> itemViews = new SparseArray<View>();
    /**
     * Views freed from itemViews, handed back to the adapter as convert views.
     */
    private final List<View> recycledViews = new ArrayList<View>();
    /** Parent handed to the adapter when it builds item views; the views are drawn by this view. */
    private final FrameLayout itemsParent;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    /**
     * The last Scroller y applied, so computeScroll passes on only the change since the previous
     * frame.
     */
    private int lastScrollY;
    /**
     * True while the Scroller runs a snap started by scrollBy rather than a fling.
     */
    private boolean justifying;
    /**
     * True between a down and its up or cancel; no snap starts meanwhile.
     */
    private boolean touching;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetItems();
        }

        @Override
        public void onInvalidated() {
            resetItems();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new FrameLayout(context);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            private float scrollRemainder;

            @Override
            public boolean onDown(MotionEvent e) {
                scrollRemainder = 0f;
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which moves the rows up. The
                // fraction lost by the int cast is carried over, so moves of 0.6 px add up to
                // whole pixels instead of being lost.
                float total = distanceY + scrollRemainder;
                int whole = (int) total;
                scrollRemainder = total - whole;
                doScroll(whole);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling runs from 0 and is bounded by the height of all rows in either
                // direction, and computeScroll turns its positions into deltas. The velocity is
                // negated because a finger moving up has a negative velocity while the rows must
                // move up.
                int max = getItemHeight() * getItemsCount();
                lastScrollY = 0;
                justifying = false;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -max, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Counts the rows between the tap and the middle row: a view height of 200, a row
                // of 40 and a tap at 170 give round(70 / 40) = 2, so the wheel animates 80 px less
                // the current offset and settles two items on.
                int rows = Math.round((e.getY() - getHeight() / 2f) / getItemHeight());
                if (rows != 0) {
                    scrollBy(rows * getItemHeight() - scrollingOffset);
                }
                return true;
            }
        });
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        resetItems();
        // Cleared after resetItems, so views built by the old adapter are never handed to the new
        // one.
        recycledViews.clear();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index at once (clamped to the adapter's items) and tells the changing listeners
     * when the item really changes.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        // Any fling or snap is stopped so it cannot move the wheel away from the new item.
        scroller.forceFinished(true);
        justifying = false;
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy, so a listener may add listeners while it is being told.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void resetItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            recycledViews.add(itemViews.valueAt(i));
        }
        itemViews.clear();
        itemHeight = 0;
        scroller.forceFinished(true);
        justifying = false;
        scrollingOffset = 0;
        int count = getItemsCount();
        // If the data has shrunk, the current item moves to the last one (or 0 when empty) and the
        // listeners are told.
        if (currentItem >= count) {
            changeCurrentItem(Math.max(0, count - 1));
        }
        requestLayout();
        invalidate();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // The most recently freed view is passed as the convert view.
            View convert = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
            view = viewAdapter.getItem(index, convert, itemsParent);
            // Views without params get full width and their own height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemViews.put(index, view);
        }
        return view;
    }

    /** Rows far from the current item go back for reuse. */
    private void recycleFarViews(int first, int last) {
        for (int i = itemViews.size() - 1; i >= 0; i--) {
            int key = itemViews.keyAt(i);
            if (key < first || key > last) {
                recycledViews.add(itemViews.valueAt(i));
                itemViews.removeAt(i);
            }
        }
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            int fallback = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
            if (getItemsCount() > 0) {
                View view = getItemView(currentItem);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Measured once from the current item and cached, and never below 40 dp. With no
                // items the default is returned but not cached, so the first real item is still
                // measured.
                itemHeight = Math.max(view.getMeasuredHeight(), fallback);
            } else {
                return fallback;
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = 0;
        int count = getItemsCount();
        // Width is that of the widest of the first visibleItems items, measured unbounded; height
        // is visibleItems rows.
        for (int i = 0; i < Math.min(count, visibleItems); i++) {
            View view = getItemView(i);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            wanted = Math.max(wanted, view.getMeasuredWidth());
        }
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int centerTop = (getHeight() - h) / 2;
        int count = getItemsCount();
        if (count > 0) {
            // One extra row on each side covers rows partly scrolled into view: with 5 visible
            // items around item 10, items 7 to 13 are drawn, and other cached views go back for
            // reuse.
            int half = visibleItems / 2 + 1;
            int first = Math.max(0, currentItem - half);
            int last = Math.min(count - 1, currentItem + half);
            recycleFarViews(first, last);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            for (int i = first; i <= last; i++) {
                View view = getItemView(i);
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                // Each view is laid out at the origin and placed by translating the canvas: row i
                // sits (i - currentItem) rows from the middle, shifted up by scrollingOffset.
                view.layout(0, 0, width, h);
                canvas.save();
                canvas.translate(getPaddingLeft(), centerTop + (i - currentItem) * h - scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        // On up or cancel with no fling started, the wheel snaps right away; a fling snaps when it
        // ends.
        if (!touching && scroller.isFinished()) {
            justify();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    /**
     * Moves the rows by delta px: every whole row passed changes the current item, and the wheel
     * stops at its first and last items.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += delta;
        // Integer division truncates towards zero. With a 40 px row, item 3 and offset 30, a delta
        // of 25 gives 55: one step to item 4 and offset 15. An offset of -10 with a delta of -35
        // gives -45: one step back to item 2 and offset -5.
        int steps = scrollingOffset / h;
        int pos = currentItem + steps;
        if (pos < 0) {
            steps = -currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = count - 1 - currentItem;
            pos = count - 1;
        }
        int offset = scrollingOffset - steps * h;
        // At the first or last item, an offset pointing beyond it is dropped and a fling is
        // stopped, while a running snap is left to finish.
        if ((pos == 0 && offset < 0) || (pos == count - 1 && offset > 0)) {
            offset = 0;
            if (!justifying) {
                scroller.forceFinished(true);
            }
        }
        scrollingOffset = offset;
        changeCurrentItem(pos);
        invalidate();
    }

    private void scrollBy(int distance) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        justifying = true;
        // Animated from 0, so computeScroll hands doScroll deltas measured from lastScrollY.
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        invalidate();
    }

    /** Brings the nearest whole item to the middle row. */
    private void justify() {
        int h = getItemHeight();
        int offset = scrollingOffset;
        if (offset == 0) {
            justifying = false;
            return;
        }
        int target;
        // Offsets past half a row roll on to the neighbour, and others roll back: with a 40 px
        // row, offset 25 scrolls 15 more to the next item, and offset 15 scrolls -15 back.
        if (offset > h / 2) {
            target = h - offset;
        } else if (offset < -h / 2) {
            target = -h - offset;
        } else {
            target = -offset;
        }
        scrollBy(target);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the last frame is applied, as the Scroller reports absolute
            // positions from 0.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                onScrollEnded();
            } else {
                invalidate();
            }
        } else if (!touching && scrollingOffset != 0 && !justifying) {
            onScrollEnded();
        }
    }

    private void onScrollEnded() {
        if (justifying) {
            justifying = false;
            // A finished snap clears any pixel left over from rounding; after a fling, the wheel
            // snaps instead.
            scrollingOffset = 0;
            invalidate();
        } else {
            justify();
        }
    }
}
