/*
 * Attaches the views of a JobInformantionAty to its four fields, and sends taps on the city field,
 * the industry field and the submit button to its onClick.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class JobInformantionAty$$ViewBinder<T extends JobInformantionAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description. The view found here is
    // both cast into the field and given a click listener.
    view = finder.findRequiredView(source, R.id.et_job_info_city, "field 'etJobInfoCity' and method 'onClick'");
    target.etJobInfoCity = finder.castView(view, R.id.et_job_info_city, "field 'etJobInfoCity'");
    // The debouncing listener discards a click that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_job_info_industry, "field 'etJobInfoIndustry' and method 'onClick'");
    target.etJobInfoIndustry = finder.castView(view, R.id.et_job_info_industry, "field 'etJobInfoIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_job_info_company, "field 'etJobInfoCompany'");
    target.etJobInfoCompany = finder.castView(view, R.id.et_job_info_company, "field 'etJobInfoCompany'");
    view = finder.findRequiredView(source, R.id.et_job_info_quarters, "field 'etJobInfoQuarters'");
    target.etJobInfoQuarters = finder.castView(view, R.id.et_job_info_quarters, "field 'etJobInfoQuarters'");
    // btn_job is looked up only to attach the click handler. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_job, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etJobInfoCity = null;
    target.etJobInfoIndustry = null;
    target.etJobInfoCompany = null;
    target.etJobInfoQuarters = null;
  }
}
