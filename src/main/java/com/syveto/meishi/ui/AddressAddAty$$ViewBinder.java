/*
 * Connects the address form's views to AddressAddAty. bind looks up each required view by id,
 * casts it into the matching field, and attaches click listeners to the area row and the submit
 * button that forward to the activity's onClick. unbind clears those same fields so the activity
 * no longer holds the views.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * 添加地址页面的视图绑定
 */
public class AddressAddAty$$ViewBinder<T extends AddressAddAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair resolves one id. The quoted description names the field,
   * and for two views the method, that ButterKnife reports if the view is absent or has the wrong
   * type. The order of the pairs matters only in that the listener calls must follow their own
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_Name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_Name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_Area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_Area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.rl_Area, "field 'rlArea' and method 'onClick'");
    target.rlArea = finder.castView(view, R.id.rl_Area, "field 'rlArea'");
    // The debouncing listener suppresses clicks that arrive in quick succession, so one tap on the
    // area row opens a single picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_Address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tb_Default, "field 'tbDefault'");
    target.tbDefault = finder.castView(view, R.id.tb_Default, "field 'tbDefault'");
    view = finder.findRequiredView(source, R.id.ll_TogBtnDefault, "field 'llTogBtnDefault'");
    target.llTogBtnDefault = finder.castView(view, R.id.ll_TogBtnDefault, "field 'llTogBtnDefault'");
    view = finder.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_Submit, "field 'btnSubmit'");
    // The same debouncing keeps a double tap on submit from running validation and posting the
    // address twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.rlArea = null;
    target.etAddress = null;
    target.tbDefault = null;
    target.llTogBtnDefault = null;
    target.btnSubmit = null;
  }
}
