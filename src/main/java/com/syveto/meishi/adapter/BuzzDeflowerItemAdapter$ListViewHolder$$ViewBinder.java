/*
 * Connects a ListViewHolder to one task row: bind looks up each required view by id, casts it to
 * the type of the matching holder field and stores it, and unbind sets the same eight fields back
 * to null. Each description string names the holder field and appears in the error raised when
 * that view is missing, which is why the strings follow the field names rather than the ids.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class BuzzDeflowerItemAdapter$ListViewHolder$$ViewBinder<T extends BuzzDeflowerItemAdapter.ListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_buzz_log, "field 'ivBuzzLog'");
    target.ivBuzzLog = finder.castView(view, R.id.iv_buzz_log, "field 'ivBuzzLog'");
    view = finder.findRequiredView(source, R.id.iv_task_log, "field 'ivTaskLog'");
    target.ivTaskLog = finder.castView(view, R.id.iv_task_log, "field 'ivTaskLog'");
    view = finder.findRequiredView(source, R.id.tv_buzz_list_title, "field 'ivBuzzTitle'");
    target.ivBuzzTitle = finder.castView(view, R.id.tv_buzz_list_title, "field 'ivBuzzTitle'");
    view = finder.findRequiredView(source, R.id.tv_buzz_worth, "field 'ivBuzzWorth'");
    target.ivBuzzWorth = finder.castView(view, R.id.tv_buzz_worth, "field 'ivBuzzWorth'");
    view = finder.findRequiredView(source, R.id.tv_buzz_unit, "field 'ivBuzzUnit'");
    target.ivBuzzUnit = finder.castView(view, R.id.tv_buzz_unit, "field 'ivBuzzUnit'");
    view = finder.findRequiredView(source, R.id.rl_buzz_ct, "field 'rl_buzz_ct'");
    target.rl_buzz_ct = finder.castView(view, R.id.rl_buzz_ct, "field 'rl_buzz_ct'");
    // The status field is an ImageView, so the view found under tv_growth_status is cast to
    // ImageView.
    view = finder.findRequiredView(source, R.id.tv_growth_status, "field 'status'");
    target.status = finder.castView(view, R.id.tv_growth_status, "field 'status'");
    // lines is a plain View field, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_line_task, "field 'lines'");
    target.lines = view;
  }

  /**
   * Clears every field set in bind so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.ivBuzzLog = null;
    target.ivTaskLog = null;
    target.ivBuzzTitle = null;
    target.ivBuzzWorth = null;
    target.ivBuzzUnit = null;
    target.rl_buzz_ct = null;
    target.status = null;
    target.lines = null;
  }
}
