/*
 * Renders a company list beneath a fixed header row, and runs a credit authorization flow that
 * starts from that header. Row 0 is the header with credit, VIP and bank entries, and rows 1
 * onward map to mList entries shifted by one. Tapping the credit entry calls CreaditData, which
 * fetches signed parameters from the server and passes them to CreditAuthHelper in
 * doCreditRequest. On SDK completion, submitOpenId posts the returned params and sign. Both
 * requests reuse the tokens read in the constructor and overwrite the shared uuid and time fields,
 * and the final response decides which screen opens next before closing the current ones.
 */
package com.syveto.meishi.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.CompanyListBean;
import com.syveto.meishi.bean.CreditOpenIdPostBean;
import com.syveto.meishi.bean.CreditOpenIdReturnBean;
import com.syveto.meishi.bean.CreditReturnBean;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.CreditStatusAty;
import com.syveto.meishi.ui.VipAty;
import com.syveto.meishi.ui.VipBankAty;
import com.syveto.meishi.ui.VipIdentityAty;
import com.syveto.meishi.ui.VipRoadAty;
import com.syveto.meishi.utils.CreditAuthHelper;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyListAdp extends BaseAdp {
    /**
     * Company rows: entry i is shown at adapter position i + 1, because position 0 is the header.
     */
    private ArrayList<CompanyListBean> mList;
    private SharedPreferencesUtil SpUtil;
    private BaseAty mAty;
    /**
     * uuid and time are reassigned by each request and feed both that request and its MD5
     * signature map, so they only hold the values of the request built most recently.
     */
    private String uuid,access_token,user_token,time;

    public CompanyListAdp(BaseAty aty, ArrayList<CompanyListBean> mList, SharedPreferencesUtil SpUtil) {
        this.mList = mList;
        this.SpUtil = SpUtil;
        this.mAty = aty;
        // The tokens are read once here, so a token changed in preferences later is not seen by
        // this adapter, and a missing key yields an empty string.
        access_token = SpUtil.getString("access_token", "");
        user_token = SpUtil.getString("user_token", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType equal to CustomViewOneHolder.VIEW_TYPE gets the header layout, and any other
        // value gets the company item layout. onBindViewHolder casts by position, so position 0
        // must report VIEW_TYPE or the cast to CustomViewOneHolder fails.
        return CustomViewOneHolder.VIEW_TYPE == viewType ? new CustomViewOneHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aty_companylisttop, parent, false)) : new CustomViewTwoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_companylist_item, parent, false));
    }

    public void CreaditData() {
        // When getAPNType returns -1 the method does nothing: no request, no toast.
        if (NetWorkUtil.getAPNType(MeiShiApp.getInstance()) != -1) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MsApi.HOME)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            HttpApi httpApi = retrofit.create(HttpApi.class);
            Gson gson = new Gson();
            uuid = Constant.getUUID();
            time = Constant.TIMESTAMP;
            // gson.toJson(null) yields the text "null", and that same string goes both into
            // getMD5Map and in as the final body argument, so changing one without the other makes
            // them disagree.
            Observable<BaseBean> observable = httpApi.getHome(access_token, user_token,time, uuid, "product.home", "JSON", "common.zmxy.get.params", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1,"common.zmxy.get.params",gson.toJson(null)),Constant.VERSION, gson.toJson(null));
            // The request runs on a new thread while callbacks are delivered on the main thread,
            // where the toasts and the SDK call made from onNext then run.
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Network or parse failures end the flow here with a generic retry toast.
                    LogUtil.e("onError666", e.toString());
                    e.printStackTrace();
                    ToastUtil.showCenterTst(mAty, "请求失败，请稍后重试");
                }

                @Override
                public void onNext(BaseBean entity) {
                    Gson gson = new Gson();
                    // Status 10000 is the only value treated as success: its result string is
                    // parsed into CreditReturnBean and handed straight to the SDK step, while any
                    // other status shows the server's errmsg.
                    if (entity.getStatus() == 10000) {
                        CreditReturnBean creditReturnBean = gson.fromJson(entity.getResult(), CreditReturnBean.class);
                        doCreditRequest(creditReturnBean);
                    } else {
                        ToastUtil.showCenterToast(mAty, entity.getErrmsg(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }

    }

    /**
     * Starts SDK authorization with the appid, params and sign from the first response and an
     * empty extParams map. Only onComplete continues the flow, while onError and onCancel just log
     * and show the user nothing.
     */
    public void doCreditRequest(final CreditReturnBean creditReturnBean) {
        String params = creditReturnBean.getParams();
        String appId = creditReturnBean.getAppid();
        String sign = creditReturnBean.getSign();
        final Map<String, String> extParams = new HashMap<>();
        try {
            CreditAuthHelper.creditAuth(mAty, appId, params, sign, extParams, new ICreditListener() {
                @Override
                public void onComplete(Bundle result) {
                    // 授权成功
                    Log.d("6666", "授权成功!!.");
                    String params = null;
                    String sign = null;
                    // A null result bundle ends the flow silently. Keys other than params and sign
                    // are only logged, and if either of those two keys is absent its variable
                    // stays null and null is submitted.
                    if (result != null) {
                        Set<String> keySet = result.keySet();
                        for (String key : keySet) {
                            Log.d("6666", key + " = " + result.getString(key));
                            if ("params".equals(key)) {
                                params = result.getString(key);
                            }

                            if ("sign".equals(key)) {
                                sign = result.getString(key);
                            }

                        }
                        if (creditReturnBean != null) {
                            submitOpenId(params, sign,creditReturnBean.getId());
                        }
                    }
                }

                @Override
                public void onError(Bundle result) {
                    // 授权错误
                    Log.d("6666", "授权错误!!.");
                }

                @Override
                public void onCancel() {
                    // 授权取消
                    Log.d("6666", "授权失败.");
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown directly out of creditAuth reach this block; failures
            // reported through the listener's onError show no toast.
            Log.e("6666", "授权.exception=" + e.toString());
            ToastUtil.showCenterTst(mAty, "授权失败，请稍后重试");
        }
    }

    private void submitOpenId(String params, String sign ,int id) {
        if (NetWorkUtil.getAPNType(MeiShiApp.getInstance()) != -1) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MsApi.HOME)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            HttpApi httpApi = retrofit.create(HttpApi.class);
            CreditOpenIdPostBean creditOpenIdPostBean = new CreditOpenIdPostBean();
            // The int id is turned into a string before serialization, e.g. 42 becomes "42".
            creditOpenIdPostBean.setId(id+"");
            creditOpenIdPostBean.setParams(params);
            creditOpenIdPostBean.setSign(sign);
            Gson gson = new Gson();
            uuid = Constant.getUUID();
            time = Constant.TIMESTAMP;
            // The bean is serialized twice with the same Gson, once for the signature map and once
            // as the body, and the two strings must stay identical.
            Observable<BaseBean> observable = httpApi.getHome(access_token, user_token,time, uuid, "product.home", "JSON", "common.zmxy.set.return", "",SystemConsts.getMD5Map(SpUtil, uuid, time, 1,"common.zmxy.set.return",gson.toJson(creditOpenIdPostBean)),Constant.VERSION, gson.toJson(creditOpenIdPostBean));
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e("onError666", e.toString());
                    ToastUtil.showCenterTst(mAty, "提交失败，请稍后重试");
                }

                @Override
                public void onNext(BaseBean entity) {
                    Gson gson = new Gson();
                    if (entity.getStatus() == 10000) {
                        CreditOpenIdReturnBean creditOpenIdReturnBean = gson.fromJson(entity.getResult(), CreditOpenIdReturnBean.class);
                        LogUtil.i("CompanyListAty", "success:"+creditOpenIdReturnBean.getSuccess()+"|score:"+creditOpenIdReturnBean.getScore()+"|message:"+creditOpenIdReturnBean.getMessage());
                        // A pay of 0 opens VipAty, and any other value opens CreditStatusAty with
                        // the score as an int extra under "score". Either way the hosting activity
                        // is finished.
                        int pay = creditOpenIdReturnBean.getPay();
                        int score = creditOpenIdReturnBean.getScore();
                        if (pay == 0){
                            mAty.startActivity(new Intent(mAty,VipAty.class));
                            mAty.finish();
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(mAty, CreditStatusAty.class);
                            intent.putExtra("score",score);
                            mAty.startActivity(intent);
                            mAty.finish();
                        }
                        // CompanyListAty.instance is a static reference; when it is set, that
                        // screen is finished too, so both screens close after a successful
                        // submission.
                        if (CompanyListAty.instance != null) {
                            CompanyListAty.instance.finish();
                        }
                    } else {
                        ToastUtil.showCenterTst(mAty,entity.getErrmsg());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header, so 3 companies give 4 rows and an empty list still shows
        // the header.
        return mList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind, replacing any left from an earlier bind of a
        // recycled holder.
        if (position == 0) {
            final CustomViewOneHolder customViewOne = (CustomViewOneHolder) holder;
            customViewOne.rlCredit.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // VdsAgent is given each click first, and then the action runs; the other
                    // click handlers follow the same pattern.
                    VdsAgent.onClick(this, v);
                    CreaditData();
                }
            });
            customViewOne.rlVip.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mAty.startActivity(new Intent(mAty, VipRoadAty.class));
                }
            });
            customViewOne.rlBank.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mAty.startActivity(new Intent(mAty, VipBankAty.class));
                }
            });
        } else {
            CustomViewTwoHolder customViewTwo = (CustomViewTwoHolder) holder;
            // Subtracting one skips the header, e.g. position 2 shows mList.get(1).
            final CompanyListBean companyListBean = mList.get(position - 1);
            customViewTwo.tvName.setText(companyListBean.getName());
            // Picasso loads the icon asynchronously into the recycled ImageView.
            Picasso.with(MeiShiApp.getInstance()).load(companyListBean.getIcon()).into(customViewTwo.ivIcon);
            customViewTwo.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent();
                    intent.setClass(mAty, VipIdentityAty.class);
                    Bundle bundle = new Bundle();
                    // The bean travels as a Parcelable under "bean" inside a Bundle under
                    // "bundle", and VipIdentityAty must read it back with those same keys.
                    bundle.putParcelable("bean", companyListBean);
                    intent.putExtra("bundle", bundle);
                    mAty.startActivity(intent);
                }
            });
        }
    }

    class CustomViewOneHolder extends RecyclerView.ViewHolder {
        /**
         * Matched against viewType in onCreateViewHolder to pick the header layout.
         */
        public static final int VIEW_TYPE = 0x10000000;
        private RelativeLayout rlCredit, rlBank, rlVip, rlOther;

        public CustomViewOneHolder(View itemView) {
            super(itemView);
            rlCredit = (RelativeLayout) itemView.findViewById(R.id.rl_Credit);
            rlBank = (RelativeLayout) itemView.findViewById(R.id.rl_Bank);
            rlVip = (RelativeLayout) itemView.findViewById(R.id.rl_Vip);
            rlOther = (RelativeLayout) itemView.findViewById(R.id.rl_Other);
        }
    }

    class CustomViewTwoHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivIcon;
        private RelativeLayout rlItem;

        public CustomViewTwoHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_Name);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_Icon);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_Item);
        }
    }
}
