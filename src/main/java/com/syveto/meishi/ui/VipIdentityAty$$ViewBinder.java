/*
 * Wires VipIdentityAty's views. bind finds each of ten required views by id, casts it into the
 * matching target field, and puts debouncing listeners on the resend and verify buttons that
 * forward to target.onClick. The two container layouts are bound so the activity can switch
 * between the email form and the employee-id form. unbind nulls all ten fields again. bind has to
 * run after the layout is inflated.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class VipIdentityAty$$ViewBinder<T extends com.syveto.meishi.ui.VipIdentityAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so a mismatch shows up at
    // bind time; the description string only names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_CompanyLogo, "field 'ivCompanyLogo'");
    target.ivCompanyLogo = finder.castView(view, R.id.iv_CompanyLogo, "field 'ivCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tv_CompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_CompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.et_EmpId, "field 'etEmpId'");
    target.etEmpId = finder.castView(view, R.id.et_EmpId, "field 'etEmpId'");
    view = finder.findRequiredView(source, R.id.ll_Employee, "field 'llEmployee'");
    target.llEmployee = finder.castView(view, R.id.ll_Employee, "field 'llEmployee'");
    view = finder.findRequiredView(source, R.id.et_Mail, "field 'etMail'");
    target.etMail = finder.castView(view, R.id.et_Mail, "field 'etMail'");
    view = finder.findRequiredView(source, R.id.tv_Domain, "field 'tvDomain'");
    target.tvDomain = finder.castView(view, R.id.tv_Domain, "field 'tvDomain'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // The listener passes the clicked view on, so the activity's single onClick can tell resend
    // from verify by id, and a repeat click is ignored until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Each lookup writes only its own field, so the order of the lookups has no effect.
    view = finder.findRequiredView(source, R.id.ll_Email, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.ll_Email, "field 'llEmail'");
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
    // Only the fields are released; the click listeners set in bind remain on the views.
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.etEmpId = null;
    target.llEmployee = null;
    target.etMail = null;
    target.tvDomain = null;
    target.etCode = null;
    target.btnResend = null;
    target.llEmail = null;
    target.btnVerifyNow = null;
  }
}
