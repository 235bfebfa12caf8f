/*
 * Shows a tab with the user's member quota, experience tickets and up to five active jewelry
 * orders, and routes taps to the related screens. Data arrives as a JewelBoxBean from a
 * "jewellery.box" request that onResume issues, and that onHiddenChanged also issues for a
 * logged-in user whenever the tab becomes visible. setData passes that bean to init, which redraws
 * every slot, while init(null) serves as the logged-out state. onClick picks a destination from
 * the tapped view's id and the stored login value. The per-order image listeners set in init open
 * order details through StartAty.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.BoxOrderListBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.JewelBoxBean;
import com.syveto.meishi.ui.ExperienceVolumeListAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.OrderInfoAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SpUtil;
import com.syveto.meishi.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 珠宝盒
 */
public class JewelBoxTabFragment extends BaseTabFragment implements View.OnClickListener {
    @Bind(R.id.iv_Help)
    ImageView ivHelp;
    @Bind(R.id.btn_Submit)
    Button btnSubmit;
    @Bind(R.id.ll_TypeOne)
    LinearLayout llTypeOne;
    @Bind(R.id.iv_Vip)
    ImageView ivVip;
    @Bind(R.id.tv_Have)
    TextView tvHave;
    @Bind(R.id.ll_Useable)
    LinearLayout llUseable;
    @Bind(R.id.tv_Usable)
    TextView tvUsable;
    @Bind(R.id.tv_Ticket)
    TextView tvTicket;
    @Bind(R.id.ll_Ticket)
    LinearLayout llTicket;
    @Bind(R.id.ll_TypeTwo)
    LinearLayout llTypeTwo;

    /**
     * Slot one of five; each slot has the same six views, indexed one to five in the order of the
     * server's order list.
     */
    @Bind(R.id.iv_One)
    ImageView ivOne;
    @Bind(R.id.tv_RightTopOne)
    TextView tvRightTopOne;
    @Bind(R.id.fgt_One)
    FrameLayout fgtOne;
    @Bind(R.id.tv_One)
    TextView tvOne;
    @Bind(R.id.btn_One)
    Button btnOne;
    @Bind(R.id.ll_One)
    LinearLayout llOne;

    @Bind(R.id.iv_Two)
    ImageView ivTwo;
    @Bind(R.id.tv_RightTopTwo)
    TextView tvRightTopTwo;
    @Bind(R.id.fgt_Two)
    FrameLayout fgtTwo;
    @Bind(R.id.tv_Two)
    TextView tvTwo;
    @Bind(R.id.btn_Two)
    Button btnTwo;
    @Bind(R.id.ll_Two)
    LinearLayout llTwo;

    @Bind(R.id.iv_Three)
    ImageView ivThree;
    @Bind(R.id.tv_RightTopThree)
    TextView tvRightTopThree;
    @Bind(R.id.fgt_Three)
    FrameLayout fgtThree;
    @Bind(R.id.tv_Three)
    TextView tvThree;
    @Bind(R.id.btn_Three)
    Button btnThree;
    @Bind(R.id.ll_Three)
    LinearLayout llThree;

    @Bind(R.id.iv_Four)
    ImageView ivFour;
    @Bind(R.id.tv_RightTopFour)
    TextView tvRightTopFour;
    @Bind(R.id.fgt_Four)
    FrameLayout fgtFour;
    @Bind(R.id.tv_Four)
    TextView tvFour;
    @Bind(R.id.btn_Four)
    Button btnFour;
    @Bind(R.id.ll_Four)
    LinearLayout llFour;

