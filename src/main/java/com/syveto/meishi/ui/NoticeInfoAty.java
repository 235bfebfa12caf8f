/*
 * Shows one notice in detail and lets the user delete it. onCreate binds the views, makes the
 * inherited right-hand icon a delete button and starts the load; both actions use the integer "id"
 * extra of the launching intent. initData and DelData each build a Retrofit client, wrap the id in
 * an IdBean and sign the request with a fresh uuid and time. Each sends it through the shared
 * getHome call, differing only in the method string. Replies arrive on the main thread, where only
 * status 10000 counts as success, and any other status toasts the server's error message.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.syveto.meishi.bean.IdBean;
import com.syveto.meishi.bean.NoticeInfoBean;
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

public class NoticeInfoAty extends BaseAty{
    /**
     * Filled by NoticeInfoAty$$ViewBinder when ButterKnife.bind runs in onCreate; these fields are
     * null before that.
     */
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvCreater)
    TextView tvCreater;
    @Bind(R.id.tvAddTime)
    TextView tvAddTime;
    @Bind(R.id.iv_Cover)
    ImageView ivCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_noticeinfo);
        // Binding has to follow setContentView, because the required views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "通知详情");
        // ivRight is inherited from BaseAty and becomes the delete button here; a missing "id"
        // extra reads as 0, and that 0 is sent as is.
        ivRight.setImageResource(R.mipmap.del_black);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
               VdsAgent.onClick(this, v);
               DelData(getIntent().getIntExtra("id",0));
            }
        });
        initData(getIntent().getIntExtra("id",0));
    }
    /**
     * Requests the notice with this id and fills the views from the reply; the cover is loaded
     * with Picasso only when the reply carries a non-empty cover value.
     */
    public void initData(final int id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        IdBean idBean = new IdBean();
        // The id travels as a string inside the JSON body, so 42 is sent as "42".
        idBean.setId(id+"");
        // uuid and time are inherited fields, overwritten on every request, and both feed the
        // signature on the next line.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The signature is computed from the same method name and JSON body that go out as the
        // last argument, so the method name and body have to be changed in both places together.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.notice.info", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.notice.info", gson.toJson(idBean)), Constant.VERSION, gson.toJson(idBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // A transport failure only shows a toast, and the views keep their layout
                        // defaults.
                        ToastUtil.showCenterTst(NoticeInfoAty.this,"加载失败，请检查网络");
                    }
                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if(entity.getStatus()==10000){
                            NoticeInfoBean noticeInfoBean = gson.fromJson(entity.getResult(),NoticeInfoBean.class);
                            tvTitle.setText(noticeInfoBean.getTitle());
                            tvContent.setText(noticeInfoBean.getContent());
                            // Keeps the part before the first space and spaces out the dashes, so
                            // "YYYY-MM-DD hh:mm" is shown as "YYYY - MM - DD".
                            tvAddTime.setText(noticeInfoBean.getAddtime().split(" ")[0].replace("-"," - "));
                            tvCreater.setText(noticeInfoBean.getFrom_user_nickname());
                            // ivCover is only ever made visible here and never hidden, so it keeps
                            // its layout visibility when no cover comes back.
                            if(!StringUtil.isNullOrEmpty(noticeInfoBean.getCover())){
                                ivCover.setVisibility(View.VISIBLE);
                                Picasso.with(MeiShiApp.getInstance()).load(noticeInfoBean.getCover()).into(ivCover);
                            }
                        }else{
                            ToastUtil.showCenterTst(NoticeInfoAty.this,entity.getErrmsg());
                        }
                    }
                });

    }
    /**
     * Asks the server to delete this notice. On reported success the screen closes, and the
     * server's message is toasted either way.
     */
    public void DelData(final int id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        IdBean idBean = new IdBean();
        idBean.setId(id+"");
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.home.notice.delete", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.notice.delete", gson.toJson(idBean)), Constant.VERSION, gson.toJson(idBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(NoticeInfoAty.this,"删除失败，请检查网络");
                    }
                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if(entity.getStatus()==10000){
                            SuccessMessageBean succbean = gson.fromJson(entity.getResult(),SuccessMessageBean.class);
                            // Only a success value of 1 closes the screen; with any other value
                            // the user stays on the detail and sees only the message.
                            if(1==succbean.getSuccess()){
                                NoticeInfoAty.this.finish();
                            }
                            ToastUtil.showCenterTst(NoticeInfoAty.this,succbean.getMessage());
                        }else{
                            ToastUtil.showCenterTst(NoticeInfoAty.this,entity.getErrmsg());
                        }
                    }
                });

    }
}
