/*
 * Adapter for a grid of filter options. Cells are built in code on first use and recycled after
 * that, and only the title text is rebound for each position. Each cell is a centred LinearLayout
 * that holds a single-line TextView as child 0.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.item;

import java.util.List;

/**
 * Options of one filter row in the product-list screen's filter popup: each cell is a
 * LinearLayout {@code ll_pt_root} (the screen outlines the chosen one) showing the option title.
 */
public class GridViewAdp extends BaseAdapter {
    private final Context mContext;
    private final List<item> mList;

    public GridViewAdp(Context context, List<item> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid never asks for items from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public item getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout root = (LinearLayout) convertView;
        if (root == null) {
            // 8dp in pixels; at density 2.0 that is 16 px on each side.
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            root = new LinearLayout(mContext);
            // Given the ll_pt_root id, so the cell can be found by that id.
            root.setId(R.id.ll_pt_root);
            root.setGravity(Gravity.CENTER);
            root.setPadding(pad, pad, pad, pad);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(mContext);
            title.setTextColor(mContext.getResources().getColor(R.color.text));
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            root.addView(title);
        }
        ((TextView) root.getChildAt(0)).setText(getItem(position).getTitle());
        return root;
    }
}
