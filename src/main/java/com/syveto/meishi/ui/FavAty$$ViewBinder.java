/*
 * Connects the favourites screen's views to its fields and click handler. bind looks up each view
 * by id in the given source and stores it in the matching FavAty field; four of those views also
 * forward clicks to FavAty.onClick. unbind clears the six view fields so the screen no longer
 * holds its views.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class FavAty$$ViewBinder<T extends FavAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method description when the id is
   * absent, so the layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_NoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_NoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.btn_Go, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btn_Go, "field 'btnGo'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.ll_BottomBtn, "field 'llBottomBtn'");
    target.llBottomBtn = finder.castView(view, R.id.ll_BottomBtn, "field 'llBottomBtn'");
    view = finder.findRequiredView(source, R.id.ctv_Select, "field 'ctvSelect' and method 'onClick'");
    target.ctvSelect = finder.castView(view, R.id.ctv_Select, "field 'ctvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.al_xrecycler, "field 'xrecyclerView'");
    target.xrecyclerView = finder.castView(view, R.id.al_xrecycler, "field 'xrecyclerView'");
    // tv_Right and btn_Del are only wired to onClick here; their views are not stored in fields of
    // this binder.
    view = finder.findRequiredView(source, R.id.tv_Right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.llNoData = null;
    target.btnGo = null;
    target.llLoading = null;
    target.llBottomBtn = null;
    target.ctvSelect = null;
    target.xrecyclerView = null;
  }
}
