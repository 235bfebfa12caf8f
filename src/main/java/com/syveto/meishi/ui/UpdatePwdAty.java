/*
 * Screen for changing the login password with an SMS code sent to the phone number kept in
 * preferences. onCreate binds the views, shows that number and underlines the resend link, and it
 * closes the screen if no number is stored. onClick sends codes, toggles password visibility and
 * validates input, and only valid input reaches commitData. commitData posts the new password
 * through Retrofit and RxJava, passing the body through SystemConsts.getMD5Map. On success it
 * opens FindPwdSucessAty and finishes this activity along with those held in
 * AccountSafeAty.instance and SettingAty.instance.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改登录密码
 */

public class UpdatePwdAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.tv_Phone)
    TextView tvPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.et_Password)
    EditText etPassword;
    @Bind(R.id.iv_CheckShow)
    ImageView ivCheckShow;
    @Bind(R.id.btn_Sure)
    Button btnSure;
    /**
     * Resend-label template read from resources in onCreate and handed to each TimeCount.
     */
    String dateFormat;
    /**
     * True while the password is masked; flipped on each eye-icon tap.
     */
    private boolean isHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_updatepwd);
        // Must follow setContentView so the bound views exist; setTitle below writes to tvPhone.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "更改密码");
        setTitle();
        dateFormat = getResources().getString(R.string.resend_sms);
        // OR-ing keeps the paint's existing flags and adds only the underline.
        btnResend.getPaint().setFlags(btnResend.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * SpUtil is not declared here, so it is inherited. With no stored number, finish() is only
     * requested, so the rest of onCreate still runs before the screen closes.
     */
    private void setTitle() {
        if (!TextUtils.isEmpty(SpUtil.getString("user_phone", ""))) {
            tvPhone.setText(SpUtil.getString("user_phone", ""));
        } else {
            ToastUtil.showCenterTst(UpdatePwdAty.this, "获取手机号码失败！");
            finish();
        }
    }

    @Override
    @OnClick({R.id.btn_Resend, R.id.iv_CheckShow, R.id.btn_Sure})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before any handling.
        VdsAgent.onClick(this, view);
        // The phone comes from the label set in setTitle, not from user input.
        String strPhone = tvPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_Resend://重新发送验证码
                if (PhoneUtil.checkPhoneNumber(strPhone)) {
                    // A fresh TimeCount is built on each tap from the resend view and the label
                    // template, and SmsCode.Send receives it along with the purpose key
                    // update_password.
                    TimeCount time = new TimeCount(btnResend, UpdatePwdAty.this, dateFormat, 60000L, 1000L);
                    SmsCode.Send(strPhone, "update_password", btnResend, UpdatePwdAty.this, SpUtil, time);
                } else {
                    ToastUtil.showCenterTst(this, "手机号格式错误");
                }
                break;
            case R.id.iv_CheckShow://显示密码与隐藏密码切换
                ///显示密码
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // isHidden starts true, so the first tap unmasks the text and shows the hint_eye_h
                // icon, and the second tap masks it again.
                if (isHidden) {
                    //显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivCheckShow.setImageResource(R.mipmap.hint_eye_h);
                } else {
                    //隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivCheckShow.setImageResource(R.mipmap.hint_eye_n);
                }
                //切换后将EditText光标置于末尾
                isHidden = !isHidden;
                etPassword.postInvalidate();
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character; the instanceof check guards the cast.
                CharSequence charSequence = etPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.btn_Sure://确认
                // Checks run in order, and the first failure shows its toast and stops. For
                // example, code 12345 passes the empty check but fails the length-6 check. A
                // 13-character password fails the 6 to 12 range, while lengths 6 and 12 pass.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showCenterTst(UpdatePwdAty.this, "请输入验证码");
                } else if (etCode.getText().toString().length() != 6) {
                    ToastUtil.showCenterTst(UpdatePwdAty.this, "验证码长度只能为6位");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showCenterTst(UpdatePwdAty.this, "密码不能为空");
                } else if (etPassword.getText().toString().length() > 12 || etPassword.getText().toString().length() < 6) {
                    ToastUtil.showCenterTst(UpdatePwdAty.this, "登录密码长度为6-12位的字母或数字");
                } else {
                    commitData();
                }
                break;
        }
    }

    /**
     * Called only from onClick after the code and password have passed validation.
     */
    public void commitData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        // The same bean is serialized twice below, once as the body and once into the MD5 map, so
        // both carry identical JSON.
        UpdatePwdBean updatePwdBean = new UpdatePwdBean();
        updatePwdBean.setMobile(tvPhone.getText().toString());
        updatePwdBean.setSms_code(etCode.getText().toString());
        updatePwdBean.setPassword(etPassword.getText().toString());
        updatePwdBean.setOs_type("android");
        Gson gson = new Gson();
        // uuid and time are inherited fields. They are set before the call so the same values go
        // into the request parameters and into getMD5Map.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // Work is subscribed on a new thread and observed on the main thread, so the subscriber's
        // toasts and navigation run on the UI thread.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.base.update_password", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.base.update_password", gson.toJson(updatePwdBean)), Constant.VERSION, gson.toJson(updatePwdBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request lands here and shows only a generic network
                        // toast.
                        ToastUtil.showCenterTst(UpdatePwdAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Status 10000 is the only case whose result is parsed; any other status
                        // shows the server's errmsg.
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean bean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // A success value of 1 leads to the clear-and-leave path. Any other
                            // value only shows the server message and leaves the user on this
                            // screen.
                            if (1 == bean.getSuccess()) {
                                ToastUtil.showCenterTst(UpdatePwdAty.this, bean.getMessage());
                                SpUtil.putString("user_token", "");
                                SpUtil.putString("false", "");
                                Intent intent = new Intent();
                                intent.setClass(UpdatePwdAty.this, FindPwdSucessAty.class);
                                intent.putExtra("id", 2);
                                startActivity(intent);
                                finish();
                                // Both activities are closed through their static instance fields,
                                // so both must still be set when this line runs.
                                AccountSafeAty.instance.finish();
                                SettingAty.instance.finish();
                            } else {
                                ToastUtil.showCenterTst(UpdatePwdAty.this, bean.getMessage());
                            }
                        } else {
                            ToastUtil.showCenterTst(UpdatePwdAty.this, entity.getErrmsg());
                        }
                    }
                });
    }
}
