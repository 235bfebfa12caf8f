/*
 * Connects UpdatePwdAty's view fields and click handling to its inflated layout. bind looks up six
 * views by id, casts each to its field's type and stores it on the target. The resend button, the
 * eye icon and the confirm button also get a click listener that forwards to target.onClick.
 * unbind clears the six fields.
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

public class UpdatePwdAty$$ViewBinder<T extends UpdatePwdAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the layout the activity inflated before bind runs, or findRequiredView
   * fails with an error that quotes the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_Phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_Password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_CheckShow, "field 'ivCheckShow' and method 'onClick'");
    target.ivCheckShow = finder.castView(view, R.id.iv_CheckShow, "field 'ivCheckShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_Sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.etPassword = null;
    target.ivCheckShow = null;
    target.btnSure = null;
  }
}
