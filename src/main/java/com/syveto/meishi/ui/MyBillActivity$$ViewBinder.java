/*
 * Binds the list view with id listview from the layout into MyBillActivity.listview when the
 * activity is bound, failing if the view is missing, and clears the field on unbind.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.views.PinnedSectionListView;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference after unbind lets the list view be released with its layout.
    target.listview = null;
  }
}
