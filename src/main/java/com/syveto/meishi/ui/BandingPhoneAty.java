/*
 * Logs a user in with a phone number and an SMS code, and lets them request a new text code or a
 * voice code. onClick checks the phone field before each action. login sends the phone and code to
 * the server and, on success, stores the returned user token and the phone in SpUtil and closes
 * the screen. The login Subscription is kept so that onDestroy can cancel a reply that is still
 * pending when the screen goes away.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SmsCode;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.base.TimeCount;
import com.syveto.meishi.bean.LoginBean;
import com.syveto.meishi.bean.LoginReturnBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定手机
 */
public class BandingPhoneAty extends BaseAty implements View.OnClickListener {


    @Bind(R.id.et_Phone)
    EditText etPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.tv_CallPhone)
    TextView tvCallPhone;
    @Bind(R.id.btn_Login)
    Button btnLogin;

    /**
     * Text from the resend_sms resource, read in onCreate and handed to each TimeCount together
     * with btnResend.
     */
    String dateFormat;
    private Subscription loginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bandingphone);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "手机号登录");
        dateFormat = getResources().getString(R.string.resend_sms);
        // setFlags replaces all of the paint's flags with UNDERLINE_TEXT_FLAG, so the next line
        // has to set anti-aliasing again.
        btnResend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        btnResend.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    @OnClick({R.id.btn_Resend, R.id.btn_Login, R.id.rl_Left,R.id.tv_CallPhone})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        // The phone text is read once before the switch; every branch except rl_Left checks it.
        String strPhone = etPhone.getText().toString();
        switch (v.getId()) {
            case R.id.btn_Resend:
                // Empty input is rejected first, so checkPhoneNumber only sees non-empty text
                // here. The voice-code branch below skips this check and relies on
                // checkPhoneNumber alone.
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    ToastUtil.showCenterTst(this,"手机号不能为空");
                    return;
                }
                if (PhoneUtil.checkPhoneNumber(strPhone)) {
                    // A new TimeCount is made on each valid tap, with 60 * 1000L = 60000 and 1000L
                    // as its numeric arguments, and is passed to SmsCode.Send along with
                    // btnResend.
                    TimeCount timeCount = new TimeCount(btnResend, this, dateFormat, 60 * 1000L, 1000L);
                    SmsCode.Send(etPhone.getText().toString(), "register", btnResend, this, SpUtil,timeCount);
                } else {
                    ToastUtil.showCenterTst(this,"手机号格式错误");
                    return;
                }
                break;
            case R.id.btn_Login:
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    ToastUtil.showCenterTst(this,"手机号不能为空");
                    return;
                }
                if (PhoneUtil.checkPhoneNumber(strPhone)) {
                    // login reads the code field itself. The code is not checked here, so it is
                    // sent as it is, even when empty.
                    login();
                } else {
                    ToastUtil.showCenterTst(this,"手机号格式错误");
                    return;
                }
                break;
            case R.id.tv_CallPhone:
                if (PhoneUtil.checkPhoneNumber(strPhone)) {
                    SmsCode.SendVoice(strPhone,"register",this,SpUtil);
                } else {
                    ToastUtil.showCenterTst(this,"手机号格式错误");
                }
                break;
            case R.id.rl_Left:
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void login() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())//Json数据解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//RxJava适配
                .build();

        HttpApi requester = retrofit.create(HttpApi.class);
        LoginBean loginBean = new LoginBean();
        loginBean.setMobile(etPhone.getText().toString());
        loginBean.setSms_code(etCode.getText().toString());
        // The push id and the OS type are fixed values.
        loginBean.setPush_id("6666");
        loginBean.setOs_type("android");
        Gson gson = new Gson();
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // Keeping the Subscription lets onDestroy cancel it. The signature from getMD5Map is built
        // from the same uuid, time and JSON body that the request sends.
        loginSubscription = requester.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.base.login", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.base.login", gson.toJson(loginBean)), Constant.VERSION,
                gson.toJson(loginBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(LogUtil.TAG, e.getMessage());
                        ToastUtil.showCenterTst(BandingPhoneAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            LogUtil.i("LoginView", entity.toString());
                            LoginReturnBean mLoginReturnBean = gson.fromJson(entity.getResult(), LoginReturnBean.class);
                            // Only a success of 1 stores the token and phone in SpUtil and
                            // finishes the screen. Any other value clears the code field so a new
                            // code can be typed. The server's message is shown in either case.
                            if (1 == mLoginReturnBean.getSuccess()) {
                                SpUtil.putString("user_token", mLoginReturnBean.getUser_token());
                                SpUtil.putString("false", "1");
                                SpUtil.putString("user_phone", etPhone.getText().toString());
                                finish();
                            } else {
                                etCode.setText("");
                            }
                            ToastUtil.showCenterTst(BandingPhoneAty.this, mLoginReturnBean.getMessage());
                        } else {
                            ToastUtil.showCenterTst(BandingPhoneAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing a request still in flight stops onNext or onError from touching this
        // activity's views after it is destroyed. The null check covers a screen closed before
        // login was ever called.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
