/*
 * Connects UpdatePayPwdAty's fields to the views of its layout. bind looks up each id through the
 * finder, casts the view to the field's type and assigns it, and unbind sets the same eight fields
 * back to null. The resend and next buttons also get a DebouncingOnClickListener that forwards to
 * the target's onClick, which then dispatches on the view id.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class UpdatePayPwdAty$$ViewBinder<T extends com.syveto.meishi.ui.UpdatePayPwdAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when an id is missing from the layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_Phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_Phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_Next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two panels are kept as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.remember_pwd_panel, "field 'remember_pwd_panel'");
    target.remember_pwd_panel = view;
    view = finder.findRequiredView(source, R.id.forget_pwd_panel, "field 'forget_pwd_panel'");
    target.forget_pwd_panel = view;
    view = finder.findRequiredView(source, R.id.tv_new_pwd, "field 'tv_new_pwd'");
    target.tv_new_pwd = finder.castView(view, R.id.tv_new_pwd, "field 'tv_new_pwd'");
    view = finder.findRequiredView(source, R.id.tv_old_pwd, "field 'tv_old_pwd'");
    target.tv_old_pwd = finder.castView(view, R.id.tv_old_pwd, "field 'tv_old_pwd'");
  }

  /**
   * Clears every bound reference so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.btnNext = null;
    target.remember_pwd_panel = null;
    target.forget_pwd_panel = null;
    target.tv_new_pwd = null;
    target.tv_old_pwd = null;
  }
}
