package com.syveto.meishi.adapter;

import android.content.Context;

import com.syveto.meishi.bean.HomeDateBean;

import java.util.List;

/**
 * Grid of the home screen's brand row: one picture per brand item, like the designer strip's thumbnails.
 */
public class HomeExtravagantAdp extends HorizontalScrollViewAdapter {
    public HomeExtravagantAdp(Context context, List<HomeDateBean> list) {
        super(context, list);
    }
}
