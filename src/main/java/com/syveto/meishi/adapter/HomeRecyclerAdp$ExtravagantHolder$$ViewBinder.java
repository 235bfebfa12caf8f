/*
 * Fills the four view fields of a brand-row holder from its item view and clears them again. bind
 * looks each id up in source through the finder, which fails when a required view is absent, then
 * casts the view to the field's type; the quoted field name only feeds that failure message.
 * unbind nulls the same four fields, so the holder's views must be bound again before use.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class HomeRecyclerAdp$ExtravagantHolder$$ViewBinder<T extends HomeRecyclerAdp.ExtravagantHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_extravagant_item, "field 'rl_extravagant_item'");
    //noinspection ConstantConditions
    target.rl_extravagant_item = (RelativeLayout) finder.castView(view, R.id.rl_extravagant_item, "field 'rl_extravagant_item'");
    view = finder.findRequiredView(source, R.id.im_detail_left, "field 'im_detail_left'");
    //noinspection ConstantConditions
    target.im_detail_left = (ImageView) finder.castView(view, R.id.im_detail_left, "field 'im_detail_left'");
    view = finder.findRequiredView(source, R.id.gv_flag, "field 'gv_flag'");
    //noinspection ConstantConditions
    target.gv_flag = (GridView) finder.castView(view, R.id.gv_flag, "field 'gv_flag'");
    view = finder.findRequiredView(source, R.id.tv_extravagant_name, "field 'tv_extravagant_name'");
    //noinspection ConstantConditions
    target.tv_extravagant_name = (TextView) finder.castView(view, R.id.tv_extravagant_name, "field 'tv_extravagant_name'");
  }

  /**
   * Only the holder's references are dropped; listeners already set on the views stay attached to
   * them.
   */
  @Override public void unbind(T target) {
    target.rl_extravagant_item = null;
    target.im_detail_left = null;
    target.gv_flag = null;
    target.tv_extravagant_name = null;
  }
}
