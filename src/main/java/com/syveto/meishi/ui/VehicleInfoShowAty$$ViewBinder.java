/*
 * Connects the seven text views of the vehicle detail screen to the fields of a
 * VehicleInfoShowAty. bind looks up each view by its resource id in the source and casts it into
 * the matching field, and unbind clears those same fields. The fields hold views only between a
 * bind and the next unbind.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class VehicleInfoShowAty$$ViewBinder<T extends com.syveto.meishi.ui.VehicleInfoShowAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, so the source must contain all
   * seven ids. The description string names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_info_city, "field 'etInfoCity'");
    target.etInfoCity = finder.castView(view, R.id.et_info_city, "field 'etInfoCity'");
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
    view = finder.findRequiredView(source, R.id.et_plate_reg_date, "field 'etPlateRegDate'");
    target.etPlateRegDate = finder.castView(view, R.id.et_plate_reg_date, "field 'etPlateRegDate'");
  }

  /**
   * Drops the activity's references to the views; it must list the same seven fields that bind
   * sets.
   */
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
