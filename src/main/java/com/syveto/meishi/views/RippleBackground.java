/*
 * Draws rings under the children from a repeating animator that runs while the layout is attached,
 * until stopRippleAnimation ends it for good. On each frame the animator's fraction sets the size
 * and fade of three evenly spaced rings.
 */
package com.syveto.meishi.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout whose children sit on rings that keep spreading out from its centre and fading, from the
 * time it is shown until stopRippleAnimation.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;
    private boolean stopped;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw unless this is cleared; the rings land under the children because
        // children are drawn after onDraw.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#EC5454"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // stopped is never reset, so after stopRippleAnimation reattaching does not restart the
        // rings.
        if (!stopped && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling and dropping the animator lets a later attach create a fresh one.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    public void stopRippleAnimation() {
        stopped = true;
        cancelAnimator();
        invalidate();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stopped || animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float minRadius = maxRadius / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Rings are a third of a cycle apart. Example: fraction 0.5 gives f = 0.5, 0.83 and
            // 0.17; each grows from half to all of maxRadius while its alpha falls from 96 toward
            // 0.
            float f = (fraction + (float) i / RIPPLE_COUNT) % 1f;
            paint.setAlpha((int) (96 * (1f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius + (maxRadius - minRadius) * f, paint);
        }
    }
}
