/*
 * Handles a screen for binding an email address with a code, showing either an entry form
 * (llTypeZero) or a bound-email view (llTypeOne) according to the "type" intent extra. Taps are
 * validated in onClick, which then calls SendEmail to request a code or EmailIdentification to
 * submit email and code. Both requests sign the JSON body with the inherited uuid, time and
 * tokens, run off the main thread and handle replies on it. A successful code request starts a 60
 * s resend countdown. A successful submission shows the bound view, and TimeCount1 closes the
 * activity about 4 s later.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.base.TimeCount;
import com.syveto.meishi.bean.EmailCodeBean;
import com.syveto.meishi.bean.EmailCompanyIdBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmailIdentificationAty extends BaseAty implements View.OnClickListener {
    @Bind(R.id.et_Email)
    EditText etEmail;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.btn_Email)
    Button btnEmail;
    /**
     * dateFormat is the resend countdown text, loaded only when no email is bound yet; dateFormat1
     * is the auto-close countdown pattern.
     */
    String dateFormat, dateFormat1;
    /**
     * Holds the already-bound email passed in the intent; an empty value means the form should be
     * shown.
     */
    private String type = "";
    @Bind(R.id.ll_TypeOne)
    LinearLayout llTypeOne;
    @Bind(R.id.tv_Email)
    TextView tvEmail;
    @Bind(R.id.tv_Time)
    TextView tvTime;
    @Bind(R.id.ll_TypeZero)
    LinearLayout llTypeZero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_emailidentification);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        type = getIntent().getStringExtra("type");
        // %1$d receives whole seconds left; for example, 2500 ms remaining shows 2.
        dateFormat1 = "(%1$d)s后自动跳转";
        if (StringUtil.isNullOrEmpty(type)) {
            llTypeZero.setVisibility(View.VISIBLE);
            llTypeOne.setVisibility(View.GONE);
            dateFormat = this.getResources().getString(R.string.resend_sms);
            // Underlines the resend label so it reads as a tappable link.
            btnResend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnResend.getPaint().setAntiAlias(true);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            // The extra's value is displayed as the bound address, and the countdown text is
            // hidden because nothing will auto-close.
            tvEmail.setText("已绑定邮箱：" + type);
            tvTime.setVisibility(View.GONE);
            llTypeZero.setVisibility(View.GONE);
            llTypeOne.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_Resend, R.id.btn_Email})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String strEmail = etEmail.getText().toString();
        // Each failed check shows a toast and breaks out of the switch, so no request is sent for
        // invalid input.
        switch (v.getId()) {
            case R.id.btn_Resend:
                if (StringUtil.isNullOrEmpty(strEmail)) {
                    ToastUtil.showCenterTst(this, "邮箱不能为空");
                    break;
                }
                if (!StringUtil.isEmail(strEmail)) {
                    ToastUtil.showCenterTst(this, "邮箱格式错误");
                    break;
                }
                // A fresh 60000 ms timer with 1000 ms ticks is built per valid tap, but it starts
                // only if SendEmail's reply reports success.
                TimeCount time = new TimeCount(btnResend, EmailIdentificationAty.this, dateFormat, 60000, 1000);
                SendEmail(time, strEmail);
                break;
            case R.id.btn_Email:
                if (StringUtil.isNullOrEmpty(strEmail)) {
                    ToastUtil.showCenterTst(this, "邮箱不能为空");
                    break;
                }
                if (!StringUtil.isEmail(strEmail)) {
                    ToastUtil.showCenterTst(this, "邮箱格式错误");
                    break;
                }
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    ToastUtil.showCenterTst(this, "验证码不能为空");
                    break;
                }
                // Only the character count is checked; for example, "12345" is rejected while
                // "abc123" is passed to the server.
                if (etCode.getText().toString().length() != 6) {
                    ToastUtil.showCenterTst(this, "验证码长度只能为6位");
                    break;
                }
                EmailIdentification();
                break;
        }
    }

    /**
     * Posts a code-send request for the address, and the countdown it receives is started only on
     * an accepted reply.
     */
    public void SendEmail(final TimeCount timeCount, String strEmail) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi msapi = retrofit.create(HttpApi.class);
        EmailCompanyIdBean emailCompanyIdBean = new EmailCompanyIdBean();
        emailCompanyIdBean.setEmail(strEmail);
        // The company id is always sent as 0 from this screen.
        emailCompanyIdBean.setCompanyId(0);
        Gson gson = new Gson();
        // uuid and time are refreshed before each request so the header values match the ones fed
        // into the signature.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The bean is serialised twice, once for the signature and once as the body; both strings
        // must be identical for the signature to match.
        msapi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "common.email.code.send", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "common.email.code.send", gson.toJson(emailCompanyIdBean)), Constant.VERSION, gson.toJson(emailCompanyIdBean))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a transport or conversion error, shows a generic
                        // network toast and leaves the countdown unstarted.
                        ToastUtil.showCenterTst(EmailIdentificationAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 is treated as accepted; the result is then parsed
                        // again as a SuccessMessageBean, and any other status shows errmsg.
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // A success value of 0 resets the label and skips the countdown; any
                            // other value starts the 60 s resend countdown.
                            if (successMessageBean.getSuccess() == 0) {
                                btnResend.setText("获取验证码");
                            } else {
                                timeCount.start();
                            }
                            ToastUtil.showCenterTst(EmailIdentificationAty.this, successMessageBean.getMessage());
                        } else
                            ToastUtil.showCenterTst(EmailIdentificationAty.this, entity.getErrmsg());
                    }
                });
    }

    /**
     * Submits the current text of both input fields for verification.
     */
    private void EmailIdentification() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi msapi = retrofit.create(HttpApi.class);
        EmailCodeBean emailCodeBean = new EmailCodeBean();
        emailCodeBean.setEmail(etEmail.getText().toString());
        emailCodeBean.setCode(etCode.getText().toString());
        Gson gson = new Gson();
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        msapi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "task.email.Authentication", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "task.email.Authentication", gson.toJson(emailCodeBean)), Constant.VERSION, gson.toJson(emailCodeBean))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(EmailIdentificationAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // Only success == 1 counts as bound: the form is swapped for the bound
                            // view and a 4000 ms countdown starts, which ends by closing the
                            // screen.
                            if (1 == successMessageBean.getSuccess()) {
                                llTypeZero.setVisibility(View.GONE);
                                llTypeOne.setVisibility(View.VISIBLE);
                                tvEmail.setText("已绑定邮箱：" + etEmail.getText().toString());
                                TimeCount1 time1 = new TimeCount1(tvTime, EmailIdentificationAty.this, dateFormat1, 4000, 1000);
                                time1.start();
                            } else {
                                // Any other success value keeps the form visible so the user can
                                // retry.
                                llTypeZero.setVisibility(View.VISIBLE);
                                llTypeOne.setVisibility(View.GONE);
                            }
                            ToastUtil.showCenterTst(EmailIdentificationAty.this, successMessageBean.getMessage());
                        } else
                            ToastUtil.showCenterTst(EmailIdentificationAty.this, entity.getErrmsg());
                    }
                });
    }

    /**
     * Countdown that writes the seconds left into a TextView and finishes the enclosing activity
     * when it ends; as an inner class it holds a reference to that activity.
     */
    class TimeCount1 extends CountDownTimer {
        TextView btnResend1;
        Context context;
        String dateFormat1;

        public TimeCount1(TextView mResend1, Context mContext, String mDateFormatlong, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            btnResend1 = mResend1;
            context = mContext;
            dateFormat1 = mDateFormatlong;
        }

        @Override
        public void onFinish() {
            // Closes the screen once the countdown reaches zero after a successful binding.
            EmailIdentificationAty.this.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick; nothing re-enables it because the activity finishes at the
            // end.
            btnResend1.setClickable(false);
            // The long quotient fits %1$d; for example, 1800 ms remaining is written as 1.
            btnResend1.setText(String.format(dateFormat1, millisUntilFinished / 1000));
        }
    }
}
