/*
 * Shows a popup inflated from popup_from_bottom whose RecyclerView displays the caller's adapter
 * as a two-column vertical staggered grid. getPopupView inflates the layout and caches it in
 * popupView. The dismiss-area, animated-content and list lookups all search that cached view, so
 * getPopupView must have run before any of them, or they hit a null reference.
 */
package com.syveto.meishi.views.pop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.CommonRecyclerAdp;

/**
 * 分类
 */

public class BottomPopup extends SuperPopupWindow {


    /**
     * Assigned only by getPopupView; each call inflates a fresh layout and replaces the previous
     * one.
     */
    private View popupView;

    public BottomPopup(Activity context, CommonRecyclerAdp mCategoryAdp) {
        super(context);
        bindEvent(mCategoryAdp);
    }

    @Override
    protected Animation getShowAnimation() {
        return getTranslateButtomAnimation(1500, 0, 300);
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_from_bottom, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.content);
    }

    @Override
    public Animation getExitAnimation() {
        return getTranslateButtomAnimation(0, 1750, 300);
    }

    /**
     * 事件处理
     *
     * @param mCategoryAdp
     */
    private void bindEvent(CommonRecyclerAdp mCategoryAdp) {
        // Binds nothing if getPopupView has not yet run by the time the constructor reaches this
        // call.
        if (popupView != null) {
            RecyclerView mRecyclerView = (RecyclerView) popupView.findViewById(R.id.msrv_pfb_xrecycler);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            //设置Adapter
            mRecyclerView.setAdapter(mCategoryAdp);
        }
    }


}
