/*
 * Binds the home fragment's layout views to its fields and routes their clicks to the fragment's
 * single onClick. bind looks up each required view in the given source by id, casts it into the
 * matching field and, for clickable views, attaches a debouncing listener that forwards the
 * clicked view. unbind later clears the fields. The fragment may only touch these fields between
 * bind and unbind; outside that window they are null.
 */
package com.syveto.meishi.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class HomeTabFragment$$ViewBinder<T extends com.syveto.meishi.ui.view.HomeTabFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root whose subtree is searched, and the Finder decides how to look up ids in
   * it. The local view variable is reused for each id in turn, so each field and listener must be
   * handled before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when a required view is missing or
    // has the wrong type. It names the field so a layout mismatch points straight at the broken
    // binding.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.ll_list_products, "field 'productsList'");
    target.productsList = finder.castView(view, R.id.ll_list_products, "field 'productsList'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    // This description names both the field and the click method because this one view serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.imag1, "field 'imag1' and method 'onClick'");
    target.imag1 = finder.castView(view, R.id.imag1, "field 'imag1'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled. A quick double tap therefore cannot start the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards the clicked view itself. The fragment's onClick then picks an
          // action by that view's id, so all eleven clickable views share one handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imag2, "field 'imag2' and method 'onClick'");
    target.imag2 = finder.castView(view, R.id.imag2, "field 'imag2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imag3, "field 'imag3' and method 'onClick'");
    target.imag3 = finder.castView(view, R.id.imag3, "field 'imag3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_last_pic, "field 'lastPic' and method 'onClick'");
    target.lastPic = finder.castView(view, R.id.iv_last_pic, "field 'lastPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_original_list, "field 'originalList' and method 'onClick'");
    target.originalList = finder.castView(view, R.id.iv_original_list, "field 'originalList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_vpg_left, "field 'vpgLeft' and method 'onClick'");
    target.vpgLeft = finder.castView(view, R.id.iv_vpg_left, "field 'vpgLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_vpg_right, "field 'vpgRight' and method 'onClick'");
    target.vpgRight = finder.castView(view, R.id.iv_vpg_right, "field 'vpgRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_idx_list, "field 'home_idx_list' and method 'onClick'");
    target.home_idx_list = finder.castView(view, R.id.home_idx_list, "field 'home_idx_list'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_idx_login, "field 'home_idx_login' and method 'onClick'");
    target.home_idx_login = finder.castView(view, R.id.home_idx_login, "field 'home_idx_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view only gets a click listener and no field. unbind therefore has nothing to clear for
    // it, and the same holds for the help phone view below.
    view = finder.findRequiredView(source, R.id.iv_help, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_help_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the twelve fields assigned in bind, so the fragment stops holding views that
   * outlive it. The click listeners stay on the views themselves and still point at the target.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.productsList = null;
    target.viewPager = null;
    target.imag1 = null;
    target.imag2 = null;
    target.imag3 = null;
    target.lastPic = null;
    target.originalList = null;
    target.vpgLeft = null;
    target.vpgRight = null;
    target.home_idx_list = null;
    target.home_idx_login = null;
  }
}
