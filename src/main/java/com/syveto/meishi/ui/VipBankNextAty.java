/*
 * Screen that confirms a bank card for credit verification. It shows card and identity details
 * passed in the launching intent, lets the user request an SMS code for the reserved phone, and
 * submits the details with the code. onCreate binds and fills the views, onClick routes the two
 * buttons, and commitData sends the request. Depending on the server's answer, commitData opens a
 * result or VIP screen and closes the earlier screens of the flow through their static instance
 * fields. The request runs on a new thread and its response is handled on the main thread.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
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
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.VipBankCodeBean;
import com.syveto.meishi.bean.VipBankInfoBean;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipBankNextAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.tv_BankName)
    TextView tvBankName;
    @Bind(R.id.tv_BankNumber)
    TextView tvBankNumber;
    @Bind(R.id.tv_Name)
    TextView tvName;
    @Bind(R.id.tv_CardedNumber)
    TextView tvCardedNumber;
    @Bind(R.id.et_Phone)
    EditText etPhone;
    @Bind(R.id.et_Code)
    EditText etCode;
    @Bind(R.id.btn_Resend)
    TextView btnResend;
    @Bind(R.id.btn_VerifyNow)
    Button btnVerifyNow;
    /**
     * Text from R.string.resend_sms, passed to each TimeCount that resend creates; it is read in
     * onCreate, before any click can need it.
     */
    String dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, because bind looks the views up in
        // the inflated layout.
        setContentView(R.layout.aty_vipbanknext);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "信用认证：银行卡号确认");
        dateFormat = getResources().getString(R.string.resend_sms);
        // initData writes into the bound views, so it runs only after binding.
        initData();
    }

    public void initData() {
        // The bean is read from the intent under key "bean". When it is absent, the views keep
        // their layout text, and if that text is empty, verifying stops at the first empty-field
        // toast.
        VipBankInfoBean bean = getIntent().getParcelableExtra("bean");
        if (bean != null){
            tvBankName.setText(bean.getBank_name());
            tvBankNumber.setText(bean.getBank_number());
            tvName.setText(bean.getName());
            // The phone is the only value placed in an editable field, so the user can change it
            // before requesting a code or submitting.
            etPhone.setText(bean.getPhone_number());
            tvCardedNumber.setText(bean.getCarded_number());
        }
    }

    @OnClick({R.id.btn_VerifyNow, R.id.btn_Resend})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before either button is handled.
        VdsAgent.onClick(this, v);
        // The phone is read once at the start, but only the resend branch uses this copy.
        String strPhone = etPhone.getText().toString();
        switch (v.getId()) {
            case R.id.btn_Resend:
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    ToastUtil.showCenterTst(VipBankNextAty.this, "手机号不能为空");
                } else {
                    // An empty number is rejected before the format check, so at most one of the
                    // two toasts appears. Each valid click builds a new TimeCount with 60000 and
                    // 1000 and hands it to SmsCode.Send with the "bank_vip" tag; this method never
                    // starts the TimeCount itself.
                    if (PhoneUtil.checkPhoneNumber(strPhone)) {
                        TimeCount time = new TimeCount(btnResend, VipBankNextAty.this, dateFormat, 60000, 1000);
                        SmsCode.Send(etPhone.getText().toString(), "bank_vip", btnResend, VipBankNextAty.this, SpUtil, time);
                    } else {
                        ToastUtil.showCenterTst(VipBankNextAty.this, "手机号格式错误");
                    }
                }
                break;
            case R.id.btn_VerifyNow:
                // The checks run in a fixed order and stop at the first empty value: with both
                // bank name and code empty, only the bank-name toast shows. commitData runs only
                // when all six values are filled.
                if (StringUtil.isNullOrEmpty(tvBankName.getText().toString())) {
                    ToastUtil.showCenterTst(VipBankNextAty.this, "银行卡不能为空");
                } else if (StringUtil.isNullOrEmpty(tvBankNumber.getText().toString())) {
                    ToastUtil.showCenterTst(VipBankNextAty.this, "卡号不能为空");
                } else if (StringUtil.isNullOrEmpty(tvName.getText().toString())) {
                    ToastUtil.showCenterTst(VipBankNextAty.this, "姓名不能为空");
                } else if (StringUtil.isNullOrEmpty(tvCardedNumber.getText().toString())) {
                    ToastUtil.showCenterTst(VipBankNextAty.this, "身份证号不能为空");
                } else if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(VipBankNextAty.this, "预留手机号不能为空");
                } else if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    ToastUtil.showCenterTst(VipBankNextAty.this, "验证码不能为空");
                } else {
                    commitData();
                }
                break;
        }
    }

    /**
     * Builds a new Retrofit client on every call and posts the card details, phone and code as
     * JSON under the "set.user.bank.code" method name.
     */
    public void commitData() {
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        VipBankCodeBean vipCodeBean = new VipBankCodeBean();
        vipCodeBean.setBank_name(tvBankName.getText().toString());
        vipCodeBean.setBank_number(tvBankNumber.getText().toString());
        vipCodeBean.setName(tvName.getText().toString());
        vipCodeBean.setCarded_number(tvCardedNumber.getText().toString());
        vipCodeBean.setPhone_number(etPhone.getText().toString());
        vipCodeBean.setCode(etCode.getText().toString());
        // This screen always sends a handle_type of 1.
        vipCodeBean.setHandle_type(1);
        Gson gson = new Gson();
        // uuid and time are fields from BaseAty, set just before the call so the signature map and
        // the request carry the same values.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The same bean is serialized twice, once for the signature map and once as the body, and
        // both calls produce the same string. subscribeOn runs the call on a new thread, and
        // observeOn returns the callbacks to the main thread, where the toasts and activity
        // changes below have to happen.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",
                "set.user.bank.code", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "set.user.bank.code", gson.toJson(vipCodeBean)),
                Constant.VERSION, gson.toJson(vipCodeBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(VipBankNextAty.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 carries a result to parse; any other status shows the
                        // server's errmsg.
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean bean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            // success picks the next step: -1 opens VipBankResultAty, 1 opens
                            // VipAty, and 0 shows the server's message and stays on this screen.
                            // Any other value does nothing. In both moving cases the next screen
                            // starts first, then CompanyListAty is finished if still set, then
                            // VipBankAty, then this screen.
                            switch (bean.getSuccess()){
                                case -1:
                                    startActivity(new Intent(VipBankNextAty.this,VipBankResultAty.class));
                                    if (CompanyListAty.instance != null) {
                                        CompanyListAty.instance.finish();
                                    }
                                    VipBankAty.instance.finish();
                                    VipBankNextAty.this.finish();
                                    break;
                                case 1:
                                    startActivity(new Intent(VipBankNextAty.this,VipAty.class));
                                    if (CompanyListAty.instance != null) {
                                        CompanyListAty.instance.finish();
                                    }
                                    VipBankAty.instance.finish();
                                    VipBankNextAty.this.finish();
                                    break;
                                case 0:
                                    ToastUtil.showCenterTst(VipBankNextAty.this,bean.getMessage());
                                    break;
                            }
                        } else {
                            ToastUtil.showCenterTst(VipBankNextAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

}
