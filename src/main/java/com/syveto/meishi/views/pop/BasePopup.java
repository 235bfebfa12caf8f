package com.syveto.meishi.views.pop;

import android.view.View;

/**
 * 接口
 */
public interface BasePopup {
    /**
     * 加载视图
     *
     * @return View
     */
    View getPopupView();

    /**
     * 动画视图
     */
    View getAnimaView();
}
