/*
 * Connects BandingPhoneAty's phone and code inputs, its resend, voice-call and login controls, and
 * its back area to the activity. bind finds each view by id and casts it into the matching field.
 * For every clickable view, it installs a debouncing listener that forwards to target.onClick.
 * unbind clears the five fields again.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class BandingPhoneAty$$ViewBinder<T extends BandingPhoneAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in the source. The quoted text names the
    // binding, so the error says which one is missing.
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_Code, "field 'etCode'");
    // The message names both the field and onClick, because btn_Resend serves both bindings.
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = (TextView) finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_CallPhone, "field 'tvCallPhone' and method 'onClick'");
    target.tvCallPhone = (TextView) finder.castView(view, R.id.tv_CallPhone, "field 'tvCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_Login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_Left is bound only for its click and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_Left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.tvCallPhone = null;
    target.btnLogin = null;
  }
}
