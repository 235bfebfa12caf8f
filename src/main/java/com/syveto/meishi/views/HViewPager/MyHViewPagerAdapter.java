/*
 * Feeds a cover-flow view with order entries and makes a finite list look endless. getCount
 * reports Integer.MAX_VALUE whenever the list has entries, and getItem and setSelected fold any
 * position back into range with a modulo. getCoverFlowItem builds or reuses a holder-backed row,
 * loads both images with Glide, and draws the highlight line from each entry's selected flag.
 * setSelected rewrites those flags and triggers a rebind, so the highlight follows the current
 * position.
 */
package com.syveto.meishi.views.HViewPager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syveto.meishi.R;
import com.syveto.meishi.bean.BuzzGardenBean;
import com.syveto.meishi.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyHViewPagerAdapter extends FancyCoverFlowAdapter {

    private Context mContext;
    /**
     * Replaced as a whole by refreshDate. It starts empty, so getCount returns 0 before any data
     * arrives.
     */
    public List<BuzzGardenBean.Order_list> list = new ArrayList<>();

    public MyHViewPagerAdapter(Context c) {
        this.mContext = c;
    }

    public void refreshDate(List<BuzzGardenBean.Order_list> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The huge count lets the view scroll without reaching an end. An empty or null list gives
        // 0, so getItem is never asked to take a modulo by zero.
        return list != null && list.size() > 0 ? Integer.MAX_VALUE : 0;

    }

    @Override
    public BuzzGardenBean.Order_list getItem(int i) {
        // Maps a virtual position onto a real entry; with 3 entries, position 7 gives 7 % 3 = 1.
        return list.get(i % list.size());
    }

    @Override
    public long getItemId(int i) {
        // Returns the raw virtual position, so copies of the same entry get different ids.
        return i;
    }

    @Override
    public View getCoverFlowItem(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.garden_viewpager_item, null);
            WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // Each item is half the display width, which leaves room for neighbouring covers on
            // both sides.
            convertView.setLayoutParams(new FancyCoverFlow.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder();
            holder.icons = (CircleImageView) convertView.findViewById(R.id.iv_buzz_log);
            holder.userNameAndTime = (TextView) convertView.findViewById(R.id.tv_garden_item_time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_product_pic);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_garden_item_name);
            holder.v_line_color = convertView.findViewById(R.id.v_line_color);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BuzzGardenBean.Order_list item = getItem(i);
        // An empty cover falls back to the default head image. Setting it in every case also stops
        // a reused view from keeping the previous entry's avatar.
        if (!TextUtils.isEmpty(item.getCover())) {
            Glide.with(mContext).load(item.getCover()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icons);
        } else {
            holder.icons.setImageResource(R.mipmap.mine_head);
        }
        Glide.with(mContext).load(item.getSku_cover()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iconView);
        holder.productName.setText(item.getProduct_name());
        // Nickname and relative time share one field, separated by two spaces.
        holder.userNameAndTime.setText(item.getNickname()+"  "+TimeUtil.dateDiff(item.getCreateAt()));
        if (item.isSelected()) {
            holder.v_line_color.setBackgroundColor(mContext.getResources().getColor(R.color.mine_text));
        } else {
            holder.v_line_color.setBackgroundColor(Color.GRAY);
        }
        return convertView;
    }

    public void setSelected(int position) {
        if(list!=null && !list.isEmpty()){
            // Folds the virtual position into the list, so exactly one entry is flagged and all
            // others are cleared.
            int selected = position % list.size();
            for (int i = 0; i < list.size(); i++) {
                if (i == selected) {
                    list.get(i).setSelected(true);
                } else {
                    list.get(i).setSelected(false);
                }
            }
        }
        // Runs even when the list is empty, so visible items are still redrawn.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        CircleImageView icons;
        TextView userNameAndTime;
        ImageView iconView;
        TextView productName;
        View v_line_color;
    }
}
