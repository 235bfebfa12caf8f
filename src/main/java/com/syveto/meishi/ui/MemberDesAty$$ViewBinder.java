/*
 * Connects the view fields of a MemberDesAty to views found by id in a given source, and sends
 * clicks on the two header views to the target's onClick. bind looks up each required view, casts
 * it to the field's type and stores it on the target. unbind sets those same ten fields back to
 * null. bind must run before the activity reads any of these fields.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class MemberDesAty$$ViewBinder<T extends MemberDesAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted text names the
    // field and method, so that failure points at the binding concerned.
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft' and method 'onClick'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header_right gets the same treatment as header_left: it is stored in a field and wired to
    // the shared onClick, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = finder.castView(view, R.id.header_right, "field 'headerRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only stored in fields and get no click listener.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.unmember_top_state, "field 'unmemberTopState'");
    target.unmemberTopState = finder.castView(view, R.id.unmember_top_state, "field 'unmemberTopState'");
    view = finder.findRequiredView(source, R.id.member_top_state_lv1, "field 'memberTopStateLv1'");
    target.memberTopStateLv1 = finder.castView(view, R.id.member_top_state_lv1, "field 'memberTopStateLv1'");
    view = finder.findRequiredView(source, R.id.member_top_state_lv2, "field 'memberTopStateLv2'");
    target.memberTopStateLv2 = finder.castView(view, R.id.member_top_state_lv2, "field 'memberTopStateLv2'");
    view = finder.findRequiredView(source, R.id.member_top_state_lv3, "field 'memberTopStateLv3'");
    target.memberTopStateLv3 = finder.castView(view, R.id.member_top_state_lv3, "field 'memberTopStateLv3'");
    view = finder.findRequiredView(source, R.id.member_top_state_lv4, "field 'memberTopStateLv4'");
    target.memberTopStateLv4 = finder.castView(view, R.id.member_top_state_lv4, "field 'memberTopStateLv4'");
    view = finder.findRequiredView(source, R.id.member_top_state_lv5, "field 'memberTopStateLv5'");
    target.memberTopStateLv5 = finder.castView(view, R.id.member_top_state_lv5, "field 'memberTopStateLv5'");
    view = finder.findRequiredView(source, R.id.member_top_state, "field 'memberTopState'");
    target.memberTopState = finder.castView(view, R.id.member_top_state, "field 'memberTopState'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners set in bind stay attached to the views.
    target.headerLeft = null;
    target.headerRight = null;
    target.convenientBanner = null;
    target.unmemberTopState = null;
    target.memberTopStateLv1 = null;
    target.memberTopStateLv2 = null;
    target.memberTopStateLv3 = null;
    target.memberTopStateLv4 = null;
    target.memberTopStateLv5 = null;
    target.memberTopState = null;
  }
}
