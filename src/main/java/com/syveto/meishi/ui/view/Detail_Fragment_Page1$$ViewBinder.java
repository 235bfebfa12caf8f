/*
 * Binds the views of a Detail_Fragment_Page1 layout to the fragment's fields, and routes clicks on
 * four of them to the fragment's onClick. bind finds each view by ID in source, casts it to the
 * field's type and assigns it. unbind sets the same eleven fields back to null, so bind must run
 * before the fragment touches them.
 */
package com.syveto.meishi.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syveto.meishi.R;
import com.syveto.meishi.views.ScorllWebview;

/**
 * The generic bound lets one binder serve Detail_Fragment_Page1 and its subclasses, writing
 * directly into their package-visible fields.
 */
public class Detail_Fragment_Page1$$ViewBinder<T extends Detail_Fragment_Page1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each listener below is attached to the view
        // found just before it.
        View view;
        // findRequiredView fails with the quoted description if the ID is absent from source, so
        // every ID here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.wv_ad_details, "field 'wv_ad_details'");
        // castView converts to the declared field type, so the layout's view must be a
        // ScorllWebview or a subclass of it.
        target.wv_ad_details = finder.castView(view, R.id.wv_ad_details, "field 'wv_ad_details'");
        // The description names both the field and the method because this view also gets a click
        // listener below.
        view = finder.findRequiredView(source, R.id.iv_ad_fav, "field 'iv_ad_fav' and method 'onClick'");
        target.iv_ad_fav = finder.castView(view, R.id.iv_ad_fav, "field 'iv_ad_fav'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches
        // target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ad_use, "field 'tv_ad_use' and method 'onClick'");
        target.tv_ad_use = finder.castView(view, R.id.tv_ad_use, "field 'tv_ad_use'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ad_bottom, "field 'll_ad_bottom'");
        target.ll_ad_bottom = finder.castView(view, R.id.ll_ad_bottom, "field 'll_ad_bottom'");
        view = finder.findRequiredView(source, R.id.tv_ad_logo, "field 'tv_ad_logo'");
        target.tv_ad_logo = finder.castView(view, R.id.tv_ad_logo, "field 'tv_ad_logo'");
        view = finder.findRequiredView(source, R.id.tv_ad_name, "field 'tv_ad_name'");
        target.tv_ad_name = finder.castView(view, R.id.tv_ad_name, "field 'tv_ad_name'");
        view = finder.findRequiredView(source, R.id.tv_ad_deposit, "field 'tv_ad_deposit'");
        target.tv_ad_deposit = finder.castView(view, R.id.tv_ad_deposit, "field 'tv_ad_deposit'");
        view = finder.findRequiredView(source, R.id.iv_ad_phone, "field 'iv_ad_phone' and method 'onClick'");
        target.iv_ad_phone = finder.castView(view, R.id.iv_ad_phone, "field 'iv_ad_phone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ad_reserve_deliver_date, "field 'tv_ad_reserve_deliver_date'");
        target.tv_ad_reserve_deliver_date = finder.castView(view, R.id.tv_ad_reserve_deliver_date, "field 'tv_ad_reserve_deliver_date'");
        // The field is declared as ImageView, so the view with ID ll_ad_vip_desc must be an
        // ImageView despite its name.
        view = finder.findRequiredView(source, R.id.ll_ad_vip_desc, "field 'll_ad_vip_desc' and method 'onClick'");
        target.ll_ad_vip_desc = finder.castView(view, R.id.ll_ad_vip_desc, "field 'll_ad_vip_desc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The resource ID ll_Loading and the field llLoading differ in spelling; the description
        // string uses the field name.
        view = finder.findRequiredView(source, R.id.ll_Loading, "field 'llLoading'");
        target.llLoading = finder.castView(view, R.id.ll_Loading, "field 'llLoading'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views
        // and still point at target.
        target.wv_ad_details = null;
        target.iv_ad_fav = null;
        target.tv_ad_use = null;
        target.ll_ad_bottom = null;
        target.tv_ad_logo = null;
        target.tv_ad_name = null;
        target.tv_ad_deposit = null;
        target.iv_ad_phone = null;
        target.tv_ad_reserve_deliver_date = null;
        target.ll_ad_vip_desc = null;
        target.llLoading = null;
    }
}
