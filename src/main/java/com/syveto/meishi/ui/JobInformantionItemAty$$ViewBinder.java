/*
 * Binds the flow layout and the current-choice label of a JobInformantionItemAty to its fields,
 * with no click handlers, and clears both on unbind. A missing id makes findRequiredView fail with
 * the quoted description.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.views.BGAFlowLayout;

public class JobInformantionItemAty$$ViewBinder<T extends JobInformantionItemAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgaflow_layouts, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.bgaflow_layouts, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_choose_item, "field 'tvChooseItem'");
    target.tvChooseItem = finder.castView(view, R.id.tv_choose_item, "field 'tvChooseItem'");
  }

  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.tvChooseItem = null;
  }
}
