/*
 * Connects the recharge screen's amount input and its four clickable views, and sends every click
 * to the activity's one onClick. unbind later clears the five fields. A missing id or wrong widget
 * type fails during bind.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class MyRechargeMoneyAty$$ViewBinder<T extends MyRechargeMoneyAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name differs from the layout id: rechargemoney_et_inputmoneycount is stored as
    // inputMoneyTxt.
    view = finder.findRequiredView(source, R.id.rechargemoney_et_inputmoneycount, "field 'inputMoneyTxt'");
    target.inputMoneyTxt = finder.castView(view, R.id.rechargemoney_et_inputmoneycount, "field 'inputMoneyTxt'");
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'ali_pay' and method 'onClick'");
    target.ali_pay = view;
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
    // hx_pay is bound like the other two channel views: a plain View with a debounced click.
    view = finder.findRequiredView(source, R.id.hx_pay, "field 'hx_pay' and method 'onClick'");
    target.hx_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rechargeMoney, "field 'rechargeMoney' and method 'onClick'");
    // rechargeMoney is cast to TextView and also starts the recharge when clicked.
    target.rechargeMoney = finder.castView(view, R.id.rechargeMoney, "field 'rechargeMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same five fields bind set, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.inputMoneyTxt = null;
    target.ali_pay = null;
    target.wx_pay = null;
    target.hx_pay = null;
    target.rechargeMoney = null;
  }
}
