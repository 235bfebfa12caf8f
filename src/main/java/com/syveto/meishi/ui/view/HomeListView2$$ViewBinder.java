/*
 * Binds the twelve view fields of a HomeListView2 to views in the given source by resource id, and
 * on unbind sets every one of them back to null. Each lookup uses findRequiredView, so a missing
 * id makes binding fail and names the field in the message. Each found view is cast to its field's
 * declared type. Five of the views (iv_titlebar_left, ai_tab1, ai_tab2, ai_tab3 and tv_reload)
 * also get a debounced click listener that forwards to target.onClick.
 */
package com.syveto.meishi.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

/**
 * Keeps no state of its own; every field it touches belongs to the target passed in.
 */
public class HomeListView2$$ViewBinder<T extends HomeListView2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to name the field in the error when the id is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'mTvTitleBarLeft'");
    target.mTvTitleBarLeft = (TextView) finder.castView(view, R.id.tv_titlebar_left, "field 'mTvTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_middle, "field 'mTvTitleBarMiddle'");
    target.mTvTitleBarMiddle = (TextView) finder.castView(view, R.id.tv_titlebar_middle, "field 'mTvTitleBarMiddle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'mTvTitleBarRight'");
    target.mTvTitleBarRight = (TextView) finder.castView(view, R.id.tv_titlebar_right, "field 'mTvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'mIvTitleBarLeft' and method 'onClick'");
    target.mIvTitleBarLeft = (ImageView) finder.castView(view, R.id.iv_titlebar_left, "field 'mIvTitleBarLeft'");
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // dispatched, then hands the view to the target's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'mIvTitleBarRight'");
    target.mIvTitleBarRight = (ImageView) finder.castView(view, R.id.iv_titlebar_right, "field 'mIvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.ai_tab1, "field 'mTvTab1' and method 'onClick'");
    target.mTvTab1 = (TextView) finder.castView(view, R.id.ai_tab1, "field 'mTvTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_tab2, "field 'mTvTab2' and method 'onClick'");
    target.mTvTab2 = (TextView) finder.castView(view, R.id.ai_tab2, "field 'mTvTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_tab3, "field 'mTvTab3' and method 'onClick'");
    target.mTvTab3 = (TextView) finder.castView(view, R.id.ai_tab3, "field 'mTvTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.al_xrecycler, "field 'msRecyclerView'");
    target.msRecyclerView = (MSRecyclerView) finder.castView(view, R.id.al_xrecycler, "field 'msRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_al_nodata, "field 'tv_al_nodata'");
    target.tv_al_nodata = (LinearLayout) finder.castView(view, R.id.tv_al_nodata, "field 'tv_al_nodata'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'll_no_net'");
    target.ll_no_net = (LinearLayout) finder.castView(view, R.id.ll_no_net, "field 'll_no_net'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tv_reload' and method 'onClick'");
    target.tv_reload = (TextView) finder.castView(view, R.id.tv_reload, "field 'tv_reload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
