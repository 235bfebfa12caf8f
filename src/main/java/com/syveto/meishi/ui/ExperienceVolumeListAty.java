/*
 * Shows the user's experience coupons in a vertical list and lets a paid, still-available coupon
 * be given to another phone number through a centred popup. initView sets the content, measures
 * the screen, builds the popup, binds views and then configures the list and its adapter. Results
 * arrive in setData by request code. The list request fills the adapter. The give request shows
 * the server message, and on success reloads the list and closes the popup. The coupon id picked
 * in a row and the phone typed in the popup are held in fields until getReqBean packs them into
 * the give request.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseAdapterHelper;
import com.syveto.meishi.adapter.CommonRecyclerAdp;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.ExperenceVolumeBean;
import com.syveto.meishi.bean.ExperienceVolumeReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的体验券
 */

public class ExperienceVolumeListAty extends BaseAty1 implements MSRecyclerView.LoadingListener {


    /**
     * Assigned by ButterKnife.bind in initView, so it is null before that call.
     */
    @Bind(R.id.xrv_volume_list)
    MSRecyclerView xrvVolumeList;

    private List<ExperenceVolumeBean> experenceVolumelist = new ArrayList<ExperenceVolumeBean>();
    private ExperenceVolumeBean experenceVolumeBean = new ExperenceVolumeBean();
    private CommonRecyclerAdp<ExperenceVolumeBean> mAdapter;
    @Bind(R.id.root_layouts)
    LinearLayout rootLayout;
    private PopupWindow expriencePop;
    private int screenWidth;
    /**
     * Request code that marks give-coupon responses in setData; list responses use code 0.
     */
    private final int DonationReqCode = 5;
    /**
     * Set when a row's give button opens the popup, and read by getReqBean; stays empty until
     * then.
     */
    private String couponId = "";
    private String userPhone = "";

    /**
     * The order matters. screenWidth must be known before expriencePopu sizes the popup, and
     * initViews touches xrvVolumeList, which exists only after ButterKnife.bind.
     */
    @Override
    public void initView() {
        setContentView(R.layout.aty_volume_list);
        /*获取屏幕宽度*/
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080 px wide screen gives a popup 864 px wide (1080 * 4 / 5).
        screenWidth = displayMetrics.widthPixels;
        expriencePopu();
        ButterKnife.bind(this);
        initViews(this, this);
        // With load-more switched off here and pull-refresh switched off in initViews, the list is
        // filled only by requests this class sends.
        xrvVolumeList.setLoadingMoreEnabled(false);
        GrowingIO.getInstance().setPageName(this, "我的体验券");
    }

    @Override
    public HttpBean reqServerBean() {
        // The list request always carries the same empty ExperenceVolumeBean and sends no paging
        // data.
        return new HttpBean("get.vip.taste.list", null, experenceVolumeBean);
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Code 0 is the coupon list; other codes go to the give-coupon branch.
        if (reqCode == 0) {

            if (resultCode == 0) {
                experenceVolumelist.clear();
                // The field is replaced by the server's list; the adapter is then refilled by
                // copying into its own data list.
                experenceVolumelist = (List<ExperenceVolumeBean>) resultData;
                // An empty result skips this block, so the adapter keeps whatever rows it showed
                // before.
                if (experenceVolumeBean != null && experenceVolumelist.size() > 0) {
                    xrvVolumeList.refreshComplete();
                    xrvVolumeList.loadMoreComplete();
                    xrvVolumeList.setVisibility(View.VISIBLE);
                    mAdapter.getDataList().clear();
                    mAdapter.getDataList().addAll(experenceVolumelist);
                    mAdapter.notifyDataSetChanged();
                }

            } else if (resultCode == -1) {
                // A failed list load hides the whole list.
                xrvVolumeList.setVisibility(View.GONE);
            }
        } else if (reqCode == DonationReqCode) {
            if (resultCode == 0) {
                SuccessMessageBean successMessageBean = (SuccessMessageBean) resultData;
                ToastUtil.showNormalTst(ExperienceVolumeListAty.this, successMessageBean.getMessage());
                // After a successful give, the list is reloaded so the given coupon's new state is
                // shown.
                reqServer(defaultReqCode, new HttpBean("get.vip.taste.list", null, experenceVolumeBean));
                // Dismissing triggers the popup's dismiss listener, which restores the window
                // brightness.
                expriencePop.dismiss();
            } else if (resultCode == -1) {
                // On failure the popup stays open, so the user can correct the phone number and
                // try again.
                SuccessMessageBean successMessageBean = (SuccessMessageBean) resultData;
                ToastUtil.showNormalTst(ExperienceVolumeListAty.this, successMessageBean.getMessage());
            }
        }
    }

