/*
 * Screen for editing the user's personal signature. It first shows the text passed in by the
 * caller, then asks the server for the stored value, and when the right-hand title button is
 * tapped it sends the edited text back. Both requests build a Retrofit client on MsApi.HOME, write
 * a fresh uuid and timestamp into inherited fields, and call the same getHome endpoint; they
 * differ only in the method name and the JSON body, which is also fed into the MD5 signature map.
 * Results are delivered on the main thread, and a TextWatcher keeps the counter label in step with
 * the field.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.AttrAppendBean;
import com.syveto.meishi.bean.AttrNameBean;
import com.syveto.meishi.bean.AttrValueBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个性签名
 */
public class SignNameAty extends BaseAty implements View.OnClickListener {
    @Bind(R.id.et_SignName)
    EditText etSignName;
    @Bind(R.id.tv_Num)
    TextView tvNum;
    /**
     * temp is set in onTextChanged and read in afterTextChanged, which runs after it for the same
     * edit, so the counter always reflects the finished text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp; // 变化后的字符
        private int editStart;    // 光标开始位置
        private int editEnd;      // 光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // 随时监听字符的变化
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etSignName.getSelectionStart();
            editEnd = etSignName.getSelectionEnd();
            // The counter shows the current length over a fixed 28; for example, 12 characters
            // displays "12/28". Nothing in this class stops input longer than 28.
            tvNum.setText(temp.length() + "/28");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_signname);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "个性签名");
        // This runs before the watcher is attached, so this first setText does not update the
        // counter; the label keeps its layout text until the server reply or the next edit.
        etSignName.setText(getIntent().getStringExtra("signname"));
        tvRight.setText("完成");
        // The watcher is attached before init(), so the value set in onNext also refreshes the
        // counter.
        etSignName.addTextChangedListener(mTextWatcher);
        init();
    }

    /**
     * 获取个人的个性签名
     */
    private void init() {
        // 初始化 Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi homeApi = retrofit.create(HttpApi.class);
        // uuid and time are inherited fields that each request overwrites. The same values are
        // passed both as plain arguments and into getMD5Map, so the signature covers exactly what
        // is sent.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;

        Gson gson = new Gson();
        AttrNameBean attrNameBean = new AttrNameBean();
        attrNameBean.setAttr_name("autograph");
        // The method name "user.home.attr.get" and the serialized body appear both as arguments
        // and inside the signature input. Both copies come from the same Gson call on the same
        // bean, so they are identical.
        Observable<BaseBean> responseObservable = homeApi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.attr.get", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.attr.get", gson.toJson(attrNameBean)),
                Constant.VERSION, gson.toJson(attrNameBean));
        // 封装一下从服务器拿到的数据，过滤一下我们不想要的信息，并拿到我们想要的信息
        Subscriber<BaseBean> ResultSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                // 10000 is the only status treated as success, and any other status shows the
                // server's errmsg. onError is empty, so when the request fails the field simply
                // keeps the text from the intent.
                if (entity.getStatus() == 10000) {
                    AttrValueBean bean = gson.fromJson(entity.getResult(), AttrValueBean.class);
                    if (bean != null) {
                        // This replaces whatever is in the field, including anything the user
                        // typed before the reply arrived.
                        etSignName.setText(bean.getAttr_value());
                    } else {
                        ToastUtil.showNormalTst(SignNameAty.this, "获取个性签名失败");
                    }
                } else {
                    ToastUtil.showNormalTst(SignNameAty.this, entity.getErrmsg());
                }
            }
        };
        // 执行被观察者的操作&将返回的信息放进去执行操作
        responseObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(ResultSubscriber);
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.tv_Right)
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_Right:
                // Only an empty field is blocked here. UpdateSignName reads the field again itself
                // rather than taking strName.
                String strName = etSignName.getText().toString();
                if (StringUtil.isNullOrEmpty(strName)) {
                    ToastUtil.showNormalTst(this, "个性签名不能为空");
                } else {
                    // 像服务器请求将咱们更改的个人签名给推送到服务端
                    UpdateSignName();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送请求把用户修改的个性签名推送到服务器
     */
    public void UpdateSignName() {
        // 初始化 Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi homeApi = retrofit.create(HttpApi.class);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;

        Gson gson = new Gson();
        AttrAppendBean attrAppendBean = new AttrAppendBean();
        attrAppendBean.setAttr_name("autograph");
        // The current text is sent under the same "autograph" attribute name that init() asks for.
        attrAppendBean.setAttr_value(etSignName.getText().toString());
        Observable<BaseBean> responseObservable = homeApi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.attr.append", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.attr.append", gson.toJson(attrAppendBean)),
                Constant.VERSION, gson.toJson(attrAppendBean));
        // 封装一下从服务器拿到的数据，过滤一下我们不想要的信息，并拿到我们想要的信息
        Subscriber<BaseBean> ResultSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            // When the request fails, a fixed failure toast appears and the screen stays open, so
            // the user can tap the button again.
            @Override
            public void onError(Throwable e) {
                ToastUtil.showNormalTst(SignNameAty.this, "修改个性签名失败");
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                if (entity.getStatus() == 10000) {
                    SuccessMessageBean bean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                    // The screen closes only when success is 1. The server's message toast is
                    // shown in both cases, still using this activity as its context after
                    // finish().
                    if (1 == bean.getSuccess()) {
                        finish();
                    }
                    ToastUtil.showNormalTst(SignNameAty.this, bean.getMessage());
                } else {
                    ToastUtil.showNormalTst(SignNameAty.this, entity.getErrmsg());
                }
            }
        };
        // 执行被观察者的操作&将返回的信息放进去执行操作
        responseObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(ResultSubscriber);
    }

}
