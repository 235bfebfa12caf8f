/*
 * Generated Butter Knife binder that finds four required views by id and casts them into the
 * activity's fields bindHead, bindIcon, btnSave and bind_dec. It also attaches a debouncing click
 * listener to the save button that calls the activity's no-argument onClick. unbind nulls all four
 * fields but leaves the listener on the button.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

// Generated code from Butter Knife. Do not modify!
public class SocietyBindResultAty$$ViewBinder<T extends com.syveto.meishi.ui.SocietyBindResultAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_head, "field 'bindHead'");
    target.bindHead = finder.castView(view, R.id.bind_head, "field 'bindHead'");
    view = finder.findRequiredView(source, R.id.bind_icon, "field 'bindIcon'");
    target.bindIcon = finder.castView(view, R.id.bind_icon, "field 'bindIcon'");
    view = finder.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_Save, "field 'btnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          // The target's onClick takes no view, so the clicked view is not passed on.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bind_dec, "field 'bind_dec'");
    target.bind_dec = finder.castView(view, R.id.bind_dec, "field 'bind_dec'");
  }

  @Override public void unbind(T target) {
    target.bindHead = null;
    target.bindIcon = null;
    target.btnSave = null;
    target.bind_dec = null;
  }
}
