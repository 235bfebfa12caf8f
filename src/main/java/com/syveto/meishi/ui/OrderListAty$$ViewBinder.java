/*
 * Binds the order list screen's views into an OrderListAty: bind looks up the empty-state panel,
 * the list, the browse-products button and the loading panel by id and casts each into the
 * target's field; unbind sets all four back to null. No click listener is attached here, so the
 * button's handler comes from the activity's onCreate.
 */
package com.syveto.meishi.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class OrderListAty$$ViewBinder<T extends com.syveto.meishi.ui.OrderListAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.ll_NoItem, "field 'llNoItem'");
    target.llNoItem = finder.castView(view, R.id.ll_NoItem, "field 'llNoItem'");
    view = finder.findRequiredView(source, R.id.rv_InvestList, "field 'rvInvestList'");
    target.rvInvestList = finder.castView(view, R.id.rv_InvestList, "field 'rvInvestList'");
    view = finder.findRequiredView(source, R.id.btn_LookProduct, "field 'btnLookProduct'");
    target.btnLookProduct = finder.castView(view, R.id.btn_LookProduct, "field 'btnLookProduct'");
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
  }

  @Override public void unbind(T target) {
    target.llNoItem = null;
    target.rvInvestList = null;
    target.btnLookProduct = null;
    target.llLoading = null;
  }
}
