/*
 * Binds the six views of a garden list row into the holder's fields by resource id, and unbind
 * nulls each field again. In bind, each view is fetched as required and then cast to the field's
 * declared type, with the quoted field name used to describe a failed lookup or cast.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class BuzzGardenItemsAdapter$ListViewHolder$$ViewBinder<T extends BuzzGardenItemsAdapter.ListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local is reused for each lookup because every view is assigned straight into its
    // field before the next findRequiredView call.
    view = finder.findRequiredView(source, R.id.tv_garden_list_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_garden_list_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.iv_buzz_log, "field 'ivBuzzLog'");
    target.ivBuzzLog = finder.castView(view, R.id.iv_buzz_log, "field 'ivBuzzLog'");
    view = finder.findRequiredView(source, R.id.tv_garden_time, "field 'gardenTime'");
    target.gardenTime = finder.castView(view, R.id.tv_garden_time, "field 'gardenTime'");
    view = finder.findRequiredView(source, R.id.tv_buzz_list_title, "field 'listTitle'");
    target.listTitle = finder.castView(view, R.id.tv_buzz_list_title, "field 'listTitle'");
    view = finder.findRequiredView(source, R.id.tv_buzz_worth, "field 'ivBuzzWorth'");
    target.ivBuzzWorth = finder.castView(view, R.id.tv_buzz_worth, "field 'ivBuzzWorth'");
    view = finder.findRequiredView(source, R.id.rl_buzz_ct, "field 'rlBuzzCt'");
    target.rlBuzzCt = finder.castView(view, R.id.rl_buzz_ct, "field 'rlBuzzCt'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row views once binding ends.
    target.userName = null;
    target.ivBuzzLog = null;
    target.gardenTime = null;
    target.listTitle = null;
    target.ivBuzzWorth = null;
    target.rlBuzzCt = null;
  }
}
