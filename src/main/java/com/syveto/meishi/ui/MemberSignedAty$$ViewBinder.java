/*
 * Binds the views of the member sign-in screen into the fields of a MemberSignedAty and routes
 * taps on two of them to its onClick. bind looks up each view by id in source, casts it to the
 * field's type and stores it on the target. unbind later clears every one of those fields.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

/**
 * Generic over T, so it also binds subclasses of MemberSignedAty; it writes the fields directly,
 * so they must stay visible to this package.
 */
public class MemberSignedAty$$ViewBinder<T extends com.syveto.meishi.ui.MemberSignedAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted description, if the id is absent from source, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.member_signed_top_upnumber_runtv, "field 'memberSignedTopUpnumberRunTv'");
    // castView fails if the view found is not of the field's declared type, for example if the
    // layout used a plain TextView where a NumberRunView field is expected.
    target.memberSignedTopUpnumberRunTv = finder.castView(view, R.id.member_signed_top_upnumber_runtv, "field 'memberSignedTopUpnumberRunTv'");
    view = finder.findRequiredView(source, R.id.member_signed_top_conday_runtv, "field 'memberSignedTopCondayRunTv'");
    target.memberSignedTopCondayRunTv = finder.castView(view, R.id.member_signed_top_conday_runtv, "field 'memberSignedTopCondayRunTv'");
    view = finder.findRequiredView(source, R.id.member_singed_top_text, "field 'memberSignedTopUpRunTv'");
    target.memberSignedTopUpRunTv = finder.castView(view, R.id.member_singed_top_text, "field 'memberSignedTopUpRunTv'");
    view = finder.findRequiredView(source, R.id.member_signed_top_upnumber_button, "field 'memberSignedTopUpnumberButton'");
    target.memberSignedTopUpnumberButton = finder.castView(view, R.id.member_signed_top_upnumber_button, "field 'memberSignedTopUpnumberButton'");
    view = finder.findRequiredView(source, R.id.member_signed_bottom_egtv1, "field 'memberSignedBottomEgtv1'");
    target.memberSignedBottomEgtv1 = finder.castView(view, R.id.member_signed_bottom_egtv1, "field 'memberSignedBottomEgtv1'");
    view = finder.findRequiredView(source, R.id.member_signed_bottom_egtv2, "field 'memberSignedBottomEgtv2'");
    target.memberSignedBottomEgtv2 = finder.castView(view, R.id.member_signed_bottom_egtv2, "field 'memberSignedBottomEgtv2'");
    view = finder.findRequiredView(source, R.id.member_signed_bottom_egtv3, "field 'memberSignedBottomEgtv3'");
    target.memberSignedBottomEgtv3 = finder.castView(view, R.id.member_signed_bottom_egtv3, "field 'memberSignedBottomEgtv3'");
    // This view is both stored and made clickable; the debouncing listener suppresses clicks that
    // come in quick succession before forwarding to target.onClick, which sends the sign-in
    // request.
    view = finder.findRequiredView(source, R.id.member_singed_top_img, "field 'memberSingedTopImg' and method 'onClick'");
    target.memberSingedTopImg = finder.castView(view, R.id.member_singed_top_img, "field 'memberSingedTopImg'");
    view.setOnClickListener(
      (new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      })
    );
    // Both clickable views forward to the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.member_singed_top_text_out, "field 'memberSingedTopTextOut' and method 'onClick'");
    target.memberSingedTopTextOut = finder.castView(view, R.id.member_singed_top_text_out, "field 'memberSingedTopTextOut'");
    view.setOnClickListener(
      (new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      })
    );
    // Stored only; no click handler is attached to this view.
    view = finder.findRequiredView(source, R.id.member_singed_top_text_out2, "field 'memberSingedTopTextOut2'");
    target.memberSingedTopTextOut2 = finder.castView(view, R.id.member_singed_top_text_out2, "field 'memberSingedTopTextOut2'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the target keeps no view references; the click listeners
    // stay attached to the views themselves.
    target.memberSignedTopUpnumberRunTv = null;
    target.memberSignedTopCondayRunTv = null;
    target.memberSignedTopUpRunTv = null;
    target.memberSignedTopUpnumberButton = null;
    target.memberSignedBottomEgtv1 = null;
    target.memberSignedBottomEgtv2 = null;
    target.memberSignedBottomEgtv3 = null;
    target.memberSingedTopImg = null;
    target.memberSingedTopTextOut = null;
    target.memberSingedTopTextOut2 = null;
  }
}
