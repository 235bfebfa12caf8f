/*
 * Drives the home feed list: a header row of adverts and shortcuts, then one row per brand,
 * designer or fashion module from the feed. The constructor runs packedData once, which records
 * each shown module for row positions and copies module items into three shared lists, one per
 * type. getItemViewType maps a position to an ITEM_TYPE ordinal from the recorded module,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row from the
 * shared lists and sets click listeners. Each click picks a target screen from the item's link
 * type and starts it through the stored context.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.HomeDateBean;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.DesignerListAty;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.views.DesignViewPager;
import com.syveto.meishi.views.DrawLineView;
import com.syveto.meishi.views.HomeImageBanner;
import com.syveto.meishi.views.MyHorizontalScrollView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one type all read the same adapter-wide list or bean, so a feed with two brand modules
 * gives two brand rows with identical content.
 */
public class HomeRecyclerAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared by every click listener except the designer-row tap; each click overwrites it just
     * before starting the activity, so it only ever holds the last launched intent.
     */
    private Intent intent;
    private HorizontalScrollViewAdapter mAdapter;
    /**
     * Replaced by a new list of three inflated pages each time a designer row is bound, then
     * handed to the pager adapter.
     */
    List<View> mListViews;
    /**
     * Designer entries built by packedData; each one takes its id from the item's link_data and
     * its name from the module, while the item's own name goes into designerName.
     */
    private List<HomeDateBean> getmGridViewOriginal = new ArrayList<HomeDateBean>();
    private HomeOriginalAdp homeOriginalAdp;
    /**
     * Kept for the header row, which reads the advert list both when binding and again on each
     * banner tap.
     */
    private TokenBean.HomeBean homeBean;
    private HomeExtravagantAdp homeExtravagantAdp;
    View original_tab1;
    View original_tab2;
    View original_tab3;
    /**
     * One bean shared by all brand modules: each brand module overwrites it with its first item,
     * so with two brand modules it holds the second module's picture and name.
     */
    HomeDateBean singleExtravagantPic = new HomeDateBean();
    /**
     * Brand items after each module's first, from every brand module in feed order; the grid
     * adapter and the grid tap handler both index this list.
     */
    private List<HomeDateBean> mGridExtravagantlist = new ArrayList<>();
    /**
     * Fashion items from every fashion module, appended in feed order; only the first four ever
     * reach the fashion row's picture slots.
     */
    private List<HomeDateBean> mPicFashionlist = new ArrayList<>();
    /**
     * Modules of a known type, in feed order. Row n (n ≥ 1) shows entry n-1.
     */
    private List<TokenBean.product> mShownProducts = new ArrayList<>();
    /**
     * The feed must be non-null and is packed before any row exists, so getItemCount already
     * counts the shown modules when the list first asks.
     */
    public HomeRecyclerAdp(Context context, TokenBean.HomeBean homeBean) {
        // The inflater from this context is reused for every row layout and for the designer row's
        // pager pages.
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.homeBean = homeBean;
        packedData(homeBean);
    }

    /**
     * Sorts each module's items into the per-type lists by module_type. The lists are never
     * cleared, so a second call appends to what is already there. A null module_type throws
     * NullPointerException. Unknown types are skipped here and get no row.
     */
    public void packedData(TokenBean.HomeBean homeBean) {//按模块类型整理数据
        // Modules are visited in feed order; type checks use equals on the module type, so a
        // module type in different case, such as Brand, is treated as unknown.
        for (int i = 0; i < homeBean.getProduct().size(); i++) {
            String titletype = homeBean.getProduct().get(i).getModule_type();
            int itemSize = homeBean.getProduct().get(i).getItem().size();
            TokenBean.product currentProduct = homeBean.getProduct().get(i);
            // Recorded before the type-specific copying, so rows follow feed order even when types
            // interleave: brand, an unknown type, fashion, brand gives rows header, brand,
            // fashion, brand.
            if (isShownType(titletype)) {
                mShownProducts.add(currentProduct);
            }
            if (titletype.equals("designer")) {//原创设计
                // The outer loop makes two passes over the same items, so a module with items a,
                // b, c adds six entries a, b, c, a, b, c, and the list grows by twice the item
                // count.
                for (int m = 0; m < 2; m++) {
                    for (int j = 0; j < itemSize; j++) {
                        HomeDateBean homeDateBean = new HomeDateBean();
                        homeDateBean.setCover(currentProduct.getItem().get(j).getCover());
                        homeDateBean.setPic(currentProduct.getItem().get(j).getPic());
                        homeDateBean.setName(currentProduct.getName());
                        // link_data becomes the id that a pager tab later parses with
                        // Integer.parseInt, so for designer items it must be a decimal integer.
                        homeDateBean.setId(currentProduct.getItem().get(j).getLink_data());
                        homeDateBean.setDesignerName(currentProduct.getItem().get(j).getName());
                        getmGridViewOriginal.add(homeDateBean);
                    }
                }
            } else if (titletype.equals("brand")) {//品牌系列
                // Item 0 of each brand module is kept apart as the large picture; a brand module
                // with no items makes get(0) throw IndexOutOfBoundsException.
                singleExtravagantPic.setCover(currentProduct.getItem().get(0).getCover());
                singleExtravagantPic.setPic(currentProduct.getItem().get(0).getPic());
                singleExtravagantPic.setLink_data(currentProduct.getItem().get(0).getLink_data());
                singleExtravagantPic.setLink_type(currentProduct.getItem().get(0).getLink_type());
                singleExtravagantPic.setName(currentProduct.getName());
                // Starting at 1 skips the item kept above, so a module of five items adds four
                // grid entries and a module of one item adds none.
                for (int j = 1; j < itemSize; j++) {
                    HomeDateBean homeDateBean = new HomeDateBean();
                    homeDateBean.setCover(currentProduct.getItem().get(j).getCover());
                    homeDateBean.setPic(currentProduct.getItem().get(j).getPic());
                    homeDateBean.setLink_data(currentProduct.getItem().get(j).getLink_data());
                    homeDateBean.setLink_type(currentProduct.getItem().get(j).getLink_type());
                    homeDateBean.setName(currentProduct.getName());
                    mGridExtravagantlist.add(homeDateBean);
                }
            } else if (titletype.equals("fashion")) {//mShi 时尚
                // Every item is copied, even past the four picture slots; entries beyond index 3
                // stay in the list but no view reads them.
                for (int j = 0; j < itemSize; j++) {
                    HomeDateBean homeDateBean = new HomeDateBean();
                    homeDateBean.setCover(currentProduct.getItem().get(j).getCover());
                    homeDateBean.setPic(currentProduct.getItem().get(j).getPic());
                    homeDateBean.setLink_data(currentProduct.getItem().get(j).getLink_data());
                    homeDateBean.setLink_type(currentProduct.getItem().get(j).getLink_type());
                    homeDateBean.setName(currentProduct.getName());

                    mPicFashionlist.add(homeDateBean);
                }
            }

        }
    }

    /**
     * Must accept exactly the types handled in packedData and getItemViewType; a type accepted
     * here but not mapped there would get the header view type at a module position. A null type
     * throws NullPointerException at equals.
     */
    private boolean isShownType(String type) {
        return type.equals("brand") || type.equals("designer") || type.equals("fashion");
    }

    /**
     * Skips indices past the end of the list, so with two fashion items slots 2 and 3 are left
     * untouched and keep any image a recycled row had loaded.
     */
    private void loadFashionPic(int index, ImageView view) {
        if (index < mPicFashionlist.size()) {
            Picasso.with(MeiShiApp.getInstance()).load(mPicFashionlist.get(index).getPic()).into(view);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so three shown modules give four rows.
        return mShownProducts.size() + 1;//加上头部广告的Item

    }

    /**
     * View types are ITEM_TYPE ordinals, so onCreateViewHolder must compare against the same
     * ordinals. Modules with an unrecognised module_type get no row.
     */
    @Override
    public int getItemViewType(int position) {
        // This starting value survives only for position 0, because mShownProducts holds nothing
        // but the three mapped types.
        int type = ITEM_TYPE.TOPHEAD.ordinal();
        if (position == 0) {
            type = ITEM_TYPE.TOPHEAD.ordinal();
        } else {
            // Shifted by one for the header row: position 2 reads entry 1, and position 0 never
            // reaches this lookup.
            String moduleType = mShownProducts.get(position - 1).getModule_type();
            // Only the three shown types reach here; the equals chain mirrors isShownType and
            // packedData.
            if (moduleType.equals("brand")) {
                type = ITEM_TYPE.EXTRAVAGANT.ordinal();
            } else if (moduleType.equals("designer")) {
                type = ITEM_TYPE.ORIGINAL.ordinal();
            } else if (moduleType.equals("fashion")) {
                type = ITEM_TYPE.FASHION.ordinal();
            }
        }
        return type;
    }

    /**
     * Dispatches on the holder's class and never reads position; every adapter and listener set
     * here is created anew on each bind, replacing those from the holder's previous use.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {//根据不同的样式，设置不同的数据

        if (holder instanceof ExtravagantHolder) {
            ((ExtravagantHolder) holder).tv_extravagant_name.setText(singleExtravagantPic.getName());//品牌名称
            // Because the bean is shared, every brand row loads the last brand module's first item
            // here.
            Picasso.with(MeiShiApp.getInstance()).load(singleExtravagantPic.getPic()).into(((ExtravagantHolder) holder).im_detail_left);
            ((ExtravagantHolder) holder).im_detail_left.setOnClickListener(new View.OnClickListener() {//品牌图片点击事件
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Link types other than product, url and category start nothing; a null link
                    // type throws NullPointerException at equals.
                    String intentType = singleExtravagantPic.getLink_type();
                    if (intentType.equals("product")) {//appLink类型判断，决定进入详情页还是WebView
                        intent = new Intent(mContext, DetailsAty.class);
                        // link_data must parse as an int, otherwise NumberFormatException escapes
                        // the click handler.
                        intent.putExtra("id", Integer.parseInt(singleExtravagantPic.getLink_data()));
                        mContext.startActivity(intent);
                    } else if (intentType.equals("url")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", singleExtravagantPic.getLink_data());
                        intent.putExtra("title", singleExtravagantPic.getName());
                        mContext.startActivity(intent);
                    } else if (intentType.equals("category")) {
                        intent = new Intent(mContext, HomeListAty.class);
                        intent.putExtra("title", singleExtravagantPic.getName());
                        intent.putExtra("key", singleExtravagantPic.getList_filter_key());
                        intent.putExtra("value", singleExtravagantPic.getList_filter_value());
                        mContext.startActivity(intent);
                    }
                }
            });
            ((ExtravagantHolder) holder).rl_extravagant_item.setOnClickListener(new View.OnClickListener() {//品牌item的整体点击事件
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The whole brand row opens HomeListAty whatever the link type, using the
                    // shared brand bean's name and filter values.
                    intent = new Intent(mContext, HomeListAty.class);
                    // Reads the brand picture item, which every brand module has.
                    intent.putExtra("title", singleExtravagantPic.getName());
                    intent.putExtra("key", singleExtravagantPic.getList_filter_key());
                    intent.putExtra("value", singleExtravagantPic.getList_filter_value());
                    mContext.startActivity(intent);
                }
            });
            // A new grid adapter is made on each bind and handed the shared brand list; the tap
            // handler below reads the same list at the tapped position.
            homeExtravagantAdp = new HomeExtravagantAdp(mContext, mGridExtravagantlist);
            ((ExtravagantHolder) holder).gv_flag.setAdapter(homeExtravagantAdp);//GridView
            ((ExtravagantHolder) holder).gv_flag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {//品牌数据的item点击事件
                    VdsAgent.onItemClick(this, adapterView, view, i, l);
                    // Grid position i reads entry i of the shared list, so a product entry opens
                    // DetailsAty with that entry's link_data as the id.
                    String intentType = mGridExtravagantlist.get(i).getLink_type();
                    if (intentType.equals("product")) {
                        intent = new Intent(mContext, DetailsAty.class);
                        intent.putExtra("id", Integer.parseInt(mGridExtravagantlist.get(i).getLink_data()));
                        mContext.startActivity(intent);
                    } else if (intentType.equals("url")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", mGridExtravagantlist.get(i).getLink_data());
                        intent.putExtra("title", mGridExtravagantlist.get(i).getName());
                        mContext.startActivity(intent);
                    } else if (intentType.equals("category")) {
                        intent = new Intent(mContext, HomeListAty.class);
                        intent.putExtra("title", mGridExtravagantlist.get(i).getName());
                        intent.putExtra("key", mGridExtravagantlist.get(i).getList_filter_key());
                        intent.putExtra("value", mGridExtravagantlist.get(i).getLink_data());
                        mContext.startActivity(intent);
                    }
                }
            });
        //个人时尚
        } else if (holder instanceof FashionHolder) {
            ((FashionHolder) holder).tv_fashion_name.setText(mPicFashionlist.isEmpty() ? "" : mPicFashionlist.get(0).getName());
            // The fashion row reads pictures at indices 0 to 3, and its title comes from index 0.
            // A picture with no matching fashion item is not loaded, and tapping it does nothing.
            loadFashionPic(0, ((FashionHolder) holder).largerPic);
            loadFashionPic(1, ((FashionHolder) holder).liftPic);
            loadFashionPic(2, ((FashionHolder) holder).rightUpPic);
            loadFashionPic(3, ((FashionHolder) holder).rightdownPic);
            ((FashionHolder) holder).largerPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mPicFashionlist.size() <= 0) return;
                    // Same three-way link dispatch as the brand picture, applied to fashion entry
                    // 0; the three other picture listeners repeat it for entries 1 to 3.
                    String intentType = mPicFashionlist.get(0).getLink_type();
                    if (intentType.equals("product")) {
                        intent = new Intent(mContext, DetailsAty.class);
                        intent.putExtra("id", Integer.parseInt(mPicFashionlist.get(0).getLink_data()));
                        mContext.startActivity(intent);
                    } else if (intentType.equals("url")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", mPicFashionlist.get(0).getLink_data());
                        intent.putExtra("title", mPicFashionlist.get(0).getName());
                        mContext.startActivity(intent);
                    } else if (intentType.equals("category")) {
                        intent = new Intent(mContext, HomeListAty.class);
                        intent.putExtra("title", mPicFashionlist.get(0).getName());
                        intent.putExtra("key", mPicFashionlist.get(0).getList_filter_key());
                        intent.putExtra("value", mPicFashionlist.get(0).getLink_data());
                        mContext.startActivity(intent);
                    }
                }
            });
            ((FashionHolder) holder).liftPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mPicFashionlist.size() <= 1) return;
                    String intentType = mPicFashionlist.get(1).getLink_type();
                    if (intentType.equals("product")) {//appLink类型判断，决定进入详情页还是WebView
                        intent = new Intent(mContext, DetailsAty.class);
                        intent.putExtra("id", Integer.parseInt(mPicFashionlist.get(1).getLink_data()));
                        mContext.startActivity(intent);
                    } else if (intentType.equals("url")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", mPicFashionlist.get(1).getLink_data());
                        intent.putExtra("title", mPicFashionlist.get(1).getName());
                        mContext.startActivity(intent);
                    } else if (intentType.equals("category")) {
                        intent = new Intent(mContext, HomeListAty.class);
                        intent.putExtra("title", mPicFashionlist.get(1).getName());
                        intent.putExtra("key", mPicFashionlist.get(1).getList_filter_key());
                        intent.putExtra("value", mPicFashionlist.get(1).getLink_data());
                        mContext.startActivity(intent);
                    }
                }
            });
            ((FashionHolder) holder).rightUpPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mPicFashionlist.size() <= 2) return;
                    String intentType = mPicFashionlist.get(2).getLink_type();
                    if (intentType.equals("product")) {//appLink类型判断，决定进入详情页还是WebView
                        intent = new Intent(mContext, DetailsAty.class);
                        intent.putExtra("id", Integer.parseInt(mPicFashionlist.get(2).getLink_data()));
                        mContext.startActivity(intent);
                    } else if (intentType.equals("url")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", mPicFashionlist.get(2).getLink_data());
                        intent.putExtra("title", mPicFashionlist.get(2).getName());
                        mContext.startActivity(intent);
                    } else if (intentType.equals("category")) {
                        intent = new Intent(mContext, HomeListAty.class);
                        intent.putExtra("title", mPicFashionlist.get(2).getName());
                        intent.putExtra("key", mPicFashionlist.get(2).getList_filter_key());
                        intent.putExtra("value", mPicFashionlist.get(2).getLink_data());
                        mContext.startActivity(intent);
                    }
                }
            });
            ((FashionHolder) holder).rightdownPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // With three fashion items this guard ends the tap, so the lower-right picture
                    // ignores taps while the other three respond.
                    if (mPicFashionlist.size() <= 3) return;
                    String intentType = mPicFashionlist.get(3).getLink_type();
                    if (intentType.equals("product")) {//appLink类型判断，决定进入详情页还是WebView
                        intent = new Intent(mContext, DetailsAty.class);
                        intent.putExtra("id", Integer.parseInt(mPicFashionlist.get(3).getLink_data()));
                        mContext.startActivity(intent);
                    } else if (intentType.equals("url")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", mPicFashionlist.get(3).getLink_data());
                        intent.putExtra("title", mPicFashionlist.get(3).getName());
                        mContext.startActivity(intent);
                    } else if (intentType.equals("category")) {
                        intent = new Intent(mContext, HomeListAty.class);
                        intent.putExtra("title", mPicFashionlist.get(3).getName());
                        intent.putExtra("key", mPicFashionlist.get(3).getList_filter_key());
                        intent.putExtra("value", mPicFashionlist.get(3).getLink_data());
                        mContext.startActivity(intent);
                    }
                }
            });

            //整个item的点击事件
            ((FashionHolder) holder).rl_fashion_item.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The whole-row tap takes its title and filter from entry 2, not 0, so it
                    // needs at least three fashion items; with two the tap is ignored.
                    if (mPicFashionlist.size() <= 2) return;
                    intent = new Intent(mContext, HomeListAty.class);
                    intent.putExtra("title", mPicFashionlist.get(2).getName());
                    intent.putExtra("key", mPicFashionlist.get(2).getList_filter_key());
                    intent.putExtra("value", mPicFashionlist.get(2).getList_filter_value());
                    mContext.startActivity(intent);
                }
            });

            //原创设计
        } else if (holder instanceof OriginalHolder) {
            ((OriginalHolder) holder).tv_original_name.setText(getmGridViewOriginal.get(0).getName());
            // The scroll strip and the grid receive the same designer list, so a strip index and a
            // grid position name the same entry; the title set above needs that list to be
            // non-empty.
            mAdapter = new HorizontalScrollViewAdapter(mContext, getmGridViewOriginal);
            ((OriginalHolder) holder).mHorizontalScrollView.initDatas(mAdapter);
            homeOriginalAdp = new HomeOriginalAdp(mContext, getmGridViewOriginal);
            ((OriginalHolder) holder).mGridViewOriginal.setAdapter(homeOriginalAdp);//GridView加载adapter
            ((OriginalHolder) holder).rl_original_item.setOnClickListener(new View.OnClickListener() {//整个item的点击事件
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Uses a local intent rather than the shared field, and sends no extras, so
                    // DesignerListAty gets no data from this row.
                    Intent intent = new Intent(mContext, DesignerListAty.class);
                    mContext.startActivity(intent);
                }
            });

            //ViewPager加载页面
            mListViews = new ArrayList<>();
            // Three pages inflated from one layout with no parent, so each page is its own view
            // tree and can be handed to the pager.
            original_tab1 = mLayoutInflater.inflate(R.layout.tab_home_item, null);
            original_tab2 = mLayoutInflater.inflate(R.layout.tab_home_item, null);
            original_tab3 = mLayoutInflater.inflate(R.layout.tab_home_item, null);

            ImageView iv_original_tab1 = (ImageView) original_tab1.findViewById(R.id.im_original_larger);
            ImageView iv_original_tab2 = (ImageView) original_tab2.findViewById(R.id.im_original_larger);
            ImageView iv_original_tab3 = (ImageView) original_tab3.findViewById(R.id.im_original_larger);

            // Pages read entries 0 to 2, so the designer list needs at least three entries; given
            // the doubling in packedData, one module of two items already gives a, b, a.
            Picasso.with(MeiShiApp.getInstance()).load(getmGridViewOriginal.get(0).getPic()).into(iv_original_tab1);
            Picasso.with(MeiShiApp.getInstance()).load(getmGridViewOriginal.get(1).getPic()).into(iv_original_tab2);
            Picasso.with(MeiShiApp.getInstance()).load(getmGridViewOriginal.get(2).getPic()).into(iv_original_tab3);
            mListViews.add(original_tab1);
            mListViews.add(original_tab2);
            mListViews.add(original_tab3);

            original_tab1.setOnClickListener(new View.OnClickListener() {//viewPager的Item点击事件
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Tab 1 opens the designer whose id is entry 0's link_data, parsed as an int;
                    // tabs 2 and 3 do the same with entries 1 and 2.
                    intent = new Intent(mContext, DesignerAty2.class);
                    intent.putExtra("designer_id", Integer.parseInt(getmGridViewOriginal.get(0).getId()));//设置个人信息ID
                    mContext.startActivity(intent);
                }
            });
            original_tab2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    intent = new Intent(mContext, DesignerAty2.class);
                    intent.putExtra("designer_id", Integer.parseInt(getmGridViewOriginal.get(1).getId()));//设置个人信息ID
                    mContext.startActivity(intent);
                }
            });
            original_tab3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    intent = new Intent(mContext, DesignerAty2.class);
                    intent.putExtra("designer_id", Integer.parseInt(getmGridViewOriginal.get(2).getId()));//设置个人信息ID
                    mContext.startActivity(intent);
                }
            });
            ((OriginalHolder) holder).designViewPager.setAdapter(new TabHomeAdp(mListViews));
            ((OriginalHolder) holder).designViewPager.setNoScroll(true);

            //整个头部满屏的数据
        } else if (holder instanceof TopHolder) {
            ((TopHolder) holder).sib_simple_usage_head.setSource(homeBean.getAdvert()).startScroll();
            ((TopHolder) holder).sib_simple_usage_head.setOnItemClickL(new BaseBanner.OnItemClickL() {
                // position indexes the advert list given to setSource above; only url and product
                // link types start a screen, and the url screen gets no title extra here.
                @Override
                public void onItemClick(int position) {
                    if (homeBean.getAdvert().get(position).getLink_type().equals("url")) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", homeBean.getAdvert().get(position).getLink_data());
                        mContext.startActivity(intent);
                    } else if (homeBean.getAdvert().get(position).getLink_type().equals("product")) {
                        intent = new Intent(mContext, DetailsAty.class);
                        // link_data must parse as an int, otherwise the tap throws
                        // NumberFormatException.
                        intent.putExtra("id", Integer.parseInt(homeBean.getAdvert().get(position).getLink_data()));
                        mContext.startActivity(intent);
                    }
                }
            });
            ((TopHolder) holder).tv_fm_nav_new.setOnClickListener(new View.OnClickListener() {//新品推荐item
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Sends only a title, with no key or value extras, unlike the category taps in
                    // the module rows.
                    intent = new Intent(mContext,HomeListAty.class);
                    intent.putExtra("title", mContext.getResources().getString(R.string.home_nav_new));
                    mContext.startActivity(intent);
                }
            });
            ((TopHolder) holder).tv_fm_nav_go.setOnClickListener(new View.OnClickListener() {//v+item
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", mContext.getResources().getString(R.string.label_vip_privilege));
                    // The address comes from the MsApi constant rather than the feed.
                    intent.putExtra("url", MsApi.HELP_ACTIVITYREG);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compared against the same ordinals getItemViewType returns; ORIGINAL has no branch of
        // its own and reaches the final return, as would any unmatched value.
        if (viewType == ITEM_TYPE.EXTRAVAGANT.ordinal()) {//品牌
            return new ExtravagantHolder(mLayoutInflater.inflate(R.layout.home_include_extravagant, parent, false));
        } else if (viewType == ITEM_TYPE.FASHION.ordinal()) {//时尚
            return new FashionHolder(mLayoutInflater.inflate(R.layout.home_include_fashion, parent, false));
        } else if (viewType == ITEM_TYPE.TOPHEAD.ordinal()) {//头部trend广告
            return new TopHolder(mLayoutInflater.inflate(R.layout.home_include_top, parent, false));
        }
        // Passes the adapter's list itself, so the holder's strip listeners see entries appended
        // to it later.
        return new OriginalHolder(mLayoutInflater.inflate(R.layout.home_include_original, parent, false), getmGridViewOriginal);//设计师 原创设计
    }


    public static class OriginalHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "OriginalHolder";
        RelativeLayout rl_original_item;
        GridView mGridViewOriginal;
        TextView tv_original_name;
        DrawLineView mHomeBrokenLine;
        List<HomeDateBean> getmGridViewOriginal;
        MyHorizontalScrollView mHorizontalScrollView;
        DrawLineView mHomeBrokenLine1;
        /**
         * Shows the picture of the strip's current or tapped entry.
         */
        ImageView mImg;
        LayoutInflater mLayoutInflater;
        DesignViewPager designViewPager;

        public OriginalHolder(View itemView, List<HomeDateBean> getmGridViewOriginals) {
            super(itemView);
            // Holds the reference, so the indexes used in the strip listeners below refer to the
            // adapter's designer list.
            getmGridViewOriginal = getmGridViewOriginals;
            mHorizontalScrollView = (MyHorizontalScrollView) itemView.findViewById(R.id.id_horizontalScrollView);
            mImg = (ImageView) itemView.findViewById(R.id.id_content);
            rl_original_item = (RelativeLayout) itemView.findViewById(R.id.rl_original_item);
            mLayoutInflater = LayoutInflater.from(itemView.getContext());
            mGridViewOriginal = (GridView) itemView.findViewById(R.id.gv_original);
            mHomeBrokenLine = (DrawLineView) itemView.findViewById(R.id.dlv_broken_line);
            designViewPager = (DesignViewPager) itemView.findViewById(R.id.vp_home_pager);
            tv_original_name = (TextView) itemView.findViewById(R.id.tv_original_name);
            mGridViewOriginal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//绑定viewPager点击事件
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Grid position k selects pager page k; the pager is filled in
                    // onBindViewHolder with three pages.
                    designViewPager.setCurrentItem(position);
                }
            });

            mHorizontalScrollView
                    .setCurrentImageChangeListener(new MyHorizontalScrollView.CurrentImageChangeListener() {
                        @Override
                        public void onCurrentImgChanged(int position, View viewIndicator, final int offset) {
                            // position comes from the strip and indexes the shared designer list;
                            // an index past its end throws IndexOutOfBoundsException.
                            Picasso.with(MeiShiApp.getInstance()).load(getmGridViewOriginal.get(position).getPic()).into(mImg);
                        }
                    });

            mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {

                @Override
                public void onClick(View view, int pos) {
                    // Tapping a strip item shows the same picture as scrolling to it, entry pos's
                    // pic loaded into mImg.
                    Picasso.with(MeiShiApp.getInstance()).load(getmGridViewOriginal.get(pos).getPic()).into(mImg);
                }
            });
        }
    }

    public static class FashionHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "FashionHolder";
        @Bind(R.id.im_fashion_larger)
        ImageView largerPic;
        @Bind(R.id.im_fashion_left)
        ImageView liftPic;
        @Bind(R.id.im_fashion_right)
        ImageView rightUpPic;
        @Bind(R.id.im_fashion_right_below)
        ImageView rightdownPic;
        @Bind(R.id.rl_fashion_item)
        RelativeLayout rl_fashion_item;
        @Bind(R.id.tv_fashion_name)
        TextView tv_fashion_name;

        /**
         * Binding inside the constructor means each holder resolves its views once, when
         * onCreateViewHolder inflates the fashion layout.
         */
        public FashionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Bound the same way as FashionHolder; its grid shows the shared brand list without each
     * module's first item.
     */
    public static class ExtravagantHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "ExtravagantHolder";
        @Bind(R.id.im_detail_left)
        ImageView im_detail_left;
        @Bind(R.id.gv_flag)
        GridView gv_flag;
        @Bind(R.id.rl_extravagant_item)
        RelativeLayout rl_extravagant_item;
        @Bind(R.id.tv_extravagant_name)
        TextView tv_extravagant_name;

        public ExtravagantHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header-row holder: the banner and the two text links are bound by id in the constructor.
     */
    public static class TopHolder extends RecyclerView.ViewHolder {
        protected static final String TAG = "TopHolder";
        @Bind(R.id.sib_simple_usage_head)
        HomeImageBanner sib_simple_usage_head;
        @Bind(R.id.tv_fm_nav_go)
        TextView tv_fm_nav_go;
        @Bind(R.id.tv_fm_nav_new)
        TextView tv_fm_nav_new;

        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Ordinals serve as the int view types, so only consistency within this adapter matters.
     * TOPHEAD is also the initial value in getItemViewType.
     */
    public enum ITEM_TYPE {
        /**
         * Position 0 alone gets TOPHEAD from getItemViewType; each later row gets one of the other
         * three constants.
         */
        TOPHEAD,
        EXTRAVAGANT,
        FASHION,
        ORIGINAL,
    }
}
