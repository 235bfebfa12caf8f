// Stand-in for Android-PickerView's TimePickerView: a year/month/day wheel dialog that hands the chosen date to its listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Unlike the library's TimePickerView, which lays its view over the activity's own content, this
 * stub opens as a separate Dialog window.
 */
public class TimePickerView extends Dialog {
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton(context, "取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = barButton(context, "确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onTimeSelect(getSelectedDate());
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, dp(44), 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mYear = new NumberPicker(context);
        mMonth = new NumberPicker(context);
        mDay = new NumberPicker(context);
        for (NumberPicker p : new NumberPicker[]{mYear, mMonth, mDay}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(fixDays);
        mMonth.setOnValueChangedListener(fixDays);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay.setMinValue(1);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Calendar now = Calendar.getInstance();
        setRange(now.get(Calendar.YEAR) - 100, now.get(Calendar.YEAR) + 100);
        setTime(now.getTime());
    }

    /** The years offered, both ends included. */
    public void setRange(int startYear, int endYear) {
        int year = mYear.getValue();
        mYear.setMinValue(startYear);
        mYear.setMaxValue(endYear);
        mYear.setValue(Math.max(startYear, Math.min(endYear, year)));
        updateDays();
    }

    /** The date the wheels start on (kept within the year range). */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        mYear.setValue(Math.max(mYear.getMinValue(), Math.min(mYear.getMaxValue(), c.get(Calendar.YEAR))));
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        mDay.setValue(Math.min(mDay.getMaxValue(), c.get(Calendar.DAY_OF_MONTH)));
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
        mDay.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        return c.getTime();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean wrap = mDay.getWrapSelectorWheel();
        mDay.setMaxValue(max);
        mDay.setWrapSelectorWheel(wrap);
    }

    private TextView barButton(Context context, String text, int gravity) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setGravity(gravity);
        t.setTextColor(Color.parseColor("#057DFF"));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setPadding(dp(15), 0, dp(15), 0);
        return t;
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Only the year-month-day type exists here, and the constructor ignores the type it is given;
     * the library also offers types with hour and minute wheels or without the day wheel.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
