package com.syveto.meishi.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * View layer of an {@link ActivityPresenter} screen: inflates {@link #getLayoutId()} and binds the
 * subclass's ButterKnife fields and clicks to it.
 */
public abstract class ViewImpl implements IView {
    protected View mRootView;
    protected IPresenter mPresenter;

    public abstract int getLayoutId();

    @Override
    public void create(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void bindPresenter(IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }
}
