/*
 * Binds DesignerListAty's recycler view by resource id, failing through findRequiredView if it is
 * missing, and nulls the field on unbind.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class DesignerListAty$$ViewBinder<T extends DesignerListAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    target.xrvDesignerList = finder.castView(view, R.id.xrv_designer_list, "field 'xrvDesignerList'");
  }

  @Override public void unbind(T target) {
    target.xrvDesignerList = null;
  }
}
