/*
 * Binds three layout views into the activity's fields by id. Each lookup goes through the finder
 * as a required view and is cast to the field's type. Unbind clears the same fields so the
 * activity no longer holds them.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.select_phone, "field 'select_phone'");
    target.select_phone = finder.castView(view, R.id.select_phone, "field 'select_phone'");
    view = finder.findRequiredView(source, R.id.iv_images, "field 'iv_images'");
    target.iv_images = finder.castView(view, R.id.iv_images, "field 'iv_images'");
  }

  /**
   * Nulling each field undoes bind, so these fields are only usable between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.select_phone = null;
    target.iv_images = null;
  }
}
