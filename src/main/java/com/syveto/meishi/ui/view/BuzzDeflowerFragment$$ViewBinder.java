/*
 * Binds the required view with id mSRecyclerView into the fragment's public field and fails if the
 * view is missing. unbind nulls the field again.
 */
package com.syveto.meishi.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class BuzzDeflowerFragment$$ViewBinder<T extends com.syveto.meishi.ui.view.BuzzDeflowerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSRecyclerView, "field 'mSRecyclerView'");
    target.mSRecyclerView = finder.castView(view, R.id.mSRecyclerView, "field 'mSRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroyView, so the fragment does not keep the
    // destroyed list.
    target.mSRecyclerView = null;
  }
}
