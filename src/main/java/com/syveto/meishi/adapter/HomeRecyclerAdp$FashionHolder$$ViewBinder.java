/*
 * Connects the six views of a fashion-row holder: four picture slots, the whole-row layout and the
 * title text. Each id is looked up in source, with the finder failing when the view is absent, and
 * the view is cast to the field's declared type. unbind nulls the same six fields. Field names and
 * ids do not match here, so the message text carries the field name, not the id.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class HomeRecyclerAdp$FashionHolder$$ViewBinder<T extends HomeRecyclerAdp.FashionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_fashion_larger, "field 'largerPic'");
    //noinspection ConstantConditions
    target.largerPic = (ImageView) finder.castView(view, R.id.im_fashion_larger, "field 'largerPic'");
    // im_fashion_left fills liftPic; renaming the field in the holder means changing this
    // assignment and its message together.
    view = finder.findRequiredView(source, R.id.im_fashion_left, "field 'liftPic'");
    //noinspection ConstantConditions
    target.liftPic = (ImageView) finder.castView(view, R.id.im_fashion_left, "field 'liftPic'");
    view = finder.findRequiredView(source, R.id.im_fashion_right, "field 'rightUpPic'");
    //noinspection ConstantConditions
    target.rightUpPic = (ImageView) finder.castView(view, R.id.im_fashion_right, "field 'rightUpPic'");
    view = finder.findRequiredView(source, R.id.im_fashion_right_below, "field 'rightdownPic'");
    //noinspection ConstantConditions
    target.rightdownPic = (ImageView) finder.castView(view, R.id.im_fashion_right_below, "field 'rightdownPic'");
    view = finder.findRequiredView(source, R.id.rl_fashion_item, "field 'rl_fashion_item'");
    //noinspection ConstantConditions
    target.rl_fashion_item = (RelativeLayout) finder.castView(view, R.id.rl_fashion_item, "field 'rl_fashion_item'");
    view = finder.findRequiredView(source, R.id.tv_fashion_name, "field 'tv_fashion_name'");
    //noinspection ConstantConditions
    target.tv_fashion_name = (TextView) finder.castView(view, R.id.tv_fashion_name, "field 'tv_fashion_name'");
  }

  @Override public void unbind(T target) {
    target.largerPic = null;
    target.liftPic = null;
    target.rightUpPic = null;
    target.rightdownPic = null;
    target.rl_fashion_item = null;
    target.tv_fashion_name = null;
  }
}
