/*
 * Wires a HeadViewHolder to its inflated header views. bind looks up each required view in source
 * and stores it in the holder's field. It also attaches click listeners that all route to the
 * holder's onItemClick. unbind sets the fields back to null. If a view with one of these ids is
 * missing, findRequiredView throws, and the error names the quoted field or method, so the header
 * layout must contain every id used here.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;

public class GetTaskItemAdapter$HeadViewHolder$$ViewBinder<T extends GetTaskItemAdapter.HeadViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_get_experience, "field 'btn_get_experience' and method 'onItemClick'");
        target.btn_get_experience = finder.castView(view, R.id.btn_get_experience, "field 'btn_get_experience'");
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled. onItemClick then tells the three clickable views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience'");
        target.tvExperience = finder.castView(view, R.id.tv_experience, "field 'tvExperience'");
        view = finder.findRequiredView(source, R.id.tv_experience_remain, "field 'tvExperienceremain'");
        target.tvExperienceremain = finder.castView(view, R.id.tv_experience_remain, "field 'tvExperienceremain'");
        view = finder.findRequiredView(source, R.id.tv_upgrades, "field 'tvUpgrades' and method 'onItemClick'");
        target.tvUpgrades = finder.castView(view, R.id.tv_upgrades, "field 'tvUpgrades'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_remian_coin, "field 'tvRemainCion'");
        target.tvRemainCion = finder.castView(view, R.id.tv_remian_coin, "field 'tvRemainCion'");
        view = finder.findRequiredView(source, R.id.tv_sum_coin, "field 'tvSumCoin'");
        target.tvSumCoin = finder.castView(view, R.id.tv_sum_coin, "field 'tvSumCoin'");
        // This view gets only a click listener and no field, so unbind has nothing to clear for
        // it. No listener set here is removed by unbind.
        view = finder.findRequiredView(source, R.id.btn_get_equity, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onItemClick(view);
            }
        });
    }

    @Override public void unbind(T target) {
        target.btn_get_experience = null;
        target.tvExperience = null;
        target.tvExperienceremain = null;
        target.tvUpgrades = null;
        target.tvRemainCion = null;
        target.tvSumCoin = null;
    }
}
