/*
 * Lays out its children in a vertical stack and scrolls the whole stack between 0 and
 * getMaxScrollY, the offset at which the draggable bar (or the content, when there is no bar
 * child) meets the top padding. onInterceptTouchEvent decides, through canDrag and where the touch
 * went down, whether a vertical drag belongs to this layout or to a child. Once the layout has the
 * drag, onTouchEvent moves the scroll and may end in a fling, which the OverScroller runs through
 * computeScroll. scrollTo clamps each offset once laid out, and the scroll listener hears each
 * change together with the current maximum.
 */
package com.syveto.meishi.views.tabpager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Stacks its children from top to bottom (a header, the draggable bar, then the content, which is
 * the last child) and scrolls them up until the draggable bar reaches the top; the content is as
 * tall as this layout less the bar, so then it fills the rest. Dragging on the header or the bar
 * always moves the layout; dragging on the content moves it down only once the content cannot
 * scroll up any more. A fling that runs past the top is handed on to the fling-over listener.
 */
public class ScrollableLayout extends ViewGroup {

    private View draggableView;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnFlingOverListener onFlingOverListener;
    private OnScrollChangedListener onScrollChangedListener;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * True when the current gesture went down on the bar or above the content; such drags may
     * scroll the layout down even while the content could still scroll.
     */
    private boolean downOutsideContent;
    private final Rect hitRect = new Rect();

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setDraggableView(View view) {
        draggableView = view;
        requestLayout();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        onFlingOverListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    private View getContentView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean isDraggableChild() {
        // The bar counts only as a direct child other than the last one; otherwise the content
        // sets the scroll limit and is measured to the full height less padding.
        return draggableView != null && draggableView.getParent() == this && draggableView != getContentView();
    }

    /** The scroll at which the draggable bar (or, without one, the content) reaches the top. */
    private int getMaxScrollY() {
        View target = isDraggableChild() ? draggableView : getContentView();
        if (target == null) {
            return 0;
        }
        // The target's top in layout coordinates, less padding: a 300 px header above the bar,
        // with no margins, gives a maximum of 300.
        return Math.max(0, target.getTop() - getPaddingTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                // Header and bar keep their own heights, measured with no height limit.
                measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            }
        }
        if (content != null) {
            int used = getPaddingTop() + getPaddingBottom();
            if (isDraggableChild()) {
                MarginLayoutParams lp = (MarginLayoutParams) draggableView.getLayoutParams();
                used += draggableView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            // The content gets what is left once the bar is at the top: a 1000 px layout with no
            // padding and a 100 px bar gives 900 px.
            int contentHeight = Math.max(0, height - used - lp.topMargin - lp.bottomMargin);
            content.measure(getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        // Takes exactly the sizes offered, whatever the mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no room in the stack.
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int top = y + lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            y = top + child.getMeasuredHeight() + lp.bottomMargin;
        }
        // If the maximum shrinks after layout, the scroll is pulled back within range.
        if (getScrollY() > getMaxScrollY()) {
            scrollTo(0, getMaxScrollY());
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Before the first layout there are no child positions to go by, so the offset is kept as
        // given.
        if (ViewCompat.isLaidOut(this)) {
            y = Math.max(0, Math.min(getMaxScrollY(), y));
        }
        // Horizontal scroll is always kept at 0.
        super.scrollTo(0, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t, oldt, getMaxScrollY());
        }
    }

    private boolean isOnDraggableView(MotionEvent ev) {
        if (draggableView == null || !draggableView.isShown()) {
            return false;
        }
        // The positions are compared on screen because the bar need not be a direct child, and
        // this layout's scroll shifts where the bar sits.
        int[] own = new int[2];
        int[] bar = new int[2];
        getLocationOnScreen(own);
        draggableView.getLocationOnScreen(bar);
        hitRect.set(bar[0], bar[1], bar[0] + draggableView.getWidth(), bar[1] + draggableView.getHeight());
        return hitRect.contains(own[0] + (int) ev.getX(), own[1] + (int) ev.getY());
    }

    private boolean isAboveContent(MotionEvent ev) {
        View content = getContentView();
        // Touch y is in view coordinates, and adding the scroll turns it into child coordinates:
        // with a scroll of 300 and a content top of 500, a touch at 150 maps to 450, which is
        // above the content.
        return content == null || ev.getY() + getScrollY() < content.getTop();
    }

    /** dy > 0: the finger moves down (the layout scrolls back down). */
    private boolean canDrag(float dy) {
        // When the finger moves up, the layout scrolls up as long as the bar has not reached the
        // top.
        if (dy < 0) {
            return getScrollY() < getMaxScrollY();
        }
        if (getScrollY() <= 0) {
            return false;
        }
        // When the finger moves down on the content, the layout moves only once the content
        // reports that it cannot scroll further towards its top, so the content scrolls back
        // first.
        return downOutsideContent || canScrollVerticallyDelegate == null
                || !canScrollVerticallyDelegate.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // A touch that lands while a fling runs stops the fling and is intercepted at
                // once, so the layout can be caught mid-fling.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                downOutsideContent = isOnDraggableView(ev) || isAboveContent(ev);
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float dy = ev.getY() - downY;
                // Children lose the gesture only after a move past touch slop in a direction that
                // canDrag allows. lastY restarts here, so the slop distance is not scrolled.
                if (!dragging && Math.abs(dy) > touchSlop && canDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                downOutsideContent = true;
                scroller.forceFinished(true);
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                // Without a prior intercept, the drag starts after touch slop in either direction,
                // and scrollTo clamps the result.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    // A finger moving up gives a positive delta and scrolls up. The int cast drops
                    // the fraction, and taking only the whole delta off lastY carries that
                    // fraction into the next move: lastY 100 and y 97.6 scroll 2 px and leave
                    // lastY at 98.
                    int delta = (int) (lastY - ev.getY());
                    scrollTo(0, getScrollY() + delta);
                    lastY -= delta;
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated because a finger moving up has a negative velocity while the scroll
                    // grows.
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(velocityY);
                    }
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    /** velocityY > 0 scrolls the layout up (towards the bar at the top). */
    private void fling(int velocityY) {
        // A first fling with no real upper bound measures how far past the maximum the gesture
        // would go and for how long. The real fling is then capped at the maximum, and the excess
        // goes to the listener: a final 1400 with a maximum of 300 reports 1100.
        int max = getMaxScrollY();
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, Integer.MAX_VALUE / 2);
        int overDistance = scroller.getFinalY() - max;
        long duration = scroller.getDuration();
        scroller.forceFinished(true);
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, max);
        if (overDistance > 0 && onFlingOverListener != null) {
            onFlingOverListener.onFlingOver(overDistance, duration);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the scroller's position and asks for another frame until the
            // scroller finishes.
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            // A new gesture starts with a cleared tracker, so earlier motion does not skew its
            // velocity.
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without params default to full width and their own height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
