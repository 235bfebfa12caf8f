/*
 * Looks up a DdemoAty's flow layout and tag input by resource id, casts each one to its field type
 * and assigns it. findRequiredView fails with the quoted field description if either view is
 * missing, and unbind nulls both fields so the views are no longer held.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.views.BGAFlowLayout;

public class DdemoAty$$ViewBinder<T extends DdemoAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgaflow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.bgaflow_layout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.ed_label, "field 'mTagEt'");
    target.mTagEt = finder.castView(view, R.id.ed_label, "field 'mTagEt'");
  }

  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.mTagEt = null;
  }
}
