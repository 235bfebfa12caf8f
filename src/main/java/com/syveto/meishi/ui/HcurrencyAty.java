/*
 * Shows the user's H coin balance, exchanges coins for experience vouchers at a server-supplied
 * rate, and spends a server-supplied amount to add a year of VIP time. onResume requests the base
 * figures, setData routes each response by request code, and initDate fills the views and keeps
 * h_renew and hProportion. onClick checks the balance read back from the on-screen text before
 * sending an exchange or renewal, and on success setData adjusts the shown figures locally instead
 * of reloading. hCount is written on a tap and read later by getReqBean and setData.
 */
package com.syveto.meishi.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.HcurrencyBean;
import com.syveto.meishi.bean.HcurrencyReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.TimeUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.views.AnimTextView;
import com.syveto.meishi.views.MagicProgressCircle;

public class HcurrencyAty extends BaseAty1 implements View.OnClickListener {
    @Bind(R.id.tv_h_count)
    TextView tvHCount;
    @Bind(R.id.et_h_count)
    EditText etHCount;
    @Bind(R.id.tv_h_own)
    TextView tvHOwn;
    @Bind(R.id.mpc_fv_circle)
    MagicProgressCircle mpcFvCircle;
    @Bind(R.id.tv_proportion)
    TextView proportion;
    @Bind(R.id.tv_h_time)
    AnimTextView tvHTime;
    @Bind(R.id.tv_vip_grade)
    ImageView tvVipGrade;
    @Bind(R.id.tv_h_remain)
    TextView tvHRemain;
    @Bind(R.id.btn_h_sign)
    Button btnHSign;
    @Bind(R.id.header_left)
    ImageView backLeft;
    @Bind(R.id.header_right1)
    ImageView listRight1;
    @Bind(R.id.header_right)
    ImageView helpRight;

    /**
     * Days added by one renewal, and also the span that counts as a full ring in anim.
     */
    private final int ONE_YEAWS = 365;
    /**
     * Coins a renewal costs, taken from the server in initDate; it stays 0 until the base response
     * arrives.
     */
    private int h_renew = 0;

