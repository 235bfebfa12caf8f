/*
 * Connects InvitationAty's eight view fields to views found by id in the source, and gives
 * btn_invitation, tv_two_dimension_value and tv_Right a debouncing listener that forwards to the
 * activity's onClick, which chooses the action by view id. tv_Right gets only a listener and no
 * field. unbind nulls the eight fields that bind set.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * 邀请好友.
 */

public class InvitationAty$$ViewBinder<T extends InvitationAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_growth_value, "field 'tvGrowthValue'");
    target.tvGrowthValue = finder.castView(view, R.id.tv_growth_value, "field 'tvGrowthValue'");
    view = finder.findRequiredView(source, R.id.tv_integral_value, "field 'tvIntegralValue'");
    target.tvIntegralValue = finder.castView(view, R.id.tv_integral_value, "field 'tvIntegralValue'");
    view = finder.findRequiredView(source, R.id.tv_friend_value, "field 'tvFriendValue'");
    target.tvFriendValue = finder.castView(view, R.id.tv_friend_value, "field 'tvFriendValue'");
    // The local view variable is reused, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    view = finder.findRequiredView(source, R.id.btn_invitation, "field 'btnInvitation' and method 'onClick'");
    target.btnInvitation = finder.castView(view, R.id.btn_invitation, "field 'btnInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method get only a field assignment.
    view = finder.findRequiredView(source, R.id.tv_code_value, "field 'tvCodeValue'");
    target.tvCodeValue = finder.castView(view, R.id.tv_code_value, "field 'tvCodeValue'");
    view = finder.findRequiredView(source, R.id.tv_invitation_rule3, "field 'tv_invitation_rule3'");
    target.tv_invitation_rule3 = finder.castView(view, R.id.tv_invitation_rule3, "field 'tv_invitation_rule3'");
    view = finder.findRequiredView(source, R.id.tv_invitation_remind2, "field 'tv_invitation_remind2'");
    target.tv_invitation_remind2 = finder.castView(view, R.id.tv_invitation_remind2, "field 'tv_invitation_remind2'");
    view = finder.findRequiredView(source, R.id.tv_two_dimension_value, "field 'tvTwoDimensionValue' and method 'onClick'");
    target.tvTwoDimensionValue = finder.castView(view, R.id.tv_two_dimension_value, "field 'tvTwoDimensionValue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for this view, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_Right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields in the same set bind assigned; the three listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvGrowthValue = null;
    target.tvIntegralValue = null;
    target.tvFriendValue = null;
    target.btnInvitation = null;
    target.tvCodeValue = null;
    target.tv_invitation_rule3 = null;
    target.tv_invitation_remind2 = null;
    target.tvTwoDimensionValue = null;
  }
}
