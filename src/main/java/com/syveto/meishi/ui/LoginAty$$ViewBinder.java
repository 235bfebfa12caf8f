/*
 * Connects LoginAty's views to its fields and its click handler. bind() looks up each view by
 * resource id and casts four of them into the activity's fields. It also gives five views a
 * debouncing click listener, and each listener forwards to target.onClick. unbind() clears only
 * the four view fields.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class LoginAty$$ViewBinder<T extends com.syveto.meishi.ui.LoginAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_Password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_CheckShow, "field 'ivCheckShow' and method 'onClick'");
    target.ivCheckShow = finder.castView(view, R.id.iv_CheckShow, "field 'ivCheckShow'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_Login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no field; each is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.rl_Left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Reg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind() stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.ivCheckShow = null;
    target.btnLogin = null;
  }
}
