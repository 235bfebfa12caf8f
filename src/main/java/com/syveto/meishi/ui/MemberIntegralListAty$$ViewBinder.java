/*
 * Binds MemberIntegralListAty's list, empty-state reminder and button from the layout, and sends
 * debounced clicks on the button to the activity's onClick; unbind clears the three fields. bind
 * must run after the layout is set, since each lookup is required and fails with the quoted field
 * description when the id is absent.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class MemberIntegralListAty$$ViewBinder<T extends com.syveto.meishi.ui.MemberIntegralListAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    target.xrvDesignerList = (MSRecyclerView) finder.castView(view, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    view = finder.findRequiredView(source, R.id.rl_reminder_integral, "field 'rlReminderIntegral'");
    target.rlReminderIntegral = (RelativeLayout) finder.castView(view, R.id.rl_reminder_integral, "field 'rlReminderIntegral'");
    view = finder.findRequiredView(source, R.id.but_integral, "field 'butIntegral' and method 'onClick'");
    target.butIntegral = (Button) finder.castView(view, R.id.but_integral, "field 'butIntegral'");
    // Only the button gets a listener; the list and the reminder are bound as fields only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xrvDesignerList = null;
    target.rlReminderIntegral = null;
    target.butIntegral = null;
  }
}
