/*
 * Turns a list of designers into pager pages that seem endless: one page view is inflated per
 * designer at construction, and a very large page count is mapped back onto those views by modulo.
 * Each page has two images. The banner image opens a web page built from the designer's link data,
 * and the cover image opens a designer screen with a numeric id. Because the same view objects are
 * reused for many pager positions, instantiateItem moves a view from its current parent before
 * adding it, and destroyItem leaves views in place.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<TokenBean.designer> designers;
    private List<View> designersList;

    public ViewPagerAdapter(Context context, List<TokenBean.designer> designers) {
        this.context = context;
        this.designers = designers;
        initDate();
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE positions let the pager keep swiping in either direction; an empty
        // designer list gives 0 pages.
        return (designersList != null && designersList.size() > 0) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions wrap onto the built views, so with 3 designers position 7 shows view 7 % 3 =
        // 1. That view may still be attached from an earlier position, and Android refuses to add
        // a child that already has a parent, so it is removed first.
        if (designersList.get(position % designersList.size()).getParent() != null) {
            ((ViewPager) designersList.get(position % designersList.size()).getParent())
                    .removeView(designersList.get(position % designersList.size()));
        }
        ((ViewPager) container).addView(designersList.get(position % designersList.size()));
        return designersList.get(position % designersList.size());

    }

    /**
     * Left empty on purpose: views stay attached, and instantiateItem detaches them when they are
     * needed again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * Builds every page eagerly, in designer order, so index i of designersList belongs to
     * designers.get(i).
     */
    private void initDate() {
        designersList = new ArrayList<>();

        for (int i = 0; i < designers.size(); i++) {
            final TokenBean.designer designer = designers.get(i);
            // Inflated with no parent because the pager attaches it later in instantiateItem.
            View itemView = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null, false);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.landing_img_slide);
            ImageView iconimage = (ImageView) itemView.findViewById(R.id.landing_image_title);

            /**
             * 设计师信息标题的资源访问
             */
            Picasso.with(MeiShiApp.getInstance()).load(designer.getPic()).into(iconView);
            Picasso.with(MeiShiApp.getInstance()).load(designer.getCover()).into(iconimage);
            iconimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DesignerAty2.class);
                    // link_data that is not an integer string opens nothing here.
                    int designerId;
                    try {
                        designerId = Integer.parseInt(designer.getLink_data());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The parsed id travels as an int extra named "designer_id".
                    intent.putExtra("designer_id", designerId);
                    context.startActivity(intent);
                }
            });
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server base can be overridden through the "meishi.server" system
                    // property; the query ends in "id=" so an id can be appended.
                    String urls = System.getProperty("meishi.server", "https://m.shop.example/") + "subject/view?app=1&id=";
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // link_data without "http" is treated as an id and appended to the subject
                    // URL, so "42" becomes ...&id=42. Otherwise it is used as the full URL.
                    if (designer.getLink_data().indexOf("http") == -1) {
                        intent.putExtra("url", urls + designer.getLink_data());
                    } else {
                        intent.putExtra("url", designer.getLink_data());
                    }
                    context.startActivity(intent);
                }
            });
            designersList.add(itemView);
        }

    }
}
