/*
 * Looks up each view that the social tab fragment needs in the inflated layout, stores it in the
 * matching field, and clears those fields again on unbind. For every id, bind calls
 * findRequiredView, which fails with an error built from the quoted field description when the id
 * is absent. It then calls castView, which converts the found view to the field's declared type.
 * bind must run before any of these fields are read. unbind runs once the view is gone, so the
 * fragment holds no references to it.
 */
package com.syveto.meishi.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.syveto.meishi.R;

public class SocialTabFragment$$ViewBinder<T extends SocialTabFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order listed. A missing id stops binding at that lookup, so the
   * fields before it are already set and the ones after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_button, "field 'mSearchButton'");
    target.mSearchButton = finder.castView(view, R.id.search_button, "field 'mSearchButton'");
    view = finder.findRequiredView(source, R.id.content_type_select, "field 'mContentTypeSelect'");
    target.mContentTypeSelect = finder.castView(view, R.id.content_type_select, "field 'mContentTypeSelect'");
    view = finder.findRequiredView(source, R.id.social_ugc_publish, "field 'mUgcPublish'");
    target.mUgcPublish = finder.castView(view, R.id.social_ugc_publish, "field 'mUgcPublish'");
    view = finder.findRequiredView(source, R.id.all_layout, "field 'mAllLayout'");
    target.mAllLayout = finder.castView(view, R.id.all_layout, "field 'mAllLayout'");
    view = finder.findRequiredView(source, R.id.all_tabLayout, "field 'mAllTabLayout'");
    target.mAllTabLayout = finder.castView(view, R.id.all_tabLayout, "field 'mAllTabLayout'");
    view = finder.findRequiredView(source, R.id.all_viewPager, "field 'mAllViewPager'");
    target.mAllViewPager = finder.castView(view, R.id.all_viewPager, "field 'mAllViewPager'");
    view = finder.findRequiredView(source, R.id.hot_layout, "field 'mHotLayout'");
    target.mHotLayout = finder.castView(view, R.id.hot_layout, "field 'mHotLayout'");
    view = finder.findRequiredView(source, R.id.hot_tabLayout, "field 'mHotTabLayout'");
    target.mHotTabLayout = finder.castView(view, R.id.hot_tabLayout, "field 'mHotTabLayout'");
    view = finder.findRequiredView(source, R.id.hot_viewPager, "field 'mHotViewPager'");
    target.mHotViewPager = finder.castView(view, R.id.hot_viewPager, "field 'mHotViewPager'");
    // The three follow fields are found by the ids tabpager_layout, tab_layout and
    // content_viewpager, not by follow-named ids. Renaming any of those ids in the layout breaks
    // these lookups.
    view = finder.findRequiredView(source, R.id.tabpager_layout, "field 'mFollowLayout'");
    target.mFollowLayout = finder.castView(view, R.id.tabpager_layout, "field 'mFollowLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mFollowTabLayout'");
    target.mFollowTabLayout = finder.castView(view, R.id.tab_layout, "field 'mFollowTabLayout'");
    view = finder.findRequiredView(source, R.id.content_viewpager, "field 'mFollowViewPager'");
    target.mFollowViewPager = finder.castView(view, R.id.content_viewpager, "field 'mFollowViewPager'");
    view = finder.findRequiredView(source, R.id.main_toast_layout, "field 'mToastLayout'");
    target.mToastLayout = finder.castView(view, R.id.main_toast_layout, "field 'mToastLayout'");
    view = finder.findRequiredView(source, R.id.main_loading, "field 'mMainLoading'");
    target.mMainLoading = finder.castView(view, R.id.main_loading, "field 'mMainLoading'");
    view = finder.findRequiredView(source, R.id.social_idx_container, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.social_idx_container, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'mReload'");
    target.mReload = finder.castView(view, R.id.btn_reload, "field 'mReload'");
  }

  /**
   * Nulls each of the sixteen fields set in bind, so this list must stay in step with the sixteen
   * lookups above.
   */
  @Override public void unbind(T target) {
    target.mSearchButton = null;
    target.mContentTypeSelect = null;
    target.mUgcPublish = null;
    target.mAllLayout = null;
    target.mAllTabLayout = null;
    target.mAllViewPager = null;
    target.mHotLayout = null;
    target.mHotTabLayout = null;
    target.mHotViewPager = null;
    target.mFollowLayout = null;
    target.mFollowTabLayout = null;
    target.mFollowViewPager = null;
    target.mToastLayout = null;
    target.mMainLoading = null;
    target.mContentLayout = null;
    target.mReload = null;
  }
}
