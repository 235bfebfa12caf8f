/*
 * Shows the current user's membership details. onCreate binds the views and calls initData, which
 * fetches member information through Retrofit and RxJava on a new thread and handles the reply on
 * the main thread. A successful reply is parsed into a MemberInfoBean and handed to SetValue,
 * which fills the text views and picks a level icon and title. A network failure or an empty
 * member record shows a toast and closes the screen. onClick opens the phone dialer or the
 * jewellery list.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.MemberInfoBean;
import com.syveto.meishi.bean.NameValueBean;
import com.syveto.meishi.utils.ToastUtil;

import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * VIP详情
 */
public class VipAty extends BaseAty implements View.OnClickListener {
    @Bind(R.id.tv_Name)
    TextView tvName;
    @Bind(R.id.tv_IdCard)
    TextView tvIdCard;
    @Bind(R.id.tv_CompanyName)
    TextView tvCompanyName;
    @Bind(R.id.tv_StartEndDate)
    TextView tvStartEndDate;
    @Bind(R.id.ll_Loading)
    LinearLayout llLoading;
    @Bind(R.id.iv_Vip)
    ImageView ivVip;
    @Bind(R.id.tv_Money)
    TextView tvMoney;
    @Bind(R.id.tv_Ticket)
    TextView tvTicket;
    @Bind(R.id.tv_Periods)
    TextView tvPeriods;
    @Bind(R.id.tv_Title)
    TextView tvTitle;
    @Bind(R.id.ll_CallPhone)
    LinearLayout llCallPhone;
    @Bind(R.id.btn_SelectJewellery)
    Button btnSelectJewellery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_vip);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "会员");
        initData();
    }

    @OnClick({R.id.ll_CallPhone, R.id.btn_SelectJewellery})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO tracking agent before the screen acts on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The braces scope this case's intent, so the next case can declare its own variable
            // of the same name.
            case R.id.ll_CallPhone: {
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
            }
            break;
            case R.id.btn_SelectJewellery:
                Intent intent = new Intent();
                intent.setClass(this, HomeListAty.class);
                intent.putExtra("title", "选珠宝");
                startActivity(intent);
                // Finishing here means that going back from the list skips this screen.
                finish();
                break;
            default:

                break;
        }
    }

    //    初始化数据
    public void initData() {
        // A new Retrofit client is built on every call. MsApi.HOME is the base URL, Gson converts
        // the replies, and the RxJava adapter lets HttpApi return observables.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        // uuid and time are base-class fields, refreshed before the call. The same values are sent
        // as parameters and fed into getMD5Map, so both carry identical values.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // gson.toJson(null) yields the JSON text null, so no business parameters are sent, and the
        // same text goes into getMD5Map. subscribeOn runs the request on a new thread, and
        // observeOn brings the callbacks back to the main thread, where the views may be touched.
        httpApi.getHome(access_token,
                user_token,
                time,
                uuid,
                "product.home",
                "JSON",
                "member.information",
                "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1,
                        "member.information", gson.toJson(null)),
                Constant.VERSION, gson.toJson(null)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                        Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request or its conversion closes the screen after the toast,
                // because the page has nothing to show without the data.
                ToastUtil.showCenterTst(VipAty.this, "网络异常，请稍后重试！");
                VipAty.this.finish();
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                // Only status 10000 leads to parsing. Any other status shows the server's errmsg
                // and leaves the loading layout visible.
                if (entity.getStatus() == 10000) {
                    MemberInfoBean memberInfoBean = gson.fromJson(entity.getResult(), MemberInfoBean.class);
                    if (memberInfoBean != null) {
                        SetValue(memberInfoBean);
                        // Hiding the loading layout only after SetValue keeps empty fields from
                        // showing.
                        llLoading.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showCenterTst(VipAty.this, "会员信息为空！");
                        VipAty.this.finish();
                    }

                } else {
                    ToastUtil.showCenterTst(VipAty.this, entity.getErrmsg());
                }
            }
        });

    }

    /**
     * Expects the interests list to hold at least two entries and the OpenVip list at least one;
     * shorter lists make the get calls throw. Index 0 is shown with 元 and index 1 with 张. For
     * example, entries named A with value 200 and B with value 3 give "A：200元" and "B：3张".
     */
    public void SetValue(MemberInfoBean bean) {
        tvName.setText(bean.getName());
        tvIdCard.setText(bean.getCardedNumber());
        tvCompanyName.setText(bean.getAuthentication());
        // Joins the start and end dates with a spaced hyphen between them.
        tvStartEndDate.setText(bean.getVip_start_date() + " - " + bean.getVip_end_date());
        ArrayList<NameValueBean> NameValueBeanList = bean.getProfit().getInterests();
        tvMoney.setText(NameValueBeanList.get(0).getName() + "：" + NameValueBeanList.get(0).getValue() + "元");
        tvTicket.setText(NameValueBeanList.get(1).getName() + "：" + NameValueBeanList.get(1).getValue() + "张");
        // Only the first OpenVip entry is read, with 个月 appended; periods 12 gives "12个月".
        tvPeriods.setText(bean.getOpenVip().get(0).getPeriods() + "个月");
        int VipLevel = bean.getVip_level();
        // Levels 1 to 5 each set their own icon and title. Any other level leaves the icon
        // background and title as the layout defines them.
        switch (VipLevel) {
            case 1:
                ivVip.setBackgroundResource(R.mipmap.ic_vip_level1_h);
                tvTitle.setText("HerClub 实习体验师");
                break;
            case 2:
                ivVip.setBackgroundResource(R.mipmap.ic_vip_level2_h);
                tvTitle.setText("HerClub 体验专员");
                break;
            case 3:
                ivVip.setBackgroundResource(R.mipmap.ic_vip_level3_h);
                tvTitle.setText("HerClub 体验师");
                break;
            case 4:
                ivVip.setBackgroundResource(R.mipmap.ic_vip_level4_h);
                tvTitle.setText("HerClub 资深体验师");
                break;
            case 5:
                ivVip.setBackgroundResource(R.mipmap.ic_vip_level5_h);
                tvTitle.setText("HerClub 体验官");
                break;
        }

    }
}
