/*
 * Binds UpdatePayPwdNextAty's two password fields and its confirm button by id, and wires the
 * button through a DebouncingOnClickListener to the target's onClick. unbind sets all three fields
 * back to null.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class UpdatePayPwdNextAty$$ViewBinder<T extends com.syveto.meishi.ui.UpdatePayPwdNextAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd1, "field 'et_pwd1'");
    target.et_pwd1 = finder.castView(view, R.id.et_pwd1, "field 'et_pwd1'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'et_pwd2'");
    target.et_pwd2 = finder.castView(view, R.id.et_pwd2, "field 'et_pwd2'");
    // The debounced listener ignores repeated taps until the first has been handled, which limits
    // duplicate update requests.
    view = finder.findRequiredView(source, R.id.btn_Sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_Sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.btnSure = null;
  }
}
