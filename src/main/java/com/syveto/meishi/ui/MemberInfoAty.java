/*
 * Shows the member's level screen: a server result fills the text fields, picks the level badge,
 * and animates the progress ring and experience counter up from zero. reqServerBean names the
 * "get.vip.index" request, and setData receives its result and calls updateUi. updateUi also
 * stores currentLevel, up_name and up_exp in fields that onClick later passes to MemberDesAty.
 * onClick handles the header buttons and the six action views by finishing, opening a web page, or
 * starting MainAty or MemberDesAty.
 */
package com.syveto.meishi.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.syveto.meishi.bean.MemberIndexBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.views.AnimTextView;
import com.syveto.meishi.views.MagicProgressCircle;

public class MemberInfoAty extends BaseAty1 {


    @Bind(R.id.header_left)
    ImageView headerLeft;
    @Bind(R.id.header_right)
    ImageView headerRight;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.mpc_fv_circle)
    MagicProgressCircle mpcFvCircle; //形状
    @Bind(R.id.lv_img)
    ImageView lvImg; //形状
    @Bind(R.id.press)
    AnimTextView pressav; //经验
    @Bind(R.id.sum)
    TextView sum;
    @Bind(R.id.how_much)
    TextView howMuch;
    @Bind(R.id.next_lv)
    TextView nextLv;
    @Bind(R.id.exp_date)
    TextView expDate;
    @Bind(R.id.my_sum)
    TextView mySum;
    @Bind(R.id.my_count)
    TextView myCount;
    @Bind(R.id.look_me)
    Button lookMe;
    @Bind(R.id.up_hilt_style1)
    RelativeLayout upHiltStyle1;
    @Bind(R.id.up_hilt_style2)
    RelativeLayout upHiltStyle2;
    @Bind(R.id.get_ex_ticket_style1)
    RelativeLayout getExTicketStyle1;
    @Bind(R.id.get_ex_ticket_style2)
    RelativeLayout getExTicketStyle2;
    @Bind(R.id.look_all)
    Button lookAll;

    /**
     * Replaced on each anim call, so it always refers to the most recent animation.
     */
    AnimatorSet set;  //动画


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set ahead of super.onCreate so it is already in place while BaseAty1's
        // onCreate runs.
        setHasToolBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_memberinfo);
        // Must follow setContentView, because the required lookups search the layout that was just
        // inflated.
        ButterKnife.bind(this);
    }

    /**
     * Runs both animations together for one second with accelerating speed: the ring's percent
     * goes from 0 to press/count and pressav's progress from 0 to press. For example, press 300
     * and count 1000 end with the ring at 0.3 and the counter at 300. The float cast keeps integer
     * division from cutting the ratio to 0.
     */
    private void anim(int press, int count) {
        set = new AnimatorSet();
        // ObjectAnimator finds its setters by the names "percent" and "progress" at run time, so
        // renaming those setters on MagicProgressCircle or AnimTextView breaks the animation
        // without a compile error.
        set.playTogether(ObjectAnimator.ofFloat(mpcFvCircle, "percent", 0, (float) press / count),
                ObjectAnimator.ofInt(pressav, "progress", 0, press));
        set.setDuration(1000); //设置动画时间
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Parses pressav's current text with Long.valueOf, so the text must be plain
                // digits when the animation ends, and swaps it for the comma-formatted form; any
                // other text throws NumberFormatException here.
                pressav.setText(StringUtil.formatNumberByComma(Long.valueOf(pressav.getText().toString())));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    @Override
    public HttpBean reqServerBean() {
        // No parameters are sent; setData below casts the result to MemberIndexBean.
        return new HttpBean("get.vip.index", null, new MemberIndexBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only a zero result code with a non-null bean updates the screen; otherwise the views
        // keep what they already show.
        if (resultCode == 0) {
            MemberIndexBean memberIndexBean = (MemberIndexBean) resultData;
            if (memberIndexBean != null) {
                updateUi(memberIndexBean);
            }
        }
    }

    /**
     * Filled by updateUi and read by onClick; before any successful result they are 0, null and 0,
     * and those are the values MemberDesAty receives.
     */
    private int currentLevel;
    private String up_name;
    private int up_exp;

    private void updateUi(MemberIndexBean memberIndexBean) {
        currentLevel = memberIndexBean.getCurrent_level();
        // sum shows the upgrade target after a slash, next to the animated current experience in
        // pressav.
        sum.setText("/" + StringUtil.formatNumberByComma(memberIndexBean.getUpgrade_exp()));
        anim(memberIndexBean.getCurrent_exp(), memberIndexBean.getUpgrade_exp());
        // A level outside 1 to 6 leaves lvImg with whatever image it already had.
        switch (memberIndexBean.getCurrent_level()) {
            case 1:
                lvImg.setImageResource(R.mipmap.ic_vip_level1_h);
                break;
            case 2:
                lvImg.setImageResource(R.mipmap.ic_vip_level2_h);
                break;
            case 3:
                lvImg.setImageResource(R.mipmap.ic_vip_level3_h);
                break;
            case 4:
                lvImg.setImageResource(R.mipmap.ic_vip_level4_h);
                break;
            case 5:
                lvImg.setImageResource(R.mipmap.ic_vip_level5_h);
                break;
            case 6:
                lvImg.setImageResource(R.mipmap.ic_vip_level6_h);
                break;
        }

        // An upgrade level outside 1 to 6 likewise leaves up_name at its previous value, which is
        // null on the first load.
        switch (memberIndexBean.getUpgrade_level()) {
            case 1:
                //实习体验师
                up_name = "实习体验师";
                break;
            case 2:
                //体验专员
                up_name = "体验专员";
                break;
            case 3:
                //体验师
                up_name = "体验师";
                break;
            case 4:
                //资深体验师
                up_name = "资深体验师";
                break;
            case 5:
                //体验官
                up_name = "体验官";
                break;
            case 6:
                //首席体验官
                up_name = "首席体验官";
                break;
        }
        nextLv.setText(up_name);
        // This is the experience still needed: upgrade 1000 and current 300 give 700, which is
        // shown comma-formatted and later passed on as UP_EXP.
        up_exp = memberIndexBean.getUpgrade_exp() - memberIndexBean.getCurrent_exp();
        howMuch.setText("" + StringUtil.formatNumberByComma(up_exp));
        expDate.setText(memberIndexBean.getEnd_vip_datetime());
        mySum.setText(StringUtil.formatNumberByComma(memberIndexBean.getQuota()) + "");
        myCount.setText(memberIndexBean.getExperience_coupon() + "");
    }

    @OnClick({R.id.header_left, R.id.header_right, R.id.look_me, R.id.up_hilt_style1, R.id.up_hilt_style2,
            R.id.get_ex_ticket_style1, R.id.get_ex_ticket_style2, R.id.look_all})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        // Stays null for the back arrow, which only finishes, so the check at the end starts
        // nothing in that case.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "玩转HerClub");
                intent.putExtra("url", MsApi.TASK_HELP);
                break;
            case R.id.look_me:
                intent = new Intent(this, MainAty.class);
                // MainAty gets this value through its static mFrom field rather than an intent
                // extra, so it is set before the start and stays set afterwards.
                MainAty.mFrom = "4";
                break;
            case R.id.up_hilt_style1:
            case R.id.get_ex_ticket_style1:
                intent = new Intent(this, MainAty.class);
                MainAty.mFrom = "3";
                break;
            case R.id.up_hilt_style2:
            case R.id.look_all:
                intent = new Intent(this, MemberDesAty.class);
                // All three values come from the last updateUi call.
                intent.putExtra("LV_ID", currentLevel);
                intent.putExtra("UP_EXP", up_exp);
                intent.putExtra("UP_NAME", up_name);
                break;
            // Does the same as the get_ex_ticket_style1 case.
            case R.id.get_ex_ticket_style2:
                intent = new Intent(this, MainAty.class);
                MainAty.mFrom = "3";
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }

    }
}
