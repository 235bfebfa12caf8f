/*
 * Connects UserInfoAty to its inflated layout. bind looks up each view by resource id, stores it
 * in the matching field of the target, and gives most rows a click listener that forwards to
 * target.onClick, so one switch in the activity handles every tap. unbind clears the same view
 * fields so the activity no longer holds them; the listeners stay attached to the views
 * themselves.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class UserInfoAty$$ViewBinder<T extends UserInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from the source, naming the quoted
   * field or method in its message, so a layout that lacks any of these ids stops binding at that
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view is reused: it is cast into the field, then given a listener. castView casts to
    // the field's type and reports the quoted description if the view is of another class.
    view = finder.findRequiredView(source, R.id.ll_SelectAvatar, "field 'llSelectAvatar' and method 'onClick'");
    target.llSelectAvatar = finder.castView(view, R.id.ll_SelectAvatar, "field 'llSelectAvatar'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so one quick double tap does not, for example, open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_head, "field 'ciHead' and method 'onClick'");
    target.ciHead = finder.castView(view, R.id.ci_head, "field 'ciHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views such as this one are stored without a listener, so only the row layouts react to
    // taps here.
    view = finder.findRequiredView(source, R.id.tv_NickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_NickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.rl_NickName, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = finder.castView(view, R.id.rl_NickName, "field 'rlNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_Sex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rl_Sex, "field 'rlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_AddressList, "field 'tvAddressList'");
    target.tvAddressList = finder.castView(view, R.id.tv_AddressList, "field 'tvAddressList'");
    view = finder.findRequiredView(source, R.id.rl_AddressList, "field 'rlAddressList' and method 'onClick'");
    target.rlAddressList = finder.castView(view, R.id.rl_AddressList, "field 'rlAddressList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_SocietyInfo, "field 'rlSocietyInfo' and method 'onClick'");
    target.rlSocietyInfo = finder.castView(view, R.id.rl_SocietyInfo, "field 'rlSocietyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Email, "field 'rlEmail' and method 'onClick'");
    target.rlEmail = finder.castView(view, R.id.rl_Email, "field 'rlEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_StudyInfo, "field 'rlStudyInfo' and method 'onClick'");
    target.rlStudyInfo = finder.castView(view, R.id.rl_StudyInfo, "field 'rlStudyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_WorkInfo, "field 'rlWorkInfo' and method 'onClick'");
    target.rlWorkInfo = finder.castView(view, R.id.rl_WorkInfo, "field 'rlWorkInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_CarInfo, "field 'rlCarInfo' and method 'onClick'");
    target.rlCarInfo = finder.castView(view, R.id.rl_CarInfo, "field 'rlCarInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The signature row is looked up only to attach its listener. The activity keeps no field for
    // it, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_SignName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the thirteen view fields set in bind, in the same order. The target's onClick is not
   * touched, and the anonymous listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.llSelectAvatar = null;
    target.ciHead = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvAddressList = null;
    target.rlAddressList = null;
    target.rlSocietyInfo = null;
    target.rlEmail = null;
    target.rlStudyInfo = null;
    target.rlWorkInfo = null;
    target.rlCarInfo = null;
  }
}
