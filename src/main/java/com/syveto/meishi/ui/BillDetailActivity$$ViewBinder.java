/*
 * Binds the views of the bill detail screen to the activity's fields and clears them again, as the
 * ButterKnife binder for BillDetailActivity. bind looks up each of sixteen views by resource id.
 * It casts each one to its field's type where the field is a TextView, and routes clicks on five
 * of them to target.onClick. unbind nulls the same sixteen fields. bind must run after the
 * activity's content view is set, because every lookup is required and fails if the id is absent.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * The type bound accepts BillDetailActivity or any subclass, so one binder serves both.
 */
public class BillDetailActivity$$ViewBinder<T extends BillDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source, which here is the activity passed by
   * ButterKnife.bind(this); the one local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.dealStatus, "field 'dealStatus'");
    target.dealStatus = finder.castView(view, R.id.dealStatus, "field 'dealStatus'");
    // The description names both the field and the click method, because a missing payType view
    // would leave both unbound.
    view = finder.findRequiredView(source, R.id.payType, "field 'payType' and method 'onClick'");
    target.payType = finder.castView(view, R.id.payType, "field 'payType'");
    // The debouncing listener is ButterKnife's guard against rapid repeat clicks; it forwards to
    // the single onClick, which tells the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.good_name, "field 'good_name' and method 'onClick'");
    target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.good_address, "field 'good_address' and method 'onClick'");
    target.good_address = finder.castView(view, R.id.good_address, "field 'good_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime' and method 'onClick'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum' and method 'onClick'");
    target.orderNum = finder.castView(view, R.id.orderNum, "field 'orderNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.merchantNum, "field 'merchantNum'");
    target.merchantNum = finder.castView(view, R.id.merchantNum, "field 'merchantNum'");
    // Fields declared as plain View, starting with the container below, are assigned without
    // castView, since no narrower type is needed.
    view = finder.findRequiredView(source, R.id.orderNumTitle, "field 'orderNumTitle'");
    target.orderNumTitle = finder.castView(view, R.id.orderNumTitle, "field 'orderNumTitle'");
    view = finder.findRequiredView(source, R.id.ll_tradeAccountContainer, "field 'll_tradeAccountContainer'");
    target.ll_tradeAccountContainer = view;
    view = finder.findRequiredView(source, R.id.ll_merchanNumContainer, "field 'll_merchanNumContainer'");
    target.ll_merchanNumContainer = view;
    view = finder.findRequiredView(source, R.id.tradeType, "field 'tradeType'");
    target.tradeType = view;
    // The description spells 'tradeType_Line' with a capital L to match the field name, not the
    // lowercase resource id.
    view = finder.findRequiredView(source, R.id.tradeType_line, "field 'tradeType_Line'");
    target.tradeType_Line = view;
    view = finder.findRequiredView(source, R.id.payTypeContainer, "field 'payTypeContainer'");
    target.payTypeContainer = view;
    view = finder.findRequiredView(source, R.id.payTypeContainer_line, "field 'payTypeContainer_line'");
    target.payTypeContainer_line = view;
    view = finder.findRequiredView(source, R.id.tradeAccountTitle, "field 'tradeAccountTitle'");
    target.tradeAccountTitle = finder.castView(view, R.id.tradeAccountTitle, "field 'tradeAccountTitle'");
  }

  /**
   * Clears every field set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.dealStatus = null;
    target.payType = null;
    target.good_name = null;
    target.good_address = null;
    target.createTime = null;
    target.orderNum = null;
    target.merchantNum = null;
    target.orderNumTitle = null;
    target.ll_tradeAccountContainer = null;
    target.ll_merchanNumContainer = null;
    target.tradeType = null;
    target.tradeType_Line = null;
    target.payTypeContainer = null;
    target.payTypeContainer_line = null;
    target.tradeAccountTitle = null;
  }
}
