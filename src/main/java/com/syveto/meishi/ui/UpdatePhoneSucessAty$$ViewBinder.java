/*
 * Binds UpdatePhoneSucessAty's login link, countdown label and number label into target, sending
 * clicks on the link through a debouncing listener to target.onClick; unbind nulls the three
 * fields. Only the link gets a listener, so the two labels are display-only.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class UpdatePhoneSucessAty$$ViewBinder<T extends com.syveto.meishi.ui.UpdatePhoneSucessAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // tvTime is the view the activity's countdown writes the seconds into.
    view = finder.findRequiredView(source, R.id.tv_Time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_Time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_TypeTitle, "field 'tvTypeTitle'");
    target.tvTypeTitle = finder.castView(view, R.id.tv_TypeTitle, "field 'tvTypeTitle'");
  }

  @Override public void unbind(T target) {
    target.btnResend = null;
    target.tvTime = null;
    target.tvTypeTitle = null;
  }
}
