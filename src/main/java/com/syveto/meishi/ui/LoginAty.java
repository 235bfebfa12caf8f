/*
 * Login screen. It validates the phone number and password locally, then posts a signed
 * "user.base.login" request through Retrofit and RxJava. On an accepted login it stores the user
 * token, points push at that token, and closes the screen. It then requests a numeric user id for
 * the token, and on the server's success status it also fetches IM credentials and logs into IM.
 * The same click handler toggles password visibility and opens the register and forgot-password
 * screens.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.GetUserIdBean;
import com.syveto.meishi.bean.LoginBean;
import com.syveto.meishi.bean.LoginReturnBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.entity.IMAccountEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;
import com.hyphenate.chatui.utils.PreferenceManager;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.et_Phone)
    EditText etPhone;
    @Bind(R.id.et_Password)
    EditText etPassword;
    @Bind(R.id.iv_CheckShow)
    ImageView ivCheckShow;
    @Bind(R.id.btn_Login)
    Button btnLogin;

    /**
     * 0 means the back button only closes the screen; any other value also opens MainAty.
     */
    int navType = 0;
    /**
     * True while the password is masked; each tap on the eye icon flips it.
     */
    private boolean isHidden = true;

    /**
     * Static reference set to the most recently created LoginAty in onCreate.
     */
    public static LoginAty instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login);
        /**
         * 设置页面名字
         */
        GrowingIO.getInstance().setPageName(this, "登录");
        ButterKnife.bind(this);
        instance = this;

        // Taken from the launching intent, defaulting to 0 when the extra is absent.
        navType = getIntent().getIntExtra("navType", 0);
    }

    @OnClick({R.id.rl_Left, R.id.btn_Login, R.id.tv_Forget, R.id.tv_Reg, R.id.iv_CheckShow})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the handler acts on it.
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_Left:
                // Both branches close the screen; the non-zero branch also leaves an intent that
                // is started after the switch.
                if (navType == 0) {
                    finish();
                } else {
                    finish();
                    intent = new Intent(LoginAty.this, MainAty.class);
                }
                break;
            case R.id.btn_Login:
                // Checks run in order: network, empty phone, phone length, empty password,
                // password length. The first failure shows a toast and returns before any request
                // is made.
                if (!NetWorkUtil.isNetworkConnected(LoginAty.this)) {
                    ToastUtil.showCenterTst(LoginAty.this, "当前没有网络，请检查网络。");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(this, "手机号不能为空");
                    return;
                }
                // Only the length is checked; for example, a 10-character entry is rejected, and
                // an 11-character entry passes whatever its characters are.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.showCenterTst(this, "手机号长度应为11位数字");
                    return;
                }

                if (StringUtil.isNullOrEmpty(etPassword.getText().toString())) {
                    ToastUtil.showCenterTst(this, "密码不能为空");
                    return;
                }
                // Accepts lengths 6 through 12 inclusive: 5 or 13 characters are rejected, and 12
                // passes. Character types are not checked.
                if (etPassword.getText().toString().length() > 12 || etPassword.getText().toString().length() < 6) {
                    ToastUtil.showCenterTst(this, "登录密码长度为6-12位的字母或数字");
                    return;
                }
                login();
                break;
            case R.id.tv_Forget:
                intent = new Intent(LoginAty.this, FindPwdAty.class);
                break;
            case R.id.tv_Reg:
                intent = new Intent(LoginAty.this, RegisterAty.class);
                break;
            case R.id.iv_CheckShow:
                // This unconditional call is overridden by the branch below, which sets the final
                // transformation.
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                if (isHidden) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    ivCheckShow.setImageResource(R.mipmap.hint_eye_h);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    ivCheckShow.setImageResource(R.mipmap.hint_eye_n);
                }
                isHidden = !isHidden;
                etPassword.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
        // Only the back button (with a non-zero navType), forgot-password and register cases set
        // an intent; login and the eye icon leave it null.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void login() {
        // A new Retrofit instance is built on each login attempt, with Gson conversion and Rx call
        // adaptation.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        LoginBean bean = new LoginBean();
        bean.setMobile(etPhone.getText().toString());
        bean.setPassword(etPassword.getText().toString());
        // The push id is the fixed string "6666" rather than a device value.
        bean.setPush_id("6666");
        bean.setOs_type("android");
        Gson gson = new Gson();
        // The same uuid, timestamp and JSON body are passed both as request fields and to
        // SystemConsts.getMD5Map, so the signature is computed over exactly what is sent.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        api.getHome(access_token,
                user_token,
                time,
                uuid,
                "product.home",
                "JSON",
                "user.base.login",
                "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.base.login", gson.toJson(bean)),
                Constant.VERSION,
                gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the user sees no toast.
                        LogUtil.e(LogUtil.TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Status 10000 means the envelope was accepted; the result is then parsed
                        // as a LoginReturnBean, whose success value 1 marks a valid login.
                        if (entity.getStatus() == 10000) {
                            LogUtil.i("LoginView", entity.toString());
                            LoginReturnBean mLoginReturnBean = gson.fromJson(entity.getResult(), LoginReturnBean.class);
                            if (1 == mLoginReturnBean.getSuccess()) {
                                // Stores the token, sets the key "false" to "1", and stores the
                                // phone number that was typed.
                                SpUtil.putString("user_token", mLoginReturnBean.getUser_token());
                                SpUtil.putString("false", "1");
                                SpUtil.putString("user_phone", etPhone.getText().toString());

                                // Push is resumed and given the token as alias. Any exception here
                                // is ignored so the flow still reaches finish().
                                try {
                                    //推送重新启动
                                    if (!TextUtils.isEmpty(SpUtil.getString("user_token", ""))) {
                                        JPushInterface.resumePush(LoginAty.this);
                                        JPushInterface.setAliasAndTags(LoginAty.this, SpUtil.getString("user_token", ""), null);
                                    }
                                } catch (Exception e) {

                                }
                                // The screen is closed before the user id request below is sent.
                                finish();

                                {
                                    // The form body carries pageIndex 1, pageSize 20 and the newly
                                    // issued user token.
                                    RequestBody requestBody = RequestParamUtil.CREATOR(
                                            "pageIndex","1",
                                            "pageSize","20",
                                            "token",mLoginReturnBean.getUser_token());

                                    HmHttpApi.getApi().asyncPost(HmApi.GET_USER_ID_FROM_TOKEN,requestBody,onObtainUserIdCallback);

                                }

                            } else {
                                // A rejected login clears the password field and keeps the screen
                                // open.
                                etPassword.setText("");
                            }
                            // Runs for every status-10000 reply, whether success is 1 or not, and
                            // the server's message is shown in both cases.
                            getIMAccount();
                            ToastUtil.showCenterTst(LoginAty.this, mLoginReturnBean.getMessage());
                        } else {//登录失败
                            // Any status other than 10000 shows the server's error message.
                            ToastUtil.showCenterTst(LoginAty.this, entity.getErrmsg());
                        }
                    }
                });
    }


    //获取环信im账号密码
    private void getIMAccount() {
        // On success it logs into IM and saves the username and password to PreferenceManager;
        // error and completion are ignored.
        WebQuery webQuery = new WebQuery(SzUrlConstans.getIMAccount, new ResultCallBack<IMAccountEntity>(IMAccountEntity.class) {
            @Override
            public void onSuccess(IMAccountEntity entity) {
                loginIM(entity.getData().getUsername(), entity.getData().getPassword());
                PreferenceManager.getInstance().setCurrentUserName(entity.getData().getUsername());
                PreferenceManager.getInstance().setCurrentPassword(entity.getData().getPassword());
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onCompleted() {

            }
        });
        webQuery.getIMAccount();
    }

    //登录环信im
    private void loginIM(String uNmae, String uPwd) {
        HyHelper.getInstance().loginIM(uNmae, uPwd);
    }


    /**
     * Parses the reply as a GetUserIdBean and stores userId under "user_id" only when code is 200.
     * Other codes are ignored, and transport failures are only logged.
     */
    private HmHttpApi.HmHttpApiCallback onObtainUserIdCallback = new HmHttpApi.HmHttpApiCallback() {

        @Override
        public void onResponse(String responseData) {
            LogUtil.i(HmHttpApi.class.getSimpleName(),"responseData : " + responseData);

            Gson gson = new Gson();
            GetUserIdBean getUserIdBean = gson.fromJson(responseData, GetUserIdBean.class);

            if (getUserIdBean.code == 200){
                //成功
                SpUtil.putLong("user_id", getUserIdBean.userId);
            }
        }

        @Override
        public void onFailure(IOException exception) {
            LogUtil.e(HmHttpApi.class.getSimpleName(),"Exception:" + exception.getMessage());
        }
    };

}
