package com.syveto.meishi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syveto.meishi.bean.HomeDateBean;

import java.util.List;

/**
 * Grid of the home screen's brand row: one picture per brand item.
 */
public class HomeExtravagantAdp extends BaseAdapter {
    private final Context mContext;
    private final List<HomeDateBean> mList;

    public HomeExtravagantAdp(Context context, List<HomeDateBean> list) {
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
            image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (110 * mContext.getResources().getDisplayMetrics().density)));
        }
        Picasso.with(mContext).load(getItem(position).getCover()).into(image);
        return image;
    }
}
