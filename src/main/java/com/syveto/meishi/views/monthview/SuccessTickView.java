/*
 * Draws a ring and then a two-stroke tick inside a square centred in the view, with both driven by
 * one progress value from 0 to 1. startTickAnim runs that value over 600 ms and redraws on every
 * frame, and onDraw turns it into how much of the ring and how much of the tick to show.
 */
package com.syveto.meishi.views.monthview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Green success mark: startTickAnim draws its ring and then the tick stroke by stroke.
 */
public class SuccessTickView extends View {

    private static final long DURATION = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts at 1, so the finished mark shows until an animation is run.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#A5DC86"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startTickAnim() {
        if (animator != null) {
            // A running animation is cancelled first, so two animators never write progress at the
            // same time.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        // The stroke width is taken off so the ring's stroke stays inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        // The arc starts at -90 degrees, the top, and sweeps clockwise; for example, progress 0.25
        // gives 360 * 0.5 = 180 degrees.
        oval.set(left, top, left + size, top + size);
        // First half: the ring; second half: the short then the long stroke of the tick.
        canvas.drawArc(oval, -90, 360 * Math.min(1f, progress * 2), false, paint);
        // tick runs from 0 to 1 over the second half. Progress 0.75 gives 0.5, which is past the
        // 0.35 share of the short stroke, so the short stroke is whole and the long one is drawn
        // (0.5 - 0.35) / 0.65 ≈ 23% of its length.
        float tick = Math.max(0f, progress * 2 - 1f);
        if (tick <= 0) {
            return;
        }
        float x1 = left + size * 0.27f, y1 = top + size * 0.52f;
        float x2 = left + size * 0.43f, y2 = top + size * 0.68f;
        float x3 = left + size * 0.73f, y3 = top + size * 0.36f;
        float shortShare = 0.35f;
        if (tick < shortShare) {
            float f = tick / shortShare;
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, paint);
        } else {
            float f = (tick - shortShare) / (1f - shortShare);
            canvas.drawLine(x1, y1, x2, y2, paint);
            canvas.drawLine(x2, y2, x2 + (x3 - x2) * f, y2 + (y3 - y2) * f, paint);
        }
    }
}
