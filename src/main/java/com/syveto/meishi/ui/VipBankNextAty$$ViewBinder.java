/*
 * Wires VipBankNextAty's views. bind finds each required view by id in the source and casts it
 * into the matching target field. It also puts a debouncing click listener on the resend and
 * verify buttons, and both listeners forward to target.onClick. unbind nulls the same eight
 * fields. bind has to run after the layout is inflated.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class VipBankNextAty$$ViewBinder<T extends com.syveto.meishi.ui.VipBankNextAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a removed or renamed
    // view fails at bind time instead of leaving a null field. The string argument only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_BankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_BankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_BankNumber, "field 'tvBankNumber'");
    target.tvBankNumber = finder.castView(view, R.id.tv_BankNumber, "field 'tvBankNumber'");
    view = finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_Name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_CardedNumber, "field 'tvCardedNumber'");
    target.tvCardedNumber = finder.castView(view, R.id.tv_CardedNumber, "field 'tvCardedNumber'");
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. The clicked view is passed through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_VerifyNow, "field 'btnVerifyNow' and method 'onClick'");
    target.btnVerifyNow = finder.castView(view, R.id.btn_VerifyNow, "field 'btnVerifyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.tvBankName = null;
    target.tvBankNumber = null;
    target.tvName = null;
    target.tvCardedNumber = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.btnVerifyNow = null;
  }
}
