/*
 * Connects the registration screen's views to a RegisterAty instance. bind looks up each view by
 * id in the given source, casts it to the field's declared type and stores it on the activity. For
 * every clickable view it also attaches a listener that forwards the tap to the activity's single
 * onClick, which tells the views apart by id. unbind later nulls the same view fields so the
 * activity no longer holds them, while the listeners set in bind stay on the views.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class RegisterAty$$ViewBinder<T extends com.syveto.meishi.ui.RegisterAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from the source, the finder raises an error
    // naming the field from the third argument instead of returning null, so a layout change that
    // drops a view fails here rather than later.
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_Code, "field 'etCode'");
    // The description names both the field and the method because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_Resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_Resend, "field 'btnResend'");
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
    // double tap reaches onClick once; doClick just passes the tapped view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_Password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_Register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_Register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ctv_Select, "field 'ctvSelect' and method 'onClick'");
    target.ctvSelect = finder.castView(view, R.id.ctv_Select, "field 'ctvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_CallPhone, "field 'tvCallPhone' and method 'onClick'");
    target.tvCallPhone = finder.castView(view, R.id.tv_CallPhone, "field 'tvCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Invit, "field 'etInvit'");
    target.etInvit = finder.castView(view, R.id.et_Invit, "field 'etInvit'");
    view = finder.findRequiredView(source, R.id.iv_CheckShow, "field 'IvCheckShow' and method 'onClick'");
    target.IvCheckShow = finder.castView(view, R.id.iv_CheckShow, "field 'IvCheckShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_SendSms, "field 'llSendSms'");
    target.llSendSms = finder.castView(view, R.id.ll_SendSms, "field 'llSendSms'");
    view = finder.findRequiredView(source, R.id.v_Line, "field 'vLine'");
    // vLine is declared as a plain View, so the found view is stored without a cast.
    target.vLine = view;
    // The help icon and the agreement link are bound for clicks only: the activity keeps no field
    // for them.
    view = finder.findRequiredView(source, R.id.iv_Right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_RegisterDeal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.btnResend = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.ctvSelect = null;
    target.tvCallPhone = null;
    target.etInvit = null;
    target.IvCheckShow = null;
    target.llSendSms = null;
    target.vLine = null;
  }
}
