/*
 * Shows one row per order in a RecyclerView and turns taps on that row into order actions.
 * onBindViewHolder fills the row from the order's first product, then switches on the order's
 * state code to pick a label and the right-hand button's action. An action opens OrderInfoAty,
 * OrderBackAty or OrderFlowAty with the order id, opens a confirm dialog, or posts a new state
 * through InvestSetState. After the server reports success, InvestSetState sends a what=1 message
 * to the Handler given to the constructor. One static dialog reference is shared by every
 * instance, and the nested TabPageAdapter pages over a fixed list of fragments.
 */
package com.syveto.meishi.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.IdStateBean;
import com.syveto.meishi.bean.OrderListBean;
import com.syveto.meishi.bean.ProductItemBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.ui.OrderBackAty;
import com.syveto.meishi.ui.OrderFlowAty;
import com.syveto.meishi.ui.OrderInfoAty;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListAdp extends RecyclerView.Adapter<OrderListAdp.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, keeping the same reference.
     * Rows and getItemCount read the caller's list directly.
     */
    private ArrayList<OrderListBean> orderListBeanList =new ArrayList<OrderListBean>();
    private Context context;
    /**
     * Static, so all adapter instances share it. getDftDlgWindow overwrites it with each new
     * dialog, and closeDlg cancels whichever dialog was stored last.
     */
    private static Dialog mDlg;

    private SharedPreferencesUtil sharedpreferencesutil;
    /**
     * Receives a what=1 message after a state change the server accepted with success 1.
     */
    private Handler mHandler;

    public OrderListAdp(Handler handler, Context mContext, ArrayList<OrderListBean> mOrderListBeanList){

        mHandler = handler;
        orderListBeanList = mOrderListBeanList;
        context = mContext;
        sharedpreferencesutil = new SharedPreferencesUtil(context);
    }

    /**
     * Creates, shows and sizes a dialog, then returns its window so the caller can find buttons in
     * dlgLayoutId. The new dialog goes into the static mDlg, where the button handlers' closeDlg
     * calls find it.
     */
    private Window getDftDlgWindow(Context ctx, int dlgLayoutId){
        mDlg = new Dialog(ctx, R.style.StyDlg);
        if (mDlg instanceof Dialog) {
            VdsAgent.showDialog(mDlg);
        }else {
            mDlg.show();
        }

        // The content view is set after show, and the returned window already holds the inflated
        // layout, so findViewById on it works straight away.
        mDlg.setContentView(dlgLayoutId);

        Window dftWindow = mDlg.getWindow();
        dftWindow.setGravity(Gravity.CENTER);
        // The attributes are a copy to edit. The width and height take effect only when
        // setAttributes writes them back below, giving a full-width, content-height dialog.
        WindowManager.LayoutParams wl = dftWindow.getAttributes();

        //设置dialog宽度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dftWindow.setAttributes(wl);

        return dftWindow;
    }

    private void setProductItem(LinearLayout llPorductItem, ArrayList<ProductItemBean> mProductItemBean, TextView tvPayMoney){

    }

    //详情
    public void InvestDetail(String id) {

        Intent intent=new Intent();
        intent.setClass(context, OrderInfoAty.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    //归还
    public void InvestStartBack(final String id) {

        // The helper has already centred the window. This sets gravity again and adds the
        // StyBottomDlgShow animation.
        Window dlgWindow = getDftDlgWindow(context, R.layout.dlg_orderback);
        dlgWindow.setGravity(Gravity.CENTER);
        dlgWindow.setWindowAnimations(R.style.StyBottomDlgShow);

        View tvDlgOk = dlgWindow.findViewById(R.id.tvDlgOk);
        tvDlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                IdStateBean bean = new IdStateBean();
                bean.setId(id);
                // The dialog is closed right after the request starts, without waiting for the
                // reply. The result shows up only as a toast and the handler message.
                bean.setState(2);
                InvestSetState(bean);
                closeDlg();
            }
        });

        View tvDlgCancel = dlgWindow.findViewById(R.id.tvDlgCancel);
        tvDlgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDlg();
            }
        });
    }

    //确认收货
    public void OrderConfirm(final String id) {

        Window dlgWindow = getDftDlgWindow(context, R.layout.dlg_orderconfirm);
        dlgWindow.setGravity(Gravity.CENTER);
        dlgWindow.setWindowAnimations(R.style.StyBottomDlgShow);

        View tvDlgOk = dlgWindow.findViewById(R.id.tvDlgOk);
        tvDlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                IdStateBean bean = new IdStateBean();
                bean.setId(id);
                bean.setState(1);
                InvestSetState(bean);//更新订单状态
                closeDlg();
            }
        });

        View tvDlgCancel = dlgWindow.findViewById(R.id.tvDlgCancel);
        tvDlgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDlg();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the row with no parent. Its views are bound in the MyViewHolder constructor.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_orderlist_adp, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderListBean orderListBean = orderListBeanList.get(position);
        // Final so the click listeners below can capture it. Every action for this row uses this
        // id.
        final String strId = orderListBean.getId();

        holder.tvId.setText(String.format(context.getResources().getString(R.string.order_id), strId));
        // The count is the size of the product list, so a null list fails here.
        holder.tvProductTotal.setText(String.format(context.getResources().getString(R.string.product_total), orderListBean.getProduct().size()));

        ArrayList<ProductItemBean> mProductItemBean = orderListBean.getProduct();

        // An order must carry at least one product; an empty list throws here.
        ProductItemBean productItemBean = mProductItemBean.get(0);//仅取第一个商品
        // When there is no cover, the pending Picasso load for this ImageView is cancelled and the
        // image cleared. Otherwise a load started for an earlier row could still fill it.
        if (!StringUtil.isNullOrEmpty(productItemBean.getCover())) {
            Picasso.with(MeiShiApp.getInstance()).load(productItemBean.getCover()).into(holder.ivCover);
        } else {
            Picasso.with(MeiShiApp.getInstance()).cancelRequest(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }

        holder.tvPrice.setText("价值：￥"+productItemBean.getPrice());
        holder.tvTitle.setText(productItemBean.getBrand()+" "+productItemBean.getName());
        holder.tvSkuAttr.setText(productItemBean.getSku_attr());

        // Pay money comes from the first product's price, as tvPrice does, not from a sum. Two
        // products priced 100 and 50 show 100 in both places.
        holder.tvPayMoney.setText(String.format(context.getResources().getString(R.string.pay_money),   productItemBean.getPrice()));

        // Only is_reserve 1 shows the reserve label. Any other value hides it and frees its space.
        holder.tvReserve.setVisibility(orderListBean.getIs_reserve()==1?View.VISIBLE:View.GONE);

        LogUtil.i("TAG", "状态值LIST："+orderListBean.getState());
        // Restores the colours and background saved in MyViewHolder. State 130 changes the button,
        // and states 150, 999 and the default branch change the state text colour.
        holder.tvState.setTextColor(holder.defaultStateTextColors);
        holder.btnRight.setBackgroundDrawable(holder.defaultBtnBg);
        holder.btnRight.setTextColor(holder.defaultBtnTextColors);

        // Each case sets the label, the button text and a button listener that replaces the one
        // from the holder's last binding. Only 130, 150, 200 and 990 differ from opening the
        // detail screen.
        switch (orderListBean.getState()){
            case 120:
                holder.tvState.setText("待发货");
                holder.btnRight.setText("查看详情");

                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        InvestDetail(strId);
                    }
                });

                break;
            case 130:
                holder.tvState.setText("待收货");
                holder.btnRight.setText("确认收货");
                // The only branch that restyles the button, with a black background and white
                // text. The reset above undoes it when the holder is reused.
                holder.btnRight.setBackgroundResource(R.color.Black);
                holder.btnRight.setTextColor(context.getResources().getColor(R.color.White));
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Opens the confirm dialog. The state is posted only if the user presses
                        // OK there.
                        OrderConfirm(strId);
                    }
                });
                break;
            case 140:
                holder.tvState.setText("待取货");
                holder.btnRight.setText("查看详情");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        InvestDetail(strId);
                    }
                });
                break;
            case 150:
                holder.tvState.setText("佩戴中");
                // Only this state, 999 and the default branch change the state text colour.
                holder.tvState.setTextColor(context.getResources().getColor(R.color.black));
                holder.btnRight.setText("归还珠宝");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent=new Intent();
                        intent.setClass(context, OrderBackAty.class);
                        intent.putExtra("id", strId);
                        // Opens OrderBackAty with the order id instead of the InvestStartBack
                        // dialog.
                        context.startActivity(intent);
                    }
                });
                break;
            case 200:
                holder.tvState.setText("待归还");
                holder.btnRight.setText("上传物流单号");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent=new Intent();
                        intent.setClass(context, OrderFlowAty.class);
                        intent.putExtra("id", strId);
                        // Opens OrderFlowAty with the order id under "id".
                        context.startActivity(intent);

                    }
                });
                break;
            case 210:
                holder.tvState.setText("归还中");
                holder.btnRight.setText("查看详情");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        InvestDetail(strId);
                    }
                });
                break;
            case 220:
                holder.tvState.setText("鉴定中");
                holder.btnRight.setText("查看详情");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        InvestDetail(strId);
                    }
                });
                break;
            case 990:
                holder.tvState.setText("已取消");
                holder.btnRight.setText("删除订单");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        IdStateBean bean = new IdStateBean();
                        bean.setId(strId);
                        // Posts state -2 straight away, without a confirm dialog. The list learns
                        // of the change only through the handler message after success.
                        bean.setState(-2);
                        InvestSetState(bean);//更新订单状态

                    }
                });
                break;
            case 999:
                holder.tvState.setText("订单异常");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.red));
                holder.btnRight.setText("查看详情");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        InvestDetail(strId);
                    }
                });
                break;
            case 1000:
                holder.tvState.setText("已完成");
                holder.btnRight.setText("查看详情");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        InvestDetail(strId);
                    }
                });
                break;
            // Any code not listed above falls here. The order still gets a red label and the
            // detail action, so the row remains usable.
            default:
                holder.tvState.setText("状态异常");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.red));
                holder.btnRight.setText("查看详情");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        InvestDetail(strId);
                    }
                });
                break;
        }

        // The detail area always opens the detail screen, whatever the state.
        holder.llOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                InvestDetail(strId);
            }
        });

    }

    /**
     * 设置状态
     * @param bean
     */
    public void InvestSetState(final IdStateBean bean){

        // A new Retrofit client and HttpApi are built on every call. Nothing is cached between
        // calls.
        Retrofit builder = new Retrofit.Builder().baseUrl(MsApi.HOME).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi api = builder.create(HttpApi.class);
        String access_token = "";
        String user_token = "";

        // Each token falls back to an empty string when the preference is missing or empty, so the
        // request is still sent with blank tokens.
        if(!TextUtils.isEmpty(sharedpreferencesutil.getString("access_token",""))){
            access_token = sharedpreferencesutil.getString("access_token","");
        }

        if(!TextUtils.isEmpty(sharedpreferencesutil.getString("user_token",""))){
            user_token = sharedpreferencesutil.getString("user_token","");
        }

        final String scope = "product.home";
        String timestamp = Constant.TIMESTAMP;      //时间戳
        // A new nonce is made for each call, while the timestamp is read from Constant as it
        // stands.
        String nonce_str = Constant.getUUID();      //随机字符串
        String format = "JSON";
        String method = "order.activity.set.state";
        String sign = "";   //签名
        String request = "";

        Gson gson = new Gson();
        request = gson.toJson(bean);

        // The signature is computed from the same JSON string that is sent as the last argument
        // below. Both come from serialising the unchanged bean, so they match.
        sign = SystemConsts.getMD5Map(sharedpreferencesutil, nonce_str, timestamp, 1, method,  request);

        api.getHome(access_token, user_token,timestamp, nonce_str, scope, format, method, "", sign, Constant.VERSION, gson.toJson(bean)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.newThread()).
                subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or conversion failure ends here with one generic toast,
                        // and the handler is not notified.
                        ToastUtil.showNormalTst(context, "网络异常，操作失败");
                    }

                    @Override
                    public void onNext(BaseBean homePageBean) {

                        Gson gson = new Gson();

                        // Only status 10000 leads to parsing result as a SuccessMessageBean. Any
                        // other status shows the server's errmsg.
                        if(homePageBean.getStatus() == 10000) {

                            SuccessMessageBean bean = gson.fromJson(homePageBean.getResult(), SuccessMessageBean.class);
                            // Only success 1 notifies the handler. The server's message is shown
                            // as a toast whether or not success is 1.
                            if(1 == bean.getSuccess()) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                            ToastUtil.showNormalTst(context, bean.getMessage());
                        }else{
                            ToastUtil.showNormalTst(context, homePageBean.getErrmsg());
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Reads the caller's list, so the count follows changes to it once the adapter is
        // notified.
        return orderListBeanList.size();
    }

    /**
     * Static, so it can be called from any instance or from outside. Nulling the field makes a
     * second call do nothing.
     */
    public static void closeDlg(){
        if(mDlg != null){
            mDlg.cancel();
            mDlg =null;
        }
    }


    /**
     * Holds one row's views, filled by ButterKnife, and the row's look before any state styling.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_Id)
        TextView tvId;
        @Bind(R.id.tv_State)
        TextView tvState;
        @Bind(R.id.tv_ProductTotal)
        TextView tvProductTotal;
        @Bind(R.id.tv_PayMoney)
        TextView tvPayMoney;
        @Bind(R.id.btn_Right)
        Button btnRight;
        @Bind(R.id.ll_OrderDetail)
        LinearLayout llOrderDetail;

        @Bind(R.id.iv_Cover)
        ImageView ivCover;
        @Bind(R.id.tv_Title)
        TextView tvTitle;
        @Bind(R.id.tv_SkuAttr)
        TextView tvSkuAttr;
        @Bind(R.id.tv_Price)
        TextView tvPrice;
        @Bind(R.id.tv_Reserve)
        TextView tvReserve;

        /**
         * These three defaults are saved once per holder in the constructor. onBindViewHolder
         * restores them on every bind.
         */
        Drawable defaultBtnBg;
        ColorStateList defaultBtnTextColors;
        ColorStateList defaultStateTextColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before the three reads below, because btnRight and tvState are null until
            // it fills them.
            ButterKnife.bind(this,itemView);
            defaultBtnBg = btnRight.getBackground();
            defaultBtnTextColors = btnRight.getTextColors();
            defaultStateTextColors = tvState.getTextColors();
        }
    }


    /**
     * Pages over a fixed list of fragments. Page count and page order follow the list passed in.
     */
    public static class TabPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TabPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment at that index, so position must be below the list size.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
            // 页面不销毁，不调用父类实现
        }

    }


}
