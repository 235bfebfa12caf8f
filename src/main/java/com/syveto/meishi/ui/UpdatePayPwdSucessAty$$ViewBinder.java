/*
 * Wires UpdatePayPwdSucessAty's views after its layout is inflated. bind looks up each id in
 * source, casts the view to the field's type and stores it on target, and unbind clears the same
 * five fields. The resend button and the gesture-password link both send their clicks to the
 * target's one onClick, which tells them apart by view id.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class UpdatePayPwdSucessAty$$ViewBinder<T extends com.syveto.meishi.ui.UpdatePayPwdSucessAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a double tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_Time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_Time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.goToSetHandPwd, "field 'goToSetHandPwd' and method 'onClick'");
    target.goToSetHandPwd = finder.castView(view, R.id.goToSetHandPwd, "field 'goToSetHandPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.success_tip, "field 'success_tip'");
    target.success_tip = finder.castView(view, R.id.success_tip, "field 'success_tip'");
    view = finder.findRequiredView(source, R.id.goToSetHandPwd_line, "field 'goToSetHandPwd_line'");
    // The divider field is declared as a plain View, so it is stored without a cast.
    target.goToSetHandPwd_line = view;
  }

  @Override public void unbind(T target) {
    target.btnResend = null;
    target.tvTime = null;
    target.goToSetHandPwd = null;
    target.success_tip = null;
    target.goToSetHandPwd_line = null;
  }
}
