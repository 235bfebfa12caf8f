/*
 * Shows a garden screen: a vertical list of task notices above a horizontal cover-flow carousel of
 * orders, both filled from one "task.garden" request. The request is sent on resume, refresh and
 * load-more through the inherited reqServer. setData then takes the response, replaces the list
 * contents, refreshes the carousel adapter and moves the carousel to a position near the middle of
 * the int range. Tapping a carousel item opens a product detail screen, and tapping a notice's
 * experience text goes through startIntents, which maps the notice's app_key to a screen. The
 * inflated layout is kept in recyclerViewout and reused across view recreation.
 */
package com.syveto.meishi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.adapter.GardenViewPagerAdapter;
import com.syveto.meishi.adapter.GardenViewPagerAdapters;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.bean.BuzzGardenBean;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.ConcerWeChatAty;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.EducationShowAty;
import com.syveto.meishi.ui.EmailIdentificationAty;
import com.syveto.meishi.ui.GrowthOrderAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.JobShowAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.ModifyUserInfoAty;
import com.syveto.meishi.ui.PersonCommentAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SocietyInfoAty;
import com.syveto.meishi.ui.VehicleInfoShowAty;
import com.syveto.meishi.ui.VipBankAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.TimeUtil;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.views.HViewPager.FancyCoverFlow;
import com.syveto.meishi.views.HViewPager.MyHViewPagerAdapter;
import com.junge.msrecycleview.view.MSRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuzzGardenFragment extends BaseTabFragment implements MSRecyclerView.LoadingListener, View.OnClickListener {

    @Bind(R.id.mSRecyclerView_message)
    public MSRecyclerView recyclerView;

    private CommonRecyclerAdp<BuzzGardenBean.Task_notice_list> mAdapter;

    //viewPage
    @Bind(R.id.pager)
    FancyCoverFlow viewPagers;
    private static final String ARG_PARAM1 = "param1";

    /**
     * Holds the last successful response. The carousel click handler indexes its order list, which
     * is the same list setData hands to the carousel adapter.
     */
    private BuzzGardenBean buzzGardenBean = new BuzzGardenBean();
    private List<BuzzGardenBean.Order_list> userChoose = new ArrayList<>();
    private List<BuzzGardenBean.Task_notice_list> taskNoticeLists = new ArrayList<BuzzGardenBean.Task_notice_list>();

    private GardenViewPagerAdapter gardenViewPagerAdapter;
    private GardenViewPagerAdapters gardenViewPagerAdapters;

    /**
     * gardenList and userChoose are filled only by initViewItems: one inflated page view per
     * order, plus a copy of the orders.
     */
    private List<View> gardenList = new ArrayList<>();
    @Bind(R.id.tv_note_title)
    TextView textPager;
    private View recyclerViewout;
    private int viewPager = 0;
    private MyHViewPagerAdapter myHViewPagerAdapter;

    public BuzzGardenFragment() {
    }

    public static BuzzGardenFragment newInstance() {
        BuzzGardenFragment fragment = new BuzzGardenFragment();
        return fragment;
    }

    /**
     * Stores the bean in the arguments Bundle under ARG_PARAM1. The cast to Serializable throws
     * ClassCastException at runtime if the bean does not implement it.
     */
    public static BuzzGardenFragment newInstance(BuzzGardenBean param1) {
        BuzzGardenFragment fragment = new BuzzGardenFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        return designerListReqBean;
    }

    @Nullable
    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (recyclerViewout == null) {
            recyclerViewout = inflater.inflate(R.layout.fragment_garden, container, false);
        }
        return recyclerViewout;
    }

    @Override
    public void initView() {
        // Load-more is switched off and marked as finished because the whole screen comes from one
        // request; only pull-to-refresh triggers a reload here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.noMoreLoading();

        // Binds each notice: the nickname, the cover image or the mine_head placeholder when the
        // cover is null or empty, a relative time from TimeUtil.dateDiff, the title, and a colored
        // experience line.
        mAdapter = new CommonRecyclerAdp<BuzzGardenBean.Task_notice_list>(getActivity(), taskNoticeLists, R.layout.item_garden_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BuzzGardenBean.Task_notice_list bean) {
                helper.setText(R.id.tv_garden_list_name, bean.getNickname());
                if (!Utils.isNullOrEmpty(bean.getCover())) {
                    helper.setImageByUrl(R.id.iv_buzz_logs, bean.getCover());
                } else {
                    helper.getImageView(R.id.iv_buzz_logs).setImageResource(R.mipmap.mine_head);
                }
                helper.setText(R.id.tv_garden_time, TimeUtil.dateDiff(bean.getAddtime()));
                helper.setText(R.id.tv_buzz_list_title, bean.getTitle());

                TextView textView = helper.getTextView(R.id.tv_buzz_worth);
                // The experience value is wrapped in an HTML font tag so only the number is
                // colored. For example, experience 20 renders as 获得+20经验值, with "+20" in #E72882.
                textView.setText(Html.fromHtml("获得<font color=\"#E72882\">+" + bean.getExperience() + "</font>经验值"));
                final int app_key = bean.getApp_key();
                // app_key is copied into a final local so the listener keeps the value for this
                // row. Each click passes a new empty Intent to startIntents.
                helper.getTextView(R.id.tv_buzz_worth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startIntents(mContext,new Intent(),app_key);
                    }
                });
            }

        };

        recyclerView.setAdapter(mAdapter);

        myHViewPagerAdapter = new MyHViewPagerAdapter(mContext);
        viewPagers.setAdapter(myHViewPagerAdapter);

        // Unselected covers are drawn at half opacity but keep full saturation and full scale,
        // with no rotation and 70 spacing between items.
        viewPagers.setUnselectedAlpha(0.5f);
        viewPagers.setUnselectedSaturation(1f);
        viewPagers.setUnselectedScale(1f);
        viewPagers.setSpacing(70);
        viewPagers.setMaxRotation(0);
        viewPagers.setScaleDownGravity(0.5f);
        viewPagers.setActionDistance(Integer.MAX_VALUE);
        viewPagers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the newly selected position to the adapter whenever the carousel
                // selection changes.
                myHViewPagerAdapter.setSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        viewPagers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<BuzzGardenBean.Order_list> order_list = buzzGardenBean.getOrder_list();
                // The carousel repeats the orders, so the clicked position is taken modulo the
                // list size. An empty list makes the modulo throw ArithmeticException.
                int product_id = order_list.get(position % order_list.size()).getProduct_id();
                // Opens DetailsAty with the clicked order's product id under the extra "id",
                // matching the image click built in initViewItems.
                Intent intent = new Intent(mContext, DetailsAty.class);
                intent.putExtra("id",product_id);
                mContext.startActivity(intent);
            }
        });


    }
    @Override
    public HttpBean reqServerBean() {
        // Builds the same request that onResume, onRefresh and onLoadMore send.
        return new HttpBean("task.garden", getDesignerListReqBean(), new BuzzGardenBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only resultCode 0 updates the screen; any other code leaves the list and the carousel as
        // they were.
        if (resultCode == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            buzzGardenBean = (BuzzGardenBean) resultData;
            if (buzzGardenBean != null) {
                // The old list object is emptied before the field is pointed at the response's
                // notice list. When the response has no order list, the previous notices are kept
                // and re-added below.
                if(buzzGardenBean.getOrder_list() !=null ){
                    taskNoticeLists.clear();
                    taskNoticeLists = buzzGardenBean.getTask_notice_list();
                }
                // Replaces the adapter's data with the notices and redraws, then ends any running
                // load-more or refresh animation.
                mAdapter.getDataList().clear();
                mAdapter.getDataList().addAll(taskNoticeLists);
                mAdapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                List<BuzzGardenBean.Order_list> order_list = buzzGardenBean.getOrder_list();
                myHViewPagerAdapter.refreshDate(order_list);
                // Starts the carousel far from both ends at an exact multiple of the order count,
                // so position % size picks order 0. With 4 orders: Integer.MAX_VALUE / 2 =
                // 1073741823, and 1073741823 % 4 = 3, giving 1073741820. An empty order list
                // throws ArithmeticException here, and a null one throws NullPointerException.
                int num = Integer.MAX_VALUE / 2 % order_list.size();
                int selectPosition = Integer.MAX_VALUE / 2 - num;
                viewPagers.setSelection(selectPosition);
            }
            // Logs the notice list at error level under the tag "text".
            Log.e("text", buzzGardenBean.getTask_notice_list().toString());
        }

    }

    @Override
    @OnClick(R.id.tv_note_title)
    public void onClick(View v) {
        // Hides the note title; this method is also wired to that view by the generated binder.
        switch (v.getId()) {
            case R.id.tv_note_title:
                textPager.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both reload the whole garden with the same request, since the
        // request bean carries no paging.
        reqServer(defaultReqCode, new HttpBean("task.garden", getDesignerListReqBean(), new BuzzGardenBean()));
    }

    @Override
    public void onLoadMore() {
        reqServer(defaultReqCode, new HttpBean("task.garden", getDesignerListReqBean(), new BuzzGardenBean()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three bound fields. The cached layout is then removed from its
        // parent so the next getView can return it without it still being attached.
        ButterKnife.unbind(this);
        if(recyclerViewout!=null){
            ((ViewGroup) recyclerViewout.getParent()).removeView(recyclerViewout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a screen opened by this fragment shows fresh
        // data.
        reqServer(defaultReqCode, new HttpBean("task.garden", getDesignerListReqBean(), new BuzzGardenBean()));

    }

    /**
     * Builds one carousel page per order. Each page gets an avatar (the cover, or the mine_head
     * placeholder when it is empty), a product image, the product name, and the nickname with a
     * relative time. Tapping the product image opens DetailsAty with that order's product id.
     */
    private void initViewItems() {
        gardenList.clear();
        userChoose.clear();
        userChoose.addAll(buzzGardenBean.getOrder_list());

        if (userChoose != null) {

            for (int i = 0; i < userChoose.size(); i++) {
                final BuzzGardenBean.Order_list orderList = userChoose.get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.garden_viewpager_item, null, false);
                //加入界面数据
                CircleImageView icons = (CircleImageView) itemView.findViewById(R.id.iv_buzz_log);
                TextView userNameAndTime = (TextView) itemView.findViewById(R.id.tv_garden_item_time);
                ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_product_pic);
                TextView productName = (TextView) itemView.findViewById(R.id.tv_garden_item_name);

                if (!TextUtils.isEmpty(orderList.getCover())) {
                    Glide.with(mContext).load(orderList.getCover()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icons);
                } else {
                    //默认图片
                    icons.setImageResource(R.mipmap.mine_head);
                }
                //加载图片
                Glide.with(mContext).load(orderList.getSku_cover()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iconView);
                productName.setText(orderList.getProduct_name());
                // Joins the nickname and the relative time from TimeUtil.dateDiff with two spaces.
                userNameAndTime.setText(orderList.getNickname() + "  " + TimeUtil.dateDiff(orderList.getCreateAt()));
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DetailsAty.class);
                        intent.putExtra("id",orderList.getProduct_id());
                        mContext.startActivity(intent);

                    }
                });
                gardenList.add(itemView);
            }
        }
    }

    /**
     * Starts a screen chosen by code only when the stored string under key "false" is "1";
     * otherwise the given intent is sent to LoginAty. Codes 1001 to 1018 each pick a screen: 1006
     * and 1007 both open GrowthOrderAty with category "order" or "", and 1010 and 1011 both open
     * SocietyInfoAty. 1016 and 1018 replace the passed intent with a new one, and 1017 sets
     * MainAty.mFrom to "2" before starting. Any other code starts nothing.
     */
    public void startIntents(Context context,  Intent intent, int code) {
        // Reassigns the inherited SpUtil on each call and reads preferences through mContext, not
        // through the context argument.
        SpUtil = new SharedPreferencesUtil(mContext);
        if (SpUtil.getString("false", "").equals("1")) {
            switch (code) {
                case 1001:
                    intent.setClass(context, VehicleInfoShowAty.class);
                    break;
                case 1002:
                    intent.setClass(context, ModifyUserInfoAty.class);
                    break;
                case 1003:
                    intent.setClass(context, JobShowAty.class);
                    break;
                case 1004:
                    intent.setClass(context, EducationShowAty.class);
                    break;
                case 1005:
                    intent.setClass(context, MemberDesAty.class);
                    break;
                case 1006://成长订单
                    intent.setClass(context, GrowthOrderAty.class);
                    intent.putExtra("category", "order");
                    break;
                case 1007:
                    intent.setClass(context, GrowthOrderAty.class);
                    intent.putExtra("category", "");
                    break;
                case 1008:
                    intent.setClass(context, MemberSignedAty.class);
                    break;
                case 1009:
                    intent.setClass(context, InvitationAty.class);
                    break;
                case 1010:
                    intent.setClass(context, SocietyInfoAty.class);
                    break;
                case 1011:
                    intent.setClass(context, SocietyInfoAty.class);
                    break;
                case 1012://关注企业微信号
                    intent.setClass(context, ConcerWeChatAty.class);
                    break;
                case 1013:
                    intent.setClass(context, EmailIdentificationAty.class);
                    intent.putExtra("type", "");
                    break;
                case 1014://vip银行
                    intent.setClass(context, VipBankAty.class);
                    break;
                case 1015:
                    intent.setClass(context, PublishTopicAty.class);
                    break;
                case 1016:
                    intent = new Intent(context, PersonCommentAty.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("nick_name", SpUtil.getString("nickname", ""));
                    break;
                case 1017:
                    intent.setClass(context, MainAty.class);
                    MainAty.mFrom = "2";
                    break;
                case 1018://公司列表
                    intent = new Intent(context, CompanyListAty.class);
                    break;
                default:
                    intent = null;
                    break;
            }
            if (intent != null) {
                context.startActivity(intent);
            }

        } else {
            intent.setClass(context, LoginAty.class);
            context.startActivity(intent);
        }
    }
}
