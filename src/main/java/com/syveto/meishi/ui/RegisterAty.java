/*
 * Runs the registration screen: the user enters a phone number, a code sent by SMS or voice, a
 * password and an optional invite code, then submits after ticking the terms. onClick dispatches
 * every bound tap by view id: resend calls Send, which posts a code request and may start a
 * TimeCountRegister countdown, and register validates the form before calling Register. Both
 * requests build a Retrofit client, sign a JSON body with SystemConsts.getMD5Map, run on a new
 * thread and deliver results on the main thread. A successful registration stores the user token,
 * opens the success screen, closes this and the login screen, and requests the user id.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SmsCode;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.GetUserIdBean;
import com.syveto.meishi.bean.LoginReturnBean;
import com.syveto.meishi.bean.RegisterBean;
import com.syveto.meishi.bean.SendCodeBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：注册页面
 */
public class RegisterAty extends BaseAty implements View.OnClickListener {

    /**
     * Static, so the last submitted phone and password stay readable from other classes after this
     * activity is gone; Register sets both before sending.
     */
    public static String name = null;
    public static String pwd = null;
    /**
     * True means the password is currently masked; the eye icon flips it on each tap.
     */
    private boolean isHidden = true;
    /**
     * Starts at 1 and only drives what the ctv_Select tap passes to setChecked; the register check
     * reads ctvSelect.isChecked() instead.
     */
    private int ischecked = 1;//是否已同意
    @Bind(R.id.iv_CheckShow)
    ImageView IvCheckShow;
    @Bind(R.id.v_Line)
    View vLine;
    @Bind(R.id.ll_SendSms)
    LinearLayout llSendSms;
    @Bind(R.id.et_Phone)
    EditText etPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.et_Password)
    EditText etPassword;
    @Bind(R.id.btn_Register)
    Button btnRegister;
    @Bind(R.id.ctv_Select)
    CheckedTextView ctvSelect;
    @Bind(R.id.tv_CallPhone)
    TextView tvCallPhone;
    @Bind(R.id.et_Invit)
    EditText etInvit;
    String dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "用户注册");
        // Format string that TimeCountRegister fills with the seconds left.
        dateFormat = getResources().getString(R.string.resend_sms);
        btnResend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnResend.getPaint().setAntiAlias(true);//抗锯齿
        tvCallPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCallPhone.getPaint().setAntiAlias(true);//抗锯齿

        // ivRight is not declared here, so it comes from BaseAty; it shows the help icon that
        // opens the help centre page.
        ivRight.setImageResource(R.mipmap.help);
    }

    @OnClick({R.id.iv_Right, R.id.ctv_Select, R.id.iv_CheckShow, R.id.btn_Register, R.id.tv_RegisterDeal,R.id.btn_Resend,R.id.tv_CallPhone})
    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent sees every click first, before any branch can return early.
        VdsAgent.onClick(this, v);
        // Branches that open a page only set mIntent; the single startActivity at the end launches
        // it, and branches that leave it null start nothing.
        Intent mIntent = null;
        // Read once up front because three branches validate the phone the same way.
        String strPhone = etPhone.getText().toString();
        switch (v.getId()) {
            // 用户协议
            case R.id.tv_RegisterDeal:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "HerClub用户注册协议");
                mIntent.putExtra("url", MsApi.REGISTER_DEAL);
                break;
            // 注册
            case R.id.btn_Register:
                // Checks run in this order and stop at the first failure with a centred toast, so
                // one tap reports one problem.
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    ToastUtil.showCenterTst(this, "手机号不能为空");
                    return;
                }
                if (!PhoneUtil.checkPhoneNumber(strPhone)) {
                    ToastUtil.showCenterTst(this, "手机号格式错误");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    ToastUtil.showCenterTst(this, "验证码不能为空");
                    return;
                }
                // The code must be exactly 6 characters; for example 12345 passes the empty check
                // but fails here.
                if (etCode.getText().toString().length() != 6) {
                    ToastUtil.showCenterTst(this, "验证码长度只能为6位");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPassword.getText().toString())) {
                    ToastUtil.showCenterTst(this, "密码不能为空");
                    return;
                }
                String strInvit = etInvit.getText().toString();
                // The invite code is optional: empty passes, otherwise only its length of 8 is
                // checked, not that it is all digits.
                if (!StringUtil.isNullOrEmpty(strInvit) && strInvit.length() != 8) {
                    ToastUtil.showCenterTst(this, "邀请码长度为8位数字");
                    return;
                }
                // Length must lie in 6 to 12 inclusive, so 5 or 13 characters are rejected; the
                // toast mentions letters or digits, but only length is checked.
                if (etPassword.getText().toString().length() > 12 || etPassword.getText().toString().length() < 6) {
                    ToastUtil.showCenterTst(this, "登录密码长度为6-12位的字母或数字！");
                    return;
                }
                if (!ctvSelect.isChecked()) {
                    ToastUtil.showCenterTst(this, "《HerClub用户注册协议》必选！");
                    return;
                }
                // Disabled before the request so repeated taps cannot start parallel
                // registrations; Register's callbacks and onRestart enable it again.
                btnRegister.setEnabled(false);
                Register();
                break;
            //查看 密码
            case R.id.iv_CheckShow:
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // When masked, this reveals the text and shows the open-eye icon; the flag is
                // flipped after either branch.
                if (isHidden) {
                    // 设置EditText文本为可见的
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    IvCheckShow.setImageResource(R.mipmap.hint_eye_h);
                } else {
                    // 设置EditText文本为隐藏的
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    IvCheckShow.setImageResource(R.mipmap.hint_eye_n);
                }
                isHidden = !isHidden;
                etPassword.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = etPassword.getText();
                // EditText usually holds Editable text, which is Spannable; the check guards the
                // cast so the cursor is only moved when it can be.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            //是否选中用户协议
            case R.id.ctv_Select:
                // The checked state is set from ischecked rather than toggled: starting at 1, the
                // first tap unchecks and sets 0, the second checks and sets 1, and so on.
                ctvSelect.setChecked(ischecked == 0);
                ischecked = ischecked != 0 ? 0 : 1;
                break;
            //获取语音验证码
            case R.id.tv_CallPhone:
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    ToastUtil.showCenterTst(this, "手机号不能为空");
                    return;
                }
                if (!PhoneUtil.checkPhoneNumber(strPhone)) {
                    ToastUtil.showCenterTst(this,"手机号格式错误");
                    return;
                }
                // The voice request goes through SmsCode.SendVoice with type register; no
                // countdown is started on this path.
                SmsCode.SendVoice(etPhone.getText().toString(),"register",RegisterAty.this,SpUtil);
                break;

            case R.id.iv_Right:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "帮助中心");
                mIntent.putExtra("url", MsApi.HELP_CENTER);
                break;

            //获取短信验证码
            case R.id.btn_Resend:
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    ToastUtil.showCenterTst(this, "手机号不能为空");
                    return;
                }
                if (PhoneUtil.checkPhoneNumber(strPhone)) {
                    // A new timer is built on each valid tap with 60000 ms in total and a 1000 ms
                    // tick, but only Send's callback starts it; its constructor already greys the
                    // button, which Send's failure paths undo.
                    TimeCountRegister time = new TimeCountRegister(btnResend, this, dateFormat, 60000, 1000);
                    Send(etPhone.getText().toString(), "register", btnResend, this,SpUtil,time);
                }else {
                    ToastUtil.showCenterTst(this,"手机号格式错误");
                    return;
                }

                break;
        }
        if (mIntent != null) {
            startActivity(mIntent);
        }
    }


    /**
     * 获取短信验证码
     *
     * @param strPhone  手机号
     * @param type      类型
     */
    public void Send(String strPhone, String type, final TextView btnResend, final BaseAty mContext, final SharedPreferencesUtil sp, final TimeCountRegister mTime) {
        // A fresh client is built on every call, using MsApi.HOME as base URL, Gson for bodies and
        // an RxJava adapter so the API returns an Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        String access_token = "";
        String user_token = "";
        // Stored tokens are used when present; a missing or empty value leaves the empty string,
        // which is still sent.
        if (!TextUtils.isEmpty(sp.getString("access_token", ""))) {
            access_token = sp.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(sp.getString("user_token", ""))) {
            user_token = sp.getString("user_token", "");
        }

        // uuid and time go both into the request fields and into getMD5Map, so the same pair must
        // reach both.
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;

        // 参数
        SendCodeBean bean = new SendCodeBean();
        bean.setMobile(strPhone);
        bean.setType(type);
        // is_voice is fixed at 0 on this path.
        bean.setIs_voice(0);
        Gson gson = new Gson();
        // The body is serialised twice from the same bean, once for getMD5Map and once as the sent
        // body, so bean must not change between the two.
        Observable<BaseBean> observable = api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "common.sms.code.send", "", SystemConsts.getMD5Map(sp, uuid, time, 1, "common.sms.code.send", gson.toJson(bean)), Constant.VERSION, gson.toJson(bean));
        // subscribeOn moves the request to a new thread and observeOn brings callbacks back to the
        // main thread, so the views can be touched inside them.
        observable.observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribeOn(Schedulers.newThread()) // 请求在新的线程中执行
                .subscribe(new Subscriber<BaseBean>() {       // 此方法在主线程执行
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parse error restores the label and the colour that the
                        // timer constructor changed; the timer itself was never started.
                        btnResend.setText("获取验证码");
                        btnResend.setTextColor(getResources().getColor(R.color.text));
                        ToastUtil.showCenterTst(mContext, "获取验证码失败");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(entity.getResult(), BaseBean.class);
                        if (bean.getStatus() != 10000) {

                            SuccessMessageBean messageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);

                            LogUtil.i("Send", "sucess:" + messageBean.getSuccess() + "|message" + messageBean.getMessage());
                            // success 0 restores the button and shows the server's message; any
                            // other value starts the countdown.
                            if (messageBean.getSuccess() == 0) {
                                btnResend.setText("获取验证码");
                                btnResend.setTextColor(getResources().getColor(R.color.text));
                                ToastUtil.showCenterTst(mContext, messageBean.getMessage());
                            } else {
                                mTime.start();
                            }

                        }
                    }
                });
    }

    /**
     * Countdown for the resend button: it shows the seconds left and blocks clicks until it ends.
     * Being an inner class, it also reaches the activity's llSendSms and vLine.
     */
    class TimeCountRegister extends CountDownTimer {
        Context con;
        String df;
        TextView btnResend;

        public TimeCountRegister(TextView resend, Context mcontext, String dateFormatlong, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            btnResend = resend;
            con = mcontext;
            df = dateFormatlong;
            // The colour changes as soon as the object exists, before start is called.
            btnResend.setTextColor(getResources().getColor(R.color.hint));

        }


        @Override
        public void onFinish() {
            // At the end the button is clickable again with the re-get text, llSendSms is shown
            // and vLine hidden.
            btnResend.setText(con.getResources().getString(R.string.reget_code));
            btnResend.setClickable(true);
            llSendSms.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.GONE);
            btnResend.setTextColor(getResources().getColor(R.color.text));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnResend.setClickable(false);
            // Seconds are truncated by integer division: 42999 ms shows as 42.
            btnResend.setText(String.format(df, millisUntilFinished / 1000));

        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the agreement page, makes register usable
        // again in case it was left disabled.
        btnRegister.setEnabled(true);
    }

    // 注册
    private void Register() {
        // Set before the request, so the static values hold the attempt even if registration then
        // fails.
        name = etPhone.getText().toString();
        pwd = etPassword.getText().toString();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        // 参数
        RegisterBean bean = new RegisterBean();
        bean.setMobile(etPhone.getText().toString());
        bean.setSms_code(etCode.getText().toString());
        bean.setPassword(etPassword.getText().toString());
        bean.setPush_id("6666");
        bean.setOs_type("android");
        // An empty invite field is sent as an empty string.
        bean.setInvite_code(etInvit.getText().toString());
        Gson gson = new Gson();

        // uuid, time, access_token and user_token are used without a local declaration, so they
        // are fields of this object; uuid and time are refreshed here, and the tokens are sent as
        // they stand.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        Observable<BaseBean> observable = api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.base.register", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.base.register", gson.toJson(bean)), Constant.VERSION, gson.toJson(bean));
        observable.observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribeOn(Schedulers.newThread()) // 请求在新的线程中执行
                .subscribe(new Subscriber<BaseBean>() {       // 此方法在主线程执行
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(RegisterAty.this, "注册失败");
                        btnRegister.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Success needs two levels: the envelope status must be 10000 and the
                        // inner success flag must be 1. Otherwise the envelope's errmsg, or the
                        // inner message, is shown.
                        if (entity.getStatus() == 10000) {
                            LogUtil.e(LogUtil.TAG, " ============= " + entity.toString());
                            LoginReturnBean mLoginReturnBean = gson.fromJson(entity.getResult(), LoginReturnBean.class);
                            if (1 == mLoginReturnBean.getSuccess()) {
                                // The token is written both to SpUtil and to the
                                // SharedPreferencesUtil singleton.
                                SpUtil.putString("user_token", mLoginReturnBean.getUser_token());
                                SpUtil.putString("false", "1");//记录密码登录---情况
                                // 保存登录成功后的user_token
                                SharedPreferencesUtil.instance().putString("user_token", mLoginReturnBean.getUser_token());
                                SpUtil.putString("user_phone", etPhone.getText().toString());
                                Intent intent = new Intent(RegisterAty.this, RegisterSuccessAty.class);
                                startActivity(intent);
                                // finish does not end this method: the user id request, the toast
                                // and the re-enable below still run.
                                finish();
                                LoginAty.instance.finish();

                                // 注册成功后，获得userId
                                RequestBody requestBody = RequestParamUtil.CREATOR("pageIndex","1","pageSize","20","token",mLoginReturnBean.getUser_token());
                                HmHttpApi.getApi().asyncPost(HmApi.GET_USER_ID_FROM_TOKEN,requestBody,onObtainUserIdCallback);
                            }
                            ToastUtil.showCenterTst(RegisterAty.this, mLoginReturnBean.getMessage());
                        } else {
                            ToastUtil.showCenterTst(RegisterAty.this, entity.getErrmsg());
                        }
                        // Runs on every onNext path, so the button is usable again after both
                        // success and failure.
                        btnRegister.setEnabled(true);
                    }
                });
    }

    /**
     * Initialised with the activity, so it exists before Register can pass it on. Only a reply
     * whose code is 200 saves the id; any other code is ignored, and a failure is only logged.
     */
    private HmHttpApi.HmHttpApiCallback onObtainUserIdCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            LogUtil.i(HmHttpApi.class.getSimpleName(),"responseData : "+responseData);

            Gson gson = new Gson();
            GetUserIdBean getUserIdBean = gson.fromJson(responseData,GetUserIdBean.class);

            if (getUserIdBean.code == 200) {
                SpUtil.putLong("user_id",getUserIdBean.userId);
            }
        }

        @Override
        public void onFailure(IOException e) {
            LogUtil.e(HmHttpApi.class.getSimpleName(),"Exception:"+e.getMessage());
        }
    };

}
