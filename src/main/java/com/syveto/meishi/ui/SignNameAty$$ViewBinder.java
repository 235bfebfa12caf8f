/*
 * Generated Butter Knife binder that finds the signature EditText and the counter TextView in the
 * source and stores them in the activity's fields. It also wires the right-hand title button to
 * the activity's onClick through a debouncing listener. unbind clears only the two fields, and the
 * click listener stays on the button.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

// Generated code from Butter Knife. Do not modify!
public class SignNameAty$$ViewBinder<T extends com.syveto.meishi.ui.SignNameAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_SignName, "field 'etSignName'");
    target.etSignName = finder.castView(view, R.id.et_SignName, "field 'etSignName'");
    view = finder.findRequiredView(source, R.id.tv_Num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_Num, "field 'tvNum'");
    // This view is looked up only for its click and is never stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_Right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etSignName = null;
    target.tvNum = null;
  }
}
