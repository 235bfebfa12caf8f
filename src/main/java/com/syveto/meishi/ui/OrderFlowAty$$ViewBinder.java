/*
 * Attaches the tracking-number screen's views to an OrderFlowAty: bind finds the number input and
 * the save button by id, stores them on the target and forwards button clicks to its onClick
 * through a debouncing listener; unbind nulls both fields.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class OrderFlowAty$$ViewBinder<T extends com.syveto.meishi.ui.OrderFlowAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_Sn, "field 'etSn'");
    target.etSn = finder.castView(view, R.id.et_Sn, "field 'etSn'");
    // Both ids must exist in the layout, or findRequiredView throws with the field name in its
    // message.
    view = finder.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_Save, "field 'btnSave'");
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
    target.etSn = null;
    target.btnSave = null;
  }
}
