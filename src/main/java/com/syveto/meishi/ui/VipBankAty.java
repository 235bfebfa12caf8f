/*
 * Collects a bank card number and checks it with the server. onCreate binds the views and stores
 * this instance in a static field. onClick validates the input and passes it to commitData, which
 * sends it as get.bank.info. On success it either opens VipBankNextAty with the returned bank
 * details or shows the server's message.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.VipBankBean;
import com.syveto.meishi.bean.VipBankInfoBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 银行账户
 */
public class VipBankAty extends BaseAty implements View.OnClickListener {
    /**
     * Static, so it holds whichever VipBankAty was created most recently in the process; onCreate
     * assigns it.
     */
    public static VipBankAty instance = null;
    @Bind(R.id.et_Bank)
    EditText etBank;
    @Bind(R.id.btn_VerifyNow)
    Button btnVerifyNow;

    String beforeStr = "";
    String afterStr = "";
    String changeStr = "";
    int index = 0;
    boolean changeIndex = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_vipbank);
        ButterKnife.bind(this);
        instance = this;
        GrowingIO.getInstance().setPageName(this, "信用认证：银行卡号");
    }

    @OnClick(R.id.btn_VerifyNow)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The input is read before the switch, for any clicked id, though only the verify case
        // uses it.
        String strNum = etBank.getText().toString();
        switch (v.getId()) {
            case R.id.btn_VerifyNow:
                // Two checks run before any network call. Empty input shows an empty-number toast,
                // and fewer than 16 characters shows a format-error toast. A 15-digit entry is
                // rejected and a 16-digit one is sent. length counts every character, so spaces
                // count toward the 16.
                if (StringUtil.isNullOrEmpty(strNum)) {
                    ToastUtil.showCenterTst(this, "银行卡号不能为空");
                } else {
                    if (strNum.length() < 16) {
                        ToastUtil.showCenterTst(this, "银行卡号格式错误");
                    } else {
                        commitData(strNum);
                    }
                }
                break;
            default:
                break;
        }
    }

    //  提交数据
    public void commitData(String strNum) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        // The card number is wrapped in a VipBankBean. The JSON of that one bean is both the sent
        // parameter and an input to getMD5Map, so both must come from the same bean.
        VipBankBean bankBean = new VipBankBean();
        bankBean.setBank_number(strNum);
        Gson gson = new Gson();
        // A fresh uuid and timestamp go into base-class fields, then into the parameters and into
        // getMD5Map alike.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        httpApi.getHome(access_token, user_token, time, uuid, "product.home", "JSON",
                "get.bank.info", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1,
                        "get.bank.info", gson.toJson(bankBean)),
                Constant.VERSION, gson.toJson(bankBean)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows a toast; the screen stays open, so the user can press
                // verify again.
                ToastUtil.showCenterTst(VipBankAty.this, "网络请求失败，请稍后重试");
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                if (entity.getStatus() == 10000) {
                    // A non-empty bank_name opens VipBankNextAty, carrying the parsed bean as a
                    // Parcelable under the key "bean". This screen is not finished, so going back
                    // returns to it.
                    VipBankInfoBean bankInfoBean = gson.fromJson(entity.getResult(), VipBankInfoBean.class);
                    if (!TextUtils.isEmpty(bankInfoBean.getBank_name())) {
                        Intent intent = new Intent();
                        intent.setClass(VipBankAty.this, VipBankNextAty.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", bankInfoBean);
                        intent.putExtras(bundle);
                        VipBankAty.this.startActivity(intent);
                    } else {
                        // Otherwise the same result is parsed again as a SuccessMessageBean. Its
                        // message is shown only when success is 0; any other value shows nothing.
                        SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                        if (successMessageBean.getSuccess() == 0) {
                            ToastUtil.showCenterTst(VipBankAty.this, successMessageBean.getMessage());
                        }
                    }
                } else {
                    // Any status other than 10000 shows the server's errmsg and leaves the input
                    // as it is.
                    ToastUtil.showCenterTst(VipBankAty.this, entity.getErrmsg());
                }
            }
        });
    }
}
