/*
 * Second step of changing the bound phone number: it takes the new number and the SMS code sent to
 * it. onClick checks both locally; resend sends a code to the new number with type "account", and
 * confirm calls commitData. commitData posts a "user.home.base.info.set" request whose JSON body
 * sets field "account" to the new number together with the code. Back on the main thread, it
 * either opens UpdatePhoneSucessAty with the number or shows the server's message.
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
import com.syveto.meishi.bean.InfoSetBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePhoneNextAty extends BaseAty implements View.OnClickListener{

    @Bind(R.id.et_Phone)
    EditText etPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.btn_Sure)
    Button btnSure;
    String dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_updatephonenext);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "更改手机绑定2");

        // The resend_sms resource is the format for the countdown label on the resend button.
        dateFormat = getResources().getString(R.string.resend_sms);
        btnResend.getPaint().setFlags(btnResend.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    @OnClick({R.id.btn_Sure, R.id.btn_Resend})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_Sure:
                // Checks run in order and the first failure shows a toast and stops: empty number,
                // format rejected by PhoneUtil.checkPhoneNumber, empty code, then code length. A
                // valid number with code "1234" gets the six-digit message.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(this, "新号不能为空");
                } else if (!PhoneUtil.checkPhoneNumber(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(this, "手机号格式错误");
                } else if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    ToastUtil.showCenterTst(this, "验证码不能为空");
                } else if (etCode.getText().toString().length() != 6) {
                    ToastUtil.showCenterTst(this, "验证码长度只能为6位");
                } else {
                    commitData();
                }
                break;
            case R.id.btn_Resend:
                // The number is checked here too because resend can be pressed before confirm, so
                // a code is only requested for a number that passes the same format check.
                String strPhone = etPhone.getText().toString();
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    ToastUtil.showCenterTst(this, "新号不能为空");
                } else if (!PhoneUtil.checkPhoneNumber(strPhone)) {
                    ToastUtil.showCenterTst(this, "手机号格式错误");
                } else {
                    // Each click creates a new 60-second countdown with one-second steps and
                    // passes it with the button to SmsCode.Send, under type "account" rather than
                    // the first step's "routine".
                    TimeCount time = new TimeCount(btnResend, this, dateFormat, 60000, 1000);
                    SmsCode.Send(strPhone, "account", btnResend, this, SpUtil, time);
                }
                break;
        }
    }
    public void commitData() {

        // A Retrofit client is built on every submit against MsApi.HOME. Gson decodes the reply
        // into BaseBean, and the RxJava adapter lets HttpApi return an Observable.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        final HttpApi api = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        // The bean is serialized twice below: once for SystemConsts.getMD5Map, together with uuid,
        // time and the method name, and once as the last argument to getHome. Nothing changes the
        // bean in between, so both calls get the same JSON.
        InfoSetBean infoSetBean = new InfoSetBean();
        infoSetBean.setField("account");
        infoSetBean.setValue(etPhone.getText().toString());
        infoSetBean.setCode(etCode.getText().toString());
        // uuid and time are inherited fields. They are refreshed on each submit from
        // Constant.getUUID() and Constant.TIMESTAMP before both getHome and getMD5Map use them.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // Captured now, so the success page shows the number that was submitted, even if the field
        // changes while the request runs.
        final String strPhone = etPhone.getText().toString();
        Observable<BaseBean> observable = api.getHome(access_token,user_token,time, uuid,"product.home","JSON",
                "user.home.base.info.set","",SystemConsts.getMD5Map(SpUtil,uuid,time,1,"user.home.base.info.set",gson.toJson(infoSetBean)),Constant.VERSION,gson.toJson(infoSetBean));
        // The request runs on a new thread and its callbacks come back on the main thread, where
        // the toasts and startActivity are issued.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error delivered by the Observable lands here with one generic
                        // message; nothing is retried.
                        ToastUtil.showNormalTst(UpdatePhoneNextAty.this, "网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Two checks must pass: the envelope status must be 10000, and the result
                        // string parsed as SuccessMessageBean must have success equal to 1. A
                        // failed envelope shows getErrmsg, and a failed result shows getMessage.
                        if(entity.getStatus()==10000) {
                            SuccessMessageBean bean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            if(1==bean.getSuccess()) {

                                Intent intent = new Intent(UpdatePhoneNextAty.this,UpdatePhoneSucessAty.class);
                                intent.putExtra("phone",strPhone);//上送到下一个绑定手机的页面做判断
                                startActivity(intent);
                                finish();

                            }else{
                                ToastUtil.showNormalTst(UpdatePhoneNextAty.this,bean.getMessage());
                            }
                        }else{
                            ToastUtil.showNormalTst(UpdatePhoneNextAty.this,entity.getErrmsg());
                        }

                    }
                });





    }

}
