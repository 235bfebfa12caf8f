/*
 * Connects EmailIdentificationAty's layout views to its fields and routes taps on the resend and
 * submit controls to its onClick. bind looks up each view by id and casts it to the field's type.
 * For the two buttons, the same view also gets a debouncing listener that forwards to
 * target.onClick. unbind nulls the eight fields that bind set.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class EmailIdentificationAty$$ViewBinder<T extends EmailIdentificationAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail with an error when the id is absent from the layout, and the quoted
    // text names the field in that message.
    view = finder.findRequiredView(source, R.id.et_Email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_Email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    // This view both fills btnResend and receives the listener, so both steps must run before view
    // is reassigned for the next id.
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // The debouncing base class ignores a second tap that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Email, "field 'btnEmail' and method 'onClick'");
    target.btnEmail = finder.castView(view, R.id.btn_Email, "field 'btnEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_TypeOne, "field 'llTypeOne'");
    target.llTypeOne = finder.castView(view, R.id.ll_TypeOne, "field 'llTypeOne'");
    view = finder.findRequiredView(source, R.id.tv_Email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_Email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_Time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_Time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_TypeZero, "field 'llTypeZero'");
    target.llTypeZero = finder.castView(view, R.id.ll_TypeZero, "field 'llTypeZero'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners attached in bind stay on the views.
    target.etEmail = null;
    target.etCode = null;
    target.btnResend = null;
    target.btnEmail = null;
    target.llTypeOne = null;
    target.tvEmail = null;
    target.tvTime = null;
    target.llTypeZero = null;
  }
}
