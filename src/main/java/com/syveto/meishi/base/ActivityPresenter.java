/*
 * Drives each screen's start-up in a fixed order: build the view from the subclass's type
 * argument, inflate it without a parent, show its root, hand it this presenter, bind its events,
 * then call initData.
 */
package com.syveto.meishi.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity as presenter: builds its view T (the type argument of the subclass), shows T's root
 * view, binds T's events, then calls {@link #initData()}.
 */
public abstract class ActivityPresenter<T extends IView> extends AppCompatActivity implements IPresenter<T> {
    protected T mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Needs a public no-argument constructor on the view class.
            mView = getViewClass().newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        mView.create(getLayoutInflater(), null);
        setContentView(mView.getRootView());
        mView.bindPresenter(this);
        mView.bindEvent();
        initData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getViewClass() {
        Type type = getClass().getGenericSuperclass();
        // Climbs superclasses to the first parameterized one, so a subclass of a subclass still
        // finds its view type argument.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        mView.destroy();
        super.onDestroy();
    }
}
