/*
 * Runs the member daily sign-in screen: it loads sign-in data, shows either a sign-in image or a
 * sign-in record entry, animates three counters for total, consecutive days and reward, and shows
 * a calendar dialog. Data requests and the sign-in request both return through setData, told apart
 * by request code. A successful sign-in reloads the data under defaultReqCode; because
 * singedRespBean is then non-null, the reload takes a different branch that animates from the
 * values saved at the first load. The click handler reads the same two response fields to choose
 * what the dialog shows.
 */
package com.syveto.meishi.ui;

import android.os.Handler;
import android.text.Html;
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
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.MemberSingedDataRespBean;
import com.syveto.meishi.bean.MemberSingedReqBean;
import com.syveto.meishi.bean.MemberSingedRespBean;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.views.NumberRunView;
import com.syveto.meishi.views.RippleBackground;
import com.syveto.meishi.views.monthview.MemberSucessDialog;

import java.util.List;

public class MemberSignedAty extends BaseAty1 implements NumberRunView.onNunberChangeListener {

    @Bind(R.id.member_signed_top_upnumber_runtv)
    NumberRunView memberSignedTopUpnumberRunTv;
    @Bind(R.id.member_signed_top_conday_runtv)
    NumberRunView memberSignedTopCondayRunTv;
    @Bind(R.id.member_singed_top_text)
    NumberRunView memberSignedTopUpRunTv;
    @Bind(R.id.member_signed_top_upnumber_button)
    RippleBackground memberSignedTopUpnumberButton;
    @Bind(R.id.member_signed_bottom_egtv1)
    TextView memberSignedBottomEgtv1;
    @Bind(R.id.member_signed_bottom_egtv2)
    TextView memberSignedBottomEgtv2;
    @Bind(R.id.member_signed_bottom_egtv3)
    TextView memberSignedBottomEgtv3;

    //请求签到
    private int reqMemberSingCode = 1;
    //签到的来源为3
    private int SOURCE = 3;
    /**
     * Saved only on a load made before any sign-in response, and used as the animation start
     * values after signing in; they stay 0 until that first load succeeds.
     */
    private int startTotalNunber;
    private int startConday;
    //签到数据时返回的数据
    private MemberSingedDataRespBean singedDataRespBean;
    //请求签到时返回的数据
    private MemberSingedRespBean singedRespBean;
    @Bind(R.id.member_singed_top_img)
    ImageView memberSingedTopImg;
    @Bind(R.id.member_singed_top_text_out)
    LinearLayout memberSingedTopTextOut;
    @Bind(R.id.member_singed_top_text_out2)
    LinearLayout memberSingedTopTextOut2;

    @Override
    public void initView() {
        setContentView(R.layout.activity_member_signed_aty);
        // Must follow setContentView, because binding looks the views up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        memberSignedTopUpnumberButton.setEnabled(false);

        // The reward rules shown here are fixed text, not taken from server data; font tags colour
        // the label grey and the amount red.
        memberSignedBottomEgtv1.setText(Html.fromHtml("<font color=\"#666666\">第一天签到获得</font><font  color=\"#EC5454\">10个H币</font>"));
        memberSignedBottomEgtv2.setText(Html.fromHtml("<font color=\"#666666\">第二天签到获得</font><font  color=\"#EC5454\">15个H币</font>"));
        memberSignedBottomEgtv3.setText(Html.fromHtml("<font color=\"#666666\">连续签到第7天及以后，每天签到获得</font><font  color=\"#EC5454\">40个H币</font><font  color=\"#666666\">，若未连续签到（中途中断），又从第一天开始计算。</font>"));

    }

