/*
 * Looks up the four job text views in the source by resource id, casts each to the target's
 * TextView field, and on unbind clears those same four fields to null.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class JobShowAty$$ViewBinder<T extends JobShowAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error when the id is absent from the source, and the
        // quoted description names the field in that error; castView then checks the view against
        // the field's type.
        view = finder.findRequiredView(source, R.id.et_job_info_city, "field 'etJobInfoCity'");
        target.etJobInfoCity = finder.castView(view, R.id.et_job_info_city, "field 'etJobInfoCity'");
        view = finder.findRequiredView(source, R.id.et_job_info_industry, "field 'etJobInfoIndustry'");
        target.etJobInfoIndustry = finder.castView(view, R.id.et_job_info_industry, "field 'etJobInfoIndustry'");
        view = finder.findRequiredView(source, R.id.et_job_info_company, "field 'etJobInfoCompany'");
        target.etJobInfoCompany = finder.castView(view, R.id.et_job_info_company, "field 'etJobInfoCompany'");
        view = finder.findRequiredView(source, R.id.et_job_info_quarters, "field 'etJobInfoQuarters'");
        target.etJobInfoQuarters = finder.castView(view, R.id.et_job_info_quarters, "field 'etJobInfoQuarters'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; any later use of them
        // before another bind will meet null.
        target.etJobInfoCity = null;
        target.etJobInfoIndustry = null;
        target.etJobInfoCompany = null;
        target.etJobInfoQuarters = null;
    }
}
