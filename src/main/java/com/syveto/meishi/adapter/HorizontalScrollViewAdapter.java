/*
 * BaseAdapter over home beans in which each cell is one ImageView showing the bean's cover, and
 * the list is kept as passed in. mContext is protected so subclasses can build their own cells
 * while reusing the count and item lookup.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.syveto.meishi.bean.HomeDateBean;

import java.util.List;

/**
 * Thumbnails (covers) for the home screen's horizontally scrolling designer strip.
 */
public class HorizontalScrollViewAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<HomeDateBean> mList;

    public HorizontalScrollViewAdapter(Context context, List<HomeDateBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HomeDateBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            // An 80dp square; at density 1.5 that is 120 px.
            int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        }
        // Every bind reloads the cover, so a recycled ImageView shows the picture of its new
        // position.
        Picasso.with(mContext).load(getItem(position).getCover()).into(image);
        return image;
    }
}
