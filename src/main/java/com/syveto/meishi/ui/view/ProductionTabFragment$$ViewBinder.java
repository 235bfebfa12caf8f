/*
 * Connects ProductionTabFragment to its layout: bind finds the required view with id
 * xrv_product_list in source, casts it and stores it in the target's field, and unbind sets that
 * field back to null.
 */
package com.syveto.meishi.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class ProductionTabFragment$$ViewBinder<T extends ProductionTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_product_list, "field 'xrv_product_list'");
    target.xrv_product_list = finder.castView(view, R.id.xrv_product_list, "field 'xrv_product_list'");
  }

  @Override
  public void unbind(T target) {
    target.xrv_product_list = null;
  }
}
