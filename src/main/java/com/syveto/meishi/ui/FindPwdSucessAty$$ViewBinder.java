/*
 * Binds the three views of the password-success screen into FindPwdSucessAty and sends clicks on
 * the link to its onClick through a debounced listener; unbind nulls those fields.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class FindPwdSucessAty$$ViewBinder<T extends FindPwdSucessAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_TypeTitle, "field 'tvTypeTitle'");
    target.tvTypeTitle = finder.castView(view, R.id.tv_TypeTitle, "field 'tvTypeTitle'");
    view = finder.findRequiredView(source, R.id.tv_Time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_Time, "field 'tvTime'");
    // Only this view gets a listener; the title and the countdown text are display-only.
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTypeTitle = null;
    target.tvTime = null;
    target.btnResend = null;
  }
}
