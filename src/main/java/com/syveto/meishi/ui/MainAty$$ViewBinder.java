/*
 * Assigns MainAty's fragment container and bottom tab layout by view id, failing if either view is
 * absent from the source, and clears both fields on unbind.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.syveto.meishi.R;

public class MainAty$$ViewBinder<T extends com.syveto.meishi.ui.MainAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_pager, "field 'fragmentPager'");
    target.fragmentPager = finder.castView(view, R.id.fragment_pager, "field 'fragmentPager'");
    view = finder.findRequiredView(source, R.id.bottom_tab, "field 'bottomTab'");
    target.bottomTab = finder.castView(view, R.id.bottom_tab, "field 'bottomTab'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the activity's references to its views once it is unbound.
    target.fragmentPager = null;
    target.bottomTab = null;
  }
}
