/*
 * Wires the three views of a shipping-method row holder. bind finds each view by resource id in
 * the source, casts it to the field's type and stores it in the holder; unbind clears the same
 * fields. Each lookup passes a field description that ButterKnife puts in its error if the
 * required view is missing from the row layout.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class ShippingMethodAdp$MyViewHolder$$ViewBinder<T extends ShippingMethodAdp.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_acci_name, "field 'tv_acci_name'");
    target.tv_acci_name = finder.castView(view, R.id.tv_acci_name, "field 'tv_acci_name'");
    view = finder.findRequiredView(source, R.id.cb_acci_checkbox, "field 'cb_acci_checkbox'");
    target.cb_acci_checkbox = finder.castView(view, R.id.cb_acci_checkbox, "field 'cb_acci_checkbox'");
    view = finder.findRequiredView(source, R.id.ll_acci_item, "field 'll_acci_item'");
    target.ll_acci_item = finder.castView(view, R.id.ll_acci_item, "field 'll_acci_item'");
  }

  /**
   * Nulls every field set by bind, so the holder stops referring to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_acci_name = null;
    target.cb_acci_checkbox = null;
    target.ll_acci_item = null;
  }
}
