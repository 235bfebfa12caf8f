/*
 * Fixes the holder type of BaseQuickAdp to BaseAdapterHelper and reorders constructor arguments to
 * match it.
 */
package com.syveto.meishi.adapter;

import android.content.Context;

import java.util.List;

public abstract class CommonRecyclerAdp<T> extends BaseQuickAdp<T, BaseAdapterHelper> {
    public CommonRecyclerAdp(Context mContext, List<T> data, int mLayoutResId) {
        super(mContext, mLayoutResId, data);
    }


}
