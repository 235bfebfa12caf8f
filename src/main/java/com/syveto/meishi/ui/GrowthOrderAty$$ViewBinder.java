/*
 * Copies six views of the first-order screen into GrowthOrderAty fields by id and clears them
 * again on unbind. It sets no click listeners; GrowthOrderAty attaches the button's listener
 * itself once data arrives.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class GrowthOrderAty$$ViewBinder<T extends GrowthOrderAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so aty_growth_order must define all six ids before ButterKnife.bind
    // runs.
    view = finder.findRequiredView(source, R.id.iv_growth, "field 'ivGrowth'");
    target.ivGrowth = finder.castView(view, R.id.iv_growth, "field 'ivGrowth'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.btn_submits, "field 'btnSubmits'");
    target.btnSubmits = finder.castView(view, R.id.btn_submits, "field 'btnSubmits'");
    view = finder.findRequiredView(source, R.id.tv_award_tit, "field 'tvAwardTit'");
    target.tvAwardTit = finder.castView(view, R.id.tv_award_tit, "field 'tvAwardTit'");
    view = finder.findRequiredView(source, R.id.tv_award_rule, "field 'tvAwardRule'");
    target.tvAwardRule = finder.castView(view, R.id.tv_award_rule, "field 'tvAwardRule'");
    view = finder.findRequiredView(source, R.id.tv_award_rule2, "field 'tvAwardRule2'");
    target.tvAwardRule2 = finder.castView(view, R.id.tv_award_rule2, "field 'tvAwardRule2'");
  }

  @Override
  public void unbind(T target) {
    // Each bound field is nulled so none of them still references a view after unbinding.
    target.ivGrowth = null;
    target.tvMessage = null;
    target.btnSubmits = null;
    target.tvAwardTit = null;
    target.tvAwardRule = null;
    target.tvAwardRule2 = null;
  }
}
