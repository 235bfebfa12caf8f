// Stand-in for the movable-checkbox SwitchButton: a checkbox drawn as a sliding switch from me.imid.movablecheckbox.R's drawables.
package me.imid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.nineoldandroids.animation.ValueAnimator;

import me.imid.movablecheckbox.R;

/**
 * Checked = knob on the right. The track ("bottom", wider than the switch) slides with the knob
 * and is cut to the "mask" shape; "frame" is drawn over it, then the knob ("btn_pressed" while
 * touched, else "btn_unpressed"). A tap toggles it, like any CheckBox.
 */
public class SwitchButton extends CheckBox {
    private final Bitmap mBottom;
    private final Bitmap mFrame;
    private final Bitmap mMask;
    private final Bitmap mBtnPressed;
    private final Bitmap mBtnUnpressed;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final PorterDuffXfermode mSrcIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private float mKnobX;
    private ValueAnimator mAnimator;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBottom = BitmapFactory.decodeResource(getResources(), R.drawable.bottom);
        mFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame);
        mMask = BitmapFactory.decodeResource(getResources(), R.drawable.mask);
        mBtnPressed = BitmapFactory.decodeResource(getResources(), R.drawable.btn_pressed);
        mBtnUnpressed = BitmapFactory.decodeResource(getResources(), R.drawable.btn_unpressed);
        setButtonDrawable(null);
        setBackgroundDrawable(null);
        setClickable(true);
        mKnobX = isChecked() ? knobMax() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMask == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(mMask.getWidth(), mMask.getHeight());
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (mMask == null) {
            return; // still in the super constructor
        }
        float target = checked ? knobMax() : 0;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!changed || getWindowToken() == null) {
            mKnobX = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mKnobX, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mKnobX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Here only a tap toggles the switch, through CheckBox's own touch handling; the knob does not
     * follow the finger, unlike the library's SwitchButton, which lets the knob be dragged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        invalidate();
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMask == null || mBottom == null || mFrame == null || mBtnUnpressed == null) {
            return;
        }
        int w = mMask.getWidth();
        int h = mMask.getHeight();
        int layer = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(mMask, 0, 0, mPaint);
        mPaint.setXfermode(mSrcIn);
        canvas.drawBitmap(mBottom, mKnobX - knobMax(), 0, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(layer);
        canvas.drawBitmap(mFrame, 0, 0, mPaint);
        Bitmap knob = isPressed() && mBtnPressed != null ? mBtnPressed : mBtnUnpressed;
        canvas.drawBitmap(knob, mKnobX, (h - knob.getHeight()) / 2f, mPaint);
    }

    /** Knob's left edge when checked. */
    private float knobMax() {
        if (mMask == null || mBtnUnpressed == null) {
            return 0;
        }
        return Math.max(0, mMask.getWidth() - mBtnUnpressed.getWidth());
    }
}
