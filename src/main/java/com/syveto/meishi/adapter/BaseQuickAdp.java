package com.syveto.meishi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: one layout per row, filled by {@link #convert}; clicks on
 * views inside a row go to the listener registered for that view id with the row's position and item.
 * The row's position is kept as the itemView tag {@code R.string.app_name}.
 */
public abstract class BaseQuickAdp<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<BaseAdapterHelper> {
    protected Context mContext;
    protected List<T> data;
    private final int layoutResId;
    private final SparseArray<onInternalClickListener<T>> inViewListeners = new SparseArray<onInternalClickListener<T>>();

    public BaseQuickAdp(Context context, int layoutResId, List<T> data) {
        this.mContext = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(H helper, T item);

    /** The list shown by the adapter (the one given to the constructor). */
    public List<T> getDataList() {
        return data;
    }

    public void setOnInViewClickListener(int viewId, onInternalClickListener<T> listener) {
        inViewListeners.put(viewId, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseAdapterHelper(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        holder.itemView.setTag(R.string.app_name, position);
        for (int i = 0; i < inViewListeners.size(); i++) {
            View v = holder.itemView.findViewById(inViewListeners.keyAt(i));
            if (v != null) {
                bindInViewListener(holder.itemView, v, inViewListeners.valueAt(i));
            }
        }
        convert((H) holder, data.get(position));
    }

    private void bindInViewListener(final View parentV, View v, final onInternalClickListener<T> listener) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position = (Integer) parentV.getTag(R.string.app_name);
                listener.OnClickListener(parentV, view, position, itemAt(position));
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Integer position = (Integer) parentV.getTag(R.string.app_name);
                listener.OnLongClickListener(parentV, view, position, itemAt(position));
                return true;
            }
        });
    }

    private T itemAt(Integer position) {
        return position != null && position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Click on a view inside a row: parentV is the row, v the clicked view. */
    public interface onInternalClickListener<T> {
        void OnClickListener(View parentV, View v, Integer position, T values);

        void OnLongClickListener(View parentV, View v, Integer position, T values);
    }

    /** {@link onInternalClickListener} that does nothing; override the callbacks needed. */
    public static class onInternalClickListenerImpl<T> implements onInternalClickListener<T> {
        @Override
        public void OnClickListener(View parentV, View v, Integer position, T values) {
        }

        @Override
        public void OnLongClickListener(View parentV, View v, Integer position, T values) {
        }
    }
}
