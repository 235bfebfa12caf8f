/*
 * Wires VIPTabFragment's view fields and click handling to an inflated view tree. bind looks up
 * each required id in source through the Finder, casts it into the matching field, and attaches
 * click listeners that all forward to target.onClick. unbind clears the same fields. bind has to
 * run before the fragment reads any of these fields, and after unbind the fields are null again.
 */
package com.syveto.meishi.ui.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.syveto.meishi.views.MagicProgressCircle;
import com.junge.msrecycleview.view.MSRecyclerView;

public class VIPTabFragment$$ViewBinder<T extends VIPTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing id using the quoted description, so each label names the
    // field or method that needed that view.
    view = finder.findRequiredView(source, R.id.mv_vip_list, "field 'mv_vip_list'");
    // castView converts the view to the declared type of the field; a view of another type fails
    // with the same description.
    target.mv_vip_list = finder.castView(view, R.id.mv_vip_list, "field 'mv_vip_list'");
    view = finder.findRequiredView(source, R.id.mpc_fv_circle, "field 'mpc_fv_circle'");
    target.mpc_fv_circle = finder.castView(view, R.id.mpc_fv_circle, "field 'mpc_fv_circle'");
    // The field name vip_integral differs from its id tv_vip_integral, and the description string
    // follows the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_vip_integral, "field 'vip_integral'");
    target.vip_integral = finder.castView(view, R.id.tv_vip_integral, "field 'vip_integral'");
    view = finder.findRequiredView(source, R.id.tv_fv_vip_level, "field 'tv_fv_vip_level'");
    target.tv_fv_vip_level = finder.castView(view, R.id.tv_fv_vip_level, "field 'tv_fv_vip_level'");
    view = finder.findRequiredView(source, R.id.iv_fv_vip_level, "field 'iv_fv_vip_level'");
    target.iv_fv_vip_level = finder.castView(view, R.id.iv_fv_vip_level, "field 'iv_fv_vip_level'");
    view = finder.findRequiredView(source, R.id.wv_fv_vip, "field 'wv_fv_vip'");
    target.wv_fv_vip = finder.castView(view, R.id.wv_fv_vip, "field 'wv_fv_vip'");
    view = finder.findRequiredView(source, R.id.tv_fv_vip_next_level, "field 'tv_fv_vip_next_level'");
    target.tv_fv_vip_next_level = finder.castView(view, R.id.tv_fv_vip_next_level, "field 'tv_fv_vip_next_level'");
    view = finder.findRequiredView(source, R.id.tv_fv_term, "field 'tv_fv_term'");
    target.tv_fv_term = finder.castView(view, R.id.tv_fv_term, "field 'tv_fv_term'");
    view = finder.findRequiredView(source, R.id.tv_fv_vip_next_num, "field 'tv_fv_vip_next_num'");
    target.tv_fv_vip_next_num = finder.castView(view, R.id.tv_fv_vip_next_num, "field 'tv_fv_vip_next_num'");
    view = finder.findRequiredView(source, R.id.sv_fv_data, "field 'sv_fv_data'");
    target.sv_fv_data = finder.castView(view, R.id.sv_fv_data, "field 'sv_fv_data'");
    view = finder.findRequiredView(source, R.id.ll_growth, "field 'linearGrowth'");
    target.linearGrowth = finder.castView(view, R.id.ll_growth, "field 'linearGrowth'");
    // Ids bound only for clicks keep no field; the view is looked up just to attach the listener.
    view = finder.findRequiredView(source, R.id.tv_fv_the_invited, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // Every listener passes the clicked view to the same onClick, which tells the buttons
        // apart by view.getId().
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fv_the_sign, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fv_intergral, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fv_benefits, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fv_welfare, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields that bind assigned; the click listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.mv_vip_list = null;
    target.mpc_fv_circle = null;
    target.vip_integral = null;
    target.tv_fv_vip_level = null;
    target.iv_fv_vip_level = null;
    target.wv_fv_vip = null;
    target.tv_fv_vip_next_level = null;
    target.tv_fv_term = null;
    target.tv_fv_vip_next_num = null;
    target.sv_fv_data = null;
    target.linearGrowth = null;
  }
}
