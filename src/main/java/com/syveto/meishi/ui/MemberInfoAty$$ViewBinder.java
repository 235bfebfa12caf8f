/*
 * Binds the eighteen MemberInfoAty view fields from the layout and routes clicks on eight of them
 * to the target's single onClick(View), which switches on the view id. bind looks up each id in
 * source, casts the view to the field's declared type and stores it on target. unbind clears the
 * same eighteen fields so the activity no longer holds the views after teardown. bind has to run
 * after the layout is inflated, because every lookup is required.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.syveto.meishi.views.AnimTextView;
import com.syveto.meishi.views.MagicProgressCircle;

public class MemberInfoAty$$ViewBinder<T extends com.syveto.meishi.ui.MemberInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if the id is missing. castView fails with it if
   * the view is not the field's type, so a layout change shows up here at bind time rather than as
   * a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft' and method 'onClick'");
    target.headerLeft = (ImageView) finder.castView(view, R.id.header_left, "field 'headerLeft'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the back arrow
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The listener captures target, so every click goes to the activity instance passed to
        // this bind call.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = (ImageView) finder.castView(view, R.id.header_right, "field 'headerRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to myCount get fields only, with no listener; their content is filled in
    // by MemberInfoAty.updateUi.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (RelativeLayout) finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.mpc_fv_circle, "field 'mpcFvCircle'");
    target.mpcFvCircle = (MagicProgressCircle) finder.castView(view, R.id.mpc_fv_circle, "field 'mpcFvCircle'");
    view = finder.findRequiredView(source, R.id.lv_img, "field 'lvImg'");
    target.lvImg = (ImageView) finder.castView(view, R.id.lv_img, "field 'lvImg'");
    // The id is press but the field is pressav; the description names the field, so an error
    // points at the Java side.
    view = finder.findRequiredView(source, R.id.press, "field 'pressav'");
    target.pressav = (AnimTextView) finder.castView(view, R.id.press, "field 'pressav'");
    view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
    target.sum = (TextView) finder.castView(view, R.id.sum, "field 'sum'");
    view = finder.findRequiredView(source, R.id.how_much, "field 'howMuch'");
    target.howMuch = (TextView) finder.castView(view, R.id.how_much, "field 'howMuch'");
    view = finder.findRequiredView(source, R.id.next_lv, "field 'nextLv'");
    target.nextLv = (TextView) finder.castView(view, R.id.next_lv, "field 'nextLv'");
    view = finder.findRequiredView(source, R.id.exp_date, "field 'expDate'");
    target.expDate = (TextView) finder.castView(view, R.id.exp_date, "field 'expDate'");
    view = finder.findRequiredView(source, R.id.my_sum, "field 'mySum'");
    target.mySum = (TextView) finder.castView(view, R.id.my_sum, "field 'mySum'");
    view = finder.findRequiredView(source, R.id.my_count, "field 'myCount'");
    target.myCount = (TextView) finder.castView(view, R.id.my_count, "field 'myCount'");
    view = finder.findRequiredView(source, R.id.look_me, "field 'lookMe' and method 'onClick'");
    target.lookMe = (Button) finder.castView(view, R.id.look_me, "field 'lookMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.up_hilt_style1, "field 'upHiltStyle1' and method 'onClick'");
    target.upHiltStyle1 = (RelativeLayout) finder.castView(view, R.id.up_hilt_style1, "field 'upHiltStyle1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.up_hilt_style2, "field 'upHiltStyle2' and method 'onClick'");
    target.upHiltStyle2 = (RelativeLayout) finder.castView(view, R.id.up_hilt_style2, "field 'upHiltStyle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_ex_ticket_style1, "field 'getExTicketStyle1' and method 'onClick'");
    target.getExTicketStyle1 = (RelativeLayout) finder.castView(view, R.id.get_ex_ticket_style1, "field 'getExTicketStyle1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_ex_ticket_style2, "field 'getExTicketStyle2' and method 'onClick'");
    target.getExTicketStyle2 = (RelativeLayout) finder.castView(view, R.id.get_ex_ticket_style2, "field 'getExTicketStyle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_all, "field 'lookAll' and method 'onClick'");
    target.lookAll = (Button) finder.castView(view, R.id.look_all, "field 'lookAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.headerLeft = null;
    target.headerRight = null;
    target.header = null;
    target.mpcFvCircle = null;
    target.lvImg = null;
    target.pressav = null;
    target.sum = null;
    target.howMuch = null;
    target.nextLv = null;
    target.expDate = null;
    target.mySum = null;
    target.myCount = null;
    target.lookMe = null;
    target.upHiltStyle1 = null;
    target.upHiltStyle2 = null;
    target.getExTicketStyle1 = null;
    target.getExTicketStyle2 = null;
    target.lookAll = null;
  }
}
