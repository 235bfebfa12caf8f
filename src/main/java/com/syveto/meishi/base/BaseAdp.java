package com.syveto.meishi.base;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter whose first row is a header: position 0 has view type
 * {@link ConstantBean#TYPE_HEADER}, the other rows {@link ConstantBean#TYPE_ITEM}.
 */
public abstract class BaseAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ConstantBean.TYPE_HEADER : ConstantBean.TYPE_ITEM;
    }
}
