/*
 * Connects the nickname screen's text field and save button, sending the button's debounced clicks
 * to the activity's onClick. unbind later clears both fields.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class NickNameAty$$ViewBinder<T extends NickNameAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickName, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.et_nickName, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    // The save button is cast to Button and is the only view here with a click listener.
    target.btnSave = finder.castView(view, R.id.btn_Save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etNickName = null;
    target.btnSave = null;
  }
}
