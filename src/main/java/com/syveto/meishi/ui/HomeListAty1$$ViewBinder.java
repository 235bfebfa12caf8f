/*
 * Binds the product list screen's views into the target activity's fields by view id, and gives
 * the back icon, the three tabs and the reload text a click listener that forwards to the
 * activity's onClick. bind must run after the activity's layout is set. Once unbind runs, the
 * activity's fields are null again.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

/**
 * T is generic so that any subclass of HomeListAty1 can be bound with the same code.
 */
public class HomeListAty1$$ViewBinder<T extends HomeListAty1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and its error message names the
    // field from the description string. castView fails the same way when the view's type does not
    // match the field's type.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'mTvTitleBarLeft'");
    target.mTvTitleBarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'mTvTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_middle, "field 'mTvTitleBarMiddle'");
    target.mTvTitleBarMiddle = finder.castView(view, R.id.tv_titlebar_middle, "field 'mTvTitleBarMiddle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'mTvTitleBarRight'");
    target.mTvTitleBarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'mTvTitleBarRight'");
    // This description also names the onClick method, because this view gets a click listener as
    // well as a field.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'mIvTitleBarLeft' and method 'onClick'");
    target.mIvTitleBarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'mIvTitleBarLeft'");
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick. Every click
    // handled this way ends up in the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right title icon is bound but gets no listener, so clicks on it never reach onClick.
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'mIvTitleBarRight'");
    target.mIvTitleBarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'mIvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.ai_tab1, "field 'mTvTab1' and method 'onClick'");
    target.mTvTab1 = finder.castView(view, R.id.ai_tab1, "field 'mTvTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_tab2, "field 'mTvTab2' and method 'onClick'");
    target.mTvTab2 = finder.castView(view, R.id.ai_tab2, "field 'mTvTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_tab3, "field 'mTvTab3' and method 'onClick'");
    target.mTvTab3 = finder.castView(view, R.id.ai_tab3, "field 'mTvTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler is cast to MSRecyclerView, so the layout must use that class for this id or
    // binding fails.
    view = finder.findRequiredView(source, R.id.al_xrecycler, "field 'msRecyclerView'");
    target.msRecyclerView = finder.castView(view, R.id.al_xrecycler, "field 'msRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_al_nodata, "field 'tv_al_nodata'");
    target.tv_al_nodata = finder.castView(view, R.id.tv_al_nodata, "field 'tv_al_nodata'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'll_no_net'");
    target.ll_no_net = finder.castView(view, R.id.ll_no_net, "field 'll_no_net'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tv_reload' and method 'onClick'");
    target.tv_reload = finder.castView(view, R.id.tv_reload, "field 'tv_reload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views. Any code that uses these
    // fields after unbind gets a NullPointerException.
    target.mTvTitleBarLeft = null;
    target.mTvTitleBarMiddle = null;
    target.mTvTitleBarRight = null;
    target.mIvTitleBarLeft = null;
    target.mIvTitleBarRight = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.msRecyclerView = null;
    target.tv_al_nodata = null;
    target.ll_no_net = null;
    target.tv_reload = null;
  }
}
