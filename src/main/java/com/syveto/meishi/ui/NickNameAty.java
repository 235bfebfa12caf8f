/*
 * Nickname editor. The text field is pre-filled from the "nickname" extra, and saving sends the
 * new name to the server through a Retrofit API with RxJava. commitData wraps the value in an
 * InfoSetBean, signs it with SystemConsts.getMD5Map and calls the generic getHome endpoint with
 * method "user.home.base.info.set". The request runs on a new thread and the reply is handled on
 * the main thread. The screen closes only when the server reports success 1, and a message is
 * shown in every outcome.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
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
import com.syveto.meishi.bean.InfoSetBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NickNameAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.et_nickName)
    EditText etNickName;
    @Bind(R.id.btn_Save)
    Button   btnSave;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_nickname);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "修改昵称");
        // A missing extra leaves the field with no initial text.
        etNickName.setText(getIntent().getStringExtra("nickname"));
    }

    @OnClick(R.id.btn_Save)
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_Save:
                String strName = etNickName.getText().toString();
                // An empty name only shows a toast; commitData is never called, so nothing is
                // sent.
                if (StringUtil.isNullOrEmpty(strName)) {
                    ToastUtil.showNormalTst(this, "昵称不能为空");
                } else {
                    commitData();
                }
                break;

            default:
                break;
        }
    }

    public void commitData() {
        // A new Retrofit client is built on each save, with Gson for parsing and RxJava call
        // adapters so that getHome returns an Observable.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        HttpApi apiService = retrofit.create(HttpApi.class); //创建API接口对象

        // uuid and time are not declared in this class, so they come from BaseAty. They are
        // overwritten on each save before being used in the request and its signature.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        Gson gson = new Gson(); //用于解析json的Gson对象
        InfoSetBean infoSetBean = new InfoSetBean();
        infoSetBean.setField("nickname");
        infoSetBean.setValue(etNickName.getText().toString());
        infoSetBean.setCode("");

        // The signature is computed over the same JSON of infoSetBean that is sent as the last
        // argument, so the two must stay identical. subscribeOn runs the call on a new thread, and
        // observeOn delivers the results on the main thread, where the toasts and finish are safe
        // to call.
        apiService.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.base.info.set", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.base.info.set", gson.toJson(infoSetBean)), Constant.VERSION, gson.toJson(infoSetBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the call, such as a network or parsing failure, ends here
                        // with a single toast, and the screen stays open.
                        ToastUtil.showNormalTst(NickNameAty.this, "保存失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson(); //用于解析json的Gson对象
                        // Status 10000 means the call itself went through. result then holds a
                        // JSON string that carries the real success flag and message.
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            if (1 == successMessageBean.getSuccess()) {
                                // finish only schedules closing, so the success message on the
                                // next line is still shown.
                                finish();
                            }
                            ToastUtil.showNormalTst(NickNameAty.this, successMessageBean.getMessage());
                        } else {
                            ToastUtil.showNormalTst(NickNameAty.this, entity.getErrmsg());
                        }
                    }
                });
    }
}
