/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password.
 * onCreate inflates the layout, binds the views and reads the resend countdown format. onClick
 * does one of three things: sends the SMS code with a 60-second countdown, validates the form and
 * calls commitData, or toggles password visibility. commitData posts the form as JSON on a new
 * thread. On the main thread it then either opens FindPwdSucessAty with id 1 or shows the server's
 * message, and the Subscription it keeps lets onDestroy drop the request.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.UpdatePwdBean;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回密码
 */
public class FindPwdAty extends BaseAty implements View.OnClickListener {
    @Bind(R.id.et_Phone)
    EditText etPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.et_Password)
    EditText etPassword;
    @Bind(R.id.btn_Sure)
    Button btnSure;
    @Bind(R.id.iv_CheckShow)
    ImageView IvCheckShow;
    /**
     * True while the password is masked; each tap on the eye icon flips it after swapping the
     * transformation.
     */
    private boolean isHidden = true;
    /**
     * Format string from resources that TimeCount uses for the resend button's countdown text.
     */
    String dateFormat;
    /**
     * Set only by commitData and holds the latest request; after unsubscribe in onDestroy its
     * Subscriber gets no more callbacks on a destroyed activity.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_findpwd);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this,"找回密码");
        dateFormat = getResources().getString(R.string.resend_sms);

        // OR-ing keeps the paint's existing flags and only adds the underline.
        btnResend.getPaint().setFlags(btnResend.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    protected void onDestroy() {
        // Still null when no request was ever sent.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_Resend, R.id.btn_Sure, R.id.iv_CheckShow})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The phone text is read once up front because both the resend and the confirm branches
        // check it.
        String strPhone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_Resend:
                // A new TimeCount is built on each valid tap, with 60000 ms in total and 1000 ms
                // ticks, so up to 60 updates. SmsCode.Send receives it together with the button
                // and SpUtil.
                if (PhoneUtil.checkPhoneNumber(strPhone)) {
                    TimeCount time = new TimeCount(btnResend, FindPwdAty.this, dateFormat, 60000, 1000);
                    SmsCode.Send(strPhone, "update_password", btnResend, this, SpUtil,time);
                } else {
                    ToastUtil.showCenterTst(FindPwdAty.this, "手机号格式错误");
                }
                break;
            case R.id.btn_Sure:
                // Checks run in order and stop at the first failure, so only one toast shows:
                // phone format, code present, code exactly 6 characters, password not empty. For
                // example, a 5-character code gives the 6-digit toast even if the password is also
                // empty.
                if (!PhoneUtil.checkPhoneNumber(strPhone)) {
                    ToastUtil.showCenterTst(this, "手机号格式错误");
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showCenterTst(this, "请输入验证码");
                } else if (etCode.getText().toString().length() != 6){
                    ToastUtil.showCenterTst(this, "验证码长度只能为6位");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showCenterTst(this, "密码不能为空");
                } else {
                    commitData();
                }
                break;
            case R.id.iv_CheckShow:
                //显示或隐藏输入的文字
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // isHidden true means the password is masked now, so it switches to plain text
                    // with the open-eye icon; otherwise it masks again with the closed icon.
                    if (isHidden) {
                        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        IvCheckShow.setImageResource(R.mipmap.hint_eye_h);
                    } else {
                        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        IvCheckShow.setImageResource(R.mipmap.hint_eye_n);
                    }
                    isHidden = !isHidden;
                    etPassword.postInvalidate();//切换显示状态后让焦点停在输入框的最后
                    // Changing the transformation can move the cursor, so it is put back at the
                    // end of the text; the instanceof check skips text that cannot take a
                    // selection.
                    CharSequence charSequence = etPassword.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                break;
        }
    }

    //提交数据
    public void commitData() {
        // A fresh client is built on each submit, with Gson to parse replies and the RxJava
        // adapter so the call returns an Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        String access_token = "";
        String user_token = "";
        // Both tokens default to empty strings when nothing is stored, so the call always gets two
        // non-null values.
        if (!TextUtils.isEmpty(SpUtil.getString("access_token", ""))) {
            access_token = SpUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(SpUtil.getString("user_token", ""))) {
            user_token = SpUtil.getString("user_token", "");
        }
        // The same uuid and time go both into the call and into SystemConsts.getMD5Map, so both
        // see matching values.
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;
        UpdatePwdBean updatePwdBean = new UpdatePwdBean();
        updatePwdBean.setMobile(etPhone.getText().toString());
        updatePwdBean.setSms_code(etCode.getText().toString());
        updatePwdBean.setPassword(etPassword.getText().toString());
        updatePwdBean.setOs_type("android");
        // The bean is serialized twice, once for getMD5Map and once as the last argument; Gson
        // gives the same string for the same unchanged bean.
        Gson gson = new Gson();
        // The request runs on a new thread and the callbacks come back on the main thread, where
        // the toasts and navigation happen.
        subscription = api.getHome(access_token,
                user_token,
                time,
                uuid,
                "product.home",
                "JSON",
                "user.base.update_password",
                "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1,
                    "user.base.update_password", gson.toJson(updatePwdBean)),
                Constant.VERSION,
                gson.toJson(updatePwdBean)//请求参数json串
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<BaseBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showCenterTst(FindPwdAty.this, "网络请求失败，请稍后重试");
                }

                @Override
                public void onNext(BaseBean entity) {
                    Gson gson = new Gson();
                    // Only status 10000 leads to parsing result. Inside it, success 1 marks the
                    // change as done and any other value shows the inner message; other statuses
                    // show errmsg.
                    if (entity.getStatus() == 10000) {
                        SuccessMessageBean SMesssageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                        if (1 == SMesssageBean.getSuccess()) {
                            // On success the stored user token is emptied. FindPwdSucessAty then
                            // opens with id 1 so it shows the recovery wording, and this screen
                            // finishes so back does not return to the form.
                            SpUtil.putString("user_token", "");
                            SpUtil.putString("false","");
                            Intent intent = new Intent();
                            intent.setClass(FindPwdAty.this, FindPwdSucessAty.class);
                            intent.putExtra("id", 1);
                            startActivity(intent);
                            finish();
                        }
                        else {
                            ToastUtil.showCenterTst(FindPwdAty.this, SMesssageBean.getMessage());
                        }
                    } else {
                        ToastUtil.showCenterTst(FindPwdAty.this, entity.getErrmsg());
                    }
                }
            });
    }

}
