/*
 * Binds the three view fields of CooperationCompanyAdp.MyViewHolder from the row view by id, then
 * clears them on unbind.
 */
package com.syveto.meishi.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class CooperationCompanyAdp$MyViewHolder$$ViewBinder<T extends CooperationCompanyAdp.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, naming the field in its message, and
        // castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_acci_name, "field 'tv_acci_name'");
        target.tv_acci_name = finder.castView(view, R.id.tv_acci_name, "field 'tv_acci_name'");
        view = finder.findRequiredView(source, R.id.cb_acci_checkbox, "field 'cb_acci_checkbox'");
        target.cb_acci_checkbox = finder.castView(view, R.id.cb_acci_checkbox, "field 'cb_acci_checkbox'");
        view = finder.findRequiredView(source, R.id.ll_acci_item, "field 'll_acci_item'");
        target.ll_acci_item = finder.castView(view, R.id.ll_acci_item, "field 'll_acci_item'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to its views.
        target.tv_acci_name = null;
        target.cb_acci_checkbox = null;
        target.ll_acci_item = null;
    }
}
