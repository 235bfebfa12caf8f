/*
 * Binds VipBankAty's card-number input and verify button by resource id, and forwards the button's
 * clicks, debounced, to the activity's onClick. unbind nulls both fields. Both ids must exist in
 * the source, or findRequiredView fails.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class VipBankAty$$ViewBinder<T extends com.syveto.meishi.ui.VipBankAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_Bank, "field 'etBank'");
    target.etBank = finder.castView(view, R.id.et_Bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.btn_VerifyNow, "field 'btnVerifyNow' and method 'onClick'");
    target.btnVerifyNow = finder.castView(view, R.id.btn_VerifyNow, "field 'btnVerifyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etBank = null;
    target.btnVerifyNow = null;
  }
}
