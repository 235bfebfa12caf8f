/*
 * Screen for membership levels that reads the user's level, experience and name from its launch
 * intent. Level 0 shows a non-member header; any other level shows a member header in which
 * setState highlights the reached level labels. It requests "get.vip.interests" through
 * reqServerBean, and setData passes the resulting list to setPageDate, which builds one
 * auto-turning banner page per grade. lv_id, up_exp and up_name are set in initView and read later
 * in setPageDate, so initView must run before data arrives. onDestroy stops the banner's turning.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.MemberDesbean;
import com.syveto.meishi.bean.MemberPageBean;
import com.syveto.meishi.views.adview.ConvenientBanner2;
import com.syveto.meishi.views.adview.MemberHolderView;
import com.syveto.meishi.views.adview.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class MemberDesAty extends BaseAty1 {

    @Bind(R.id.header_left)
    ImageView headerLeft;
    @Bind(R.id.header_right)
    ImageView headerRight;

    @Bind(R.id.convenientBanner)
    ConvenientBanner2 convenientBanner;
    @Bind(R.id.member_top_state_lv1)
    TextView memberTopStateLv1;
    @Bind(R.id.member_top_state_lv2)
    TextView memberTopStateLv2;
    @Bind(R.id.member_top_state_lv3)
    TextView memberTopStateLv3;
    @Bind(R.id.member_top_state_lv4)
    TextView memberTopStateLv4;
    @Bind(R.id.member_top_state_lv5)
    TextView memberTopStateLv5;

    @Bind(R.id.unmember_top_state)
    LinearLayout unmemberTopState;
    @Bind(R.id.member_top_state)
    LinearLayout memberTopState;
    /**
     * Replaced with a new list on every setPageDate call. The banner is given this list as its
     * page data.
     */
    List<MemberPageBean> memberPageBeens;
    private int up_exp;
    private String up_name;
    private int lv_id;
    /**
     * resId and state are fields reused across loop iterations. A grade outside 1–6 keeps the
     * previous item's icon, or 0 for the first item.
     */
    private int resId;
    private int state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place while the base class's onCreate runs.
        super.setHasToolBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_memberdes);
        ButterKnife.bind(this);
        // A missing LV_ID or UP_EXP extra reads as 0, so a launch without LV_ID shows the
        // non-member header. up_name is null if UP_NAME is absent.
        lv_id = getIntent().getIntExtra("LV_ID", 0);
        up_exp = getIntent().getIntExtra("UP_EXP", 0);
        up_name = getIntent().getStringExtra("UP_NAME");
        // The two headers are mutually exclusive: exactly one is VISIBLE and the other GONE.
        if (lv_id == 0) {
            unmemberTopState.setVisibility(View.VISIBLE);
            memberTopState.setVisibility(View.GONE);
        } else {
            unmemberTopState.setVisibility(View.GONE);
            memberTopState.setVisibility(View.VISIBLE);
            setState();
        }

    }

    /**
     * Builds a MemberPageBean for each grade from the server and hands the list to the banner. It
     * relies on lv_id, up_exp and up_name having been read in initView.
     */
    private void setPageDate(final List<MemberDesbean> memberDesbeans) {
        memberPageBeens = new ArrayList<>();
        for (MemberDesbean memberDesbean : memberDesbeans
                ) {
            switch (memberDesbean.getGrade()) {
                case 1:
                    resId = R.mipmap.ic_vip_level1_h;
                    break;
                case 2:
                    resId = R.mipmap.ic_vip_level2_h;
                    break;
                case 3:
                    resId = R.mipmap.ic_vip_level3_h;
                    break;
                case 4:
                    resId = R.mipmap.ic_vip_level4_h;
                    break;
                case 5:
                    resId = R.mipmap.ic_vip_level5_h;
                    break;
                case 6:
                    resId = R.mipmap.ic_vip_level6_h;
                    break;
                default:
                    break;
            }
            // state compares the user's level with the page's grade. For example, with lv_id 3,
            // grade 3 gives 0, grade 1 gives 1 (already passed) and grade 5 gives 2 (not yet
            // reached).
            if (lv_id == memberDesbean.getGrade()) {
                state = 0;
            } else if (lv_id > memberDesbean.getGrade()) {
                state = 1;
            } else {
                state = 2;
            }
            // Each entry must have at least two interests and a non-null open_type, otherwise
            // get(1) or getOpen_type() throws. The pay value appears both raw and in a label, for
            // example pay 30 gives "¥30 付费开通".
            memberPageBeens.add(new MemberPageBean(state, resId, up_exp, up_name, memberDesbean.getInterests().get(0).getValue(), memberDesbean.getInterests().get(1).getValue(), memberDesbean.getOpen_type().getExperience(), "¥" + memberDesbean.getOpen_type().getPay() + " 付费开通", memberDesbean.getOpen_type().getPay()));
        }

        // The creator returns a fresh MemberHolderView for each page the banner asks for.
        convenientBanner.setPages(
                new CBViewHolderCreator<MemberHolderView>() {
                    @Override
                    public MemberHolderView createHolder() {
                        return new MemberHolderView();
                    }
                }, memberPageBeens)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.unselect_state, R.mipmap.selected_state});

        // Turning started here keeps running until onDestroy calls stopTurning.
        convenientBanner.startTurning(3000);
    }


    /**
     * Names the interface "get.vip.interests" with no parameters. setData expects the result as a
     * List of MemberDesbean.
     */
    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.vip.interests", null, new MemberDesbean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only resultCode 0 with non-null data fills the banner; any other result leaves it unset.
        // The cast is unchecked, so data of another type fails later when the elements are read as
        // MemberDesbean.
        if (resultCode == 0) {
            List<MemberDesbean> memberDesbeans = (List<MemberDesbean>) resultData;
            if (memberDesbeans != null) {
                setPageDate(memberDesbeans);
            }
        }
    }

    /**
     * Reached through the debouncing listeners attached in bind. VdsAgent is told of the click
     * before the id switch runs. header_left closes the screen; header_right opens WebViewActivity
     * titled "玩转HerClub" on MsApi.TASK_HELP.
     */
    @OnClick({R.id.header_left, R.id.header_right})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "玩转HerClub");
                intent.putExtra("url", MsApi.TASK_HELP);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the views were never bound. Turning stops before
        // the base class tears down.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        super.onDestroy();
    }

    /**
     * Highlights level labels 1 through lv_id with white text on the get shape and leaves the rest
     * gray on the unget shape. For example, lv_id 3 highlights Lv1–Lv3 and greys out Lv4–Lv5.
     * Values without a case, such as 6, change nothing, so the labels keep their layout styling.
     */
    private void setState() {
        switch (lv_id) {
            case 1:
                memberTopStateLv1.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv1.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv2.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv2.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                memberTopStateLv3.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv3.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                memberTopStateLv4.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv4.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                memberTopStateLv5.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv5.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                break;
            case 2:
                memberTopStateLv1.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv1.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv2.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv2.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv3.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv3.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                memberTopStateLv4.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv4.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                memberTopStateLv5.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv5.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                break;
            case 3:
                memberTopStateLv1.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv1.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv2.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv2.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv3.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv3.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv4.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv4.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                memberTopStateLv5.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv5.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                break;
            case 4:
                memberTopStateLv1.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv1.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv2.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv2.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv3.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv3.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv4.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv4.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv5.setTextColor(getResources().getColor(R.color.gray_333_Color));
                memberTopStateLv5.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_unget_shape));
                break;
            case 5:
                memberTopStateLv1.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv1.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv2.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv2.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv3.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv3.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv4.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv4.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                memberTopStateLv5.setTextColor(getResources().getColor(R.color.white));
                memberTopStateLv5.setBackground(getResources().getDrawable(R.drawable.member_tp_bg_get_shape));
                break;
        }

    }
}
