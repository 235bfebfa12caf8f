/*
 * Wires MyInputMoneyAty to its layout. bind looks up each required view in source and casts it
 * into the matching target field. It also attaches a debouncing click listener to the confirm
 * button that forwards to target.onClick. unbind clears the same five fields. bind must run before
 * the activity reads any of these fields.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class MyInputMoneyAty$$ViewBinder<T extends MyInputMoneyAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.pay_money, "field 'pay_money'");
    target.pay_money = finder.castView(view, R.id.pay_money, "field 'pay_money'");
    view = finder.findRequiredView(source, R.id.product_avater, "field 'product_avater'");
    target.product_avater = finder.castView(view, R.id.product_avater, "field 'product_avater'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'product_name'");
    target.product_name = finder.castView(view, R.id.product_name, "field 'product_name'");
    view = finder.findRequiredView(source, R.id.availableBalance, "field 'availableBalance'");
    target.availableBalance = finder.castView(view, R.id.availableBalance, "field 'availableBalance'");
    view = finder.findRequiredView(source, R.id.confirmPayBtn, "field 'confirmPayBtn' and method 'onClick'");
    target.confirmPayBtn = finder.castView(view, R.id.confirmPayBtn, "field 'confirmPayBtn'");
    // confirmPayBtn is the only view given a listener here; the same view is both the bound field
    // and the click source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset to null; the listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.pay_money = null;
    target.product_avater = null;
    target.product_name = null;
    target.availableBalance = null;
    target.confirmPayBtn = null;
  }
}
