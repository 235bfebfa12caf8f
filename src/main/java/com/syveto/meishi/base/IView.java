/*
 * Contract for a view layer. create receives an inflater and container, bindPresenter and
 * bindEvent wire it up, getRootView returns its root, and destroy releases it. The interface
 * itself enforces no call order among these.
 */
package com.syveto.meishi.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述View层，
 */
public interface IView {
    void create(LayoutInflater inflater, ViewGroup container);
    void destroy();

    /**
     * The parameter is the raw IPresenter type, so a presenter for any view class is accepted
     * without a generic type check.
     */
    void bindPresenter(IPresenter presenter);
    /**
     * 绑定事件
     */
    void bindEvent();

    /**
     * 提供个通用的方法，拿到根View
     */
    View getRootView();


}
