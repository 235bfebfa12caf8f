/*
 * Wires IntegralListAty's three view fields to views found by id in the given source, and sends
 * clicks on the but_integral view to the activity's onClick through a debouncing listener. unbind
 * clears the same three fields so the activity no longer holds the views.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * H币收支明细.
 */

public class IntegralListAty$$ViewBinder<T extends IntegralListAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    target.xrvDesignerList = finder.castView(view, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    view = finder.findRequiredView(source, R.id.rl_reminder_integral, "field 'rlReminderIntegral'");
    target.rlReminderIntegral = finder.castView(view, R.id.rl_reminder_integral, "field 'rlReminderIntegral'");
    // The lookup label names both the field and the click method, so a missing view reports both
    // uses in one message.
    view = finder.findRequiredView(source, R.id.but_integral, "field 'butIntegral' and method 'onClick'");
    target.butIntegral = finder.castView(view, R.id.but_integral, "field 'butIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.xrvDesignerList = null;
    target.rlReminderIntegral = null;
    target.butIntegral = null;
  }
}