    @Override
    public HttpBean reqServerBean() {
        // The same method name and response bean type are reused for the reload after a successful
        // sign-in.
        return new HttpBean("get.vip.signin.data", null, new MemberSingedDataRespBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Any non-zero resultCode is dropped with no message to the user.
        if (resultCode == 0) {
            if (reqCode == defaultReqCode) {
                singedDataRespBean = (MemberSingedDataRespBean) resultData;
                if (null != singedDataRespBean) {
                    // An is_signin of 0 hides the sign-in image and shows the clickable record
                    // entry instead; any other value shows the image that triggers signing in.
                    if (singedDataRespBean.getIs_signin() == 0) {
                        memberSingedTopImg.setVisibility(View.GONE);
                        memberSingedTopTextOut.setVisibility(View.VISIBLE);
                        memberSignedTopUpnumberButton.stopRippleAnimation();
                    } else {
                        memberSingedTopImg.setVisibility(View.VISIBLE);
                        memberSingedTopTextOut.setVisibility(View.GONE);
                    }
                    // singedRespBean is only set when a sign-in response arrives, so this branch
                    // handles the reload that follows a successful sign-in.
                    if (null != singedRespBean) {
                        memberSignedTopUpnumberRunTv.setShowNum("" + singedDataRespBean.getTotal_exp() + "", 0);
                        // Starts from the total saved at the first load so the counter runs from
                        // the old total to the new one.
                        memberSignedTopUpnumberRunTv.setStartNum(startTotalNunber);
                        // The run count is twice the consecutive-day count, e.g. 3 days gives 6;
                        // the other two counters run once.
                        memberSignedTopUpnumberRunTv.setRunCount(singedDataRespBean.getContinuity_signin() * 2);
                        memberSignedTopUpnumberRunTv.startRun();
                        memberSignedTopUpnumberRunTv.setOnNunberChangeListener(this);
                        memberSignedTopCondayRunTv.setShowNum("" + singedDataRespBean.getContinuity_signin() + "", 0);
                        memberSignedTopCondayRunTv.setStartNum(startConday);
                        memberSignedTopCondayRunTv.setRunCount(1);
                        memberSignedTopCondayRunTv.startRun();
                        memberSignedTopCondayRunTv.setOnNunberChangeListener(this);

                        // Shows the reward the sign-in returned rather than the formula used
                        // before signing in.
                        memberSignedTopUpRunTv.setShowNum("" + singedRespBean.getSignin_integral() + "", 0);
                        memberSignedTopUpRunTv.setRunCount(1);
                        memberSignedTopUpRunTv.startRun();
                        memberSignedTopUpRunTv.setOnNunberChangeListener(this);
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The user may have left the screen in the meantime.
                                if (isFinishing()) return;
                                showCalendarDialog(singedRespBean.getSignin(), singedRespBean.getSuccess(), singedRespBean.getSignin_integral());
                            }
                        };
                        // The dialog opens 500 ms after the counters start, unless the screen has
                        // been left, using the sign-in result rather than the reloaded data.
                        handler.postDelayed(runnable, 500);
                    } else {
                        startTotalNunber = singedDataRespBean.getTotal_exp();
                        startConday = singedDataRespBean.getContinuity_signin();
                        memberSignedTopUpnumberRunTv.setShowNum("" + singedDataRespBean.getTotal_exp() + "", 0);
                        memberSignedTopUpnumberRunTv.setRunCount(1);
                        memberSignedTopUpnumberRunTv.startRun();
                        memberSignedTopUpnumberRunTv.setOnNunberChangeListener(this);
                        memberSignedTopCondayRunTv.setShowNum("" + singedDataRespBean.getContinuity_signin() + "", 0);
                        memberSignedTopCondayRunTv.setRunCount(1);
                        memberSignedTopCondayRunTv.startRun();
                        memberSignedTopCondayRunTv.setOnNunberChangeListener(this);
                        // Reward shown before signing in is 5 times the consecutive days plus 5,
                        // capped at 40: 1 day gives 10, 2 gives 15, 8 gives 45 which is shown as
                        // 40.
                        memberSignedTopUpRunTv.setShowNum((singedDataRespBean.getContinuity_signin() * 5 + 5) > 40 ? "40" : "" + (singedDataRespBean.getContinuity_signin() * 5 + 5) + "", 0);
                        memberSignedTopUpRunTv.setRunCount(1);
                        memberSignedTopUpRunTv.startRun();
                        memberSignedTopUpRunTv.setOnNunberChangeListener(this);
                    }
                }
            } else if (reqCode == reqMemberSingCode) {
                singedRespBean = (MemberSingedRespBean) resultData;
                if (null != singedRespBean) {
                    // Only success 1 reloads the data; any other value shows the server's message
                    // as a toast and leaves the screen as it was.
                    if (singedRespBean.getSuccess() == 1) {
                        //签到成功以后重新请求
                        reqServer(defaultReqCode, new HttpBean("get.vip.signin.data", null, new MemberSingedDataRespBean()));
                    } else {
                        ToastUtil.showCenterTst(this, singedRespBean.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Required by NumberRunView.onNunberChangeListener; the counters register this screen, but
     * their value changes are ignored.
     */
    @Override
    public void NunberChange(float currentNumber) {

    }

    @OnClick({R.id.member_singed_top_img, R.id.member_singed_top_text_out})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.member_singed_top_img:
                // SOURCE is sent in the request body; the response comes back in setData under
                // reqMemberSingCode.
                reqServer(reqMemberSingCode, new HttpBean("set.vip.signin", new MemberSingedReqBean(SOURCE), new MemberSingedRespBean()));
                break;
            case R.id.member_singed_top_text_out:
                // Does nothing until the first data load has succeeded; after a sign-in this
                // session the dialog uses the sign-in response.
                if (null != singedDataRespBean) {
                    if (null != singedRespBean) {
                        showCalendarDialog(singedRespBean.getSignin(), singedRespBean.getSuccess(), singedRespBean.getSignin_integral());
                    } else {
                        // Passing -1 as success makes the dialog use the record title, and the
                        // reward uses the same capped formula as the counter.
                        showCalendarDialog(singedDataRespBean.getSignin(), -1, (singedDataRespBean.getContinuity_signin() * 5 + 5) > 40 ? 40 : (singedDataRespBean.getContinuity_signin() * 5 + 5));
                    }
                }

                break;

        }
    }

    private void showCalendarDialog(List<String> list, int success, int signin_integral) {

        // Cancelable, so the user can dismiss the dialog with back.
        MemberSucessDialog dialog = MemberSucessDialog.createDialog(this);
        dialog.setCancelable(true);
        dialog.setDate(this, list);
        // Only success 1 gives the success title; any other value, including -1, gives the record
        // title.
        dialog.setTitle(success == 1 ? "签到成功" : "签到记录");
        // The reward line is built from signin_integral, e.g. 15 gives "今日获得15H币".
        dialog.setGetNumber("今日获得" + signin_integral + "H币");
        dialog.show();
    }
}
