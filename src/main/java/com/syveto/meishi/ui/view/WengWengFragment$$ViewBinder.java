/*
 * Binds the garden tab fragment's four views by id, adds a click listener to right_text, and
 * clears all four fields on unbind. findRequiredView fails with the quoted description if an id is
 * missing, and castView converts each view to its field type.
 */
package com.syveto.meishi.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.syveto.meishi.R;

public class WengWengFragment$$ViewBinder<T extends WengWengFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    // The debouncing listener filters rapid repeat clicks and forwards the rest to the fragment's
    // onClick, which the target must expose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.container_view, "field 'containerView'");
    target.containerView = finder.castView(view, R.id.container_view, "field 'containerView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.rightText = null;
    target.tablayout = null;
    target.containerView = null;
    target.viewpager = null;
  }
}
