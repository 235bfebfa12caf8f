/*
 * Draws and handles a gesture password for the wallet. GestureView turns a finger path into a
 * digit string and passes it to gestureDone. gestureDone either sends the string to checkPwd, or
 * runs the draw-twice flow that ends in savePwd. Both server calls go through PayCallUtil, and on
 * code 200 they reach passed, which sets MeiShiApp's hand-checked flag before calling finish. The
 * overridden finish reads that flag, so leaving before it is set closes the activities registered
 * for the password check.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 手势密码: extra "type" = "setPwd" sets a new gesture (drawn twice; with "needCheckPayPwd" the
 * pay password is asked first), otherwise the drawn gesture is checked by the wallet server.
 * Passing marks the wallet as checked and opens "redirectActivity" (a class name) when given;
 * leaving without passing closes the wallet screens that wait for the check.
 */
public class HandPasswordActivity extends BaseAty {

    /**
     * Shortest accepted gesture, counted in dots. Each dot adds one digit, so this is also the
     * minimum string length.
     */
    private static final int MIN_DOTS = 4;
    private TextView tvTip;
    private GestureView gestureView;
    /**
     * Set once in onCreate from the "type" extra; it decides whether gestureDone checks or sets.
     */
    private boolean isSetPwd;
    private String redirectActivity;
    /**
     * The first drawing in set mode. Null means the next gesture is the first of the pair.
     */
    private String firstPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hand_password);
        tvTip = (TextView) findViewById(R.id.tv_hand_tip);
        // Built in code and added to the layout's frame at full size, so its grid is sized in
        // onSizeChanged from that frame.
        gestureView = new GestureView(this);
        ((FrameLayout) findViewById(R.id.fl_hand_grid)).addView(gestureView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gestureView.setOnGestureDoneListener(new OnGestureDoneListener() {
            @Override
            public void onGestureDone(String pwd) {
                gestureDone(pwd);
            }
        });

        isSetPwd = "setPwd".equals(getIntent().getStringExtra("type"));
        redirectActivity = getIntent().getStringExtra("redirectActivity");
        setTitle(getString(isSetPwd ? R.string.scr_hand_title_set : R.string.scr_hand_title_check));
        tvTip.setText(isSetPwd ? R.string.scr_hand_draw_new : R.string.scr_hand_draw_check);

        // Applies only in set mode; in check mode this extra is ignored.
        if (isSetPwd && getIntent().getBooleanExtra("needCheckPayPwd", false)) {
            //先验证支付密码
            gestureView.setEnabled(false);
            tvTip.setText(R.string.scr_hand_check_pay_pwd);
            // The first Runnable unlocks drawing. The second calls finish, which, with the flag
            // still unset, also closes the waiting wallet screens.
            PayCallUtil.popPayPwdInputDialog(this, new Runnable() {
                @Override
                public void run() {
                    gestureView.setEnabled(true);
                    tvTip.setText(R.string.scr_hand_draw_new);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private void gestureDone(String pwd) {
        // For example, "123" is rejected with a tip. The state is left as is, so a short second
        // drawing does not clear firstPwd.
        if (pwd.length() < MIN_DOTS) {
            tvTip.setText(R.string.scr_hand_too_short);
            return;
        }
        // Set-mode example: "1478" is stored as firstPwd and "1478" again calls savePwd. "1479"
        // instead clears firstPwd, so both drawings must be redone.
        if (!isSetPwd) {
            checkPwd(pwd);
        } else if (firstPwd == null) {
            firstPwd = pwd;
            tvTip.setText(R.string.scr_hand_draw_again);
        } else if (!firstPwd.equals(pwd)) {
            firstPwd = null;
            tvTip.setText(R.string.scr_hand_not_same);
        } else {
            savePwd(pwd);
        }
    }

    private void checkPwd(String pwd) {
        // Shows a loading dialog, which onFinish closes however the call ends.
        DlgUtil.loadingDataDlg(this);
        PayCallUtil.authenticaionHandPwd(pwd, new BaseHttpRequestCallback<PayCallUtil.Result>() {
            @Override
            protected void onSuccess(Headers headers, PayCallUtil.Result result) {
                // Code 200 passes. Any other code shows the server message and lets the user draw
                // again, except 902, which closes the screen.
                if (result.code == 200) {
                    passed();
                } else {
                    tvTip.setText(result.msg);
                    if (result.code == 902) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only shows a toast; the screen stays open so the user can draw again.
                ToastUtils.showCenter(HandPasswordActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgUtil.closeDlg();
            }
        });
    }

    private void savePwd(String pwd) {
        DlgUtil.loadingDataDlg(this);
        // The first argument is an empty string. The gesture is sent as the new value, with the
        // gesture type name.
        PayCallUtil.updatePayPwd("", pwd, PayCallUtil.PayChangeType.handGesturePwdType.toString(),
                new BaseHttpRequestCallback<PayCallUtil.Result>() {
                    @Override
                    protected void onSuccess(Headers headers, PayCallUtil.Result result) {
                        if (result.code == 200) {
                            ToastUtils.showCenter(HandPasswordActivity.this, getString(R.string.scr_hand_set_ok));
                            passed();
                        } else {
                            // A rejected save clears the first drawing, so the pair must be drawn
                            // again.
                            firstPwd = null;
                            tvTip.setText(result.msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Clears firstPwd as for a rejected save.
                        firstPwd = null;
                        ToastUtils.showCenter(HandPasswordActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DlgUtil.closeDlg();
                    }
                });
    }

    private void passed() {
        // Must run before finish, so that the overridden finish does not close the wallet screens.
        MeiShiApp.getInstance().setHandChecked(true);
        if (!TextUtils.isEmpty(redirectActivity)) {
            // Must be a full class name in this app, because setClassName resolves it against this
            // context's package.
            startActivity(new Intent().setClassName(this, redirectActivity));
        }
        finish();
    }

    @Override
    public void finish() {
        // Runs on every exit path, including back, code 902 and the pay-password Runnable. A call
        // from passed skips it because the flag is set first.
        if (!MeiShiApp.getInstance().isHandChecked()) {
            //未通过验证，关闭等待验证的页面
            MeiShiApp.getInstance().finishAllPwdCheckActivity();
        }
        super.finish();
    }

    /**
     * Called by GestureView when the finger lifts after touching at least one dot.
     */
    public interface OnGestureDoneListener {
        void onGestureDone(String pwd);
    }

    /**
     * 3×3 dots numbered 1–9 row by row; the finger joins dots, each at most once, and lifting it
     * gives the joined numbers in order, e.g. "1235789".
     */
    public static class GestureView extends View {
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Integer> joined = new ArrayList<Integer>();
        /**
         * colorOn paints the lines and the joined dots; colorOff paints the dots not yet joined.
         */
        private final int colorOn, colorOff;
        /**
         * cell, left and top are set in onSizeChanged. touchX and touchY keep the last finger
         * position for the trailing line in onDraw.
         */
        private float cell, left, top, touchX, touchY;
        private OnGestureDoneListener listener;

        public GestureView(Context context) {
            super(context);
            colorOn = context.getResources().getColor(R.color.text_logo);
            colorOff = context.getResources().getColor(R.color.line);
            dotPaint.setStyle(Paint.Style.FILL);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(6f);
            linePaint.setColor(colorOn);
        }

        public void setOnGestureDoneListener(OnGestureDoneListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Builds a square grid centred in the view. For example, w=900 and h=1200 give cell
            // 300, left 0 and top 150.
            cell = Math.min(w, h) / 3f;
            left = (w - cell * 3) / 2;
            top = (h - cell * 3) / 2;
        }

        private float cx(int dot) {
            // Column is dot % 3 and row is dot / 3. With the grid above, dot 4 (digit 5) has cx =
            // 0 + 300 + 150 = 450.
            return left + cell * (dot % 3) + cell / 2;
        }

        private float cy(int dot) {
            // In the same example, dot 4 has row 1, so cy = 150 + 300 + 150 = 600.
            return top + cell * (dot / 3) + cell / 2;
        }

        /** The dot (0–8) whose circle holds the point, or -1. */
        private int dotAt(float x, float y) {
            for (int i = 0; i < 9; i++) {
                float dx = x - cx(i), dy = y - cy(i);
                // 0.09 is 0.3 squared, so a hit counts within 0.3 cell of a centre (90 px at cell
                // 300). That is wider than the drawn dot, whose radius is 0.12 cell.
                if (dx * dx + dy * dy <= cell * cell * 0.09f) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Ignores touches while disabled, or before the first layout gives a cell size.
            // Returning false lets the event pass on.
            if (!isEnabled() || cell <= 0) {
                return false;
            }
            touchX = event.getX();
            touchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch starts a fresh path, dropping any dots left from an earlier one.
                    joined.clear();
                    // 按下的点也算: fall through
                case MotionEvent.ACTION_MOVE:
                    int dot = dotAt(touchX, touchY);
                    // Each dot joins at most once. Only the dot under each reported point is
                    // checked.
                    if (dot >= 0 && !joined.contains(dot)) {
                        joined.add(dot);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    StringBuilder pwd = new StringBuilder();
                    for (int d : joined) {
                        // Dots 0–8 become digits 1–9; for example, joined [0,1,2,4] gives "1235".
                        pwd.append(d + 1);
                    }
                    // Cleared before the callback, so the grid is redrawn blank whatever
                    // gestureDone does.
                    joined.clear();
                    // A lift that touched no dot reports nothing.
                    if (pwd.length() > 0 && listener != null) {
                        listener.onGestureDone(pwd.toString());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled touch is dropped without calling the listener.
                    joined.clear();
                    break;
            }
            // Redraws after each handled event, so the path and the trailing line follow the
            // finger.
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Lines are drawn first and dots after, so the dots sit on top of the segments.
            for (int i = 1; i < joined.size(); i++) {
                canvas.drawLine(cx(joined.get(i - 1)), cy(joined.get(i - 1)), cx(joined.get(i)), cy(joined.get(i)), linePaint);
            }
            if (!joined.isEmpty()) {
                int last = joined.get(joined.size() - 1);
                // Trailing segment from the last joined dot to the finger. After a lift the list
                // is empty, so it is not drawn.
                canvas.drawLine(cx(last), cy(last), touchX, touchY, linePaint);
            }
            for (int i = 0; i < 9; i++) {
                dotPaint.setColor(joined.contains(i) ? colorOn : colorOff);
                canvas.drawCircle(cx(i), cy(i), cell * 0.12f, dotPaint);
            }
        }
    }
}
