/*
 * Connects the payment screen's ten view fields to views found in a layout source and sends clicks
 * on five of them to the activity's single click handler. unbind clears the same fields
 * afterwards. Each lookup goes through findRequiredView, so a layout that lacks one of these ids
 * fails during bind with the quoted field description, not later with a null field. bind must run
 * after the content view is set, and fields read after unbind are null.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class MyPayMoneyAty$$ViewBinder<T extends MyPayMoneyAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, EditText here. A layout whose pay_pwd is a
    // different widget therefore fails during bind rather than at first use.
    view = finder.findRequiredView(source, R.id.pay_pwd, "field 'pay_pwd'");
    target.pay_pwd = finder.castView(view, R.id.pay_pwd, "field 'pay_pwd'");
    // ali_pay, wx_pay and balance_pay are stored as plain View with no cast, because their fields
    // are declared as View.
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'ali_pay' and method 'onClick'");
    target.ali_pay = view;
    // DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being handled. It then forwards to the activity's one onClick, which tells the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_pay, "field 'wx_pay' and method 'onClick'");
    target.wx_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_pay, "field 'balance_pay' and method 'onClick'");
    target.balance_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmPayBtn, "field 'confirmPayBtn' and method 'onClick'");
    target.confirmPayBtn = finder.castView(view, R.id.confirmPayBtn, "field 'confirmPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pay_pwd, "field 'forget_pay_pwd' and method 'onClick'");
    target.forget_pay_pwd = finder.castView(view, R.id.forget_pay_pwd, "field 'forget_pay_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views only display data: each gets a field but no click listener.
    view = finder.findRequiredView(source, R.id.pay_money, "field 'pay_money'");
    target.pay_money = finder.castView(view, R.id.pay_money, "field 'pay_money'");
    view = finder.findRequiredView(source, R.id.availableBalance, "field 'availableBalance'");
    target.availableBalance = finder.castView(view, R.id.availableBalance, "field 'availableBalance'");
    view = finder.findRequiredView(source, R.id.product_avater, "field 'product_avater'");
    target.product_avater = finder.castView(view, R.id.product_avater, "field 'product_avater'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'product_name'");
    target.product_name = finder.castView(view, R.id.product_name, "field 'product_name'");
  }

  /**
   * Nulls exactly the ten fields that bind set, so the activity stops holding its views. Any
   * access after this sees null.
   */
  @Override public void unbind(T target) {
    target.pay_pwd = null;
    target.ali_pay = null;
    target.wx_pay = null;
    target.balance_pay = null;
    target.confirmPayBtn = null;
    target.forget_pay_pwd = null;
    target.pay_money = null;
    target.availableBalance = null;
    target.product_avater = null;
    target.product_name = null;
  }
}
