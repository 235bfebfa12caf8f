/*
 * Connects AddressListAty's view fields to the views in its layout and sends clicks on two of
 * those views to its onClick. bind looks up each view by id, casts it to the field's type and
 * stores it on the target. unbind sets those same fields back to null.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class AddressListAty$$ViewBinder<T extends AddressListAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The string names the field, so
    // the failure message says which binding broke.
    view = finder.findRequiredView(source, R.id.sadl_aal_list, "field 'mSlideAndDragListView'");
    target.mSlideAndDragListView = (SlideAndDragListView) finder.castView(view, R.id.sadl_aal_list, "field 'mSlideAndDragListView'");
    view = finder.findRequiredView(source, R.id.rl_AddAddress, "field 'rlAddAddress' and method 'onClick'");
    target.rlAddAddress = (LinearLayout) finder.castView(view, R.id.rl_AddAddress, "field 'rlAddAddress'");
    // The debouncing wrapper drops a click that follows another too closely, so a quick double tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ListData, "field 'llListData'");
    target.llListData = (LinearLayout) finder.castView(view, R.id.ll_ListData, "field 'llListData'");
    view = finder.findRequiredView(source, R.id.ll_NoData, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_NoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = (LinearLayout) finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    // btn_Add only gets a click listener and no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_Add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSlideAndDragListView = null;
    target.rlAddAddress = null;
    target.llListData = null;
    target.llNoData = null;
    target.llLoading = null;
  }
}
