/*
 * Fills a ListViewHolder's fields from one inflated task row. bind looks up eight required views
 * by id, casts seven of them to their field types, and stores the divider as a plain View. unbind
 * nulls all eight. Unlike the header binder, it attaches no click listeners. The adapter sets
 * those in onBindViewHolder each time the row is bound.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class GetTaskItemAdapter$ListViewHolder$$ViewBinder<T extends GetTaskItemAdapter.ListViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The line field is declared as View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.iv_buzz_log, "field 'ivBuzzLog'");
        target.ivBuzzLog = finder.castView(view, R.id.iv_buzz_log, "field 'ivBuzzLog'");
        view = finder.findRequiredView(source, R.id.iv_task_log, "field 'ivTaskLog'");
        target.ivTaskLog = finder.castView(view, R.id.iv_task_log, "field 'ivTaskLog'");
        view = finder.findRequiredView(source, R.id.tv_buzz_list_title, "field 'ivBuzzTitle'");
        target.ivBuzzTitle = finder.castView(view, R.id.tv_buzz_list_title, "field 'ivBuzzTitle'");
        view = finder.findRequiredView(source, R.id.tv_buzz_worth, "field 'ivBuzzWorth'");
        target.ivBuzzWorth = finder.castView(view, R.id.tv_buzz_worth, "field 'ivBuzzWorth'");
        view = finder.findRequiredView(source, R.id.tv_growth_status, "field 'tvGrowthStatus'");
        target.tvGrowthStatus = finder.castView(view, R.id.tv_growth_status, "field 'tvGrowthStatus'");
        view = finder.findRequiredView(source, R.id.btn_get_task, "field 'btnGetTask'");
        target.btnGetTask = finder.castView(view, R.id.btn_get_task, "field 'btnGetTask'");
        view = finder.findRequiredView(source, R.id.rl_buzz_ct, "field 'rlBuzzCt'");
        target.rlBuzzCt = finder.castView(view, R.id.rl_buzz_ct, "field 'rlBuzzCt'");
    }

    /**
     * unbind only drops the holder's references to the views. It leaves the views and any
     * listeners the adapter set on them as they are.
     */
    @Override public void unbind(T target) {
        target.line = null;
        target.ivBuzzLog = null;
        target.ivTaskLog = null;
        target.ivBuzzTitle = null;
        target.ivBuzzWorth = null;
        target.tvGrowthStatus = null;
        target.btnGetTask = null;
        target.rlBuzzCt = null;
    }
}
