/*
 * Wires the views of EducationInformantionAty's layout into its annotated fields and routes clicks
 * to its onClick. bind looks up each required view by id on the given source, casts it to the
 * field's type and stores it on the target. It also installs a debouncing click listener on the
 * degree field and on the submit button. unbind clears the same ten fields once the target is done
 * with its views.
 */
package com.syveto.meishi.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class EducationInformantionAty$$ViewBinder<T extends com.syveto.meishi.ui.EducationInformantionAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so a layout that drops this view breaks binding at once instead of leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.et_edu_info_industry, "field 'etEduInfoIndustry' and method 'onClick'");
    target.etEduInfoIndustry = finder.castView(view, R.id.et_edu_info_industry, "field 'etEduInfoIndustry'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, then forwards the view to target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_college_graduate, "field 'etCollegeGraduate'");
    target.etCollegeGraduate = finder.castView(view, R.id.et_college_graduate, "field 'etCollegeGraduate'");
    view = finder.findRequiredView(source, R.id.et_college_graduate_name, "field 'etCollegeGraduateName'");
    target.etCollegeGraduateName = finder.castView(view, R.id.et_college_graduate_name, "field 'etCollegeGraduateName'");
    view = finder.findRequiredView(source, R.id.rb_button1_status, "field 'rbButton1Status'");
    target.rbButton1Status = finder.castView(view, R.id.rb_button1_status, "field 'rbButton1Status'");
    view = finder.findRequiredView(source, R.id.rb_button2_status, "field 'rbButton2Status'");
    target.rbButton2Status = finder.castView(view, R.id.rb_button2_status, "field 'rbButton2Status'");
    view = finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'");
    target.rgStatus = finder.castView(view, R.id.rg_status, "field 'rgStatus'");
    view = finder.findRequiredView(source, R.id.rb_button1_edu, "field 'rbButton1Edu'");
    target.rbButton1Edu = finder.castView(view, R.id.rb_button1_edu, "field 'rbButton1Edu'");
    view = finder.findRequiredView(source, R.id.rb_button2_edu, "field 'rbButton2Edu'");
    target.rbButton2Edu = finder.castView(view, R.id.rb_button2_edu, "field 'rbButton2Edu'");
    view = finder.findRequiredView(source, R.id.rg_edu_experience, "field 'rgEduExperience'");
    target.rgEduExperience = finder.castView(view, R.id.rg_edu_experience, "field 'rgEduExperience'");
    view = finder.findRequiredView(source, R.id.sv_edu_parent, "field 'sv_edu_parent'");
    target.sv_edu_parent = finder.castView(view, R.id.sv_edu_parent, "field 'sv_edu_parent'");
    // The submit button gets a click handler but no field, so it is looked up only to attach the
    // listener and is not touched in unbind.
    view = finder.findRequiredView(source, R.id.btn_eduction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners installed in bind stay on their views.
    target.etEduInfoIndustry = null;
    target.etCollegeGraduate = null;
    target.etCollegeGraduateName = null;
    target.rbButton1Status = null;
    target.rbButton2Status = null;
    target.rgStatus = null;
    target.rbButton1Edu = null;
    target.rbButton2Edu = null;
    target.rgEduExperience = null;
    target.sv_edu_parent = null;
  }
}
