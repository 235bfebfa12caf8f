/*
 * Identity check for a chosen company. The screen shows the company's name, email domain and logo
 * from a bean passed in the intent, then shows either an email-and-code form or an employee-id
 * form depending on the company's type. Resend asks the server to email a code and starts the
 * countdown only when the server accepts. Verify checks the fields required for the current type
 * and submits them. A successful submission opens the VIP screen and closes this screen and the
 * company list.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.base.TimeCount;
import com.syveto.meishi.bean.CompanyListBean;
import com.syveto.meishi.bean.EmailCompanyIdBean;
import com.syveto.meishi.bean.SetEmailBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
認證身份
 */

public class VipIdentityAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.iv_CompanyLogo)
    ImageView ivCompanyLogo;
    @Bind(R.id.tv_CompanyName)
    TextView tvCompanyName;
    @Bind(R.id.et_EmpId)
    EditText etEmpId;
    @Bind(R.id.ll_Employee)
    LinearLayout llEmployee;
    @Bind(R.id.et_Mail)
    EditText etMail;
    @Bind(R.id.tv_Domain)
    TextView tvDomain;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.ll_Email)
    LinearLayout llEmail;
    @Bind(R.id.btn_VerifyNow)
    Button btnVerifyNow;

    /**
     * The bean comes from the launching intent; its company_id and type are copied into the two
     * fields below, which stay 0 when it is missing.
     */
    private CompanyListBean companyListBean;
    private String dateFormat;
    /**
     * Company id sent with both the code request and the final submission.
     */
    private int companyId = 0;
    // 1、2: email verification, 3: employee id
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_vipidentity);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "身份认证");
        dateFormat = getResources().getString(R.string.resend_sms);

        // The bundle is read under key "bundle", and the bean inside it under "bean".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        companyListBean = bundle.getParcelable("bean");
        if (companyListBean != null) {
            tvCompanyName.setText(companyListBean.getName());
            tvDomain.setText(companyListBean.getEmail_domain());
            companyId = companyListBean.getCompany_id();
            type = companyListBean.getType();
            // Picasso loads the large icon into the logo view asynchronously, so onCreate does not
            // wait for the image.
            Picasso.with(MeiShiApp.getInstance())
                    .load(companyListBean.getIcon_max())
                    .into(ivCompanyLogo);
        }

        // Types 1 and 2 both show the email form and hide the employee one; type 3 does the
        // reverse. Any other type, including the default 0 when no bean arrived, leaves both
        // containers as the layout declares them.
        switch (type){
            case 1:
                llEmail.setVisibility(View.VISIBLE);
                llEmployee.setVisibility(View.GONE);
                break;
            case 2:
                llEmail.setVisibility(View.VISIBLE);
                llEmployee.setVisibility(View.GONE);
                break;
            case 3:
                llEmployee.setVisibility(View.VISIBLE);
                llEmail.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.btn_VerifyNow, R.id.btn_Resend})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_Resend:
                // Only emptiness is checked; the address is sent as typed, with no format check.
                String strEmail = etMail.getText().toString();
                if (StringUtil.isNullOrEmpty(strEmail)) {
                    ToastUtil.showCenterTst(VipIdentityAty.this, "企业邮箱不能为空");
                } else {
                    // The countdown gets 120000 and 1000, twice the first value the bank-card
                    // screen uses. It is passed to Send rather than started here, so it begins
                    // only if the server accepts the request.
                    TimeCount time = new TimeCount(btnResend, VipIdentityAty.this, dateFormat, 120000, 1000);
                    Send(time, strEmail);
                }
                break;
            case R.id.btn_VerifyNow:
                // Which fields are required depends on type: 1 or 2 needs email and code, 3 needs
                // the employee id. For any other type, tapping verify does nothing and shows no
                // toast.
                if (type == 1 || type == 2) {
                    if (StringUtil.isNullOrEmpty(etMail.getText().toString())) {
                        ToastUtil.showCenterTst(VipIdentityAty.this, "企业邮箱不能为空");
                    } else if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                        ToastUtil.showCenterTst(VipIdentityAty.this, "邮箱验证码不能为空");
                    } else {
                        commitData();
                    }
                } else if (type == 3){
                    if (StringUtil.isNullOrEmpty(etEmpId.getText().toString())) {
                        ToastUtil.showCenterTst(VipIdentityAty.this, "员工工号不能为空");
                    } else {
                        commitData();
                    }
                }
                break;
        }
    }


    /**
     * Sends the email and companyId under "common.email.code.send". timeCount is final so the
     * anonymous subscriber can start it when the response arrives.
     */
    public void Send(final TimeCount timeCount, String strEmail) {

        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        EmailCompanyIdBean emailCompanyIdBean = new EmailCompanyIdBean();
        emailCompanyIdBean.setEmail(strEmail);
        emailCompanyIdBean.setCompanyId(companyId);
        Gson gson = new Gson();
        // uuid and time are fields from BaseAty, refreshed just before the call so the signature
        // map and the request share them.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The request runs on a new thread and its callbacks return to the main thread, where the
        // button label, the toasts and the countdown are changed.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",
                "common.email.code.send", "",SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "common.email.code.send", gson.toJson(emailCompanyIdBean)),
                Constant.VERSION, gson.toJson(emailCompanyIdBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(VipIdentityAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // A success of 0 resets the button label and leaves the countdown off,
                            // so the user can ask again at once. Any other value starts the
                            // countdown. The server's message is shown in both cases.
                            if (successMessageBean.getSuccess() == 0) {
                                btnResend.setText("获取验证码");
                            } else {
                                timeCount.start();
                            }
                            ToastUtil.showCenterTst(VipIdentityAty.this, successMessageBean.getMessage());
                        } else {
                            ToastUtil.showCenterTst(VipIdentityAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

    // 确认提交 信息
    public void commitData() {
        // Builds a new Retrofit client and sends every field whatever the type, so hidden inputs
        // go along with whatever they hold, often empty. type tells the two forms apart.
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        SetEmailBean setEmailBean = new SetEmailBean();
        setEmailBean.setEmail(etMail.getText().toString());
        setEmailBean.setAuthenticationType(companyId);
        setEmailBean.setCode(etCode.getText().toString());
        setEmailBean.setType(type);
        setEmailBean.setEmployee(etEmpId.getText().toString());
        Gson gson = new Gson();
        // uuid and time are set just before the call so the signature map and the request carry
        // the same pair.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",
                "set.user.email", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "set.user.email", gson.toJson(setEmailBean)),
                Constant.VERSION, gson.toJson(setEmailBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(VipIdentityAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // Only a success of 1 moves on: it opens VipAty, finishes this screen,
                            // then finishes CompanyListAty if it is still set. Any other value
                            // shows the server's message.
                            if (1 == successMessageBean.getSuccess()) {
                                startActivity(new Intent(VipIdentityAty.this, VipAty.class));
                                VipIdentityAty.this.finish();
                                if (CompanyListAty.instance != null) {
                                    CompanyListAty.instance.finish();
                                }
                            } else {
                                ToastUtil.showCenterTst(VipIdentityAty.this, successMessageBean.getMessage());
                            }
                        } else {
                            // Any status other than 10000 shows the server's errmsg and leaves the
                            // form as it is.
                            ToastUtil.showCenterTst(VipIdentityAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

}