    private final int EXCHANGE_REQ_CODE = 2;
    private final int RENEWAL_CODE = 3;
    /**
     * Coins per voucher, set in initDate and used both for the pre-check in onClick and for
     * deducting the balance after a successful exchange.
     */
    private int hProportion;
    /**
     * Carries a tap's value into its response: the requested voucher count for an exchange, or the
     * parsed balance for a renewal.
     */
    private int hCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds while the base creation step runs.
        setHasToolBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_h_currency);
        // Binding needs the layout set first, because findRequiredView throws for any id not found
        // in it.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "H币页面");
        // The back icon is not in the @OnClick list, so this listener is its only handler.
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets the exchange amount to 1 and reloads all figures from
        // the server.
        etHCount.setText("1");
        reqServer(defaultReqCode, new HttpBean("exchange.give.base", null, new HcurrencyBean()));
    }

    private void anim(int press, int count) {
        float percent;
        // The ring shows 1 minus the share of a year: 73 days gives 1 − 73/365 = 0.8, while 365
        // days or more gives 0.
        if (count / 365f >= 1) {
            percent = 0;
        } else {
            percent = 1 - (count / 365f);
        }
        AnimatorSet set = new AnimatorSet();
        // The ring and the day counter animate together from 0 to their targets over one second,
        // speeding up toward the end.
        set.playTogether(
                ObjectAnimator.ofFloat(mpcFvCircle, "percent", 0, percent),
                ObjectAnimator.ofInt(tvHTime, "progress", 0, count));
        set.setDuration(1000);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }

    @Override
    public HttpBean reqServerBean() {
        // Describes the same base-info request that onResume sends, with an HcurrencyBean to
        // receive the reply.
        return new HttpBean("exchange.give.base", null, new HcurrencyBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        if (reqCode == EXCHANGE_REQ_CODE) {
            if (resultCode == 0) {
                SuccessMessageBean successMessageBean = (SuccessMessageBean) resultData;
                // After an exchange the voucher count rises by hCount and the coin balance,
                // stripped of commas, falls by hCount × hProportion; for example a balance of
                // 2,000 at rate 500 with hCount 3 leaves 500.
                tvHOwn.setText(String.valueOf(Integer.parseInt(tvHOwn.getText().toString()) + hCount));
                String hTotal = tvHCount.getText().toString().replaceAll(",", "");
                tvHCount.setText(StringUtil.formatNumberByComma(Integer.parseInt(hTotal) - (hCount * hProportion)));
                ToastUtil.showNormalTst(this, successMessageBean.getMessage());
            } else if (reqCode == -1) {
                SuccessMessageBean successMessageBean = (SuccessMessageBean) resultData;
                ToastUtil.showNormalTst(this, successMessageBean.getMessage());
            } else {
                ToastUtil.showNormalTst(this, "加载数据失败");
            }
        } else if (reqCode == RENEWAL_CODE) {
            if (resultCode == 0) {
                SuccessMessageBean successMessageBean = (SuccessMessageBean) resultData;
                // hCount here is the balance parsed on the renewal tap, so the new balance is that
                // value minus the renewal cost.
                tvHCount.setText(StringUtil.formatNumberByComma(hCount - h_renew));
                // Adds a year to the shown day count and replays the animation toward the new
                // total; 30 days becomes 395, which empties the ring.
                int count = Integer.parseInt(tvHTime.getText().toString()) + ONE_YEAWS;
                anim(Integer.parseInt(tvHTime.getText().toString()), count);
                ToastUtil.showNormalTst(this, successMessageBean.getMessage());
            } else if (reqCode == -1) {
                SuccessMessageBean successMessageBean = (SuccessMessageBean) resultData;
                ToastUtil.showNormalTst(this, successMessageBean.getMessage());
            } else {
                ToastUtil.showNormalTst(this, "加载数据失败");
            }
        } else if (reqCode == 0) {
            if (resultCode == 0) {
                HcurrencyBean hcurrencyBean = (HcurrencyBean) resultData;
                if (hcurrencyBean != null) {
                    initDate(hcurrencyBean);
                } else {
                    ToastUtil.showNormalTst(this, "加载数据失败");
                }
            } else {
                ToastUtil.showNormalTst(this, "加载数据失败");
            }
        } else if (resultCode == -1) {
            ToastUtil.showNormalTst(this, "加载数据失败");
        }
    }


    @OnClick({R.id.header_right1, R.id.header_right, R.id.btn_h_submit, R.id.btn_get_h, R.id.btn_h_sign})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_right1:
                Intent listIntent = new Intent(HcurrencyAty.this, IntegralListAty.class);
                startActivity(listIntent);
                break;
            case R.id.header_right:
                Intent helpIntent = new Intent(HcurrencyAty.this, WebViewActivity.class);
                helpIntent.putExtra("title", "玩转HerClub");
                helpIntent.putExtra("url", MsApi.TASK_HELP);
                startActivity(helpIntent);
                break;
            case R.id.btn_h_submit://H币兑换
                // Empty input is rejected before Integer.parseInt runs.
                if (!TextUtils.isEmpty(etHCount.getText().toString())) {
                    hCount = Integer.parseInt(etHCount.getText().toString());
                    String hTotal = tvHCount.getText().toString().replaceAll(",", "");
                    Long total = Long.valueOf(hTotal);
                    // The cost is computed as a long so a large count times the rate cannot wrap
                    // around int; for example 3 vouchers at rate 500 need 1,500 coins, so a
                    // balance of 1,200 gets the shortage toast and no request.
                    if (total < ((long) hProportion * hCount)) {
                        ToastUtil.showNormalTst(this, "您的H币不足");
                    } else {
                        // getReqBean sends hCount as exchange_number; the shown figures change
                        // only once setData sees a success.
                        reqServer(EXCHANGE_REQ_CODE, new HttpBean("exchange.give", getReqBean(), new SuccessMessageBean()));
                    }
                } else {
                    ToastUtil.showNormalTst(this, "请输入兑换数量");
                }

                break;
            case R.id.btn_get_h://获取h币
                Intent intent = new Intent(this, ExperienceVolumeListAty.class);
                startActivity(intent);
                break;
            case R.id.btn_h_sign:
                // the count is shown with thousands separators
                hCount = Integer.parseInt(tvHCount.getText().toString().replaceAll(",", ""));
                // Renewal is sent only when the parsed balance covers h_renew, and the request
                // carries no parameters.
                if (hCount < h_renew) {
                    ToastUtil.showNormalTst(this, "您的H币不足");
                } else {
                    reqServer(RENEWAL_CODE, new HttpBean("renewal.give", null, new SuccessMessageBean()));
                }
                break;
        }
    }

    @NonNull
    private HcurrencyReqBean getReqBean() {
        HcurrencyReqBean hcurrencyReqBean = new HcurrencyReqBean();
        hcurrencyReqBean.setExchange_number(String.valueOf(hCount));
        return hcurrencyReqBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void initDate(HcurrencyBean hcurrencyBean) {
        h_renew = hcurrencyBean.getH_renew();
        // The balance is shown with thousands separators, which is why every later read strips
        // commas before parsing.
        tvHCount.setText(StringUtil.formatNumberByComma(hcurrencyBean.getH_coin()));
        tvHOwn.setText(String.valueOf(hcurrencyBean.getVoucher()));
        tvHRemain.setText(Html.fromHtml("<font color=\"#E72882\">" + StringUtil.formatNumberByComma(hcurrencyBean.getH_renew()) + "</font>" + "H币"));
        hProportion = hcurrencyBean.getProportion();
        proportion.setText("兑换体验券: " + StringUtil.formatNumberByComma(hcurrencyBean.getProportion()) + "H币/张");
        // Without a VIP end time the ring and the counter animate to 0 days.
        String days = "0";
        if (hcurrencyBean.getVip_end_time() != null) {
            days = TimeUtil.dateDiffF(hcurrencyBean.getVip_end_time());
        }
        anim(Integer.parseInt(days), Integer.parseInt(days));
        // Levels 1 to 6 each pick a badge; any other level leaves the current image unchanged.
        switch (hcurrencyBean.getCurrent_level()) {
            case 1:
                tvVipGrade.setImageResource(R.mipmap.ic_vip_level1_h);
                break;
            case 2:
                tvVipGrade.setImageResource(R.mipmap.ic_vip_level2_h);
                break;
            case 3:
                tvVipGrade.setImageResource(R.mipmap.ic_vip_level3_h);
                break;
            case 4:
                tvVipGrade.setImageResource(R.mipmap.ic_vip_level4_h);
                break;
            case 5:
                tvVipGrade.setImageResource(R.mipmap.ic_vip_level5_h);
                break;
            case 6:
                tvVipGrade.setImageResource(R.mipmap.ic_vip_level6_h);
                break;
        }
    }
}
