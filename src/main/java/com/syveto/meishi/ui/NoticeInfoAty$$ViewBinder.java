/*
 * Puts the detail screen's four text views and its cover image into the fields of a NoticeInfoAty,
 * then clears them again; bind runs once the layout is set, and unbind drops every reference.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class NoticeInfoAty$$ViewBinder<T extends NoticeInfoAty> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by id as a required view, so a layout without that id fails the
        // bind, and the quoted field text names the field in that failure; castView then turns it
        // into the field's declared type.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvCreater, "field 'tvCreater'");
        target.tvCreater = finder.castView(view, R.id.tvCreater, "field 'tvCreater'");
        view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
        target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
        // Layout id iv_Cover feeds the field ivCover, so renaming either side means editing both
        // of these lines.
        view = finder.findRequiredView(source, R.id.iv_Cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_Cover, "field 'ivCover'");
    }

    @Override public void unbind(T target) {
        // After these fields are nulled the target must not touch the views until bind runs again.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvCreater = null;
        target.tvAddTime = null;
        target.ivCover = null;
    }
}
