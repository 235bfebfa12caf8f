/*
 * Binds BillMonthActivity's views for ButterKnife: bind looks up each id in the source, casts it
 * to the target field's type and stores it, and unbind clears the same nine fields. Four of the
 * views, the two tab buttons, the back button and the month picker, also get a debouncing click
 * listener that forwards each click to the activity's single onClick, which then switches on the
 * view id. bind has to run before the activity touches any of these fields, which is why onCreate
 * calls it right after setContentView.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

import lecho.lib.hellocharts.view.LineChartView;

public class BillMonthActivity$$ViewBinder<T extends BillMonthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports if this id is missing from the layout,
    // naming both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.bill_month_btn_left, "field 'bill_month_btn_left' and method 'onClick'");
    target.bill_month_btn_left = finder.castView(view, R.id.bill_month_btn_left, "field 'bill_month_btn_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bill_month_btn_right, "field 'bill_month_btn_right' and method 'onClick'");
    target.bill_month_btn_right = finder.castView(view, R.id.bill_month_btn_right, "field 'bill_month_btn_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.monthTxt, "field 'monthTxt'");
    target.monthTxt = finder.castView(view, R.id.monthTxt, "field 'monthTxt'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.balance_line, "field 'balance_line'");
    // balance_line is declared as a plain View, so the found view is stored without a cast.
    target.balance_line = view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.monthPick, "field 'monthPick' and method 'onClick'");
    target.monthPick = finder.castView(view, R.id.monthPick, "field 'monthPick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; any field read after unbind
    // is null.
    target.bill_month_btn_left = null;
    target.bill_month_btn_right = null;
    target.monthTxt = null;
    target.amount = null;
    target.balance = null;
    target.balance_line = null;
    target.backBtn = null;
    target.chart = null;
    target.monthPick = null;
  }
}
