/*
 * Draws a bar with evenly spaced ticks and two thumbs, and lets the user drag either thumb. During
 * a drag the thumb positions are kept in px in leftX and rightX and snapped to tick indices on
 * every move, so the listener hears each index change as it happens. On release the drag ends and
 * the thumbs are drawn on their ticks again. The layout helpers map between tick indices and x
 * positions. The bar is inset by a thumb radius plus the bar weight on each side, so the thumbs
 * are not clipped.
 */
package com.syveto.meishi.views.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with tickCount ticks and two thumbs that the user drags to choose a range of ticks. A thumb
 * snaps to the nearest tick when let go and the thumbs never cross; the listener hears the chosen
 * left and right tick indices whenever the range changes by touch.
 */
public class RangeBar extends View {

    private static final int DEFAULT_TICK_COUNT = 3;
    private static final float THUMB_RADIUS_DP = 10;
    private static final float BAR_WEIGHT_DP = 2;
    private static final float TICK_HEIGHT_DP = 6;

    /**
     * Every setter and moveThumb keep 0 <= leftIndex <= rightIndex <= tickCount - 1.
     */
    private int tickCount = DEFAULT_TICK_COUNT;
    private int leftIndex;
    private int rightIndex = DEFAULT_TICK_COUNT - 1;
    /** Thumb centres in px while dragged; otherwise they sit on their ticks. */
    private float leftX = -1;
    private float rightX = -1;
    /**
     * 0 when no thumb is held, 1 for the left thumb, 2 for the right.
     */
    private int dragging;
    private OnRangeBarChangeListener listener;

    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#CCCCCC"));
        barPaint.setStrokeWidth(BAR_WEIGHT_DP * density);
        rangePaint.setColor(Color.parseColor("#EC5454"));
        rangePaint.setStrokeWidth(BAR_WEIGHT_DP * 2 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbEdgePaint.setColor(Color.parseColor("#EC5454"));
        thumbEdgePaint.setStyle(Paint.Style.STROKE);
        thumbEdgePaint.setStrokeWidth(BAR_WEIGHT_DP * density);
    }

    /** Number of ticks (at least 1); the thumbs go back to the two ends. */
    public void setTickCount(int tickCount) {
        this.tickCount = Math.max(1, tickCount);
        leftIndex = 0;
        rightIndex = this.tickCount - 1;
        invalidate();
    }

    /** Puts the thumbs on these ticks (clamped, left never after right) without telling the listener. */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        leftIndex = clampIndex(Math.min(leftThumbIndex, rightThumbIndex));
        rightIndex = clampIndex(Math.max(leftThumbIndex, rightThumbIndex));
        dragging = 0;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private float thumbRadius() {
        return THUMB_RADIUS_DP * density;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius() + BAR_WEIGHT_DP * density;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - BAR_WEIGHT_DP * density;
    }

    private float tickX(int index) {
        // Ticks split the bar evenly: with 5 ticks and a bar from 20 to 220 px, tick 2 sits at 20
        // + 200 * 2 / 4 = 120. A single tick sits at the left end, which avoids a divide by zero.
        return tickCount == 1 ? barLeft() : barLeft() + (barRight() - barLeft()) * index / (tickCount - 1);
    }

    private int nearestIndex(float x) {
        if (tickCount == 1) {
            return 0;
        }
        // This is the rounded inverse of tickX: on the same bar, x = 160 gives round(140 * 4 /
        // 200) = round(2.8) = 3.
        return clampIndex(Math.round((x - barLeft()) * (tickCount - 1) / (barRight() - barLeft())));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a thumb plus a bar weight on each side, plus padding.
        int wanted = (int) (2 * (thumbRadius() + BAR_WEIGHT_DP * density)) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the width mode is UNSPECIFIED the bar asks for 200 dp; otherwise it takes the full
        // width offered.
        if (MeasureSpecMode.getMode(widthMeasureSpec) == MeasureSpecMode.UNSPECIFIED) {
            width = (int) (200 * density);
        }
        int height;
        // Height is the wanted size, capped by an AT_MOST limit or replaced by an EXACTLY one.
        MeasureSpecMode heightMode = MeasureSpecMode.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpecMode.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpecMode.AT_MOST) {
            height = Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            height = wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the padded area; the bar, the ticks and the thumbs all share it.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        float tickHalf = TICK_HEIGHT_DP * density / 2;
        for (int i = 0; i < tickCount; i++) {
            float x = tickX(i);
            canvas.drawLine(x, y - tickHalf, x, y + tickHalf, barPaint);
        }
        float left = dragging != 0 ? leftX : tickX(leftIndex);
        float right = dragging != 0 ? rightX : tickX(rightIndex);
        canvas.drawLine(left, y, right, y, rangePaint);
        // Each thumb is a filled circle with its edge drawn over it.
        canvas.drawCircle(left, y, thumbRadius(), thumbPaint);
        canvas.drawCircle(left, y, thumbRadius(), thumbEdgePaint);
        canvas.drawCircle(right, y, thumbRadius(), thumbPaint);
        canvas.drawCircle(right, y, thumbRadius(), thumbEdgePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The touch is clamped to the bar, so a thumb never leaves it.
        float x = Math.max(barLeft(), Math.min(barRight(), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The thumbs are first placed on their ticks, so the drag starts from where they
                // are drawn.
                leftX = tickX(leftIndex);
                rightX = tickX(rightIndex);
                // The raw touch picks the nearer thumb: with thumbs at 60 and 160 px, a touch at
                // 100 takes the left one (40 < 60).
                float toLeft = Math.abs(event.getX() - leftX);
                float toRight = Math.abs(event.getX() - rightX);
                // On shared ticks, the thumb that can move towards the touch is taken.
                if (toLeft < toRight || (toLeft == toRight && event.getX() < leftX)) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The thumb jumps to the touch at once, so a tap moves it too.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    // The final position is snapped to indices before dragging is cleared; after
                    // that, onDraw puts the thumbs on their ticks.
                    moveThumb(x);
                    dragging = 0;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        if (dragging == 1) {
            // Clamping against the other thumb's x keeps leftX <= rightX, so both thumbs may rest
            // on one tick.
            leftX = Math.min(x, rightX);
        } else {
            rightX = Math.max(x, leftX);
        }
        int newLeft = nearestIndex(leftX);
        int newRight = nearestIndex(rightX);
        // The view is redrawn on every move, but the listener hears only when a snapped index
        // changes.
        invalidate();
        if (newLeft != leftIndex || newRight != rightIndex) {
            leftIndex = newLeft;
            rightIndex = newRight;
            if (listener != null) {
                listener.onIndexChangeListener(this, leftIndex, rightIndex);
            }
        }
    }

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
