/*
 * Binds FeedbackAty's views: bind looks up each required view by id and casts it into the matching
 * target field. For the six type views and the submit button it also installs a debouncing click
 * listener that forwards to target.onClick. unbind clears the same nine fields so the activity no
 * longer holds its views.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class FeedbackAty$$ViewBinder<T extends FeedbackAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and appears in the error raised when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_One, "field 'tvOne' and method 'onClick'");
    target.tvOne = finder.castView(view, R.id.tv_One, "field 'tvOne'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Three, "field 'tvThree' and method 'onClick'");
    target.tvThree = finder.castView(view, R.id.tv_Three, "field 'tvThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Two, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = finder.castView(view, R.id.tv_Two, "field 'tvTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Four, "field 'tvFour' and method 'onClick'");
    target.tvFour = finder.castView(view, R.id.tv_Four, "field 'tvFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Five, "field 'tvFive' and method 'onClick'");
    target.tvFive = finder.castView(view, R.id.tv_Five, "field 'tvFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Six, "field 'tvSix' and method 'onClick'");
    target.tvSix = finder.castView(view, R.id.tv_Six, "field 'tvSix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields are bound without listeners; their contents are only read when
    // submitting.
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.etContact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.etContact, "field 'etContact'");
    // Submit shares the same onClick as the type views; FeedbackAty tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_Submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, including the two text fields that got no listener.
    target.tvOne = null;
    target.tvThree = null;
    target.tvTwo = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.etContent = null;
    target.etContact = null;
    target.btnSubmit = null;
  }
}
