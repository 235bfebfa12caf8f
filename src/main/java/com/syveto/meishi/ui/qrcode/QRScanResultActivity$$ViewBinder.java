/*
 * Binds QRScanResultActivity's four @Bind fields to their views by id through ButterKnife's
 * finder. findRequiredView fails when a view is missing, and the description string names the
 * field in that error. error_tip_line is stored as a plain View, so it needs no cast. unbind
 * clears all four references so the target stops holding the views.
 */
package com.syveto.meishi.ui.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syveto.meishi.R;

public class QRScanResultActivity$$ViewBinder<T extends QRScanResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_avater, "field 'product_avater'");
        target.product_avater = finder.castView(view, R.id.product_avater, "field 'product_avater'");
        view = finder.findRequiredView(source, R.id.product_name, "field 'product_name'");
        target.product_name = finder.castView(view, R.id.product_name, "field 'product_name'");
        view = finder.findRequiredView(source, R.id.error_tip, "field 'error_tip'");
        target.error_tip = finder.castView(view, R.id.error_tip, "field 'error_tip'");
        view = finder.findRequiredView(source, R.id.error_tip_line, "field 'error_tip_line'");
        target.error_tip_line = view;
    }

    @Override
    public void unbind(T target) {
        target.product_avater = null;
        target.product_name = null;
        target.error_tip = null;
        target.error_tip_line = null;
    }
}