    /**
     * Configures the list and builds the adapter whose convert method renders each coupon row and
     * wires its two buttons.
     */
    public void initViews(Context context, final MSRecyclerView.LoadingListener loadingListener) {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ExperienceVolumeListAty.this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        xrvVolumeList.setLayoutManager(layoutManager1);
        xrvVolumeList.setLoadingListener(loadingListener);
        xrvVolumeList.setLoadingMoreProgressStyle(7);

        // The adapter starts on the list field's current contents; setData later refills it
        // through getDataList.
        mAdapter = new CommonRecyclerAdp<ExperenceVolumeBean>(context, experenceVolumelist, R.layout.experience_volume_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ExperenceVolumeBean bean) {
                helper.setText(R.id.tv_volume_name, bean.getCoupon_name());
                helper.setText(R.id.volume_time, bean.getExpiry_date());
                // Validity is shown as a month count, e.g. 3 becomes "3个月".
                helper.setText(R.id.volume_validity_value, bean.getExpiry_date_month() + "个月");
                helper.setText(R.id.volume_validity_warning, bean.getRemarks());
                final Button buttonDonation = helper.getButton(R.id.bt_volume_donation);
                final Button buttonUsed = helper.getButton(R.id.bt_volume_use);
                final TextView titleText = helper.getTextView(R.id.tv_volume_name);
                // Captured as final so the click listeners below can check the row's state when
                // tapped.
                final int status = bean.getState();

                ImageView imageView = helper.getImageView(R.id.iv_status);
                // A recycled row first gets the usable look back. State -1 and -2 then grey the row
                // and show a status image; state 0 shows the in-use label. Both buttons get
                // listeners below in every case.
                imageView.setVisibility(View.GONE);
                buttonDonation.setTextColor(getResources().getColor(R.color.text));
                buttonUsed.setTextColor(getResources().getColor(R.color.text));
                titleText.setTextColor(getResources().getColor(R.color.text));
                buttonUsed.setText("使用");
                if (status == -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.h_has_used);
                    buttonDonation.setTextColor(getResources().getColor(R.color.hint));
                    buttonUsed.setTextColor(getResources().getColor(R.color.hint));
                    titleText.setTextColor(getResources().getColor(R.color.hint));
                    buttonDonation.setClickable(false);
                    buttonUsed.setClickable(false);
                } else if (status == -2) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.h_date_remove);
                    buttonDonation.setTextColor(getResources().getColor(R.color.hint));
                    buttonUsed.setTextColor(getResources().getColor(R.color.hint));
                    titleText.setTextColor(getResources().getColor(R.color.hint));
                    buttonDonation.setClickable(false);
                    buttonUsed.setClickable(false);
                } else if (status == 0) {
                    buttonUsed.setText("使用中");
                    buttonUsed.setClickable(false);
                    buttonDonation.setClickable(false);
                }
                final String id = bean.getCoupon_id();
                final String coupon_type = bean.getCoupon_type();
                // System-granted and friend-given coupons only get a greyed give label. The button
                // stays tappable so the listener can explain why giving is refused.
                if (coupon_type.equals("sys")) {
                  /*只能用*/

                    buttonDonation.setTextColor(getResources().getColor(R.color.hint));

                } else if (coupon_type.equals("give")) {
                    buttonDonation.setTextColor(getResources().getColor(R.color.hint));

                }
                buttonDonation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only paid coupons can be given, and only when their state is not -1, -2
                        // or 0. Taps in those states do nothing.
                        if (coupon_type.equals("pay")) {
                            if (status == -1 || status == -2 || status == 0) {
                            } else {
                                expriencePop.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                                makeWindowDark();
                                // Remembers which coupon the popup is for; getReqBean reads it
                                // when OK is pressed.
                                couponId = id;
                            }
                        } else if (coupon_type.equals("sys")) {
                            ToastUtil.showNormalTst(ExperienceVolumeListAty.this, "系统赠送，不可转赠");
                        } else if (coupon_type.equals("give")) {
                            ToastUtil.showNormalTst(ExperienceVolumeListAty.this, "好友赠送，不可转赠");
                        }

                    }
                });
                buttonUsed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the jewellery list unless the coupon is used or expired; the
                        // coupon is not passed along.
                        if (status == -1 || status == -2) {
                            return;
                        }
                        Intent intent1 = new Intent(ExperienceVolumeListAty.this, HomeListAty.class);
                        intent1.putExtra("title", "选珠宝");
                        startActivity(intent1);

                    }
                });
            }
        };
        xrvVolumeList.setAdapter(mAdapter);
        // Pull-to-refresh is off, so onRefresh and onLoadMore are reached only if MSRecyclerView
        // calls them by some other path.
        xrvVolumeList.setPullRefreshEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Both callbacks reload the complete list with the same request as reqServerBean, so there
        // is no separate next page.
        reqServer(defaultReqCode, new HttpBean("get.vip.taste.list", null, experenceVolumeBean));
    }

    @Override
    public void onLoadMore() {

        reqServer(defaultReqCode, new HttpBean("get.vip.taste.list", null, experenceVolumeBean));
    }

    /**
     * Builds the single give-coupon popup once. Its buttons act on the couponId and userPhone
     * fields shared with the list rows and setData.
     */
    private void expriencePopu() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.pop_volume_item, null);
        //内容，宽度，高度
        expriencePop = new PopupWindow(popupWindowView, screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable so the text field in the popup can take keyboard input; outside touches close
        // it and so run the dismiss listener.
        expriencePop.setFocusable(true);
        expriencePop.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable();
        // An empty ColorDrawable gives the popup a background without any visible fill.
        expriencePop.setBackgroundDrawable(dw);
        final TextView phoneInput = (TextView) popupWindowView.findViewById(R.id.et_input_password);
        final Button btn_ok = (Button) popupWindowView.findViewById(R.id.btn_ok);
        final Button btn_cancel = (Button) popupWindowView.findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends nothing and leaves the popup open. The popup is closed in
                // setData only after the server reports success.
                if(!TextUtils.isEmpty(phoneInput.getText().toString())){
                    userPhone= phoneInput.getText().toString();
                    // The request is built when OK is pressed, so it holds the coupon id of the
                    // most recently tapped row.
                    reqServer(DonationReqCode, new HttpBean("taste.give", getReqBean(), new SuccessMessageBean()));
                }
            }
        });
        // Every way of closing the popup (cancel, outside touch, success) passes through here and
        // undoes makeWindowDark.
        expriencePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expriencePop.dismiss();
            }
        });
    }

    @NonNull
    private ExperienceVolumeReqBean getReqBean() {
        ExperienceVolumeReqBean experienceVolumeReqBean = new ExperienceVolumeReqBean();
        experienceVolumeReqBean.setId(couponId);
        experienceVolumeReqBean.setPhone_number(userPhone);
        return experienceVolumeReqBean;
    }

    /**
     * Halving the activity window's alpha dims the screen behind the popup; makeWindowLight sets
     * it back to 1.
     */
    public void makeWindowDark() {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * Called from the popup's dismiss listener, so the screen is never left dimmed after the popup
     * closes.
     */
    public void makeWindowLight() {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }


    /**
     * Does nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
