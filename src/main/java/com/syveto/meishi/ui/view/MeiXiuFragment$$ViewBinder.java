/*
 * Binds three views of a MeiXiuFragment by id: the publish image button, the circle-class recycler
 * view and the content MSRecyclerView. Each one is looked up with findRequiredView, which fails
 * with the given field description if the id is missing, and is then cast to its field's type.
 * unbind nulls the same three fields, so the fragment no longer holds the views.
 */
package com.syveto.meishi.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.junge.msrecycleview.view.MSRecyclerView;

public class MeiXiuFragment$$ViewBinder<T extends MeiXiuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.imagebutton_publish, "field 'mImagebuttonPublish'");
        target.mImagebuttonPublish = (ImageButton) finder.castView(view, R.id.imagebutton_publish, "field 'mImagebuttonPublish'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView_circle_class, "field 'mRecyclerViewCircleClass'");
        target.mRecyclerViewCircleClass = (RecyclerView) finder.castView(view, R.id.recyclerView_circle_class, "field 'mRecyclerViewCircleClass'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView_content, "field 'mRecyclerViewContent'");
        target.mRecyclerViewContent = (MSRecyclerView) finder.castView(view, R.id.recyclerView_content, "field 'mRecyclerViewContent'");
    }

    @Override
    public void unbind(T target) {
        target.mImagebuttonPublish = null;
        target.mRecyclerViewCircleClass = null;
        target.mRecyclerViewContent = null;
    }
}
