/*
 * Wires the four views of a self-pickup shop row holder: name, address, checkbox and the clickable
 * row container. bind finds each view by resource id in the source and casts it into its holder
 * field. unbind nulls the same four fields. The description strings name each field so that
 * ButterKnife's error for a missing required view points to the right field in the row layout.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class SinceSomeAdp$MyViewHolder$$ViewBinder<T extends SinceSomeAdp.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_assi_name, "field 'tv_assi_name'");
    target.tv_assi_name = finder.castView(view, R.id.tv_assi_name, "field 'tv_assi_name'");
    view = finder.findRequiredView(source, R.id.tv_assi_address, "field 'tv_assi_address'");
    target.tv_assi_address = finder.castView(view, R.id.tv_assi_address, "field 'tv_assi_address'");
    view = finder.findRequiredView(source, R.id.cb_assi_checkbox, "field 'cb_assi_checkbox'");
    target.cb_assi_checkbox = finder.castView(view, R.id.cb_assi_checkbox, "field 'cb_assi_checkbox'");
    view = finder.findRequiredView(source, R.id.ll_assi_item, "field 'll_assi_item'");
    target.ll_assi_item = finder.castView(view, R.id.ll_assi_item, "field 'll_assi_item'");
  }

  /**
   * Clears exactly the fields bind assigned, so the holder no longer refers to detached views.
   */
  @Override public void unbind(T target) {
    target.tv_assi_name = null;
    target.tv_assi_address = null;
    target.cb_assi_checkbox = null;
    target.ll_assi_item = null;
  }
}
