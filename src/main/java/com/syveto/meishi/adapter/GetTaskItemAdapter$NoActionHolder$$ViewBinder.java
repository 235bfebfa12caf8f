/*
 * Binds NoActionHolder's single tvBuzzTitle field to the tv_buzz_title view in source, throwing if
 * the row lacks it. unbind sets the field back to null. The adapter inflates this holder from the
 * same layout as NoCompHolder.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class GetTaskItemAdapter$NoActionHolder$$ViewBinder<T extends GetTaskItemAdapter.NoActionHolder>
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
