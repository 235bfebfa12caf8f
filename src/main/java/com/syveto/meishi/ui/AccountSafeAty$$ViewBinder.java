/*
 * Connects the account-security layout to an AccountSafeAty. bind looks up each required view by
 * id and stores it in the matching target field, casting where the field's type needs it. For four
 * rows it also attaches a debouncing click listener that forwards to target.onClick. unbind sets
 * the same seven fields to null and is meant to follow a bind on that target.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class AccountSafeAty$$ViewBinder<T extends AccountSafeAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // here must exist in the activity's layout. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.sw_gesture_password, "field 'sw_gesture_password'");
    target.sw_gesture_password = finder.castView(view, R.id.sw_gesture_password, "field 'sw_gesture_password'");
    view = finder.findRequiredView(source, R.id.rl_pay_Password, "field 'rl_pay_Password' and method 'onClick'");
    // rl_pay_Password is declared as a plain View, so it takes the found view without a cast.
    target.rl_pay_Password = view;
    // The debouncing listener collapses rapid repeat taps before passing the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_Password_txt, "field 'rl_pay_Password_txt'");
    target.rl_pay_Password_txt = finder.castView(view, R.id.rl_pay_Password_txt, "field 'rl_pay_Password_txt'");
    view = finder.findRequiredView(source, R.id.tv_PhoneNum, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_PhoneNum, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.rl_PhoneNum, "field 'rlPhoneNum' and method 'onClick'");
    target.rlPhoneNum = finder.castView(view, R.id.rl_PhoneNum, "field 'rlPhoneNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Password, "field 'rlPassword' and method 'onClick'");
    target.rlPassword = finder.castView(view, R.id.rl_Password, "field 'rlPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gesture_password, "field 'rlGesturePassword' and method 'onClick'");
    target.rlGesturePassword = finder.castView(view, R.id.rl_gesture_password, "field 'rlGesturePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.sw_gesture_password = null;
    target.rl_pay_Password = null;
    target.rl_pay_Password_txt = null;
    target.tvPhoneNum = null;
    target.rlPhoneNum = null;
    target.rlPassword = null;
    target.rlGesturePassword = null;
  }
}
