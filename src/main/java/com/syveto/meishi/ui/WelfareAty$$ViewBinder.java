/*
 * Wires WelfareAty's views. bind looks up the three status text views and stores them in the
 * target's fields. It also routes clicks on the three welfare layout views to the target's single
 * onClick, which switches on the view id. unbind clears the field references.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class WelfareAty$$ViewBinder<T extends WelfareAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // all six ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_status1, "field 'tv_status1'");
    target.tv_status1 = finder.castView(view, R.id.tv_status1, "field 'tv_status1'");
    view = finder.findRequiredView(source, R.id.tv_status2, "field 'tv_status2'");
    target.tv_status2 = finder.castView(view, R.id.tv_status2, "field 'tv_status2'");
    view = finder.findRequiredView(source, R.id.tv_status3, "field 'tv_status3'");
    target.tv_status3 = finder.castView(view, R.id.tv_status3, "field 'tv_status3'");
    view = finder.findRequiredView(source, R.id.ll_welfare1, "method 'onClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_welfare12, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_welfare3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled here. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_status1 = null;
    target.tv_status2 = null;
    target.tv_status3 = null;
  }
}
