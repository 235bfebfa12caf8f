/*
 * Connects VehicleInfoAty's fields and click handling to its layout. bind finds seven views by id,
 * casts each and stores it on the target. It also gives the city field, the registration-date
 * field and the submit button a click listener that forwards to target.onClick. unbind clears the
 * seven fields.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class VehicleInfoAty$$ViewBinder<T extends VehicleInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the layout set in initView before bind is called, or findRequiredView
   * fails with an error that quotes the description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The city and date views take input by tap, so each gets both a field binding and a click
    // listener.
    view = finder.findRequiredView(source, R.id.et_info_city, "field 'etInfoCity' and method 'onClick'");
    target.etInfoCity = finder.castView(view, R.id.et_info_city, "field 'etInfoCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_plate_number, "field 'etPlateNumber'");
    target.etPlateNumber = finder.castView(view, R.id.et_plate_number, "field 'etPlateNumber'");
    view = finder.findRequiredView(source, R.id.et_trademark, "field 'etTrademark'");
    target.etTrademark = finder.castView(view, R.id.et_trademark, "field 'etTrademark'");
    view = finder.findRequiredView(source, R.id.et_model, "field 'etModel'");
    target.etModel = finder.castView(view, R.id.et_model, "field 'etModel'");
    view = finder.findRequiredView(source, R.id.et_own, "field 'etOwn'");
    target.etOwn = finder.castView(view, R.id.et_own, "field 'etOwn'");
    view = finder.findRequiredView(source, R.id.et_card, "field 'etCard'");
    target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
    view = finder.findRequiredView(source, R.id.et_plate_reg_date, "field 'etPlateRegDate' and method 'onClick'");
    target.etPlateRegDate = finder.castView(view, R.id.et_plate_reg_date, "field 'etPlateRegDate'");
    // DebouncingOnClickListener filters rapid repeated taps, so the date picker is shown once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button needs only its click, so it has no field and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.btn_vehicle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etInfoCity = null;
    target.etPlateNumber = null;
    target.etTrademark = null;
    target.etModel = null;
    target.etOwn = null;
    target.etCard = null;
    target.etPlateRegDate = null;
  }
}
