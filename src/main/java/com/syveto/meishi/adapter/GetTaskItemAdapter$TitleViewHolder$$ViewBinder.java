/*
 * Binds TitleViewHolder's tvBuzzTitle field to the tv_buzz_title view of the section title row,
 * throwing if it is missing. unbind clears the field. The adapter sets this view's text in
 * onBindViewHolder.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class GetTaskItemAdapter$TitleViewHolder$$ViewBinder<T extends GetTaskItemAdapter.TitleViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_buzz_title, "field 'tvBuzzTitle'");
        target.tvBuzzTitle = finder.castView(view, R.id.tv_buzz_title, "field 'tvBuzzTitle'");
    }

    @Override public void unbind(T target) {
        target.tvBuzzTitle = null;
    }
}
