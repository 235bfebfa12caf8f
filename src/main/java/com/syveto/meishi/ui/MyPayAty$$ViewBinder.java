/*
 * Binds MyPayAty's views. The loading layout, scan view and total-money text become fields. The
 * scan, pay and sum-money views each get a debouncing listener that calls target.onClick, which
 * tells them apart by view id. unbind clears the three fields only.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class MyPayAty$$ViewBinder<T extends MyPayAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.scan_btn, "field 'scan_btn' and method 'onClick'");
    // Stored without castView because the target field is a plain View.
    target.scan_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "field 'total_money'");
    target.total_money = finder.castView(view, R.id.total_money, "field 'total_money'");
    // pay_btn and sum_money are looked up only to attach listeners; they have no field in the
    // target, so unbind has nothing to reset for them.
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sum_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llLoading = null;
    target.scan_btn = null;
    target.total_money = null;
  }
}
