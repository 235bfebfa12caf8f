/*
 * Binds EducationShowAty's five read-only TextViews from its layout. bind finds each required view
 * by id, casts it to TextView and stores it on the target, and unbind sets the same five fields
 * back to null. No click listeners are attached here.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class EducationShowAty$$ViewBinder<T extends com.syveto.meishi.ui.EducationShowAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.tv_graduation, "field 'tvGraduation'");
    target.tvGraduation = finder.castView(view, R.id.tv_graduation, "field 'tvGraduation'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_oversea_study, "field 'tvOverseaStudy'");
    target.tvOverseaStudy = finder.castView(view, R.id.tv_oversea_study, "field 'tvOverseaStudy'");
  }

  @Override
  public void unbind(T target) {
    target.tvEducation = null;
    target.tvGraduation = null;
    target.tvMajor = null;
    target.tvCurrent = null;
    target.tvOverseaStudy = null;
  }
}
