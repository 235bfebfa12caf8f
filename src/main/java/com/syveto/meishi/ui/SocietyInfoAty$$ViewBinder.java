/*
 * Binds the views of SocietyInfoAty. bind looks up six required views by id in the given source,
 * casts each into the matching field of the target, and gives the three row layouts a debouncing
 * click listener that passes the clicked view to target.onClick. unbind clears the same six
 * fields.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class SocietyInfoAty$$ViewBinder<T extends SocietyInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for any id the layout lacks, so the layout must contain all six views.
   * The description string only names the field and method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_wechat_state, "field 'bindWechatState'");
    target.bindWechatState = finder.castView(view, R.id.bind_wechat_state, "field 'bindWechatState'");
    view = finder.findRequiredView(source, R.id.bind_wechat, "field 'bindWechat' and method 'onClick'");
    target.bindWechat = finder.castView(view, R.id.bind_wechat, "field 'bindWechat'");
    // DebouncingOnClickListener lets rapid repeated taps on a row reach onClick only once, so a
    // double tap starts one bind, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_webo_state, "field 'bindWeboState'");
    target.bindWeboState = finder.castView(view, R.id.bind_webo_state, "field 'bindWeboState'");
    view = finder.findRequiredView(source, R.id.bind_webo, "field 'bindWebo' and method 'onClick'");
    target.bindWebo = finder.castView(view, R.id.bind_webo, "field 'bindWebo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_qq_state, "field 'bindQqState'");
    target.bindQqState = finder.castView(view, R.id.bind_qq_state, "field 'bindQqState'");
    view = finder.findRequiredView(source, R.id.bind_qq, "field 'bindQq' and method 'onClick'");
    target.bindQq = finder.castView(view, R.id.bind_qq, "field 'bindQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must mirror bind field by field. A field left out here would keep a reference to a view of the
   * old layout.
   */
  @Override public void unbind(T target) {
    target.bindWechatState = null;
    target.bindWechat = null;
    target.bindWeboState = null;
    target.bindWebo = null;
    target.bindQqState = null;
    target.bindQq = null;
  }
}
