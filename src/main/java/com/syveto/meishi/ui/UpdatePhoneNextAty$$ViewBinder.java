/*
 * Binds UpdatePhoneNextAty's new-number and code fields and its resend and confirm buttons into
 * target, casting each found view to its field's type. Clicks on the two buttons go through a
 * debouncing listener to the target's one onClick, which branches on view id. unbind clears the
 * four fields so the activity holds no views after unbinding.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class UpdatePhoneNextAty$$ViewBinder<T extends com.syveto.meishi.ui.UpdatePhoneNextAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Confirm starts a network submit, so the debounce also keeps a quick double tap from sending
    // it twice.
    view = finder.findRequiredView(source, R.id.btn_Sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_Sure, "field 'btnSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.btnSure = null;
  }
}
