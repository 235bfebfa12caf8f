/*
 * Binds the header-row holder: the advert banner and two text links are found by id in source and
 * cast to their field types, with the finder failing on any absent view; unbind nulls all three.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.views.HomeImageBanner;

public class HomeRecyclerAdp$TopHolder$$ViewBinder<T extends HomeRecyclerAdp.TopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast targets the project's HomeImageBanner, so the layout must declare that class under
    // this id or the cast fails.
    view = finder.findRequiredView(source, R.id.sib_simple_usage_head, "field 'sib_simple_usage_head'");
    //noinspection ConstantConditions
    target.sib_simple_usage_head = (HomeImageBanner) finder.castView(view, R.id.sib_simple_usage_head, "field 'sib_simple_usage_head'");
    view = finder.findRequiredView(source, R.id.tv_fm_nav_go, "field 'tv_fm_nav_go'");
    //noinspection ConstantConditions
    target.tv_fm_nav_go = (TextView) finder.castView(view, R.id.tv_fm_nav_go, "field 'tv_fm_nav_go'");
    view = finder.findRequiredView(source, R.id.tv_fm_nav_new, "field 'tv_fm_nav_new'");
    //noinspection ConstantConditions
    target.tv_fm_nav_new = (TextView) finder.castView(view, R.id.tv_fm_nav_new, "field 'tv_fm_nav_new'");
  }

  @Override public void unbind(T target) {
    target.sib_simple_usage_head = null;
    target.tv_fm_nav_go = null;
    target.tv_fm_nav_new = null;
  }
}
