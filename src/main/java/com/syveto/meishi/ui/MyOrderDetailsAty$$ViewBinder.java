/*
 * Looks up the order-id and logistics text views in source and stores them in MyOrderDetailsAty's
 * fields. unbind sets both back to null. Neither view gets a click listener, so there is nothing
 * besides the fields to clear.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class MyOrderDetailsAty$$ViewBinder<T extends MyOrderDetailsAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_amd_logistics, "field 'tv_amd_logistics'");
    target.tv_amd_logistics = finder.castView(view, R.id.tv_amd_logistics, "field 'tv_amd_logistics'");
    view = finder.findRequiredView(source, R.id.tv_amd_orderid, "field 'tv_amd_orderid'");
    target.tv_amd_orderid = finder.castView(view, R.id.tv_amd_orderid, "field 'tv_amd_orderid'");
  }

  @Override public void unbind(T target) {
    target.tv_amd_logistics = null;
    target.tv_amd_orderid = null;
  }
}
