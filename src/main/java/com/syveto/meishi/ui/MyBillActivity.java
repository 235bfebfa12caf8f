/*
 * Shows the user's wallet transactions as a paged list grouped by month. loadData requests one
 * page from the trade record endpoint, decodes the nested JSON and appends the bills to mDatas.
 * Before each bill that starts a new month it inserts a generated SECTION row, and MyAdapter pins
 * those rows as headers. A scroll listener asks for the next page once the last row is visible,
 * with mLoadingMore holding back a second request until onFinish. The filter screen's result sets
 * mTradeType and reloads from page 1, and onCreate must bind views and run initView before the
 * first loadData, which uses view_load_manager.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.TextHelper;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.views.LoadManagerChangeView;
import com.syveto.meishi.views.PinnedSectionListView;
import com.limxing.xlistview.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Headers;

/**
 * 我的账单
 */
public class MyBillActivity extends BasePayAty implements View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Trade type codes compared with BillItem.tradeType and sent as the tradeType filter;
     * TRADE_TYPE_ALL sends no filter.
     */
    public static final int TRADE_TYPE_ALL = 0;
    public static final int TRADE_TYPE_OF_PAY = 1;
    public static final int TRADE_TYPE_OF_RECHARGE = 2;
    public static final int TRADE_TYPE_OF_GATHERING = 3;
    public static final int TRADE_TYPE_OF_REFUND = 4;
    public static final int TRADE_TYPE_OF_BALANCE = 5;


    @Bind(R.id.listview)
    PinnedSectionListView listview;
    private LoadManagerChangeView view_load_manager;

    private String TAG;
    private Context mContext;

    /**
     * Index of the last visible adapter row, recomputed on every scroll callback.
     */
    private int mLastVisibleItem;
    private View footerView;
    /**
     * Set when a scroll-triggered load starts and cleared in onFinish, so onScroll starts at most
     * one such load at a time.
     */
    private boolean mLoadingMore;

    /**
     * Request code for the filter screen; onActivityResult compares the result code against this
     * same value.
     */
    public static final int requestBillTypeCode = 300;
    int mTradeType = TRADE_TYPE_ALL;

    /**
     * Last decoded page; onScroll reads its lastPage flag only once mDatas has more than 8 rows,
     * which needs an earlier decoded page, so it is set by then.
     */
    private CommonData<BillItem> mBean;
    int pageSize = 20;
    /**
     * Highest page merged so far: 0 before any load, reset to 1 when page 1 arrives.
     */
    int pageIndex = 0;
    /**
     * Flat row list for the adapter: bill rows with a SECTION row placed before the first bill of
     * each month.
     */
    List<BillItem> mDatas = new ArrayList<>();
    private TextView loadText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getLocalClassName();
        setContentView(R.layout.aty_my_bill);
        mContext = this;

        ButterKnife.bind(this);

        // initView creates view_load_manager, which loadData(1) needs for showProgress.
        initView();
        loadData(1);


    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Section header rows open nothing; an ITEM row opens the detail screen with the whole
        // item and its id.
        if (mDatas.get(position).viewType == BillItem.ITEM) {
            Intent intent = new Intent(mContext, BillDetailActivity.class);
            intent.putExtra("billItem", mDatas.get(position));
            intent.putExtra(BillDetailActivity.TRADE_ID, mDatas.get(position).id);
            startActivity(intent);
        }

    }

    /**
     * Page 1 drives the full-screen progress, empty and error states and replaces the list; later
     * pages append and, on failure, only return to the content view with a toast.
     */
    public void loadData(final int willPageIndex) {
        if (willPageIndex == 1)
            view_load_manager.showProgress();

        final RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        requestParams.addFormDataPart("appId", "1");
        requestParams.addFormDataPart("sign", "1");
        requestParams.addFormDataPart("timestamp", "1");
        requestParams.addFormDataPart("uid", "1");
        requestParams.addFormDataPart("pageIndex", String.valueOf(willPageIndex));
        requestParams.addFormDataPart("pageSize", String.valueOf(pageSize));

        if (mTradeType != TRADE_TYPE_ALL) {
            requestParams.addFormDataPart("tradeType", mTradeType);
        }

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/account/tradeRecordList", requestParams, new BaseHttpRequestCallback<CommonResult>() {
            @Override
            protected void onSuccess(Headers headers, CommonResult commonResult) {
                if (commonResult != null && commonResult.code == 200
                        && commonResult.data != null) {

                    // The envelope carries data as a JSON string, so it is parsed a second time
                    // into a typed page.
                    CommonData<BillItem> data = new Gson().fromJson(commonResult.data, new TypeToken<CommonData<BillItem>>() {
                    }.getType());
                    mBean = data;
                    if (data.list != null && data.list.size() > 0) {


                        view_load_manager.showContent();
                        // A later page moves pageIndex forward only when it is exactly the next
                        // page, e.g. pageIndex 2 and willPageIndex 3 gives 3; its bills are
                        // appended in either case.
                        if (willPageIndex == 1) {
                            pageIndex = 1;
                            mDatas.clear();

                        } else if (pageIndex + 1 == willPageIndex) {
                            pageIndex = willPageIndex;

                        }
                        for (int i = 0; i < data.list.size(); i++) {
                            BillItem billItem = data.list.get(i);
                            // createTime holds epoch milliseconds as text; getMonth is zero-based,
                            // so a March bill gives 2 and month becomes 3.
                            Date date = new Date(Long.valueOf(billItem.createTime));
                            int month = date.getMonth();
                            billItem.month = month + 1;
                            // The first bill of a page is compared with the last row already
                            // listed, so a month spanning two pages gets one header; e.g. page 1
                            // ends in May and page 2 starts in May, so no new header. Later bills
                            // are compared with the previous bill in the same page.
                            if (i == 0) {
                                if (mDatas.size() == 0) {
                                    generateHeadItemData(billItem);
                                } else {
                                    BillItem bill_lastItem = mDatas.get(mDatas.size() - 1);
                                    if (!isSameMonth(billItem, bill_lastItem)) {
                                        generateHeadItemData(billItem);
                                    }
                                }
                            } else {
                                BillItem lastBillItem = data.list.get(i - 1);
                                if (!isSameMonth(billItem, lastBillItem)) {
                                    generateHeadItemData(billItem);
                                }
                            }

                            mDatas.add(billItem);
                        }

                        myAdapter.notifyDataSetChanged();

                    } else {
                        // An empty page 1 shows the empty state; an empty later page just leaves
                        // the existing list showing.
                        if (willPageIndex == 1) {
                            view_load_manager.showEmpty();
                        } else {
                            view_load_manager.showContent();
                        }
                    }

                } else {
                    // Reached when the code is not 200 or data is missing.
                    if (willPageIndex == 1) {
                        view_load_manager.showError();
                    } else {
                        view_load_manager.showContent();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (willPageIndex == 1) {
                    // 1003: no network connection
                    if (1003 == errorCode) {
                        view_load_manager.showNetworkError();
                    } else {
                        view_load_manager.showError();
                    }
                } else {
                    view_load_manager.showContent();
                    ToastUtils.showCenter(MyBillActivity.this, msg);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the next scroll can start another load and the
                // loading footer disappears.
                mLoadingMore = false;
                if (listview.getFooterViewsCount() > 0)
                    listview.removeFooterView(footerView);
            }
        });

    }

    /**
     * The header copies createTime and direction from the bill that opens its month; the section's
     * button later passes this header item to BillMonthActivity.
     */
    private void generateHeadItemData(BillItem billItem) {
        Date date = new Date(Long.valueOf(billItem.createTime));
        int month = date.getMonth();
        BillItem head = new BillItem();
        head.viewType = BillItem.SECTION;
        head.month = month + 1;
        // Within the current year the label comes from getMonthString, so the current month reads
        // 本月; a bill from the same month of an earlier year still reads as "N月".
        head.monthString = date.getYear() == new Date().getYear() ? getMonthString(month) : (month + 1) + "月";
        head.directionType = billItem.directionType;
        head.createTime = billItem.createTime;
        mDatas.add(head);
    }

    private String getMonthString(int month) {
        int currentMonth = new Date().getMonth();
        return (month == currentMonth) ? "本月" : (month + 1) + "月";
    }

    /**
     * Year and month must both match, so March of two different years gets separate headers.
     */
    private boolean isSameMonth(BillItem a, BillItem b) {
        Date da = new Date(Long.valueOf(a.createTime));
        Date db = new Date(Long.valueOf(b.createTime));
        return da.getYear() == db.getYear() && da.getMonth() == db.getMonth();
    }

    /**
     * The load manager wraps listview, so the list must be configured before it and the adapter is
     * attached last.
     */
    public void initView() {


        initListView();
        initHeader();
        initLoadManagerView();
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
    }

    private void initListView() {
        listview.setShadowVisible(false);
        listview.setOnItemClickListener(this);


        // Inflated once; the scroll listener adds it while loading and onFinish removes it.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_layout_bill_list, null);
        loadText = (TextView) footerView.findViewById(R.id.loadText);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int newState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Example: first visible 10 with 8 visible gives 17, which with 18 rows in mDatas
                // equals size - 1 and triggers paging.
                mLastVisibleItem = firstVisibleItem + visibleItemCount - 1;


                if (mLastVisibleItem == mDatas.size() - 1) {
                    // Paging by scroll only starts once more than 8 rows exist, and stops when the
                    // last decoded page says lastPage.
                    if (mDatas.size() > 8) {

                        if (mBean.lastPage) {
                            //已分页到最后一页
                        } else if (!mLoadingMore) {
                            mLoadingMore = true;
                            // Checking the footer count keeps the same footer from being added
                            // twice.
                            if (listview.getFooterViewsCount() < 1)
                                listview.addFooterView(footerView);
                            loadText.setText("正在加载数据");
                            loadData(pageIndex + 1);

                        }

                    }
                }
            }
        });

    }

    /**
     * tvRight and tvTitle are not declared here, so they come from BasePayAty; the right-hand text
     * opens the filter screen.
     */
    private void initHeader() {
        //筛选按钮
        tvRight.setText("筛选");
        tvRight.setTextColor(0xff333333);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, SelectBillTypeActivity.class);
                startActivityForResult(intent, requestBillTypeCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 300 is handled; a missing tradeType extra falls back to 0, meaning
        // all types.
        if (resultCode == requestBillTypeCode) {
            int billType = data.getIntExtra("tradeType", 0);
            LogUtil.i(LogUtil.TAG, "choosed billType --" + billType);
            mTradeType = billType;
            updateActionBarTitle();
            // Reloading page 1 replaces the list and resets pageIndex when data comes back.
            loadData(1);
        }
    }

    private void updateActionBarTitle() {
        // Any value outside 0 to 5 leaves the title as it was.
        switch (mTradeType) {
            case TRADE_TYPE_ALL:
                tvTitle.setText("我的账单");
                break;
            case TRADE_TYPE_OF_PAY:
                tvTitle.setText("支付");
                break;
            case TRADE_TYPE_OF_RECHARGE:
                tvTitle.setText("充值");
                break;
            case TRADE_TYPE_OF_GATHERING:
                tvTitle.setText("收款");
                break;
            case TRADE_TYPE_OF_REFUND:
                tvTitle.setText("退款");
                break;
            case TRADE_TYPE_OF_BALANCE:
                tvTitle.setText("结算");
                break;
        }
    }


    /**
     * The load manager switches the screen between progress, content, empty and error views around
     * listview, and its retry button reloads page 1; any exception while setting it up is printed
     * and the rest of setup continues.
     */
    private void initLoadManagerView() {
        try {
            view_load_manager = new LoadManagerChangeView(this);
            view_load_manager.initWithContentView(this, this.listview);
            view_load_manager.mBtnEmptyBtn.setVisibility(View.GONE);
            view_load_manager.setLoadAgainBtnOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    loadData(1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent();
        switch (v.getId()) {


        }
    }

    /**
     * Pull-to-refresh callback: reloads from the first page.
     */
    @Override
    public void onRefresh() {
        loadData(1);
    }

    /**
     * Load-more callback: asks for the page after the last merged one.
     */
    @Override
    public void onLoadMore() {
        loadData(pageIndex + 1);
    }

    private MyAdapter myAdapter;

    /**
     * Adapts mDatas directly, so every change to that list must be followed by
     * notifyDataSetChanged, as loadData does.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == BillItem.SECTION;
        }

        @Override
        public int getViewTypeCount() {
            // viewType values ITEM 0 and SECTION 1 fall within 0 to 1, as this count of two
            // requires.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).viewType;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public BillItem getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemViewHolder itemViewHolder = null;
            SectionViewHolder sectionViewHolder = null;
            BillItem billItem = mDatas.get(position);
            int itemViewType = getItemViewType(position);
            // New views get their holder stored in the tag; a recycled view keeps its holder and,
            // for sections, its click listener.
            if (convertView == null) {
                switch (itemViewType) {
                    case BillItem.ITEM:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.bill_item_content, null);
                        itemViewHolder = new ItemViewHolder(convertView);
                        convertView.setTag(itemViewHolder);
                        break;
                    case BillItem.SECTION:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.bill_item_head, null);
                        final SectionViewHolder sectionViewHolderTmp = new SectionViewHolder(convertView);
                        sectionViewHolder = sectionViewHolderTmp;
                        convertView.setTag(sectionViewHolder);
                        // The listener is created once per section view and reads holder.pos at
                        // click time, so a recycled header opens the month it now shows.
                        sectionViewHolderTmp.checkMonthBill.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                BillItem billItem = getItem(sectionViewHolderTmp.pos);
                                Intent intent = new Intent(MyBillActivity.this, BillMonthActivity.class);
                                intent.putExtra("billItem", billItem);
                                startActivity(intent);
                            }
                        });

                        break;

                }
            }

            switch (itemViewType) {
                case BillItem.ITEM:
                    bindCommonItemData(convertView, billItem, itemViewHolder);
                    break;

                case BillItem.SECTION:
                    // For a recycled section view, the holder comes from the tag.
                    if (sectionViewHolder == null) {
                        sectionViewHolder = (SectionViewHolder) convertView.getTag();
                    }

                    sectionViewHolder.monthInfo.setText(billItem.monthString);
                    sectionViewHolder.pos = position;
                    break;
            }

            return convertView;
        }


    }

    /**
     * Recharge rows use the drawable for payType 2 or 3, balance rows the app logo, and other
     * types load remark as an image URL cropped to a circle; a recharge with any other payType
     * loads no image.
     */
    private void bindCommonItemData(View itemView, BillItem billItem, ItemViewHolder itemViewHolder) {
        if (itemViewHolder == null)
            itemViewHolder = (ItemViewHolder) itemView.getTag();
        int imageResId = -1;
        switch (billItem.tradeType) {
            case TRADE_TYPE_OF_RECHARGE:
                if (billItem.payType == 2)
                    imageResId = R.drawable.paytype_weixin;
                else if (billItem.payType == 3)
                    imageResId = R.drawable.paytype_zhifubao;
                break;
            case TRADE_TYPE_OF_BALANCE:
                imageResId = R.drawable.paytype_meishilogo;
                break;
            default:
                Glide.with(mContext).load(billItem.remark).bitmapTransform(new CropCircleTransformation(this))
                        .placeholder(R.drawable.bill_item_default_img)
                        .into(itemViewHolder.itemImg);
                break;
        }
        if (imageResId != -1) {
            Glide.with(mContext).load(imageResId).into(itemViewHolder.itemImg);
        }

        // Pay and balance rows show the amount with a minus sign in #bd9e70; all other types show
        // a plus sign in #333333.
        if (billItem.tradeType == TRADE_TYPE_OF_PAY || billItem.tradeType == TRADE_TYPE_OF_BALANCE)
            itemViewHolder.itemPrice.setText(Html.fromHtml("<font color='#bd9e70'>-" + billItem.amount + "</font>"));
        else
            itemViewHolder.itemPrice.setText(Html.fromHtml("<font color='#333333'>+" + billItem.amount + "</font>"));
        itemViewHolder.itemTitle.setText(billItem.detail);
        Date date = new Date(Long.valueOf(billItem.createTime));
        date.getMonth();
        // The day label is formatted by TextHelper without the year.
        itemViewHolder.itemDay.setText(TextHelper.formatTimeNoShowYear(date));
    }


    /**
     * Caches the child views of a bill row so recycled rows skip findViewById.
     */
    class ItemViewHolder {
        ImageView itemImg;
        ImageView imageView2;
        TextView itemPrice;
        TextView itemTitle;
        TextView itemDay;
        TextView itemTime;

        public ItemViewHolder(View rootView) {
            itemImg = (ImageView) rootView.findViewById(R.id.itemImg);
            imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
            itemPrice = (TextView) rootView.findViewById(R.id.itemPrice);
            itemTitle = (TextView) rootView.findViewById(R.id.itemTitle);
            itemDay = (TextView) rootView.findViewById(R.id.itemDay);
            itemTime = (TextView) rootView.findViewById(R.id.itemTime);
        }
    }

    /**
     * pos is the row last bound to this header, read by the month button's listener.
     */
    class SectionViewHolder {
        TextView monthInfo;
        TextView checkMonthBill;
        int pos;

        public SectionViewHolder(View rootView) {
            monthInfo = (TextView) rootView.findViewById(R.id.monthInfo);
            checkMonthBill = (TextView) rootView.findViewById(R.id.checkMonthBill);

        }
    }

    /**
     * One page of results decoded from CommonResult.data; lastPage stops scroll paging and list
     * holds the page's entries.
     */
    public static class CommonData<T> implements Serializable {
        public int count;

        public int pageNo;
        public int pageSize;

        public boolean firstPage;
        public boolean lastPage;
        public int maxResults;
        public int first;
        public int last;

        public List<T> list;
    }

    /**
     * Response envelope: code 200 means success, and data is a JSON string decoded separately.
     */
    public static class CommonResult implements Serializable {

        public int code;
        public String msg;
        public String data;

    }

    /**
     * Serves both as a bill row from the server and as a generated section header, told apart by
     * viewType; Serializable so it can travel in Intent extras.
     */
    public static class BillItem implements Serializable {
        public static final int ITEM = 0;
        public static final int SECTION = 1;
        public int viewType = 0;//0:itemView 1 :SectionView

        public String id;
        public String serialNumber;

        public int tradeType;
        public String createTime;
        public String amount;
        public int payType;
        public String directionType;

        public String balance;
        public String accountId;
        public String tradeAccountId;

        public String name;
        public String remark;
        public String orderNo;
        public String detail;

        /**
         * Set in loadData and generateHeadItemData from createTime as 1 to 12.
         */
        public int month;

        /**
         * Header label set only on SECTION rows, e.g. 本月 or "3月".
         */
        public String monthString;
    }

}
