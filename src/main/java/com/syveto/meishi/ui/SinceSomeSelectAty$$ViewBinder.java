/*
 * Generated Butter Knife binder that finds the required RecyclerView rv_list in the source, casts
 * it into the activity's rvList field, and sets that field back to null on unbind; it binds no
 * click handlers.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

// Generated code from Butter Knife. Do not modify!
public class SinceSomeSelectAty$$ViewBinder<T extends com.syveto.meishi.ui.SinceSomeSelectAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
  }
}
