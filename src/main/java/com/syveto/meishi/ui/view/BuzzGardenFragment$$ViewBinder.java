/*
 * Binds three views of a BuzzGardenFragment to its fields. Each id is looked up as a required view
 * and cast to the field's type. The note-title text view also gets a debouncing click listener
 * that forwards to the fragment's onClick. unbind nulls the same three fields, so the fragment
 * stops holding views after its layout is gone.
 */
package com.syveto.meishi.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.syveto.meishi.views.HViewPager.FancyCoverFlow;
import com.junge.msrecycleview.view.MSRecyclerView;

public class BuzzGardenFragment$$ViewBinder<T extends com.syveto.meishi.ui.view.BuzzGardenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSRecyclerView_message, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mSRecyclerView_message, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPagers'");
    target.viewPagers = finder.castView(view, R.id.pager, "field 'viewPagers'");
    // The same view serves as both the textPager field and the click source, so one lookup is
    // reused for the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_note_title, "field 'textPager' and method 'onClick'");
    target.textPager = finder.castView(view, R.id.tv_note_title, "field 'textPager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.viewPagers = null;
    target.textPager = null;
  }
}
