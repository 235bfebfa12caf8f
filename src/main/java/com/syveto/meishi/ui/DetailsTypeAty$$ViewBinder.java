/*
 * Connects DetailsTypeAty's annotated fields and its click handler to the views of the inflated
 * layout for ButterKnife. bind looks up each view by resource id and casts it into the matching
 * field. For the root row, the order button and the VIP description row, it also installs a
 * listener that forwards to the activity's single onClick, which branches on the view id. unbind
 * only nulls the nine fields, so it belongs after bind on the same target.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class DetailsTypeAty$$ViewBinder<T extends DetailsTypeAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_pd_img, "field 'iv_pd_img'");
    target.iv_pd_img = finder.castView(view, R.id.iv_pd_img, "field 'iv_pd_img'");
    view = finder.findRequiredView(source, R.id.tv_pd_deposit, "field 'tv_pd_deposit'");
    target.tv_pd_deposit = finder.castView(view, R.id.tv_pd_deposit, "field 'tv_pd_deposit'");
    view = finder.findRequiredView(source, R.id.pd_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.pd_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rl_pd_root, "field 'rl_pd_root' and method 'onClick'");
    target.rl_pd_root = finder.castView(view, R.id.rl_pd_root, "field 'rl_pd_root'");
    // DebouncingOnClickListener ignores clicks that follow the first one before the main thread
    // re-enables clicking, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pd_webview_ll, "field 'pd_webview_ll'");
    target.pd_webview_ll = finder.castView(view, R.id.pd_webview_ll, "field 'pd_webview_ll'");
    view = finder.findRequiredView(source, R.id.tv_pd_once_use, "field 'tv_pd_once_use' and method 'onClick'");
    target.tv_pd_once_use = finder.castView(view, R.id.tv_pd_once_use, "field 'tv_pd_once_use'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pd_name, "field 'tv_pd_name'");
    target.tv_pd_name = finder.castView(view, R.id.tv_pd_name, "field 'tv_pd_name'");
    view = finder.findRequiredView(source, R.id.tv_pd_reserve_deliver_date, "field 'tv_pd_reserve_deliver_date'");
    target.tv_pd_reserve_deliver_date = finder.castView(view, R.id.tv_pd_reserve_deliver_date, "field 'tv_pd_reserve_deliver_date'");
    view = finder.findRequiredView(source, R.id.iv_ad_level, "field 'iv_ad_level'");
    target.iv_ad_level = finder.castView(view, R.id.iv_ad_level, "field 'iv_ad_level'");
    // This row is not kept in a field and only its click is wired, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_ad_vip_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_pd_img = null;
    target.tv_pd_deposit = null;
    target.webView = null;
    target.rl_pd_root = null;
    target.pd_webview_ll = null;
    target.tv_pd_once_use = null;
    target.tv_pd_name = null;
    target.tv_pd_reserve_deliver_date = null;
    target.iv_ad_level = null;
  }
}
