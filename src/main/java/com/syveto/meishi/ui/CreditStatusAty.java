/*
 * Shows a credit score result and offers follow-up actions. onCreate reads the score from the
 * launching intent and shows one of two panels. Clicks wired by the view binder go to onClick,
 * which either opens another screen and finishes this one, or starts a pay.openVip.app order
 * through OrderInvestPay. That order's reply becomes a PayReq, which is stored in
 * MeiShiApp.A_PAYREQ and sent through IWXAPI; onResume later reacts to the shared PAAYMENT_STATUS
 * value. initData2 fetches a credit message and a credit value and applies them through
 * setTypeShow.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.OpenVipPayBean;
import com.syveto.meishi.bean.VipIndexGetBean;
import com.syveto.meishi.bean.WenXinBean;
import com.syveto.meishi.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditStatusAty extends BaseAty implements View.OnClickListener{
    @Bind(R.id.tv_ScoreValue1)
    TextView tvScoreValue1;
    @Bind(R.id.tv_ScoreValue2)
    TextView tvScoreValue2;
    @Bind(R.id.rl_TypeOne)
    RelativeLayout rlTypeOne;
    @Bind(R.id.rl_TypeTwo)
    RelativeLayout rlTypeTwo;
    @Bind(R.id.rl_TypeThree)
    RelativeLayout rlTypeThree;
    @Bind(R.id.btn_Login)
    Button btnLogin;
    @Bind(R.id.btn_Go)
    Button btnGo;
    @Bind(R.id.ll_TypeTwo)
    LinearLayout llTypeTwo;
    @Bind(R.id.ll_TypeOne)
    LinearLayout llTypeOne;
    private int score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_creditstatus);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this , "认证结果");
        // A missing "score" extra gives 0, which falls into the below-500 branch.
        score = getIntent().getIntExtra("score",0);

        // Scores up to 499 fill tvScoreValue2 and show llTypeTwo; scores of 500 and above fill
        // tvScoreValue1 and show llTypeOne. Only one panel is visible at a time.
        if(score<500){
            tvScoreValue2.setText("你的芝麻信用"+score+"，信用极差");
            llTypeTwo.setVisibility(View.VISIBLE);
            llTypeOne.setVisibility(View.GONE);
        }else{
            tvScoreValue1.setText("你的芝麻信用"+score+"，信用中等");
            llTypeTwo.setVisibility(View.GONE);
            llTypeOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends get.vip.index with the JSON text of null as the body. On status 10000 it writes the
     * returned credit message into both score texts and picks the panel from the returned credit.
     */
    public void initData2(){
        Retrofit build = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi httpMethod = build.create(HttpApi.class);
        Gson gson = new Gson();
        String method = "get.vip.index";
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // A stored token replaces the inherited one only when it is non-empty; an empty stored
        // value keeps whatever the base class already holds.
        if(!TextUtils.isEmpty(SpUtil.getString("access_token",""))) {
            access_token = SpUtil.getString("access_token","");
        }
        if(!TextUtils.isEmpty(SpUtil.getString("user_token",""))) {
            user_token = SpUtil.getString("user_token","");
        }
        Observable<BaseBean> observables = httpMethod.getHome(access_token, user_token, time, uuid, "product.home",
                "JSON",method, "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1,method,gson.toJson(null)), Constant.VERSION,gson.toJson(null));
        observables.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if(entity.getStatus() == 10000){
                            VipIndexGetBean vipIndexBean = gson.fromJson(entity.getResult(), VipIndexGetBean.class);
                            tvScoreValue1.setText(vipIndexBean.getCreditMsg());
                            tvScoreValue2.setText(vipIndexBean.getCreditMsg());
                            setTypeShow(vipIndexBean.getCredit());
                        }else{
                            ToastUtil.showToast(CreditStatusAty.this, entity.getErrmsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }


    /**
     * Uses a cut-off of 550: a credit of 549 shows llTypeTwo, and a credit of 550 shows llTypeOne.
     */
    public void setTypeShow(int ccore){
        if(ccore<550){
            llTypeTwo.setVisibility(View.VISIBLE);
            llTypeOne.setVisibility(View.GONE);
        }else{
            llTypeTwo.setVisibility(View.GONE);
            llTypeOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every branch except rl_TypeTwo finishes this screen after starting the next one. rl_TypeTwo
     * keeps the screen open while payment runs, so onResume here runs again when the user comes
     * back.
     */
    @OnClick({R.id.rl_TypeOne , R.id.rl_TypeTwo , R.id.rl_TypeThree , R.id.btn_Login , R.id.btn_Go})
    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()){
            case R.id.rl_TypeOne:
                startActivity(new Intent(CreditStatusAty.this, SesameInvitationAty.class));
                finish();
                break;
            case R.id.rl_TypeTwo:
                OrderInvestPay();
                break;
            case R.id.rl_TypeThree:
                startActivity(new Intent(CreditStatusAty.this, CompanyListAty.class));
                finish();
                break;

            case R.id.btn_Login:
                startActivity(new Intent(CreditStatusAty.this, CompanyListAty.class));
                finish();
                break;
            case R.id.btn_Go:
                // HomeListAty receives its title through the "title" extra.
                intent = new Intent();
                intent.setClass(CreditStatusAty.this, HomeListAty.class);
                intent.putExtra("title", "选珠宝");
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Uses a local uuid and time instead of the inherited fields, so this call leaves those fields
     * unchanged; the tokens are the inherited ones as they stand.
     */
    public void OrderInvestPay() {
        Retrofit build = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi httpMethod = build.create(HttpApi.class);
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;

        // The order values are fixed. The bean is serialized twice by the same Gson expression,
        // once for the MD5 map and once for the body, so change both together.
        OpenVipPayBean bean = new OpenVipPayBean();
        bean.setPaytype(1);
        bean.setMonth(12);
        bean.setLevel(1);
        bean.setMoney(600);
        Gson gson = new Gson();
        String method = "pay.openVip.app";
        Observable<BaseBean> observables = httpMethod.getHome(access_token, user_token, time, uuid, "product.home",
                "JSON",method, "",
                SystemConsts.getMD5Map(SpUtil, uuid,time, 1,method,gson.toJson(bean)), Constant.VERSION,gson.toJson(bean));

        observables.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error that reaches this subscriber only shows a toast; no payment
                        // request is sent.
                        ToastUtil.showToast(CreditStatusAty.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // On status 10000 the result is read as a WenXinBean and each PayReq field
                        // is copied from it; any other status shows errmsg.
                        if(entity.getStatus() == 10000){
                            WenXinBean wenXinBean = gson.fromJson(entity.getResult(),WenXinBean.class);
                            PayReq req = new PayReq();
                            req.appId           = wenXinBean.getAppid();
                            req.partnerId       = wenXinBean.getPartnerid();
                            req.prepayId        = wenXinBean.getPrepayid();
                            req.nonceStr        = wenXinBean.getNoncestr();
                            req.timeStamp       = wenXinBean.getTimestamp();
                            req.packageValue    = wenXinBean.get_package();
                            req.sign            = wenXinBean.getSign();
                            req.extData = "app data"; // optional
                            // The request is also kept in the static MeiShiApp.A_PAYREQ, so it
                            // outlives this subscriber.
                            MeiShiApp.A_PAYREQ = req;
                            Toast.makeText(CreditStatusAty.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                            Toast.makeText(CreditStatusAty.this, "pay id is"+req.appId, Toast.LENGTH_SHORT).show();
                            System.out.println("pay id is "+req.appId);
                            System.out.println("pay partnerid is "+req.partnerId);
                            System.out.println("pay prepayId is "+req.prepayId);
                            // The API object is created and registered with the appId from the
                            // server reply before sendReq hands the request over.
                            IWXAPI  wxApi = WXAPIFactory.createWXAPI(CreditStatusAty.this, req.appId);
                            wxApi.registerApp(req.appId);
                            wxApi.sendReq(req);
                        }else{
                            ToastUtil.showToast(CreditStatusAty.this, entity.getErrmsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    /**
     * Shared payment flag read on every resume: 0 opens VipAty, 1 shows a failure toast, and any
     * other value, including the starting 3, does nothing. It is not reset here, so a 0 left in
     * place opens VipAty again on each later resume.
     */
    public static int PAAYMENT_STATUS = 3;
    @Override
    protected void onResume() {
        super.onResume();
        if(PAAYMENT_STATUS==0){
            startActivity(new Intent(CreditStatusAty.this, VipAty.class));
        }else if(PAAYMENT_STATUS==1){
            ToastUtil.showCenterToast(CreditStatusAty.this, "支付失败，请重新支付！", Toast.LENGTH_SHORT);
        }
    }
}
