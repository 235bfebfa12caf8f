/*
 * Binds the list screen's one RecyclerView field by id, failing if the layout lacks it, and clears
 * that field again in unbind.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class ShippingMethodAty$$ViewBinder<T extends com.syveto.meishi.ui.ShippingMethodAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
  }
}