    @Bind(R.id.iv_Five)
    ImageView ivFive;
    @Bind(R.id.tv_RightTopFive)
    TextView tvRightTopFive;
    @Bind(R.id.fgt_Five)
    FrameLayout fgtFive;
    @Bind(R.id.tv_Five)
    TextView tvFive;
    @Bind(R.id.btn_Five)
    Button btnFive;
    @Bind(R.id.ll_Five)
    LinearLayout llFive;
    @Bind(R.id.tv_JewelNum)
    TextView tvJewelNum;
    /**
     * Member flag, set by init from each non-null bean.
     */
    private Boolean bolVip = false;
    /**
     * Number of orders in the last bean; drives both the count label and how many slots init
     * fills.
     */
    private int orderNum = 0;
    ArrayList<BoxOrderListBean> order_list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment under a fixed page name with the GrowingIO analytics SDK.
        GrowingIO.getInstance().setPageName(this, "珠宝盒");
        LogUtil.i("JewelBoxTabFragment", "onCreate");
    }

    @Nullable
    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("JewelBoxTabFragment", "getView");
        // attachToRoot is false so the inflated root itself is returned for the caller to add;
        // passing true would return the container instead.
        return inflater.inflate(R.layout.fgt_jewelbox, container, false);
    }

    @Override
    public void initView() {
        LogUtil.i("JewelBoxTabFragment", "initView");
    }

    @Override
    public HttpBean reqServerBean() {
        // Returns no request bean; this tab issues its own request in onResume and
        // onHiddenChanged.
        return null;
    }


    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        LogUtil.i("JewelBoxTabFragment", "setData");
        // Only request code 0 is handled; the result is cast without a check, so it must be a
        // JewelBoxBean or a ClassCastException follows.
        if (reqCode == 0) {
            init((JewelBoxBean) resultData);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the tab is being shown, not when it is hidden.
        if (!hidden) {
            LogUtil.e("珠宝盒", "执行");
            // An empty value under the stored key is treated as logged out: the screen is reset to
            // the non-member layout, the login screen opens and MainAty.mFrom is set. Otherwise
            // the box data is requested.
            if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
                init(null);
                startActivity(new Intent(mContext, LoginAty.class));
                MainAty.mFrom = "3";
            } else {
                reqServer(defaultReqCode, new HttpBean("jewellery.box", null, new JewelBoxBean()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("珠宝盒onResume", "onResume执行");
        // Requests the box data on every resume with no login check, unlike onHiddenChanged.
        reqServer(defaultReqCode, new HttpBean("jewellery.box", null, new JewelBoxBean()));
    }

    /**
     * Chooses one Intent in three passes keyed on view id. The first pass covers targets that need
     * no login. The second covers submit and ticket, which open login when logged out. The third
     * covers the order-related targets, which exist only when logged in. The passes cover disjoint
     * ids, so none overwrites another. A logged-out tap on any of the five pick buttons leaves
     * intent null and nothing opens.
     */
    @OnClick({R.id.btn_Submit, R.id.btn_One,
            R.id.btn_Two, R.id.btn_Three, R.id.btn_Four,
            R.id.btn_Five, R.id.iv_Vip, R.id.iv_Help, R.id.ll_Useable, R.id.ll_Ticket})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before any navigation.
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            // The member icon and the quota row lead to the same member screen regardless of login
            // state.
            case R.id.iv_Vip://会员信息
                intent = new Intent(mContext, MemberInfoAty.class);
                break;
            case R.id.ll_Useable://用户额度
                intent = new Intent(mContext, MemberInfoAty.class);
                break;
            case R.id.iv_Help://帮助
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "玩转HerClub");
                intent.putExtra("url", MsApi.TASK_HELP);
                break;
        }
        if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
            //没有登录
            switch (v.getId()) {
                case R.id.btn_Submit://提交
                    intent = new Intent(mContext, LoginAty.class);
                    break;
                case R.id.ll_Ticket://使用经验券
                    intent = new Intent(mContext, LoginAty.class);
                    break;

            }
        } else {
            //登录
            switch (v.getId()) {
                case R.id.btn_Submit://提交
                    intent = new Intent(mContext, MemberDesAty.class);
                    break;
            }
            switch (v.getId()) {
                case R.id.ll_Ticket://使用经验券
                    intent = new Intent(mContext, ExperienceVolumeListAty.class);

                    break;
                // All five pick buttons open the same list screen with the same title; the slot
                // index is not passed on.
                case R.id.btn_One:
                    intent = new Intent();
                    intent.setClass(mContext, HomeListAty.class);
                    intent.putExtra("title", "选珠宝");
                    break;
                case R.id.btn_Two:
                    intent = new Intent();
                    intent.setClass(mContext, HomeListAty.class);
                    intent.putExtra("title", "选珠宝");
                    break;
                case R.id.btn_Three:
                    intent = new Intent();
                    intent.setClass(mContext, HomeListAty.class);
                    intent.putExtra("title", "选珠宝");
                    break;
                case R.id.btn_Four:
                    intent = new Intent();
                    intent.setClass(mContext, HomeListAty.class);
                    intent.putExtra("title", "选珠宝");
                    break;
                case R.id.btn_Five:
                    intent = new Intent();
                    intent.setClass(mContext, HomeListAty.class);
                    intent.putExtra("title", "选珠宝");
                    break;

            }
        }
        // Ids handled by none of the switches, or pick buttons while logged out, leave intent
        // null; the guard turns those taps into no-ops.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Redraws the tab from a bean. All five slot frames are hidden first so that slots without an
     * order stay hidden even when the list got shorter since the last call. A null bean shows only
     * the non-member panel and leaves slot content as it was.
     */
    public void init(JewelBoxBean bean) {
        LogUtil.i("JewelBoxTabFragment", "init");
        fgtOne.setVisibility(View.GONE);
        fgtTwo.setVisibility(View.GONE);
        fgtThree.setVisibility(View.GONE);
        fgtFour.setVisibility(View.GONE);
        fgtFive.setVisibility(View.GONE);
        if (bean != null) {
            //是否会员
            LogUtil.i("JewelBoxTabFragment", "IS_VIP" + bean.getIs_vip());
            // Only is_vip equal to 1 counts as member; any other value takes the non-member
            // branch.
            bolVip = bean.getIs_vip() == 1;
            // Members see the slot grid with every slot reset to its empty look: large background
            // on slots one and two, small on three to five, placeholder text hidden and pick
            // button shown. The order loop below then overrides this for filled slots.
            if (bolVip) {
                llTypeTwo.setVisibility(View.VISIBLE);
                llTypeOne.setVisibility(View.GONE);
                llOne.setBackgroundResource(R.mipmap.box_img_bigvip);
                tvOne.setVisibility(View.GONE);
                btnOne.setVisibility(View.VISIBLE);

                llTwo.setBackgroundResource(R.mipmap.box_img_bigvip);
                tvTwo.setVisibility(View.GONE);
                btnTwo.setVisibility(View.VISIBLE);

                llThree.setBackgroundResource(R.mipmap.box_img_smallvip);
                tvThree.setVisibility(View.GONE);
                btnThree.setVisibility(View.VISIBLE);

                llFour.setBackgroundResource(R.mipmap.box_img_smallvip);
                tvFour.setVisibility(View.GONE);
                btnFour.setVisibility(View.VISIBLE);

                llFive.setBackgroundResource(R.mipmap.box_img_smallvip);
                tvFive.setVisibility(View.GONE);
                btnFive.setVisibility(View.VISIBLE);

            } else {
                // Non-members see only the first panel; slot views keep whatever state they had.
                llTypeTwo.setVisibility(View.GONE);
                llTypeOne.setVisibility(View.VISIBLE);
            }
            tvHave.setText(StringUtil.formatNumberByComma(bean.getHave_quota()));
            tvUsable.setText(StringUtil.formatNumberByComma(bean.getUsable_quota()));
            tvTicket.setText(bean.getExperience_ticket() + "");
            // size() is called directly, so the bean's order list must not be null.
            orderNum = bean.getOrder_list().size();
            // Five is the fixed slot count: three orders give a second line of 3/5. More than five
            // orders still show the real count, while only the first five are drawn.
            tvJewelNum.setText("珠宝盒\n" + orderNum + "/5");
            ArrayList<BoxOrderListBean> order_list = bean.getOrder_list();
            // Slot i is filled when orderNum exceeds i, so with 2 orders slots one and two are
            // filled and slots three to five keep the empty look set above.
            if (orderNum > 0) {
                fgtOne.setVisibility(View.VISIBLE);
                tvOne.setVisibility(View.GONE);
                // A filled slot replaces the placeholder background with plain white and hides the
                // pick button, so tapping the slot's image is the only action left.
                llOne.setBackgroundResource(R.color.White);
                btnOne.setVisibility(View.GONE);
                // Picasso loads the cover asynchronously with the application context, so the
                // image may appear after init returns.
                Picasso.with(MeiShiApp.getInstance()).load(order_list.get(0).getSku_cover()).into(ivOne);
                // The listener reads from the list fetched in this call, so a later init replaces
                // it with one bound to the new list; it opens details for this order's code.
                ivOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        StartAty(order_list.get(0).getCode());
                    }
                });
                // Shows the order's status as a label in the slot's corner.
                SetRightTop(tvRightTopOne, order_list.get(0).getStatus());
            }
            if (orderNum > 1) {
                fgtTwo.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.GONE);
                llTwo.setBackgroundResource(R.color.White);
                btnTwo.setVisibility(View.GONE);
                Picasso.with(MeiShiApp.getInstance()).load(order_list.get(1).getSku_cover()).into(ivTwo);
                ivTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        StartAty(order_list.get(1).getCode());
                    }
                });
                SetRightTop(tvRightTopTwo, order_list.get(1).getStatus());
            }
            if (orderNum > 2) {
                fgtThree.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.GONE);
                llThree.setBackgroundResource(R.color.White);
                btnThree.setVisibility(View.GONE);
                Picasso.with(MeiShiApp.getInstance()).load(order_list.get(2).getSku_cover()).into(ivThree);
                ivThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        StartAty(order_list.get(2).getCode());
                    }
                });
                SetRightTop(tvRightTopThree, order_list.get(2).getStatus());
            }
            if (orderNum > 3) {
                fgtFour.setVisibility(View.VISIBLE);
                tvFour.setVisibility(View.GONE);
                llFour.setBackgroundResource(R.color.White);
                btnFour.setVisibility(View.GONE);
                Picasso.with(MeiShiApp.getInstance()).load(order_list.get(3).getSku_cover()).into(ivFour);
                ivFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        StartAty(order_list.get(3).getCode());
                    }
                });
                SetRightTop(tvRightTopFour, order_list.get(3).getStatus());
            }
            if (orderNum > 4) {
                fgtFive.setVisibility(View.VISIBLE);
                tvFive.setVisibility(View.GONE);
                llFive.setBackgroundResource(R.color.White);
                btnFive.setVisibility(View.GONE);
                Picasso.with(MeiShiApp.getInstance()).load(order_list.get(4).getSku_cover()).into(ivFive);
                ivFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        StartAty(order_list.get(4).getCode());
                    }
                });
                SetRightTop(tvRightTopFive, order_list.get(4).getStatus());
            }
        } else {
            llTypeTwo.setVisibility(View.GONE);
            llTypeOne.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Maps an order status code to a fixed label. The colour is reset first because the same
     * TextView is reused across calls: without the reset, a slot that once showed status 150, the
     * only code with its own colour, would keep that colour. Codes not listed fall through to a
     * generic label.
     */
    public void SetRightTop(TextView tv, int state) {
        LogUtil.i("JewelBoxTabFragment", "SetRightTop");
        tv.setTextColor(getResources().getColor(R.color.et));
        switch (state) {
            case 200:
                tv.setText("待归还");
                break;
            case 210:
                tv.setText("归还中");
                break;
            case 120:
                tv.setText("待发货");
                break;
            case 130:
                tv.setText("待收货");
                break;
            case 140:
                tv.setText("待取货");
                break;
            case 1000:
                tv.setText("已完成");
                break;
            case 150:
                tv.setText("佩戴中");
                tv.setTextColor(getResources().getColor(R.color.mine_text));
                break;
            case 220:
                tv.setText("鉴定中");
                break;
            case 990:
                tv.setText("已取消");
                break;
            case 999:
                tv.setText("订单异常");
                break;
            default:
                tv.setText("状态异常");
        }
    }

    /**
     * Opens the order detail screen, passing the order code under the key id.
     */
    public void StartAty(String id) {
        LogUtil.i("JewelBoxTabFragment", "StartAty");
        Intent intent = new Intent();
        intent.setClass(mContext, OrderInfoAty.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

}
