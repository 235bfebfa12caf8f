/*
 * Binds a list of notices to rows that show a title, an added time and a round cover image. Rows
 * reuse views through a holder kept in the view's tag. The holder also keeps the cover image the
 * row was inflated with, so rows can return to it.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.NoticeListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NoticeListAdp extends BaseAdapter{
    /**
     * Held by reference, so the caller's changes show up after notifyDataSetChanged.
     */
    private ArrayList<NoticeListBean> noticeListBeanList;
    private Context mContext;
    public NoticeListAdp(ArrayList<NoticeListBean> noticeListBeanList, Context mContext){
        this.noticeListBeanList=noticeListBeanList;
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        return noticeListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myHolder=null;
        if(convertView==null){
            myHolder=new MyViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_noticelist,null);
            myHolder.civCover=(CircleImageView)convertView.findViewById(R.id.civCover);
            // The drawable is captured once, at inflation, before any row changes it, so it stays
            // the layout's own image while the view is recycled.
            myHolder.defaultCover=myHolder.civCover.getDrawable();
            myHolder.tvTitle=(TextView)convertView.findViewById(R.id.tvTitle);
            myHolder.tvAddTime=(TextView)convertView.findViewById(R.id.tvAddTime);
            convertView.setTag(myHolder);
        }else{
            myHolder=(MyViewHolder)convertView.getTag();
        }
        // Looked up after the holder is ready, so a recycled row gets every field rewritten for
        // this position.
        NoticeListBean bean=noticeListBeanList.get(position);
        myHolder.tvTitle.setText(bean.getTitle());
        myHolder.tvAddTime.setText(bean.getAddtime());
        // The cover is set when is_new is 1. For other values the image the row was inflated with
        // is put back.
        if(bean.getIs_new()==1){
            myHolder.civCover.setImageResource(R.mipmap.email_color);
        }else{
            myHolder.civCover.setImageDrawable(myHolder.defaultCover);
        }
        return convertView;
    }
    class MyViewHolder{
        private CircleImageView civCover;
        private Drawable defaultCover;
        private TextView tvTitle;
        private TextView tvAddTime;
    }
}
