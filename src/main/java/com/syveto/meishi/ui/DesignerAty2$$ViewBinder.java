/*
 * Binds a DesignerAty2's avatar, name and description views, tab strip, view pager, scrollable
 * container and header to their fields by resource id. Each lookup goes through findRequiredView,
 * so a missing view fails binding with the quoted field name, and castView converts each view to
 * its field's type. unbind nulls all seven fields so the activity no longer holds the views.
 */
package com.syveto.meishi.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.views.tabpager.ScrollableLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DesignerAty2$$ViewBinder<T extends DesignerAty2> implements ButterKnife.ViewBinder<T> {
  /**
   * The seven lookups do not depend on each other; order matters only in that the first missing
   * view stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_designer_head, "field 'ciDesignerHead'");
    target.ciDesignerHead = finder.castView(view, R.id.ci_designer_head, "field 'ciDesignerHead'");
    view = finder.findRequiredView(source, R.id.tv_designer_name, "field 'tvDesignerName'");
    target.tvDesignerName = finder.castView(view, R.id.tv_designer_name, "field 'tvDesignerName'");
    view = finder.findRequiredView(source, R.id.tv_designer_introduce, "field 'tvDesignerIntroduce'");
    target.tvDesignerIntroduce = finder.castView(view, R.id.tv_designer_introduce, "field 'tvDesignerIntroduce'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.castView(view, R.id.scrollable_layout, "field 'mScrollableLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  /**
   * Mirrors bind field for field, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.ciDesignerHead = null;
    target.tvDesignerName = null;
    target.tvDesignerIntroduce = null;
    target.tabs = null;
    target.viewPager = null;
    target.mScrollableLayout = null;
    target.header = null;
  }
}
