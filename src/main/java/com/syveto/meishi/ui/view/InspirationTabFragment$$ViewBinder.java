/*
 * Looks up the required view xrv_spiration_list in the source, casts it to MSRecyclerView and
 * stores it in the target fragment; unbind sets that field back to null.
 */
package com.syveto.meishi.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class InspirationTabFragment$$ViewBinder<T extends InspirationTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.xrv_spiration_list, "field 'xrv_spiration_list'");
        target.xrv_spiration_list = (MSRecyclerView) finder.castView(view, R.id.xrv_spiration_list, "field 'xrv_spiration_list'");
    }

    @Override
    public void unbind(T target) {
        target.xrv_spiration_list = null;
    }
}
