/*
 * Wires the order-return screen's views into an OrderBackAty instance: bind finds the name, phone
 * and address text views and the save button by id, stores each in the target's field, and routes
 * button clicks to the target's onClick; unbind clears those same four fields.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class OrderBackAty$$ViewBinder<T extends com.syveto.meishi.ui.OrderBackAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_Name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_Tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_Tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_AddressInfo, "field 'tvAddressInfo'");
    target.tvAddressInfo = finder.castView(view, R.id.tv_AddressInfo, "field 'tvAddressInfo'");
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_Save, "field 'btnSave'");
    // The debouncing listener swallows rapid repeat clicks, so a quick double tap on save does not
    // send two state change requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTel = null;
    target.tvAddressInfo = null;
    target.btnSave = null;
  }
}
