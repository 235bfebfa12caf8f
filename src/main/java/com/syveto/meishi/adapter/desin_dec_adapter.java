/*
 * Shows a list of images, one per Intro entry, by loading each entry's value as an image URL with
 * Picasso into the row's item_img view. Rows are inflated from view_designer_recommend_item, and
 * the ViewHolder caches the image view so that binding does no lookup.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.Intro;
import com.squareup.picasso.Picasso;

import java.util.List;

public class desin_dec_adapter extends RecyclerView.Adapter<desin_dec_adapter.MyViewHolder> {

    private Context mContext;
    private List<Intro> dateList;
    /**
     * Refers to the most recently created holder only; each onCreateViewHolder call replaces it.
     */
    private MyViewHolder myViewHolder;



    public desin_dec_adapter(Context mContext, List<Intro> dateList) {
        this.mContext = mContext;
        this.dateList = dateList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_designer_recommend_item, parent, false);
        myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Intro intro = dateList.get(position);
        Picasso.with(mContext).load(intro.getValue()).into(holder.item_img);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return dateList == null ? 0 :dateList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView item_img;

        public MyViewHolder(View view) {
            super(view);
            item_img = (ImageView) view.findViewById(R.id.item_img);
        }
    }
}
