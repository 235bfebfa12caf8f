/*
 * Connects OrderedAty's layout to its fields and its click handler. bind looks up each view by
 * resource id in source and casts it into the matching target field. For clickable views it also
 * installs a debouncing listener that forwards to target.onClick. unbind nulls the same sixteen
 * fields so the activity no longer holds its views. Every lookup is required, so bind has to run
 * after the layout is set; a missing id fails with the quoted description.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * T is bounded by OrderedAty so bind and unbind can write that class's package-visible view fields
 * directly.
 */
public class OrderedAty$$ViewBinder<T extends com.syveto.meishi.ui.OrderedAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, so each setOnClickListener applies to
    // the id looked up just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_ao_name, "field 'tv_ao_name'");
    target.tv_ao_name = finder.castView(view, R.id.tv_ao_name, "field 'tv_ao_name'");
    view = finder.findRequiredView(source, R.id.tv_ao_desc, "field 'tv_ao_desc'");
    target.tv_ao_desc = finder.castView(view, R.id.tv_ao_desc, "field 'tv_ao_desc'");
    view = finder.findRequiredView(source, R.id.tv_ao_price, "field 'tv_ao_price'");
    target.tv_ao_price = finder.castView(view, R.id.tv_ao_price, "field 'tv_ao_price'");
    view = finder.findRequiredView(source, R.id.iv_ao_img, "field 'iv_ao_img'");
    target.iv_ao_img = finder.castView(view, R.id.iv_ao_img, "field 'iv_ao_img'");
    // The description names both the field and the method because this view is stored and also
    // wired to onClick; the text appears only in the failure message when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_ao_commit, "field 'tv_ao_commit' and method 'onClick'");
    target.tv_ao_commit = finder.castView(view, R.id.tv_ao_commit, "field 'tv_ao_commit'");
    // The debouncing listener ignores a repeat click that arrives before it re-enables on the next
    // main-thread pass, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener funnels into the one onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ctv_ao_check, "field 'ctv_ao_check' and method 'onClick'");
    target.ctv_ao_check = finder.castView(view, R.id.ctv_ao_check, "field 'ctv_ao_check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ao_address_name, "field 'tv_ao_address_name'");
    target.tv_ao_address_name = finder.castView(view, R.id.tv_ao_address_name, "field 'tv_ao_address_name'");
    view = finder.findRequiredView(source, R.id.tv_ao_address_details, "field 'tv_ao_address_details'");
    target.tv_ao_address_details = finder.castView(view, R.id.tv_ao_address_details, "field 'tv_ao_address_details'");
    view = finder.findRequiredView(source, R.id.iv_ao_distribution, "field 'iv_ao_distribution'");
    target.iv_ao_distribution = finder.castView(view, R.id.iv_ao_distribution, "field 'iv_ao_distribution'");
    view = finder.findRequiredView(source, R.id.iv_ao_shop, "field 'iv_ao_shop'");
    target.iv_ao_shop = finder.castView(view, R.id.iv_ao_shop, "field 'iv_ao_shop'");
    view = finder.findRequiredView(source, R.id.tv_ao_reserve_deliver_date, "field 'tv_ao_reserve_deliver_date'");
    target.tv_ao_reserve_deliver_date = finder.castView(view, R.id.tv_ao_reserve_deliver_date, "field 'tv_ao_reserve_deliver_date'");
    view = finder.findRequiredView(source, R.id.ll_ao_reserve_deliver_date, "field 'll_ao_reserve_deliver_date'");
    target.ll_ao_reserve_deliver_date = finder.castView(view, R.id.ll_ao_reserve_deliver_date, "field 'll_ao_reserve_deliver_date'");
    view = finder.findRequiredView(source, R.id.tv_ao_shop, "field 'tv_ao_shop'");
    target.tv_ao_shop = finder.castView(view, R.id.tv_ao_shop, "field 'tv_ao_shop'");
    view = finder.findRequiredView(source, R.id.tv_ao_order_distribution, "field 'tv_ao_order_distribution'");
    target.tv_ao_order_distribution = finder.castView(view, R.id.tv_ao_order_distribution, "field 'tv_ao_order_distribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ao_protocol_ordered, "field 'll_ao_protocol_ordered'");
    target.ll_ao_protocol_ordered = finder.castView(view, R.id.ll_ao_protocol_ordered, "field 'll_ao_protocol_ordered'");
    view = finder.findRequiredView(source, R.id.ctv_ao_check_orderd, "field 'ctv_ao_check_orderd' and method 'onClick'");
    target.ctv_ao_check_orderd = finder.castView(view, R.id.ctv_ao_check_orderd, "field 'ctv_ao_check_orderd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are looked up only to attach listeners; no field receives them, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_Left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_Right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ao_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ao_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ao_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ao_protocol_ordered, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is looked up in source like the others, so the layout must contain it even though no
    // field keeps a reference.
    view = finder.findRequiredView(source, R.id.iv_must_know, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_row, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order; the listeners stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_ao_name = null;
    target.tv_ao_desc = null;
    target.tv_ao_price = null;
    target.iv_ao_img = null;
    target.tv_ao_commit = null;
    target.ctv_ao_check = null;
    target.tv_ao_address_name = null;
    target.tv_ao_address_details = null;
    target.iv_ao_distribution = null;
    target.iv_ao_shop = null;
    target.tv_ao_reserve_deliver_date = null;
    target.ll_ao_reserve_deliver_date = null;
    target.tv_ao_shop = null;
    target.tv_ao_order_distribution = null;
    target.ll_ao_protocol_ordered = null;
    target.ctv_ao_check_orderd = null;
  }
}
