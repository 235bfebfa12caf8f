/*
 * Wires the password-recovery screen's views into a FindPwdAty instance. bind looks up each view
 * by id in the source and casts it into the matching field. For the resend, confirm and
 * show-password views it also installs a DebouncingOnClickListener that forwards to the activity's
 * single onClick. unbind nulls the six fields so the activity no longer holds the views.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class FindPwdAty$$ViewBinder<T extends FindPwdAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout shown before binding must
    // contain every one of these ids; the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // All three listeners call the same onClick, which tells the views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_Password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_Sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_Sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_CheckShow, "field 'IvCheckShow' and method 'onClick'");
    target.IvCheckShow = finder.castView(view, R.id.iv_CheckShow, "field 'IvCheckShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.etPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.etPassword = null;
    target.btnSure = null;
    target.IvCheckShow = null;
  }
}
