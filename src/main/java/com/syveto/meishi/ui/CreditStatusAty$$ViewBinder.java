/*
 * Wires the credit result screen's nine view fields from a layout source and sends clicks on five
 * of them to the activity's onClick. Each view is required, so a missing id fails during bind with
 * the quoted field description. unbind nulls every field bound here.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class CreditStatusAty$$ViewBinder<T extends com.syveto.meishi.ui.CreditStatusAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ScoreValue1, "field 'tvScoreValue1'");
    target.tvScoreValue1 = finder.castView(view, R.id.tv_ScoreValue1, "field 'tvScoreValue1'");
    view = finder.findRequiredView(source, R.id.tv_ScoreValue2, "field 'tvScoreValue2'");
    target.tvScoreValue2 = finder.castView(view, R.id.tv_ScoreValue2, "field 'tvScoreValue2'");
    view = finder.findRequiredView(source, R.id.rl_TypeOne, "field 'rlTypeOne' and method 'onClick'");
    target.rlTypeOne = finder.castView(view, R.id.rl_TypeOne, "field 'rlTypeOne'");
    // DebouncingOnClickListener suppresses a click that arrives right after another debounced
    // click, then calls doClick. doClick forwards the clicked view so that onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_TypeTwo, "field 'rlTypeTwo' and method 'onClick'");
    target.rlTypeTwo = finder.castView(view, R.id.rl_TypeTwo, "field 'rlTypeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_TypeThree, "field 'rlTypeThree' and method 'onClick'");
    target.rlTypeThree = finder.castView(view, R.id.rl_TypeThree, "field 'rlTypeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_Login and rl_TypeThree are wired the same way; which screen each one opens is decided
    // only in the activity's onClick.
    view = finder.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_Login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Go, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btn_Go, "field 'btnGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two containers get no listener; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.ll_TypeTwo, "field 'llTypeTwo'");
    target.llTypeTwo = finder.castView(view, R.id.ll_TypeTwo, "field 'llTypeTwo'");
    view = finder.findRequiredView(source, R.id.ll_TypeOne, "field 'llTypeOne'");
    target.llTypeOne = finder.castView(view, R.id.ll_TypeOne, "field 'llTypeOne'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; any read of a field after unbind yields null.
    target.tvScoreValue1 = null;
    target.tvScoreValue2 = null;
    target.rlTypeOne = null;
    target.rlTypeTwo = null;
    target.rlTypeThree = null;
    target.btnLogin = null;
    target.btnGo = null;
    target.llTypeTwo = null;
    target.llTypeOne = null;
  }
}
