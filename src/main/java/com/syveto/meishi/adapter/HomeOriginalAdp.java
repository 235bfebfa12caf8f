/*
 * Replaces the strip adapter's cell with a vertical layout: a square cover at child 0 and the
 * designer name at child 1, built once per recycled cell. Counts and item lookup come from
 * HorizontalScrollViewAdapter.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syveto.meishi.bean.HomeDateBean;

import java.util.List;

/**
 * Grid of the home screen's original-design row: each designer's cover with the designer name.
 */
public class HomeOriginalAdp extends HorizontalScrollViewAdapter {
    public HomeOriginalAdp(Context context, List<HomeDateBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // A 72dp square; at density 3.0 the cover is 216 by 216 px.
            int size = (int) (72 * mContext.getResources().getDisplayMetrics().density);
            cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(mContext);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            cell.addView(name);
        }
        HomeDateBean bean = getItem(position);
        // Picasso targets the recycled ImageView and replaces its earlier request, so an old cover
        // does not land in a reused cell.
        Picasso.with(mContext).load(bean.getCover()).into((ImageView) cell.getChildAt(0));
        ((TextView) cell.getChildAt(1)).setText(bean.getDesignerName());
        return cell;
    }
}
