/*
 * Connects WXPayEntryActivity's fields to its views for ButterKnife. bind finds each required view
 * by id in source and casts it into the target's field. For the two action text views, it also
 * attaches click listeners that forward to target.onClick. unbind sets the same five fields back
 * to null.
 */
package com.syveto.meishi.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the text names the field so the
    // error points to it.
    view = finder.findRequiredView(source, R.id.tv_Suc_Title, "field 'mTvSucTitle'");
    target.mTvSucTitle = finder.castView(view, R.id.tv_Suc_Title, "field 'mTvSucTitle'");
    view = finder.findRequiredView(source, R.id.tv_Suc_Remark, "field 'mTvSucRemark'");
    target.mTvSucRemark = finder.castView(view, R.id.tv_Suc_Remark, "field 'mTvSucRemark'");
    view = finder.findRequiredView(source, R.id.tv_awus_to_late, "field 'tv_awus_to_late' and method 'onClick'");
    target.tv_awus_to_late = finder.castView(view, R.id.tv_awus_to_late, "field 'tv_awus_to_late'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_awus_see, "field 'tv_awus_see' and method 'onClick'");
    target.tv_awus_see = finder.castView(view, R.id.tv_awus_see, "field 'tv_awus_see'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_aos_status, "field 'iv_aos_status'");
    target.iv_aos_status = finder.castView(view, R.id.iv_aos_status, "field 'iv_aos_status'");
  }

  @Override public void unbind(T target) {
    // Dropping the references means the activity no longer holds its views after unbinding.
    target.mTvSucTitle = null;
    target.mTvSucRemark = null;
    target.tv_awus_to_late = null;
    target.tv_awus_see = null;
    target.iv_aos_status = null;
  }
}
