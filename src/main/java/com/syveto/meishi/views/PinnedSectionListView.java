/*
 * Draws a copy of the current section row over the top of the list after each frame. It finds that
 * row by walking back from the first visible row to the nearest row the adapter marks pinned, and
 * pushes the copy up as the next pinned row arrives. The copy is an extra view from the adapter,
 * measured, laid out and drawn by hand rather than added as a child. Touch handling sends a tap
 * inside the copy to its clickable subviews, or to the list's item click, and cancels the gesture
 * for the rows below.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose section rows (the view types its adapter calls pinned) stay at the top while their
 * items scroll under them; the next section pushes the previous one up. Taps on the pinned row
 * reach its clickable views.
 */
public class PinnedSectionListView extends ListView {

    private boolean shadowVisible = true;
    /**
     * Drawn just below the pinned row while shadowVisible is set; its bounds are set on each draw.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x50000000, 0x00000000});
    private final int shadowHeight;
    private final int touchSlop;

    /**
     * pinnedView is reused as the convertView when the next section row has the same view type;
     * pinnedPosition is -1 whenever nothing is pinned, and drawing and touch handling both check
     * it.
     */
    private View pinnedView;
    private int pinnedViewType = -1;
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far the pinned row is pushed above the top padding by the next section
     * row.
     */
    private int pinnedTranslateY;

    private boolean touchingPinned;
    private float downX;
    private float downY;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    private ListAdapter getPlainAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Null when the adapter, with any header wrapper removed, does not implement
        // PinnedSectionListAdapter, which turns pinning off.
        return adapter instanceof PinnedSectionListAdapter ? adapter : null;
    }

    /** position counts the list's header rows, as ListView positions do. */
    private boolean isPinned(ListAdapter adapter, int position) {
        int p = position - getHeaderViewsCount();
        // Header and footer rows fall outside 0..count-1 and are never pinned.
        return p >= 0 && p < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(p));
    }

    private void updatePinnedView() {
        ListAdapter adapter = getPlainAdapter();
        int first = getFirstVisiblePosition();
        int section = -1;
        if (adapter != null && getChildCount() > 0) {
            // Stops at the first adapter row, so header rows end the search.
            for (int p = first; p >= getHeaderViewsCount(); p--) {
                if (isPinned(adapter, p)) {
                    section = p;
                    break;
                }
            }
        }
        // No overlay when there is no section at or above the first row, or when that section row
        // is itself the first child and still fully shown below the top padding.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            pinnedPosition = -1;
            return;
        }
        int type = adapter.getItemViewType(section - getHeaderViewsCount());
        // Passing the previous view back keeps getView from building a new one on every frame.
        View convert = type == pinnedViewType ? pinnedView : null;
        pinnedView = adapter.getView(section - getHeaderViewsCount(), convert, this);
        pinnedViewType = type;
        pinnedPosition = section;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
        // A fixed height from the row's layout params is kept; otherwise the row takes its natural
        // height.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());

        pinnedTranslateY = 0;
        // Only the first later pinned row among the visible children matters. Example: pinned row
        // 60 high, next section 40 below the top padding, so pinnedTranslateY = 40 - 60 = -20 and
        // the copy slides 20 up.
        for (int i = 0; i < getChildCount(); i++) {
            int p = first + i;
            if (p > section && isPinned(adapter, p)) {
                int nextTop = getChildAt(i).getTop() - getPaddingTop();
                if (nextTop < pinnedView.getHeight()) {
                    pinnedTranslateY = nextTop - pinnedView.getHeight();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Recomputed after the children are drawn, so the overlay follows the current scroll
        // position and covers the rows beneath.
        updatePinnedView();
        if (pinnedPosition < 0) {
            return;
        }
        canvas.save();
        // Same offset as dispatchTouchEvent and clickPinned use, so touch points map onto the
        // drawn copy.
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedTranslateY);
        pinnedView.draw(canvas);
        if (shadowVisible) {
            shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + shadowHeight);
            shadow.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The ACTION_DOWN itself still goes on to the list below.
            float top = getPaddingTop() + pinnedTranslateY;
            touchingPinned = pinnedPosition >= 0 && ev.getY() >= top && ev.getY() < top + pinnedView.getHeight();
            downX = ev.getX();
            downY = ev.getY();
        } else if (touchingPinned) {
            if (action == MotionEvent.ACTION_MOVE
                    && (Math.abs(ev.getY() - downY) > touchSlop || Math.abs(ev.getX() - downX) > touchSlop)) {
                touchingPinned = false;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                touchingPinned = false;
            } else if (action == MotionEvent.ACTION_UP) {
                touchingPinned = false;
                clickPinned(ev.getX() - getPaddingLeft(), ev.getY() - getPaddingTop() - pinnedTranslateY);
                // A cancelling copy of the up event ends the gesture for the list, so the row
                // under the overlay is not clicked too; the copy is recycled after use.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void clickPinned(float x, float y) {
        if (pinnedPosition < 0) {
            return;
        }
        View target = findClickable(pinnedView, x, y);
        if (target != null) {
            target.performClick();
        } else {
            // getAdapter returns the header-wrapping adapter, which matches pinnedPosition because
            // it counts header rows.
            performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
        }
    }

    private static View findClickable(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first, so the one drawn on top wins, and the deepest
            // clickable view is returned before its parents; coordinates are shifted by each
            // child's left and top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
