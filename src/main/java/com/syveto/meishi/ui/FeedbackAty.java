/*
 * Collects a feedback form. Six text views pick a numeric type from 1 to 6, two text fields hold
 * the content and an optional contact, and a submit button validates them before sending.
 * SelectType records the choice in intType and highlights one view, while onClick routes all seven
 * clicks and runs the validation. CommitData serializes a FeedbackBean into a signed request and
 * handles the reply on the main thread. The resulting subscription is kept so onDestroy can cancel
 * a pending request.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.FeedbackBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 意见反馈
 */
public class FeedbackAty extends BaseAty  implements View.OnClickListener {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate through the generated binder, and
     * are null again after unbind.
     */
    @Bind(R.id.tv_One)
    TextView tvOne;

    @Bind(R.id.tv_Three)
    TextView tvThree;

    @Bind(R.id.tv_Two)
    TextView tvTwo;

    @Bind(R.id.tv_Four)
    TextView tvFour;
    @Bind(R.id.tv_Five)
    TextView tvFive;
    @Bind(R.id.tv_Six)
    TextView tvSix;

    @Bind(R.id.etContent)
    EditText etContent;

    @Bind(R.id.etContact)
    EditText etContact;

    @Bind(R.id.btn_Submit)
    Button btnSubmit;

    /**
     * 0 means no type chosen yet; SelectType sets 1 to 6, and submission is refused while it is
     * below 1.
     */
    int intType = 0;

    /**
     * Held so onDestroy can unsubscribe, which stops onNext from running after the activity is
     * gone.
     */
    private Subscription feedbackSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.aty_feedback);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this,"意见反馈");
    }

    @Override
    protected void onDestroy() {
        if (feedbackSubscription != null && !feedbackSubscription.isUnsubscribed()) {
            feedbackSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({ R.id.tv_One,R.id.tv_Two, R.id.tv_Three,R.id.tv_Four,R.id.tv_Five,R.id.tv_Six,R.id.btn_Submit})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v);

        switch (v.getId()) {

            case R.id.tv_One:

                SelectType(1);

                break;

            case R.id.tv_Two:

                SelectType(2);

                break;

            case R.id.tv_Three:

                SelectType(3);

                break;
            case R.id.tv_Four:

                SelectType(4);

                break;
            case R.id.tv_Five:

                SelectType(5);

                break;
            case R.id.tv_Six:

                SelectType(6);

                break;
            case R.id.btn_Submit:

                // Checks run in order and stop at the first failure: empty content, then content
                // over 500 characters (501 is rejected, 500 passes), then no type, then a contact
                // that is neither a phone number nor an email; an empty contact skips the last
                // check.
                if (StringUtil.isNullOrEmpty(etContent.getText().toString())) {

                    ToastUtil.showCenterTst(this,"反馈内容必填");

                    return;
                }
                if (etContent.getText().toString().length()>500){
                    ToastUtil.showCenterTst(this,"反馈内容超长");
                    return;
                }
                if(intType<1)
                {
                    ToastUtil.showCenterTst(this,"反馈类型必选");
                    return;
                }

                String strContact= etContact.getText().toString();
                if(!StringUtil.isNullOrEmpty(strContact)) {
                    if (!PhoneUtil.checkPhoneNumber(strContact) && !StringUtil.isEmail(strContact)) {
                        ToastUtil.showCenterTst(this, "联系方式不是有效的手机号码或邮箱");
                        return;
                    }
                }

                //提交数据
                CommitData();

                break;

        }
    }

    public  void  SelectType(int id)
    {
        // Resets all six to the unselected border first so only the chosen one is highlighted
        // after the switch; an id outside 1 to 6 would still be stored but leave none highlighted.
        tvOne.setBackgroundResource(R.drawable.textview_border);
        tvTwo.setBackgroundResource(R.drawable.textview_border);
        tvThree.setBackgroundResource(R.drawable.textview_border);
        tvFour.setBackgroundResource(R.drawable.textview_border);
        tvFive.setBackgroundResource(R.drawable.textview_border);
        tvSix.setBackgroundResource(R.drawable.textview_border);

        intType=id;
        switch (id)
        {
            case 1:

                tvOne.setBackgroundResource(R.drawable.textview_selected);

                break;

            case 2:

                tvTwo.setBackgroundResource(R.drawable.textview_selected);

                break;
            case 3:

                tvThree.setBackgroundResource(R.drawable.textview_selected);

                break;

            case 4:

                tvFour.setBackgroundResource(R.drawable.textview_selected);

                break;
            case 5:

                tvFive.setBackgroundResource(R.drawable.textview_selected);

                break;
            case 6:

                tvSix.setBackgroundResource(R.drawable.textview_selected);

                break;

        }
    }

    public void CommitData() {

        // A new Retrofit instance is built on each submit, with Gson conversion and RxJava call
        // adaptation so the API call returns an Observable.
        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl(MsApi.HOME)

                .addConverterFactory(GsonConverterFactory.create())

                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                .build();

        HttpApi mHttpApi = retrofit.create(HttpApi.class);

        Gson gson = new Gson();

        FeedbackBean feedbackBean= new FeedbackBean();


        feedbackBean.setType(intType);

        feedbackBean.setContact(etContact.getText().toString());

        feedbackBean.setContent(etContent.getText().toString());

        Log.i("FeedbackAty",feedbackBean.toString());

        // uuid and time are refreshed before building the call so the signature map and the
        // request carry the same values.
        uuid = Constant.getUUID();

        time = Constant.TIMESTAMP;

        // The same bean JSON goes into both the MD5 signature map and the request body, so both
        // serializations must stay identical.
        Observable<BaseBean> feedbackCall = mHttpApi.getHome(access_token, user_token, time, uuid, "product.home",
                "JSON", "user.feedback", "",

                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.feedback", gson.toJson(feedbackBean)),

                Constant.VERSION,gson.toJson(feedbackBean));

        //订阅者运行的线程，由observeOn()配置
        //发起者运行线程，由subscribeOn()配置

        feedbackSubscription = feedbackCall.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            //在订阅者线程执行onNext()
            @Override
            public void onNext(BaseBean entity) {
                //主线程中可以执行UI操作

                Gson gson = new Gson();

                // Status 10000 means the envelope's result holds a SuccessMessageBean; any other
                // status shows the server's errmsg instead.
                if (entity.getStatus() == 10000) {

                    SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);

                    // A success value of 1 closes the page; the message is toasted in both cases,
                    // still using this activity as context after finish.
                    if (successMessageBean.getSuccess() == 1) {

                        finish();
                    }

                    ToastUtil.showCenterTst(FeedbackAty.this, successMessageBean.getMessage());

                } else {

                    ToastUtil.showCenterTst(FeedbackAty.this, entity.getErrmsg());
                }

            }
        });

    }
}
