/*
 * Looks up the required lv_List view in the given source and casts it into the activity's lvList
 * field during bind, then clears that field again on unbind.
 */
package com.syveto.meishi.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class CompanyListAty$$ViewBinder<T extends com.syveto.meishi.ui.CompanyListAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_List, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_List, "field 'lvList'");
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
  }
}
