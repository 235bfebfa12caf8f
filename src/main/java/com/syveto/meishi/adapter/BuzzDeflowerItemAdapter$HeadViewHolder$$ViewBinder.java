/*
 * Connects a HeadViewHolder to its header layout: bind finds the top picture and done-task counter
 * views, casts them to the holder's field types and stores them. It then gives the get_task and
 * tv_task_list views one debouncing click listener each, and both forward to the holder's
 * onItemClick.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class BuzzDeflowerItemAdapter$HeadViewHolder$$ViewBinder<T extends BuzzDeflowerItemAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_pic, "field 'ivTopPic'");
    target.ivTopPic = finder.castView(view, R.id.iv_top_pic, "field 'ivTopPic'");
    view = finder.findRequiredView(source, R.id.tv_task_num, "field 'tvTaskNum'");
    target.tvTaskNum = finder.castView(view, R.id.tv_task_num, "field 'tvTaskNum'");
    // Both listeners call the same handler, which tells the two buttons apart by view id; the
    // debouncing listener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.get_task, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_list, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * Only the two view fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivTopPic = null;
    target.tvTaskNum = null;
  }
}
