/*
 * Connects an AddressEditAty to its layout. bind looks up each view by resource id through the
 * Finder, casts it into the matching field of the target, and attaches debounced click listeners
 * that all forward to the target's single onClick. unbind nulls those same fields. The text passed
 * with each lookup names the field or method the view serves, for the error raised when a view is
 * missing or has the wrong type.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class AddressEditAty$$ViewBinder<T extends AddressEditAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is fetched as required, so a layout lacking any of these ids makes binding fail
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_Name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_Name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_Phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_Phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_Area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_Area, "field 'tvArea'");
    // rl_Area fills a field and also gets a click listener, so the looked-up view is used for both
    // steps before the variable is reassigned.
    view = finder.findRequiredView(source, R.id.rl_Area, "field 'rlArea' and method 'onClick'");
    target.rlArea = finder.castView(view, R.id.rl_Area, "field 'rlArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_Address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_Address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tb_Default, "field 'tbDefault'");
    target.tbDefault = finder.castView(view, R.id.tb_Default, "field 'tbDefault'");
    view = finder.findRequiredView(source, R.id.ll_TogBtnDefault, "field 'llTogBtnDefault'");
    target.llTogBtnDefault = finder.castView(view, R.id.ll_TogBtnDefault, "field 'llTogBtnDefault'");
    view = finder.findRequiredView(source, R.id.ll_DelAddress, "field 'llDelAddress' and method 'onClick'");
    target.llDelAddress = finder.castView(view, R.id.ll_DelAddress, "field 'llDelAddress'");
    // The debouncing listener forwards to the same onClick as the other two click views, which
    // then tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    // tv_Right is looked up only to attach its click listener; no field is assigned for it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_Right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned; the click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.rlArea = null;
    target.etAddress = null;
    target.tbDefault = null;
    target.llTogBtnDefault = null;
    target.llDelAddress = null;
    target.llLoading = null;
  }
}
