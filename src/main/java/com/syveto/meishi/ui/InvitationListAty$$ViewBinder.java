/*
 * Wires the views of an InvitationListAty into its fields and routes taps on the time header and
 * the invitation button to its onClick. unbind releases those field references again.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class InvitationListAty$$ViewBinder<T extends InvitationListAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    // The same View then receives both the field cast and the click listener.
    view = finder.findRequiredView(source, R.id.tv_time_list, "field 'tvTimeList' and method 'onClick'");
    target.tvTimeList = finder.castView(view, R.id.tv_time_list, "field 'tvTimeList'");
    // DebouncingOnClickListener drops any debounced click that arrives before the main thread has
    // run the re-enable step queued by the previous click, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    target.xrvDesignerList = finder.castView(view, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    view = finder.findRequiredView(source, R.id.rl_reminder_back, "field 'rlReminderback'");
    target.rlReminderback = finder.castView(view, R.id.rl_reminder_back, "field 'rlReminderback'");
    view = finder.findRequiredView(source, R.id.but_invitation, "field 'butIvitation' and method 'onClick'");
    target.butIvitation = finder.castView(view, R.id.but_invitation, "field 'butIvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field lets the activity drop its view references; the click listeners
    // stay attached to the views themselves.
    target.tvTimeList = null;
    target.xrvDesignerList = null;
    target.rlReminderback = null;
    target.butIvitation = null;
    target.rlTitle = null;
  }
}
