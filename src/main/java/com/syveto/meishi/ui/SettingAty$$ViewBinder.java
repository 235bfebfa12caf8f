/*
 * Connects the settings screen to its layout. For each listed id it looks up a required view and
 * stores it in the target's field. For clickable ids it also attaches a listener that forwards the
 * click to the target's single onClick method. bind must run after the layout is set and before
 * any field is read, and unbind later sets the stored fields back to null.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class SettingAty$$ViewBinder<T extends com.syveto.meishi.ui.SettingAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method in that failure message. castView turns a wrong view type into an error
    // that names the field.
    view = finder.findRequiredView(source, R.id.tb_Push, "field 'tbPush' and method 'onClick'");
    target.tbPush = finder.castView(view, R.id.tb_Push, "field 'tbPush'");
    // The debouncing listener drops any click that arrives before the re-enable step posted after
    // the previous click has run. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Clear, "field 'rlClear' and method 'onClick'");
    target.rlClear = finder.castView(view, R.id.rl_Clear, "field 'rlClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_About, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = finder.castView(view, R.id.rl_About, "field 'rlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Version, "field 'rlVersion' and method 'onClick'");
    target.rlVersion = finder.castView(view, R.id.rl_Version, "field 'rlVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ServiceAgreement, "field 'rlServiceAgreement' and method 'onClick'");
    target.rlServiceAgreement = finder.castView(view, R.id.rl_ServiceAgreement, "field 'rlServiceAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_Version and ll_Exit are only stored and get no click listener.
    view = finder.findRequiredView(source, R.id.tv_Version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_Version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_Exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = finder.castView(view, R.id.tv_Exit, "field 'tvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Exit, "field 'llExit'");
    target.llExit = finder.castView(view, R.id.ll_Exit, "field 'llExit'");
    // rl_AccountSafe and rl_UserInfo get a listener but no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.rl_AccountSafe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_UserInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners attached in bind stay on the
    // views.
    target.tbPush = null;
    target.rlClear = null;
    target.rlAbout = null;
    target.rlVersion = null;
    target.rlServiceAgreement = null;
    target.tvVersion = null;
    target.tvExit = null;
    target.llExit = null;
  }
}
