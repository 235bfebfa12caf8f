/*
 * Binds UpdatePhoneAty's four views from source into target's fields and routes clicks on the
 * resend and next buttons into the target's shared onClick; unbind nulls all four fields. Each
 * lookup fails with its quoted description if the id is absent or the view's type does not match
 * the field.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class UpdatePhoneAty$$ViewBinder<T extends com.syveto.meishi.ui.UpdatePhoneAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_Phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // The debouncing wrapper ignores a second click that lands before it re-arms, so one tap
    // cannot call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_Next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_Next, "field 'btnNext'");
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
    target.tvPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.btnNext = null;
  }
}
