/*
 * Draws a single horizontal dashed grey line, one dp thick, across the padded width at half the
 * view's height.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Broken (dashed) divider line drawn across the middle of the view.
 */
public class DrawLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(density);
        // Dashes are 4 dp long with 3 dp gaps, scaled by density; at density 2 that is 8 px on and
        // 6 px off.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
