/*
 * Connects GetTaskListAty's annotated view fields and click handler to the inflated layout. bind
 * looks up each view by id in source through the Finder, casts it to the field's type and stores
 * it on the target. The text passed with each lookup names the field or method, so a missing or
 * wrongly typed view fails with a message naming it. Both buttons forward clicks to the target's
 * single onClick, which branches on the view id. unbind clears only the fields and leaves the
 * listeners attached to the views.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class GetTaskListAty$$ViewBinder<T extends GetTaskListAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This button is both stored in a field and wired to onClick, so one lookup serves both and
    // its description names both.
    view = finder.findRequiredView(source, R.id.btn_get_experience, "field 'btn_get_experience' and method 'onClick'");
    target.btn_get_experience = finder.castView(view, R.id.btn_get_experience, "field 'btn_get_experience'");
    // DebouncingOnClickListener drops a click that arrives before a previously posted click has
    // been handled, so a fast double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience'");
    target.tvExperience = finder.castView(view, R.id.tv_experience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.tv_experience_remain, "field 'tvExperienceremain'");
    target.tvExperienceremain = finder.castView(view, R.id.tv_experience_remain, "field 'tvExperienceremain'");
    view = finder.findRequiredView(source, R.id.tv_upgrades, "field 'tvUpgrades'");
    target.tvUpgrades = finder.castView(view, R.id.tv_upgrades, "field 'tvUpgrades'");
    view = finder.findRequiredView(source, R.id.tv_remian_coin, "field 'tvRemainCion'");
    target.tvRemainCion = finder.castView(view, R.id.tv_remian_coin, "field 'tvRemainCion'");
    view = finder.findRequiredView(source, R.id.tv_sum_coin, "field 'tvSumCoin'");
    target.tvSumCoin = finder.castView(view, R.id.tv_sum_coin, "field 'tvSumCoin'");
    view = finder.findRequiredView(source, R.id.tv_acton_no, "field 'tvActionNo'");
    target.tvActionNo = finder.castView(view, R.id.tv_acton_no, "field 'tvActionNo'");
    view = finder.findRequiredView(source, R.id.tv_complete_no, "field 'tvCompleteNo'");
    target.tvCompleteNo = finder.castView(view, R.id.tv_complete_no, "field 'tvCompleteNo'");
    view = finder.findRequiredView(source, R.id.tv_buzz_title, "field 'tvBuzzTitle'");
    target.tvBuzzTitle = finder.castView(view, R.id.tv_buzz_title, "field 'tvBuzzTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_task_title, "field 'tvNoTaskTitle'");
    target.tvNoTaskTitle = finder.castView(view, R.id.tv_no_task_title, "field 'tvNoTaskTitle'");
    view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
    view = finder.findRequiredView(source, R.id.ll_complete, "field 'llComplete'");
    target.llComplete = finder.castView(view, R.id.ll_complete, "field 'llComplete'");
    view = finder.findRequiredView(source, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    target.xrvDesignerList = finder.castView(view, R.id.xrv_designer_list, "field 'xrvDesignerList'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // btn_get_equity has no field on the target, so its view is looked up only to attach the
    // listener and is not kept after bind returns.
    view = finder.findRequiredView(source, R.id.btn_get_equity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null so the activity stops holding those views;
   * the equity button needs no entry because it was never stored.
   */
  @Override
  public void unbind(T target) {
    target.btn_get_experience = null;
    target.tvExperience = null;
    target.tvExperienceremain = null;
    target.tvUpgrades = null;
    target.tvRemainCion = null;
    target.tvSumCoin = null;
    target.tvActionNo = null;
    target.tvCompleteNo = null;
    target.tvBuzzTitle = null;
    target.tvNoTaskTitle = null;
    target.llAction = null;
    target.llComplete = null;
    target.xrvDesignerList = null;
    target.rootLayout = null;
  }
}
