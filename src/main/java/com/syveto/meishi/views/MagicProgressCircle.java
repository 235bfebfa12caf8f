/*
 * Draws a grey background ring with a red arc over it whose sweep follows a clamped share, and
 * redraws whenever the share changes. The ring is the largest circle that fits the padded area,
 * centred in it.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring: a light full circle with an arc from the top, clockwise, over the share given to
 * setPercent (0..1, also the "percent" property of an ObjectAnimator).
 */
public class MagicProgressCircle extends View {

    private float percent;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint forePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings are 3 dp wide, for example 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#E6E6E6"));
        forePaint.setStyle(Paint.Style.STROKE);
        forePaint.setStrokeWidth(stroke);
        forePaint.setStrokeCap(Paint.Cap.ROUND);
        forePaint.setColor(Color.parseColor("#EC5454"));
    }

    /**
     * A share outside 0..1 is clamped; a share that is not a number (0/0) counts as 0.
     */
    public void setPercent(float percent) {
        if (Float.isNaN(percent) || percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke, because the stroke is centred on the path and
        // would otherwise spill outside the square.
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square of side size is centred in the padded area; a 200 by 100 area gives size 100
        // and a left offset of 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        if (percent > 0) {
            // Start angle -90 is the top and the sweep runs clockwise, so a share of 0.25 sweeps
            // 90 degrees, to the right side.
            canvas.drawArc(oval, -90, percent * 360, false, forePaint);
        }
    }
}
