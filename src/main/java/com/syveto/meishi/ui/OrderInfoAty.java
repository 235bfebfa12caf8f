/*
 * Shows one order's detail screen and the action allowed in its current state. On every resume it
 * posts an order.activity.info request for the id from the launching Intent, parses the reply into
 * OrderInfoBean, and LoadData fills the bound views. LoadData picks a header by order state:
 * flowGet for delivery steps, selfGet for pickup steps, flowBackState for return steps, or a
 * cancel or abnormal header. Each of these sets btnRight's text and listener for that state. State
 * changes go through InvestSetState, which sends order.activity.set.state and closes the screen
 * when the reply's success flag is 1. Confirmation dialogs live in one static mDlg, which closeDlg
 * cancels and onDestroy clears.
 */
package com.syveto.meishi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.bumptech.glide.Glide;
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
import com.syveto.meishi.bean.DescTimeBean;
import com.syveto.meishi.bean.IdBean;
import com.syveto.meishi.bean.IdStateBean;
import com.syveto.meishi.bean.OrderAddressBean;
import com.syveto.meishi.bean.OrderConsigneeBean;
import com.syveto.meishi.bean.OrderInfoBean;
import com.syveto.meishi.bean.OrderProductBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.WenXinBean;
import com.syveto.meishi.bean.WenxinPostBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so the binder's debounced listeners can route taps on iv_Right,
 * ll_ProductInfo and rl_OrderAgreement into one onClick.
 */
public class OrderInfoAty extends BaseAty implements View.OnClickListener {
    @Bind(R.id.tv_ReserveText) TextView tvReserveText;// 预约发货时间
    @Bind(R.id.ll_IsReserve) LinearLayout llIsReserve;// 预约发货时间布局
    @Bind(R.id.ll_TopCancel) LinearLayout llTopCancel;// 顶部正常布局-取消
    @Bind(R.id.tv_TopCancel) TextView tvTopCancel;// 顶部文字
    @Bind(R.id.tv_TopShopNotice) TextView tvTopShopNotice;// 三角-顶部提示
    @Bind(R.id.tv_TopShopOne) TextView tvTopShopOne;// 三角-第一步
    @Bind(R.id.tv_TopShopTwo) TextView tvTopShopTwo;// 三角-第二步
    @Bind(R.id.ll_TopShop) LinearLayout llTopShop;// 顶部三角布局
    @Bind(R.id.tv_Notice) TextView tvNotice;// 正常顶部提示
    @Bind(R.id.tv_StepOne) TextView tvStepOne;// 流程-第一步
    @Bind(R.id.tv_StepTwo) TextView tvStepTwo;// 流程-第二步
    @Bind(R.id.tv_StepThree) TextView tvStepThree;// 流程-第三步
    @Bind(R.id.ll_TopFlow) LinearLayout llTopFlow;// 顶部正常布局-流程
    @Bind(R.id.tv_NoticeBack) TextView tvNoticeBack;// 归还-顶部提示
    @Bind(R.id.tv_StepOneBack) TextView tvStepOneBack;// 归还-第一步
    @Bind(R.id.tv_StepTwoBack) TextView tvStepTwoBack;// 归还-第二步
    @Bind(R.id.tv_StepThreeBack) TextView tvStepThreeBack;// 归还-第三步
    @Bind(R.id.tv_StepFourBack) TextView tvStepFourBack;// 归还-第四步
    @Bind(R.id.ll_TopBack) LinearLayout llTopBack;// 顶部归还布局
    @Bind(R.id.iv_Cover) ImageView ivCover;// 产品封面
    @Bind(R.id.tvTitle) TextView tvTitle;// 标题
    @Bind(R.id.tvSkuAttr) TextView tvSkuAttr;// 副标题
    @Bind(R.id.tvPrice) TextView tvPrice;// 价值
    @Bind(R.id.tvCertificationCode) TextView tvCertificationCode;// 珠宝证书

    @Bind(R.id.tv_AddressType) TextView tvAddressType;// "地址类型"
    @Bind(R.id.tv_NamePhone) TextView tvNamePhone;// "姓名"
    @Bind(R.id.tv_AddressInfo) TextView tvAddressInfo;// "地址"
    @Bind(R.id.tv_Logistics) TextView tvLogistics;// 物流单号
    @Bind(R.id.ll_Logistics) LinearLayout llLogistics;// 物流单号布局
    @Bind(R.id.tv_NamePhoneBack) TextView tvNamePhoneBack;// 名字 接收人
    @Bind(R.id.tv_AddressInfoBack) TextView tvAddressInfoBack;// 收货地址
    @Bind(R.id.tv_LogisticsBack) TextView tvLogisticsBack;// 物流单号
    @Bind(R.id.ll_BackAddress) LinearLayout llBackAddress;// 回寄地址布局

