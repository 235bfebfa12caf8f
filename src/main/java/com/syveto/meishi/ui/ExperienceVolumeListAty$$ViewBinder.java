/*
 * Looks up the list view and the root layout of an experience-coupon activity by resource id,
 * casts them and stores them in that activity's fields; unbind sets both fields back to null.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class ExperienceVolumeListAty$$ViewBinder<T extends com.syveto.meishi.ui.ExperienceVolumeListAty> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Both lookups use findRequiredView, so ButterKnife throws if either id is missing from the
   * bound layout instead of leaving a field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_volume_list, "field 'xrvVolumeList'");
    target.xrvVolumeList = finder.castView(view, R.id.xrv_volume_list, "field 'xrvVolumeList'");
    view = finder.findRequiredView(source, R.id.root_layouts, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layouts, "field 'rootLayout'");
  }

  @Override public void unbind(T target) {
    target.xrvVolumeList = null;
    target.rootLayout = null;
  }
}
