/*
 * Connects an HcurrencyAty to its inflated layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also sends taps on five of
 * those views to the target's single onClick through a debouncing listener, and unbind later drops
 * the stored view references.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.syveto.meishi.views.AnimTextView;
import com.syveto.meishi.views.MagicProgressCircle;

/**
 * The type bound lets this binder serve HcurrencyAty or a subclass, since it touches only fields
 * and the onClick declared there.
 */
public class HcurrencyAty$$ViewBinder<T extends HcurrencyAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source, and the quoted text names
    // the field in that error; castView likewise reports a view whose class does not match the
    // field.
    view = finder.findRequiredView(source, R.id.tv_h_count, "field 'tvHCount'");
    target.tvHCount = (TextView) finder.castView(view, R.id.tv_h_count, "field 'tvHCount'");
    view = finder.findRequiredView(source, R.id.et_h_count, "field 'etHCount'");
    target.etHCount = (EditText) finder.castView(view, R.id.et_h_count, "field 'etHCount'");
    view = finder.findRequiredView(source, R.id.tv_h_own, "field 'tvHOwn'");
    target.tvHOwn = (TextView) finder.castView(view, R.id.tv_h_own, "field 'tvHOwn'");
    view = finder.findRequiredView(source, R.id.mpc_fv_circle, "field 'mpcFvCircle'");
    target.mpcFvCircle = (MagicProgressCircle) finder.castView(view, R.id.mpc_fv_circle, "field 'mpcFvCircle'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'proportion'");
    target.proportion = (TextView) finder.castView(view, R.id.tv_proportion, "field 'proportion'");
    view = finder.findRequiredView(source, R.id.tv_h_time, "field 'tvHTime'");
    target.tvHTime = (AnimTextView) finder.castView(view, R.id.tv_h_time, "field 'tvHTime'");
    view = finder.findRequiredView(source, R.id.tv_vip_grade, "field 'tvVipGrade'");
    target.tvVipGrade = (ImageView) finder.castView(view, R.id.tv_vip_grade, "field 'tvVipGrade'");
    view = finder.findRequiredView(source, R.id.tv_h_remain, "field 'tvHRemain'");
    target.tvHRemain = (TextView) finder.castView(view, R.id.tv_h_remain, "field 'tvHRemain'");
    // This view both fills a field and gets a click listener, so the one lookup serves both steps.
    view = finder.findRequiredView(source, R.id.btn_h_sign, "field 'btnHSign' and method 'onClick'");
    target.btnHSign = (Button) finder.castView(view, R.id.btn_h_sign, "field 'btnHSign'");
    // DebouncingOnClickListener ignores further taps until the re-enable it posts after a handled
    // tap has run, so a fast double tap reaches onClick once; the tapped view is passed on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_left, "field 'backLeft'");
    target.backLeft = (ImageView) finder.castView(view, R.id.header_left, "field 'backLeft'");
    view = finder.findRequiredView(source, R.id.header_right1, "field 'listRight1' and method 'onClick'");
    target.listRight1 = (ImageView) finder.castView(view, R.id.header_right1, "field 'listRight1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_right, "field 'helpRight' and method 'onClick'");
    target.helpRight = (ImageView) finder.castView(view, R.id.header_right, "field 'helpRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit and get-coin buttons have no field on the target; they are looked up only to
    // attach the listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_h_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_h, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve field references set in bind are cleared; the listeners attached in bind
    // stay on the views.
    target.tvHCount = null;
    target.etHCount = null;
    target.tvHOwn = null;
    target.mpcFvCircle = null;
    target.proportion = null;
    target.tvHTime = null;
    target.tvVipGrade = null;
    target.tvHRemain = null;
    target.btnHSign = null;
    target.backLeft = null;
    target.listRight1 = null;
    target.helpRight = null;
  }
}
