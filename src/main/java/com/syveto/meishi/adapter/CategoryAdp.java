/*
 * Lists categories, each row showing a name, description and an image loaded with Picasso, and
 * keeps the first view produced for each position so getViewByPosition can return it later.
 * getView reuses the given row view when there is one and gives the last position extra top
 * padding on its image.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.CategoryBean;
import com.syveto.meishi.ui.view.ViewHolder;
import com.syveto.meishi.views.ScrImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdp extends BaseAdapter {
    /**
     * Row views indexed by position; entries stay null for positions not yet shown.
     */
    List<View> views = new ArrayList<>();
    LayoutInflater inflater;
    Context mContext;
    ArrayList<CategoryBean> mList;

    public CategoryAdp(Context mContext, ArrayList<CategoryBean> list) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryBean categoryBean = mList.get(i);
        if (view == null) {
            // Inflated without a parent, and only when there is no row to reuse.
            view = inflater.inflate(R.layout.adp_category_item, null);
        }

        // add(i, view) only works when size equals i, so skipped positions are filled with null
        // first; getViewByPosition returns null for them until they are shown.
        if (views.size() <= i) {
            while (views.size() < i) {
                views.add(null);
            }
            // A position is recorded only the first time it is reached, so later getView calls for
            // it leave the stored view unchanged.
            views.add(i, view);
        }
        ScrImageView iv = ViewHolder.getView(view, R.id.iv_ImageView);
        TextView tv_aci_name = ViewHolder.getView(view, R.id.tv_aci_name);
        TextView tv_aci_logo = ViewHolder.getView(view, R.id.tv_aci_logo);
        tv_aci_name.setText(categoryBean.getName());
        tv_aci_logo.setText(categoryBean.getDesc());
        Picasso.with(MeiShiApp.getInstance()).load(categoryBean.getImg()).into(iv);
        // Of 5 categories, only position 4 gets the 100px top padding; a recycled row loses it.
        if (i > mList.size() - 2) {
            iv.setPadding(0, 100, 0, 0);
        } else {
            iv.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    public View getViewByPosition(int position) {
        // ArrayList.get throws for a position at or beyond the stored size, which is any position
        // not yet shown.
        return views.get(position);
    }
}
