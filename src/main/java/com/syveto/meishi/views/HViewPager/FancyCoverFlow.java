/*
 * Extends Gallery so that each child gets a static transformation and a colour pass based on how
 * far its centre lies from the gallery's centre. getEffectAmount turns that offset into -1..1;
 * getChildStaticTransformation uses it for alpha, a Y-axis camera turn and a scale, and drawChild
 * uses its size for desaturation through an offscreen layer. The camera, colour matrix, paint and
 * bounds are fields reused across children.
 */
package com.syveto.meishi.views.HViewPager;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover-flow carousel: a horizontal gallery whose covers fade, lose colour, shrink and turn
 * the further they are from the centre. The effects grow over the action distance and are full at
 * its end; Integer.MAX_VALUE means one cover step (a cover's width plus the spacing).
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /**
     * Effect strengths at the end of the action distance; a centred cover keeps alpha 1,
     * saturation 1, scale 1 and no turn.
     */
    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 1f;
    private float unselectedScale = 0.75f;
    private int maxRotation = 75;
    private float scaleDownGravity = 0.5f;
    private int actionDistance = Integer.MAX_VALUE;
    private int spacing;

    private final Camera camera = new Camera();
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private final Paint layerPaint = new Paint();
    private final RectF layerBounds = new RectF();

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, Gallery does not call getChildStaticTransformation, and no cover would
        // fade, turn or shrink.
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    @Override
    public void setSpacing(int spacing) {
        super.setSpacing(spacing);
        this.spacing = spacing;
    }

    /** Largest turn, in degrees, of a cover at the action distance. */
    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    /** Where a cover shrinks towards: 0 its top, 0.5 its middle, 1 its bottom. */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    /** -1 (far left) .. 0 (centre) .. 1 (far right). */
    private float getEffectAmount(View child) {
        float center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float childCenter = child.getLeft() + child.getWidth() / 2f;
        // Example: covers 200 px wide with 20 px spacing give a distance of 220, so a cover
        // centred 110 px right of centre gets 0.5, and one 330 px away is clamped to 1.
        float distance = actionDistance == Integer.MAX_VALUE ? child.getWidth() + spacing : actionDistance;
        // A zero or negative distance cannot be divided by, so every cover then counts as centred.
        if (distance <= 0) {
            return 0;
        }
        return Math.max(-1f, Math.min(1f, (childCenter - center) / distance));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float amount = getEffectAmount(child);
        float share = Math.abs(amount);
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        // With alpha 0.3 and amount 0.5, alpha is 1 - 0.7 * 0.5 = 0.65.
        t.setAlpha(1f - (1f - unselectedAlpha) * share);
        Matrix matrix = t.getMatrix();
        float halfWidth = child.getWidth() / 2f;
        float halfHeight = child.getHeight() / 2f;
        // The turn takes the opposite sign of amount, so the two sides turn as mirror images; with
        // maxRotation 75, amount 0.5 gives -37.5 degrees. The translates move the turn's pivot to
        // the child's centre.
        float rotation = -maxRotation * amount;
        if (rotation != 0) {
            camera.save();
            camera.rotateY(rotation);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-halfWidth, -halfHeight);
            matrix.postTranslate(halfWidth, halfHeight);
        }
        // Scale 0.75 at amount -1 gives 0.75; postScale pivots at mid-width and at
        // scaleDownGravity of the height, after the turn.
        float scale = 1f - (1f - unselectedScale) * share;
        if (scale != 1f) {
            matrix.postScale(scale, scale, halfWidth, child.getHeight() * scaleDownGravity);
        }
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float saturation = 1f - (1f - unselectedSaturation) * Math.abs(getEffectAmount(child));
        // At full saturation the layer is skipped, as it is for every cover while
        // unselectedSaturation stays 1.
        if (saturation >= 1f) {
            return super.drawChild(canvas, child, drawingTime);
        }
        colorMatrix.setSaturation(saturation);
        layerPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        layerBounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        // The child is drawn into an offscreen layer bounded by its rectangle, and restoring
        // composites that layer through the saturation filter.
        int count = canvas.saveLayer(layerBounds, layerPaint, Canvas.ALL_SAVE_FLAG);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return result;
    }

    public static class LayoutParams extends Gallery.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
