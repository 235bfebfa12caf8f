package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of T, one layoutId row per item. Subclasses fill a row in convert.
 * The list passed in is used as is, so changes to it show after notifyDataSetChanged().
 */
public abstract class XBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> mData;
    private final int mLayoutId;

    public XBaseAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public XBaseAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder helper, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