    @Bind(R.id.tv_Id) TextView tvId;// ID
    @Bind(R.id.tv_AddTime) TextView tvAddTime;// 时间
    @Bind(R.id.ll_ActionLog) LinearLayout llActionLog;// 动作时间
    @Bind(R.id.rl_OrderAgreement) RelativeLayout rlOrderAgreement;// 协议布局
    @Bind(R.id.btn_Left) Button btnLeft;
    @Bind(R.id.btn_Right) Button btnRight;
    @Bind(R.id.tv_RightImg) TextView tvRightImg;// 联系商家
    @Bind(R.id.ll_BottomBtn) LinearLayout llBottomBtn;// 底部按钮布局
    @Bind(R.id.ll_Loading) LinearLayout llLoading;// 加载布局
    @Bind(R.id.ll_LogisticsBack) LinearLayout llLogisticsBack;// 归还物流单号布局

    /**
     * Shop type from the last load. A value of 1 shows tvRightImg and lets ll_ProductInfo open
     * DetailsAty. It is 0 until the first load finishes, so product taps before then do nothing.
     */
    private int shopType = 0;
    /**
     * Id of the first product in the order, passed to DetailsAty. It stays 0 if the order has no
     * products.
     */
    private int productid;
    /**
     * Order id from the launching Intent's "id" extra. It replaces the "" default in onCreate and
     * becomes null when the extra is absent. initData reads this field, and so do the btnRight
     * listeners built in flowGet, selfGet and flowBackState.
     */
    private String strId = "";
    /**
     * Only the info request is held, so onPause can cancel it. The state-change and pay requests
     * are not kept.
     */
    private Subscription mInfoSub;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_orderinfo);
        // Must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(OrderInfoAty.this, "订单详情");
        // Read once here; every later resume reloads the same order with it.
        strId = getIntent().getStringExtra("id");
        ivRight.setImageResource(R.mipmap.customer);
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from OrderBackAty, OrderFlowAty, DetailsAty or the
        // chat screen shows the order's current state.
        initData(strId);
    }

    @Override protected void onPause() {
        super.onPause();
        // Cancelling drops a pending reply, so onNext cannot update views while the screen is in
        // the background; onResume requests again.
        if (mInfoSub != null) {
            mInfoSub.unsubscribe();
            mInfoSub = null;
        }
    }

    @Override protected void onDestroy() {
        // mDlg is static, so a dialog left open would outlive this activity. It is cancelled
        // before the activity goes away.
        closeDlg();
        super.onDestroy();
    }

    @Override
    @OnClick({ R.id.iv_Right, R.id.ll_ProductInfo, R.id.rl_OrderAgreement })
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before any handling.
        VdsAgent.onClick(this, view);
        // Stays null for branches that do not navigate, so the single startActivity at the end
        // runs only when a case built an Intent.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_Right:
                sendKefu();
                break;
            case R.id.ll_ProductInfo:
                // Only shopType 1 opens the product page. With any other type, or before data
                // arrives, the tap is ignored.
                if (shopType == 1) {
                    intent = new Intent(OrderInfoAty.this, DetailsAty.class);
                    intent.putExtra("id", productid);
                }
                break;
            case R.id.rl_OrderAgreement://订单协议
                // The order id is read back from tvId, so this needs a completed load. The
                // agreement URL is MsApi.HOME_INVEST_AGREEMENT followed by that id.
                if (!StringUtil.isNullOrEmpty(tvId.getText().toString())) {
                    intent = new Intent(OrderInfoAty.this, WebViewActivity.class);
                    intent.putExtra("title", "珠宝佩戴协议");
                    intent.putExtra("url", MsApi.HOME_INVEST_AGREEMENT + tvId.getText().toString());
                } else {
                    ToastUtil.showCenterTst(OrderInfoAty.this, "订单编号缺失!");
                    // With no id, the whole screen closes, not just the tap.
                    finish();
                }

                break;
        }
        if (intent != null) startActivity(intent);
    }

    /**
     * 加载数据方法
     */
    public void initData(String id) {
        // A new Retrofit client is built on each call, with Gson decoding and the RxJava adapter,
        // so getHome returns an Observable.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        Gson gson = new Gson();
        // The IdBean is serialized twice with the same Gson: once for getMD5Map and once as the
        // body, so both carry the same JSON.
        IdBean idBean = new IdBean();
        idBean.setId(id);
        // uuid and time are set before the call and passed to both getMD5Map and getHome, so the
        // hash input and the request agree.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The request runs on a new thread and callbacks come back on the main thread, where views
        // may be touched. The Subscription is kept for onPause to cancel.
        mInfoSub = httpApi.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "order.activity.info", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.activity.info", gson.toJson(idBean)), Constant.VERSION, gson.toJson(idBean)) .
        observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
            @Override public void onCompleted() {

            }

            // Failures show a toast. ll_Loading stays visible until the next resume reloads.
            @Override public void onError(Throwable e) {
                ToastUtil.showCenterTst(OrderInfoAty.this, "加载失败，请检查网络");
            }

            @Override public void onNext(BaseBean entity) {
                LogUtil.i("OrderInvestDetailAty", "返回成功");
                Gson gson = new Gson();
                // Status 10000 is the only one treated as success. Any other status shows the
                // server's errmsg and leaves llLoading visible.
                if (entity.getStatus() == 10000) {
                    try {
                        OrderInfoBean orderInfoBean = gson.fromJson(entity.getResult(), OrderInfoBean.class);
                        // A null bean shows a toast and closes the screen. The loading layout is
                        // hidden only once a bean exists.
                        if (orderInfoBean != null) {
                            llLoading.setVisibility(View.GONE);
                            LoadData(orderInfoBean);
                        } else {
                            ToastUtil.showCenterTst(OrderInfoAty.this, "返回空数据");
                            finish();
                        }
                    } catch (Exception e) {
                        ToastUtil.showCenterTst(OrderInfoAty.this, "OrderInfoBean没有正常接收：" + e.getMessage());
                    }
                } else {
                    ToastUtil.showCenterTst(OrderInfoAty.this, entity.getErrmsg());
                }
            }
        });
    }

    public void LoadData(OrderInfoBean orderInfoBean) {
        // Each load starts with btnLeft hidden and the bottom bar shown. Only the state-150 paths
        // show btnLeft, and several states hide the bar again.
        btnLeft.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.VISIBLE);
        /**
         * 判断是否预约发货
         */
        if (orderInfoBean.getIs_reserve() == 1) {
            llIsReserve.setVisibility(View.VISIBLE);
            // The reserve date is shown exactly as the server sends it.
            tvReserveText.setText(orderInfoBean.getReserve_deliver_date());
        } else {
            llIsReserve.setVisibility(View.GONE);
        }
        /**
         * 获取上方流程
         */

        tvId.setText(orderInfoBean.getId().toString());//Id
        // The order id set just above is also what the agreement tap reads back from tvId.
        tvAddTime.setText(orderInfoBean.getAddtime());//时间
        OrderAddressBean orderAddressBean = orderInfoBean.getAddress();//地址
        int state = orderInfoBean.getState();//状态
        // Stored in the field because onClick checks it later for product taps.
        shopType = orderInfoBean.getShopType();//类型检测
        if (shopType == 1) {
            tvRightImg.setVisibility(View.VISIBLE);
        } else {
            tvRightImg.setVisibility(View.GONE);
        }
        // A value of 2 selects the pickup address and, for state 150, the pickup step header. Any
        // other value is handled as delivery.
        int allocateWay = orderInfoBean.getAllocateWay();
        // This local copy is captured only by the 990 delete listener below. The listeners built
        // in flowGet, selfGet and flowBackState read the field set from the Intent.
        String strId = orderInfoBean.getId();
        OrderConsigneeBean orderConsigneeBean = orderInfoBean.getConsignee();//归还地址
        // The return consignee line joins name and tel with a space; for example, name A and tel
        // 123 become "A 123".
        tvNamePhoneBack.setText(orderConsigneeBean.getName() + " " + orderConsigneeBean.getTel());
        tvAddressInfoBack.setText(orderConsigneeBean.getAddress());
        // Shown only when a logistics company is present. The text is the company, a space, then
        // the code; for example, company X and code 42 give "发货单号：X 42".
        if (!StringUtil.isNullOrEmpty(orderAddressBean.getLogisticsCompany())) {//如果物流单号不为空
            llLogistics.setVisibility(View.VISIBLE);
            tvLogistics.setText("发货单号：" + orderAddressBean.getLogisticsCompany() + " " + orderAddressBean.getLogisticsCode());
        } else {
            llLogistics.setVisibility(View.GONE);
        }
        if (allocateWay == 2) {//自提
            tvAddressType.setText("自提地址");
            tvNamePhone.setText(orderAddressBean.getShopName());
            tvAddressInfo.setText(orderAddressBean.getShopAddress());
        } else {//配送
            tvAddressType.setText("收货地址");
            tvNamePhone.setText(orderAddressBean.getReceiver() + " " + orderAddressBean.getReceiverPhone());
            tvAddressInfo.setText(orderAddressBean.getReceiverAddress());
        }
        // Picks the header for the state. For example, state 150 with allocateWay 2 shows
        // llTopShop through selfGet, while 150 with allocateWay 1 shows llTopFlow through flowGet.
        // States 200 to 220, 999 and 1000 all go to flowBackState.
        switch (state) {//物流
            case 120://待发货
                llTopFlow.setVisibility(View.VISIBLE);
                flowGet(state, orderInfoBean.getVip_end_date());
                break;
            case 130://已发货
                llTopFlow.setVisibility(View.VISIBLE);
                flowGet(state, orderInfoBean.getVip_end_date());
                break;

            case 150:
                if (allocateWay == 2) {//自提
                    llTopShop.setVisibility(View.VISIBLE);
                    selfGet(state, orderInfoBean.getVip_end_date());
                } else {//配送
                    llTopFlow.setVisibility(View.VISIBLE);
                    flowGet(state, orderInfoBean.getVip_end_date());
                }
                break;
            case 140://待领取
                llTopShop.setVisibility(View.VISIBLE);
                selfGet(state, orderInfoBean.getVip_end_date());
                break;
            //退单
            case 200://待寄出
            case 210://已寄出
            case 220://已收到
                flowBackState(state, orderConsigneeBean);
                break;
            case 1000://珠宝鉴定通过，归还成功
                flowBackState(state, orderConsigneeBean);
                break;
            case 999://鉴定未通过
                flowBackState(state, orderConsigneeBean);
                break;

            // State 990 offers deletion by sending state -2 for this order. Success then closes
            // the screen through InvestSetState.
            case 990:
                llTopCancel.setVisibility(View.VISIBLE);
                btnRight.setText("删除订单");
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        IdStateBean idStateBean = new IdStateBean();
                        idStateBean.setId(strId);
                        idStateBean.setState(-2);
                        InvestSetState(idStateBean);
                    }
                });
                break;
            // Any state not listed, for example 100, shows a red "状态异常" header and turns btnRight
            // into a dial button.
            default://其他
                llTopCancel.setVisibility(View.VISIBLE);
                Drawable topDrawable= getResources().getDrawable(R.mipmap.catch_h);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first. Left at the default zero bounds, the icon would not
                // show.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvTopCancel.setText("状态异常");
                tvTopCancel.setCompoundDrawables(null, topDrawable, null, null);
                tvTopCancel.setTextColor(getResources().getColor(R.color.red));
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("联系客服");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in. It places no
                        // call and needs no call permission.
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                break;
        }
        /***
         * 获取商品
         */
        ArrayList<OrderProductBean> productItemBeanList = orderInfoBean.getProduct();
        // Only the first product is shown. An empty list leaves the product views and productid as
        // they were.
        if (productItemBeanList.size() > 0) {
            OrderProductBean productItemBean = productItemBeanList.get(0);
            productid = productItemBean.getId();
            tvTitle.setText(productItemBean.getBrand() + " " + productItemBean.getName());// 标题
            tvSkuAttr.setText(productItemBean.getSku_attr());// 副标题
            // The price is appended to the prefix unchanged; for example, 1999 shows as
            // "价值：￥1999".
            tvPrice.setText("价值：￥" + productItemBean.getPrice());// 价值
            // The certificate row is shown only when a code exists.
            if (StringUtil.isNullOrEmpty(productItemBean.getCertificationCode())) {
                tvCertificationCode.setVisibility(View.GONE);
            } else {
                tvCertificationCode.setVisibility(View.VISIBLE);
                tvCertificationCode.setText("珠宝证书 " + productItemBean.getCertificationCode());
            }
            if (!StringUtil.isNullOrEmpty(productItemBean.getCover())) {
                // Glide is given the application instance, so the load follows the app's lifecycle
                // rather than this activity's. With no cover URL, the image view keeps whatever it
                // showed before.
                Glide.with(MeiShiApp.getInstance()).load(productItemBean.getCover()).into(ivCover);
            }
        }
        /**
         * 显示日志
         */
        setActionLog(orderInfoBean.getAction_log());
    }

    /***
     * 流程
     */
    public void flowGet(int state, String vipEndDate) {
        // All three steps are first reset to their _n icons in R.color.line. The case for the
        // state then highlights one step with its _h icon in R.color.text_logo. Resetting first
        // keeps a step from an earlier load from staying highlighted after a reload.
        Drawable topDrawable = getResources().getDrawable(R.mipmap.deliver_goods_n);// 第一列,待发货
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tvStepOne.setCompoundDrawables(null, topDrawable, null, null);
        tvStepOne.setTextColor(getResources().getColor(R.color.line));
        topDrawable = getResources().getDrawable(R.mipmap.receipt_goods_n);// 第二列
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tvStepTwo.setCompoundDrawables(null, topDrawable, null, null);
        tvStepTwo.setTextColor(getResources().getColor(R.color.line));
        topDrawable = getResources().getDrawable(R.mipmap.use_n);// 第三列
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tvStepThree.setCompoundDrawables(null, topDrawable, null, null);
        tvStepThree.setTextColor(getResources().getColor(R.color.line));
        // Each case also relabels btnRight and replaces its listener, so the button's action
        // matches this state.
        switch (state) {
            // In state 120 the button cancels the order by sending state -1 for the Intent's order
            // id.
            case 120:
                tvNotice.setText("H君将在48小时内发出您的宝贝~");
                topDrawable = getResources().getDrawable(R.mipmap.deliver_goods_h);// 第一列
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvStepOne.setCompoundDrawables(null, topDrawable, null, null);
                tvStepOne.setTextColor(getResources().getColor(R.color.text_logo));
                tvCertificationCode.setVisibility(View.GONE);
                btnRight.setText("取消订单");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        IdStateBean idStateBean = new IdStateBean();
                        idStateBean.setId(strId);
                        idStateBean.setState(-1);
                        InvestSetState(idStateBean);
                        // closeDlg does nothing when no dialog is held, because it checks mDlg for
                        // null.
                        closeDlg();
                    }
                });
                break;
            // In state 130 the button opens the receipt confirmation dialog rather than changing
            // the state directly.
            case 130:
                tvNotice.setText("H君已经发货啦~包裹正努力的飞向你身边");
                topDrawable = getResources().getDrawable(R.mipmap.receipt_goods_h);// 第二列
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvStepTwo.setCompoundDrawables(null, topDrawable, null, null);
                tvStepTwo.setTextColor(getResources().getColor(R.color.text_logo));
                btnRight.setText("确认收货");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        OrderConfirm(strId);
                    }
                });
                tvCertificationCode.setVisibility(View.GONE);
                break;
            // In state 150, btnLeft shows the wear end date as sent. The button opens OrderBackAty
            // with the order id to start a return.
            case 150:
                tvNotice.setText("请好好爱惜珠宝哦，祝您佩戴愉快~");
                topDrawable = getResources().getDrawable(R.mipmap.use_h);// 第三列
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvStepThree.setCompoundDrawables(null, topDrawable, null, null);
                tvStepThree.setTextColor(getResources().getColor(R.color.text_logo));
                btnLeft.setText("佩戴截止时间：" + vipEndDate);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setText("归还珠宝");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Intent intent = new Intent();
                        intent.setClass(OrderInfoAty.this, OrderBackAty.class);
                        intent.putExtra("id", strId);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * 自提流程
     */
    public void selfGet(int state, String vipEndDate) {
        // Uses the same reset-then-highlight scheme as flowGet, on the two pickup steps of
        // llTopShop.
        Drawable topDrawable = getResources().getDrawable(R.mipmap.receipt_goods_n);// 第一列
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tvTopShopOne.setCompoundDrawables(null, topDrawable, null, null);
        tvTopShopOne.setTextColor(getResources().getColor(R.color.line));
        topDrawable = getResources().getDrawable(R.mipmap.use_n);// 第二列
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tvTopShopTwo.setCompoundDrawables(null, topDrawable, null, null);
        tvTopShopTwo.setTextColor(getResources().getColor(R.color.line));
        switch (state) {
            // State 140 has no button action, so the bottom bar is hidden.
            case 140:
                tvTopShopNotice.setText("提货时间请以短信为准！");
                topDrawable = getResources().getDrawable(R.mipmap.receipt_goods_h);// 第一列
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvTopShopOne.setCompoundDrawables(null, topDrawable, null, null);
                tvTopShopOne.setTextColor(getResources().getColor(R.color.text_logo));
                llBottomBtn.setVisibility(View.GONE);
                break;
            // State 150 gets the same end-date label and return button as the delivery path in
            // flowGet.
            case 150:
                tvTopShopNotice.setText("请好好爱惜珠宝哦，祝您佩戴愉快~");
                topDrawable = getResources().getDrawable(R.mipmap.use_h);// 第二列
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvTopShopTwo.setCompoundDrawables(null, topDrawable, null, null);
                tvTopShopTwo.setTextColor(getResources().getColor(R.color.text_logo));
                btnLeft.setText("佩戴截止时间：" + vipEndDate);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setText("归还珠宝");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Intent intent = new Intent();
                        intent.setClass(OrderInfoAty.this, OrderBackAty.class);
                        intent.putExtra("id", strId);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /***
     * 归还
     */
    public void flowBackState(int state, OrderConsigneeBean orderConsigneeBean) {
        // The return header replaces all the others, because LoadData's switch only ever shows
        // layouts and never hides the ones for other states. The return address block is shown
        // too.
        llTopBack.setVisibility(View.VISIBLE);
        llTopShop.setVisibility(View.GONE);
        llTopFlow.setVisibility(View.GONE);
        llTopCancel.setVisibility(View.GONE);
        llBackAddress.setVisibility(View.VISIBLE);
        // The return tracking row appears only when a company is present. Its text is the company
        // and the sn separated by a space.
        if (!StringUtil.isNullOrEmpty(orderConsigneeBean.getLogistics_company())) {
            llLogisticsBack.setVisibility(View.VISIBLE);
            tvLogisticsBack.setText("物流单号：" + orderConsigneeBean.getLogistics_company() + " " + orderConsigneeBean.getLogistics_company_sn());
        } else {
            llLogisticsBack.setVisibility(View.GONE);
        }
        // The four return steps are reset to their _n icons before one is highlighted, as in
        // flowGet.
        Drawable noticeDrawable = getResources().getDrawable(R.mipmap.use_n);// 第一列
        noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
        tvStepOneBack.setCompoundDrawables(null, noticeDrawable, null, null);
        tvStepOneBack.setTextColor(getResources().getColor(R.color.line));
        noticeDrawable = getResources().getDrawable(R.mipmap.receipt_goods_n);// 第二列
        noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
        tvStepTwoBack.setCompoundDrawables(null, noticeDrawable, null, null);
        tvStepTwoBack.setTextColor(getResources().getColor(R.color.line));
        noticeDrawable = getResources().getDrawable(R.mipmap.testing_n);// 第三列
        noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
        tvStepThreeBack.setCompoundDrawables(null, noticeDrawable, null, null);
        tvStepThreeBack.setTextColor(getResources().getColor(R.color.line));
        noticeDrawable = getResources().getDrawable(R.mipmap.backfinish_n);// 第四列
        noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
        tvStepFourBack.setCompoundDrawables(null, noticeDrawable, null, null);
        tvStepFourBack.setTextColor(getResources().getColor(R.color.line));
        switch (state) {
            // In state 200 the button opens OrderFlowAty to enter tracking; on return, onResume
            // reloads the state.
            case 200://待寄出（上传物流单号）
                tvNoticeBack.setText("亲，请尽快上传物流单号哦~");
                noticeDrawable = getResources().getDrawable(R.mipmap.use_h);// 第一列
                noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
                tvStepOneBack.setCompoundDrawables(null, noticeDrawable, null, null);
                tvStepOneBack.setTextColor(getResources().getColor(R.color.text_logo));
                btnRight.setText("上传物流单号");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Intent intent = new Intent();
                        intent.setClass(OrderInfoAty.this, OrderFlowAty.class);
                        intent.putExtra("id", strId);
                        startActivity(intent);
                    }
                });
                break;
            // States 210 and 220 only wait for the other side, so both hide the bottom bar.
            case 210://已寄出
                tvNoticeBack.setText("物流归还中，我们将在收到珠宝后开始鉴定~");
                noticeDrawable = getResources().getDrawable(R.mipmap.receipt_goods_h);// 第二列
                noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
                tvStepTwoBack.setCompoundDrawables(null, noticeDrawable, null, null);
                tvStepTwoBack.setTextColor(getResources().getColor(R.color.text_logo));
                llBottomBtn.setVisibility(View.GONE);
                break;
            case 220://已收到
                tvNoticeBack.setText("亲，已收到归还的珠宝，正在鉴定中！");
                noticeDrawable = getResources().getDrawable(R.mipmap.testing_h);// 第三列
                noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
                tvStepThreeBack.setCompoundDrawables(null, noticeDrawable, null, null);
                tvStepThreeBack.setTextColor(getResources().getColor(R.color.text_logo));
                llBottomBtn.setVisibility(View.GONE);
                break;
            // State 1000 leaves no action, so the bottom bar is hidden.
            case 1000://归还成功
                tvNoticeBack.setText("珠宝鉴定通过，归还成功，去佩戴新的珠宝吧");
                noticeDrawable = getResources().getDrawable(R.mipmap.backfinish_h);// 第四列
                noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
                tvStepFourBack.setCompoundDrawables(null, noticeDrawable, null, null);
                tvStepFourBack.setTextColor(getResources().getColor(R.color.text_logo));
                llBottomBtn.setVisibility(View.GONE);
                break;
            // In state 999, step three is relabeled and turned red with the catch_h icon, and
            // btnRight becomes a dial button made visible explicitly, as in LoadData's default
            // case.
            case 999://异常
                tvNoticeBack.setText("鉴定未通过，珠宝异常，H君将联系您~");
                noticeDrawable = getResources().getDrawable(R.mipmap.catch_h);// 第三列
                noticeDrawable.setBounds(0, 0, noticeDrawable.getMinimumWidth(), noticeDrawable.getMinimumHeight());
                tvStepThreeBack.setText("订单异常");
                tvStepThreeBack.setCompoundDrawables(null, noticeDrawable, null, null);
                tvStepThreeBack.setTextColor(getResources().getColor(R.color.red));
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("联系客服");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * 确认收货
     */
    public void OrderConfirm(String id) {
        // Opens the shared dialog from getDftDlgWindow. Its OK handler sends state 1 for the given
        // id and then closes the dialog; cancel only closes it. Nothing is sent until OK is
        // tapped.
        Window mWindow = getDftDlgWindow(OrderInfoAty.this, R.layout.dlg_orderconfirm);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.StyBottomDlgShow);
        mWindow.findViewById(R.id.tvDlgOk).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                IdStateBean idStateBean = new IdStateBean();
                idStateBean.setId(id);
                idStateBean.setState(1);
                InvestSetState(idStateBean);
                closeDlg();
            }
        });
        mWindow.findViewById(R.id.tvDlgCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDlg();
            }
        });
    }

    /**
     * 设置日志
     */
    public void setActionLog(ArrayList<DescTimeBean> descTimeBeanList) {
        // The container is cleared first, so each resume's reload replaces the log rows instead of
        // appending a second copy.
        llActionLog.removeAllViews();
        // An empty list only writes a log line and leaves the container empty.
        if (descTimeBeanList.size() > 0) {
            for (int i = 0; i < descTimeBeanList.size(); i++) {
                DescTimeBean descTimeBean = descTimeBeanList.get(i);
                // Inflating with a null parent ignores the item root's layout params, so addView
                // gives each row default LinearLayout params.
                View mConvertView = LayoutInflater.from(OrderInfoAty.this).inflate(R.layout.item_actionlogitem_adp, null);
                TextView tvDesc = (TextView) mConvertView.findViewById(R.id.tv_Desc);
                // The row text is desc and time joined by a full-width colon; for example, D and T
                // give "D：T".
                tvDesc.setText(descTimeBean.getDesc() + "：" + descTimeBean.getTime());
                LogUtil.i("OrderDetailAty", "日志:" + descTimeBean.getDesc() + "时间：" + descTimeBean.getTime());
                llActionLog.addView(mConvertView);
            }
        } else {
            LogUtil.i("OrderDetailAty", "没有日志");
        }
    }

    /**
     * 设置状态
     */
    public void InvestSetState(IdStateBean idStateBean) {
        // Sends order.activity.set.state with the id and target state as JSON. The states used are
        // -2 from the 990 delete button, -1 from the 120 cancel button, 1 from OrderConfirm and 2
        // from InvestStartBack.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi httpApi = retrofit.create(HttpApi.class);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        Gson gson = new Gson();
        // This subscription is not stored, so onPause does not cancel it, and its callbacks can
        // run after the screen has left the foreground.
        httpApi.getHome(access_token,
                user_token,
                time,
                uuid,
                "product.home",
                "JSON",
                "order.activity.set.state",
                "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.activity.set.state", gson.toJson(idStateBean)),
                Constant.VERSION,
                gson.toJson(idStateBean)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNormalTst(OrderInfoAty.this, "网络异常，操作失败");
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                // Status 10000 means the call went through. The result's own success flag then
                // decides whether the screen closes.
                if (entity.getStatus() == 10000) {
                    SuccessMessageBean successMessageBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                    // A success value of 1 closes the screen, and the server message is toasted
                    // either way. Any other value keeps the screen open without reloading it.
                    if (successMessageBean.getSuccess() == 1) {
                        finish();
                    }
                    ToastUtil.showNormalTst(OrderInfoAty.this, successMessageBean.getMessage());
                } else {
                    ToastUtil.showNormalTst(OrderInfoAty.this, entity.getErrmsg());
                }
            }
        });
    }

    /**
     * 开始打开归还
     */
    public void InvestStartBack(String id) {
        // Follows the same dialog flow as OrderConfirm with the dlg_orderback layout. Its OK
        // handler sends state 2 for the id.
        Window mWindow = getDftDlgWindow(OrderInfoAty.this, R.layout.dlg_orderback);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.StyBottomDlgShow);
        mWindow.findViewById(R.id.tvDlgOk).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                IdStateBean idStateBean = new IdStateBean();
                idStateBean.setId(id);
                idStateBean.setState(2);
                InvestSetState(idStateBean);
                closeDlg();
            }
        });
        mWindow.findViewById(R.id.tvDlgCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDlg();
            }
        });
    }

    /** 关闭dlg */
    public static void closeDlg() {
        // cancel also dismisses the dialog, which runs the dismiss listener set in
        // getDftDlgWindow. Clearing mDlg here as well makes a second call do nothing.
        if (mDlg != null) {
            mDlg.cancel();
            mDlg = null;
        }
    }

    /**
     * Static, so every instance of this screen shares it, and it holds at most one dialog.
     * closeDlg is static so it can reach the dialog without an instance.
     */
    private static Dialog mDlg;

    /**
     * 默认弹窗的窗口显示
     */
    private Window getDftDlgWindow(Context ctx, int dlgLayoutId) {
        // Each call creates a fresh dialog in the StyDlg style and makes it the one closeDlg will
        // cancel.
        mDlg = new Dialog(ctx, R.style.StyDlg);
        final Dialog dlg = mDlg;
        // The guard clears mDlg only if it still holds this dialog, so an older dialog dismissed
        // late cannot null out a newer one.
        mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mDlg == dlg) mDlg = null;
            }
        });
        // The dialog is shown before its content view is set. The Window is then sized and
        // returned so the caller can wire the buttons.
        VdsAgent.showDialog(mDlg);
        mDlg.setContentView(dlgLayoutId);
        Window mWindow = mDlg.getWindow();
        mWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // The dialog spans the full screen width and takes its height from its content.
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mWindow.setAttributes(mLayoutParams);
        return mWindow;
    }

    /**
     * 微信支付调接口
     */
    public void OrderInvestPay(String id) {
        // The order id is stored in a static MeiShiApp field, so it remains after this screen
        // closes.
        MeiShiApp.ORDER_ID = id;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi msService = retrofit.create(HttpApi.class);
        // Here uuid and time are locals, not the fields that initData and InvestSetState assign.
        // The same pair still goes to both getMD5Map and getHome.
        final String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;
        WenxinPostBean wenxinPostBean = new WenxinPostBean();
        // The pay body is order type 3 with the order id as order_sn.
        wenxinPostBean.setOrder_type(3);
        wenxinPostBean.setOrder_sn(id);
        Gson gson = new Gson();
        /***
         * 调起支付接口
         */
        msService
                .getHome(access_token, user_token, time, uuid, "product.home", "JSON", "pay.wechat.app", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "pay.wechat.app", gson.toJson(wenxinPostBean)), Constant.VERSION, gson.toJson(wenxinPostBean))
                .observeOn(AndroidSchedulers.mainThread())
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
                        // On status 10000, the result's fields are copied one to one into the
                        // WeChat SDK's PayReq. Other statuses and network errors show nothing.
                        if (entity.getStatus() == 10000) {
                            WenXinBean wenXinBean = gson.fromJson(entity.getResult(), WenXinBean.class);
                            PayReq req = new PayReq();
                            req.appId = wenXinBean.getAppid();
                            req.partnerId = wenXinBean.getPartnerid();
                            req.prepayId = wenXinBean.getPrepayid();
                            req.nonceStr = wenXinBean.getNoncestr();
                            req.timeStamp = wenXinBean.getTimestamp();
                            req.packageValue = wenXinBean.get_package();
                            req.sign = wenXinBean.getSign();
                            req.extData = "app data";
                            // The request is also kept in a static MeiShiApp field before it is
                            // sent.
                            MeiShiApp.A_PAYREQ = req;
                            Toast toast = Toast.makeText(OrderInfoAty.this, "正常调起支付", Toast.LENGTH_SHORT);
                            VdsAgent.showToast(toast);
                            // 在支付之前，先调用registerApp将应用注册到微信
                            IWXAPI api = WXAPIFactory.createWXAPI(OrderInfoAty.this, req.appId);
                            api.registerApp(req.appId);
                            api.sendReq(req);
                        }
                    }
                });
    }

    /***
     * 支付方式
     */
    public String PayType(int type) {
        // Maps pay type codes to labels: 1, 2 and 3 each have a label, and any other code returns
        // the empty string.
        String strResult = "";
        switch (type) {
            case 1:
                strResult = "货到付款";
                break;
            case 2:
                strResult = "支付宝";
                break;
            case 3:
                strResult = "微信钱包";
                break;
        }
        return strResult;
    }
    /**
     * 客服
     */
    String settingid2 = "YOUR_NTALKER_SETTING_ID";//客服组ID
    String groupName = "";
    /**
     * Holds the result of the last startChat call. A result of 0 is logged as success; any other
     * value is logged as an error code.
     */
    int startChat= 0;
    String url="";
    //启动会话
    public void sendKefu() {
        // Starts a chat with settingid2 and groupName, passing null for the last three arguments.
        startChat=Ntalker.getInstance().startChat(this, settingid2, groupName, null, null, null);
        if(startChat == 0){
            Log.e("startChat", "打开聊窗成功");
        }else{
            Log.e("startChat", "打开聊窗失败，错误码:"+startChat);
        }
    }

}
