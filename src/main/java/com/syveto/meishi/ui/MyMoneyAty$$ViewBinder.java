/*
 * Binds MyMoneyAty's loading layout, recharge view and total-balance text to its fields, and
 * routes recharge clicks through a debouncing listener to target.onClick. unbind sets the three
 * fields back to null.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class MyMoneyAty$$ViewBinder<T extends MyMoneyAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.rechargeMoney, "field 'rechargeMoneyBtn' and method 'onClick'");
    // Stored without castView because the target field is a plain View.
    target.rechargeMoneyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "field 'total_money'");
    target.total_money = finder.castView(view, R.id.total_money, "field 'total_money'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the recharge
   * view.
   */
  @Override public void unbind(T target) {
    target.llLoading = null;
    target.rechargeMoneyBtn = null;
    target.total_money = null;
  }
}
