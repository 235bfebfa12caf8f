/*
 * Puts the notice list view and the empty-state layout into a NoticeListAty and clears them again;
 * both ids are required, so a layout without either one fails the bind.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class NoticeListAty$$ViewBinder<T extends NoticeListAty> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list field comes from id rv_fb_recycler and is cast to SlideAndDragListView, so that
        // id must name a view of that type.
        view = finder.findRequiredView(source, R.id.rv_fb_recycler, "field 'mSlideAndDragListView'");
        target.mSlideAndDragListView = finder.castView(view, R.id.rv_fb_recycler, "field 'mSlideAndDragListView'");
        view = finder.findRequiredView(source, R.id.ll_NoItem, "field 'llNoItem'");
        target.llNoItem = finder.castView(view, R.id.ll_NoItem, "field 'llNoItem'");
    }

    @Override public void unbind(T target) {
        target.mSlideAndDragListView = null;
        target.llNoItem = null;
    }
}
