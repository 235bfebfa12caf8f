/*
 * Lets a user claim a box item as an order: the screen shows the item passed in the launching
 * intent, lets the user pick home delivery or store pickup, and submits the order to the server.
 * express_type drives the flow, since setShopData, the address row click, addOrder and isCheck all
 * branch on it. mAddressId and mShopId carry the chosen destination into the request. Address and
 * pickup choices come back through onActivityResult from screens started with request code 1000,
 * and onResume loads the server's default address unless one was already returned. Submitting
 * requires isCheck to pass first; the server reply then leads to a success screen, a dialog or a
 * toast.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.AddOrderPostBean;
import com.syveto.meishi.bean.AddOrderReturnBean;
import com.syveto.meishi.bean.AddShoppingCart;
import com.syveto.meishi.bean.AddressListBean;
import com.syveto.meishi.bean.BoxBean;
import com.syveto.meishi.bean.DetailsBean;
import com.syveto.meishi.bean.SinceSome;
import com.syveto.meishi.bean.SkuListBean;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderedAty extends BaseAty implements View.OnClickListener {
    @Bind(R.id.tv_ao_name)
    TextView tv_ao_name;
    @Bind(R.id.tv_ao_desc)
    TextView tv_ao_desc;
    @Bind(R.id.tv_ao_price)
    TextView tv_ao_price;
    @Bind(R.id.iv_ao_img)
    ImageView iv_ao_img;
    @Bind(R.id.tv_ao_commit)
    TextView tv_ao_commit;
    @Bind(R.id.ctv_ao_check)
    CheckedTextView ctv_ao_check;
    @Bind(R.id.tv_ao_address_name)
    TextView tv_ao_address_name;
    @Bind(R.id.tv_ao_address_details)
    TextView tv_ao_address_details;
    @Bind(R.id.iv_ao_distribution)
    ImageView iv_ao_distribution;
    @Bind(R.id.iv_ao_shop)
    ImageView iv_ao_shop;
    @Bind(R.id.tv_ao_reserve_deliver_date)
    TextView tv_ao_reserve_deliver_date;
    @Bind(R.id.ll_ao_reserve_deliver_date)
    LinearLayout ll_ao_reserve_deliver_date;
    @Bind(R.id.tv_ao_shop)
    TextView tv_ao_shop;
    @Bind(R.id.tv_ao_order_distribution)
    TextView tv_ao_order_distribution;
    @Bind(R.id.ll_ao_protocol_ordered)
    LinearLayout ll_ao_protocol_ordered;
    @Bind(R.id.ctv_ao_check_orderd)
    CheckedTextView ctv_ao_check_orderd;

    /**
     * Starts at 1, so the screen first shows delivery; the shop row click or a result code 102
     * from the shipping method screen changes it.
     */
    private int express_type = 1;  //快递类型 1： 快递配送  2： 上门自提
    private AddressListBean mAddressListBean;
    /**
     * Set by setAddressData; decides whether tapping the address row opens the address list or the
     * add-address form.
     */
    private boolean havDefault = false;  //是否有默认地址
    /**
     * Becomes true once an address is returned from another screen, which stops onResume from
     * overwriting that choice with the server default.
     */
    private boolean atyResult = false;
    private BoxBean mBoxBean; //盒子信息实体类
    private AddOrderReturnBean addOrderReturnBean; //订单返回信息
    private DetailsBean mDetailsBean; //配置订单实体类
    private int referer_type = 3; // 下单来源
    /**
     * Replaced by setAddressData with the id of the displayed address; addOrder sends it only in
     * delivery mode.
     */
    private int mAddressId = 1; //地址id
    /**
     * Replaced by setSinceSomeListData with the chosen store id, and passed back to the pickup
     * selection screen as the current choice.
     */
    private int mShopId = 1;  //自提点id
    private SinceSome mSinceSome;  //自提信息实体类
    private SharedPreferencesUtil spUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_ordered);
        // Binding must come before init, because init writes into the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the default address is fetched again each time
        // until a picked address sets atyResult; in pickup mode nothing is fetched.
        if (!atyResult && express_type == 1) {
            getAddress();
        }
    }

    /**
     * Reads the two parcelables from the launching intent and fills the item card; both extras
     * must be present, because their getters are called without null checks.
     */
    private void init() {

        spUtil = new SharedPreferencesUtil(OrderedAty.this);
        if (express_type == 1) {
            tv_ao_address_name.setText(R.string.label_add_delivery_address  );
        } else {
            tv_ao_address_name.setText(R.string.label_select_picking);
        }
        //获取盒子信息
        mBoxBean = getIntent().getParcelableExtra("bean");
        //获取 是否预约配送
        mDetailsBean = getIntent().getParcelableExtra("details");

        // An is_reserve of 1 shows the reservation date row here and the confirmation row below,
        // and isCheck then also requires the confirmation box.
        if (1 == mDetailsBean.getIs_reserve()) {
            tv_ao_reserve_deliver_date.setText(mDetailsBean.getReserve_deliver_date());
            ll_ao_reserve_deliver_date.setVisibility(View.VISIBLE);
        }

        // tvTitle and ivRight are not declared in this class, so they come from BaseAty's title
        // bar; ivRight gets the customer-service icon that sendKefu answers.
        tvTitle.setText(R.string.use);
        ivRight.setImageResource(R.mipmap.customer);
        tv_ao_name.setText(mBoxBean.getName());
        tv_ao_desc.setText(mBoxBean.getSku_attr());
        tv_ao_price.setText("价值￥" + mBoxBean.getPrice());
        Picasso.with(MeiShiApp.getInstance())
                .load(mBoxBean.getCover())
                .into(iv_ao_img);

        if (mDetailsBean.getIs_reserve() == 1) {
            ll_ao_protocol_ordered.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new Retrofit client on each call and posts order.activity.append. The sku list
     * holds a single entry: the box's sku with quantity 1. The bean is serialized twice, once for
     * the signature map and once as the body, so any change to the bean must come before both
     * toJson calls.
     */
    private void addOrder() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        HttpApi api = retrofit.create(HttpApi.class);
        AddOrderPostBean bean = new AddOrderPostBean();
        bean.setReferer_type(referer_type);
        bean.setExpress_type(express_type);
        ArrayList<SkuListBean> tmplist = new ArrayList<SkuListBean>();
        SkuListBean slbean = new SkuListBean();
        slbean.setId(mBoxBean.getSku_id());
        slbean.setQuantity(1);  //数量
        tmplist.add(slbean);
        bean.setSku_list(tmplist);

        // Only one destination is set: the address id for delivery, or the shop id for any other
        // express_type.
        if (express_type == 1) {
            //1: 快递配送	2: 上门自提
            bean.setAddress_id(mAddressId);
        } else {
            bean.setShop_id(mShopId);
        }

        // A fresh uuid is taken for each request and goes into both the header arguments and the
        // signature, so the two must use the same value.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;

        Gson gson = new Gson();

        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",
                "order.activity.append", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "order.activity.append", gson.toJson(bean)), Constant.VERSION,
                gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here with a toast; no state changes, so
                        // the user can tap submit again.
                        ToastUtil.showToast(OrderedAty.this, "提交订单失败，请稍后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // 10000 is the outer success status; only then is the result parsed, and
                        // its inner success field picks the branch below.
                        if (entity.getStatus() == 10000) {
                            addOrderReturnBean = gson.fromJson(entity.getResult(), AddOrderReturnBean.class);
                            int status = addOrderReturnBean.getSuccess();

                            // On 1 the order id goes into MeiShiApp.ORDER_ID, the whole reply is
                            // handed to OrderedSuccessAty, and this screen finishes, so back does
                            // not return to the form.
                            if (status == 1) {
                                ToastUtil.showToast(OrderedAty.this, addOrderReturnBean.getMessage(), Toast.LENGTH_SHORT);
                                MeiShiApp.ORDER_ID = addOrderReturnBean.getId();  //设置全局变量  订单ID
                                Intent intent = new Intent(OrderedAty.this, OrderedSuccessAty.class);
                                intent.putExtra("bean", addOrderReturnBean);
                                startActivity(intent);
                                finish();
                            } else if (status == -1) {
                                String str = getResources().getString(R.string.pop_view_details);
                                Intent intent = new Intent(OrderedAty.this, OrderListAty.class);
                                DlgUtil.wordsDlg(OrderedAty.this, addOrderReturnBean.getMessage(), str, intent);
                            } else if (status == -2) {
                                String str = getResources().getString(R.string.pop_view_details);
                                Intent intent = new Intent(OrderedAty.this, OrderListAty.class);
                                DlgUtil.wordsDlg(OrderedAty.this, addOrderReturnBean.getMessage(), str, intent);
                            } else if (status == -110) {
                                ToastUtil.showToast(OrderedAty.this, addOrderReturnBean.getMessage(), Toast.LENGTH_SHORT);
                            } else if (status == -120) {
                                // -120 offers a button leading to VipRealNameAty, while -110, -130
                                // and -6 only toast the message; any other inner value gives no
                                // feedback at all.
                                String str = getResources().getString(R.string.pop_open_member);
                                Intent intent = new Intent(OrderedAty.this, VipRealNameAty.class);
                                DlgUtil.wordsDlg(OrderedAty.this, addOrderReturnBean.getMessage(), str, intent);
                            } else if (status == -130) {
                                ToastUtil.showToast(OrderedAty.this, addOrderReturnBean.getMessage(), Toast.LENGTH_SHORT);
                            } else if (status == -6) {
                                ToastUtil.showToast(OrderedAty.this, addOrderReturnBean.getMessage(), Toast.LENGTH_SHORT);
                            }

                        } else {
                            ToastUtil.showToast(OrderedAty.this, entity.getErrmsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Restyles the two method options so the chosen one gets the text color and the _h icon, then
     * resets the address row to its prompt and hides the details. Only the display is reset:
     * mAddressListBean and mSinceSome keep their values. An express_type other than 1 or 2 changes
     * nothing.
     */
    private void setShopData() {
        if (express_type == 1) {
            tv_ao_shop.setTextColor(getResources().getColor(R.color.hint));
            tv_ao_order_distribution.setTextColor(getResources().getColor(R.color.text));
            iv_ao_distribution.setImageResource(R.mipmap.backfinish_h);
            iv_ao_shop.setImageResource(R.mipmap.backfinish_n);
            tv_ao_address_details.setVisibility(View.GONE);
            tv_ao_address_name.setText(R.string.label_add_delivery_address);
        } else if (express_type == 2) {
            tv_ao_shop.setTextColor(getResources().getColor(R.color.text));
            tv_ao_order_distribution.setTextColor(getResources().getColor(R.color.hint));
            iv_ao_distribution.setImageResource(R.mipmap.backfinish_n);
            iv_ao_shop.setImageResource(R.mipmap.backfinish_h);
            tv_ao_address_details.setVisibility(View.GONE);
            tv_ao_address_name.setText(R.string.label_select_picking);
        }
    }

    String settingid2 = "YOUR_NTALKER_SETTING_ID";
    String groupName = "";
    String url = "";
    int startChat = 0;

    /**
     * A return of 0 is logged as an opened chat window, and any other value is logged with its
     * error code; nothing is shown to the user in either case.
     */
    public void sendKefu() {
        startChat = Ntalker.getInstance().startChat(this, settingid2, groupName, null, null, null);
        if (startChat == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        }
    }

    /**
     * Every child screen is started with request code 1000, so results are told apart by result
     * code: 101 brings a pickup point, 102 a new express_type from the shipping method screen, and
     * RESULT_OK an address. A null data intent, as on a back press, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 1000) {
                if (resultCode == 101) {
                    mSinceSome = data.getBundleExtra("bundle").getParcelable("bean");
                    if (mSinceSome != null) {
                        setSinceSomeListData();
                    }

                } else if (resultCode == 102) {
                    // The int is applied as is; setShopData reacts only to 1 or 2, but addOrder
                    // and isCheck treat any value other than 1 as pickup.
                    express_type = data.getBundleExtra("bundle").getInt("tag");
                    setShopData();

                } else if (resultCode == RESULT_OK) {
                    mAddressListBean = data.getBundleExtra("bundle").getParcelable("addressBean");
                    if (mAddressListBean != null) {
                        // Marks the address as chosen by the user, so the next onResume keeps it
                        // instead of loading the default.
                        atyResult = true;
                        setAddressData(mAddressListBean);
                    }
                }
            }

        }
    }

    /**
     * When both address_info and info are non-empty, info wins because it is written last. When
     * both are empty, the details view keeps its earlier text but is still made visible.
     */
    private void setAddressData(AddressListBean bean) {
        havDefault = true;
        mAddressId = bean.getId();
        tv_ao_address_name.setText(bean.getConsignee() + " " + bean.getTel());

        if (!TextUtils.isEmpty(bean.getAddress_info())) {
            tv_ao_address_details.setText(bean.getAddress_info());
        }

        if (!TextUtils.isEmpty(bean.getInfo())) {
            tv_ao_address_details.setText(bean.getInfo());
        }

        tv_ao_address_details.setVisibility(View.VISIBLE);
    }

    /**
     * Expects mSinceSome to be non-null; onActivityResult checks this before calling.
     */
    private void setSinceSomeListData() {
        //填充 自提信息到页面上
        mShopId = mSinceSome.getStore_id();
        tv_ao_address_name.setText(mSinceSome.getShop_name());
        tv_ao_address_details.setText(mSinceSome.getAddress());
        tv_ao_address_details.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches user.address.default with an empty AddShoppingCart body, signed the same way as
     * addOrder. The tokens are read from shared preferences and fall back to empty strings; these
     * locals shadow the same-named inherited fields.
     */
    private void getAddress() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        HttpApi service = retrofit.create(HttpApi.class);

        String access_token = "";
        String user_token = "";
        if (!TextUtils.isEmpty(spUtil.getString("access_token",""))){
            access_token = spUtil.getString("access_token", "");
        }
        if (!TextUtils.isEmpty(spUtil.getString("user_token",""))){
            user_token = spUtil.getString("user_token", "");
        }

        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;

        AddShoppingCart bean = new AddShoppingCart();

        Gson gson = new Gson();

        //获取默认地址
        service.getHome(access_token, user_token, time, uuid, "product.home", "JSON",
                "user.address.default", "", SystemConsts.getMD5Map(spUtil, uuid, time, 1, "user.address.default", gson.toJson(bean)), Constant.VERSION,
                gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so the row keeps its prompt and havDefault stays as it
                    // was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            AddressListBean defaultBean = gson.fromJson(entity.getResult(), AddressListBean.class);
                            // Gson returns null for an empty result, which leaves the prompt in
                            // place and havDefault false, so tapping the row opens the add-address
                            // form.
                            if (defaultBean != null) {
                                mAddressListBean = defaultBean;
                                setAddressData(mAddressListBean);
                            }
                        }
                    }
                });
    }

    /**
     * Every bound view routes here. Cases that set intent are launched after the switch with
     * request code 1000 so their results reach onActivityResult; the other cases act in place.
     */
    @OnClick({R.id.iv_Left, R.id.iv_Right, R.id.ll_ao_address, R.id.ctv_ao_check, R.id.tv_ao_protocol, R.id.right_row,
            R.id.ctv_ao_check_orderd, R.id.tv_ao_protocol_ordered, R.id.iv_must_know, R.id.tv_ao_commit,
            R.id.rl_ao_shop, R.id.tv_ao_order_distribution})
    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the GrowingIO agent before the click is handled.
        VdsAgent.onClick(this, view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_Left:
                finish();
                break;
            case R.id.iv_Right:
                sendKefu();
                break;
            case R.id.rl_ao_shop:
                // Picking the shop row switches to pickup at once, while the distribution text
                // opens ShippingMethodAty, whose result code 102 can switch the mode back.
                express_type = 2;
                setShopData();
                break;
            case R.id.tv_ao_order_distribution:
                intent = new Intent(this, ShippingMethodAty.class);
                break;
            case R.id.ll_ao_address:
                if (express_type == 1) {
                    // havDefault is set only together with mAddressListBean, so its id can
                    // preselect the current entry in the list.
                    if (havDefault) {
                        intent = new Intent(this, AddressSelectAty.class);
                        intent.putExtra("selectid", mAddressListBean.getId());
                    } else {
                        intent = new Intent(this, AddressAddAty.class);
                    }
                } else {
                    intent = new Intent(this, SinceSomeSelectAty.class);
                    //当前自提点
                    intent.putExtra("id", mShopId);
                }
                break;
            case R.id.ctv_ao_check:   //勾选  珠宝协议
                ctv_ao_check.setChecked(ctv_ao_check.isChecked() ? false : true);
                break;
            case R.id.tv_ao_protocol:  //珠宝协议
            // The protocol text and its arrow fall through to open the same agreement page.
            case R.id.right_row:
                intent = new Intent(this, WebViewActivity.class);
                //添加URL
                intent.putExtra("url", MsApi.HOME_INVEST_AGREEMENT);
                intent.putExtra("title", "佩戴协议");
                break;
            case R.id.ctv_ao_check_orderd:  //勾选  预约珠宝 确认
                ctv_ao_check_orderd.setChecked(ctv_ao_check_orderd.isChecked() ? false : true);
                break;
            case R.id.tv_ao_protocol_ordered:  //预约珠宝 说明
                intent = new Intent(this, WebViewActivity.class);
                //添加URL
                intent.putExtra("url", MsApi.ACTIVITY_INVEST_SN);
                intent.putExtra("title", "预约珠宝佩戴确认书");
                break;
            case R.id.iv_must_know:     //佩戴说明
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", MsApi.HOME_INVEST_PRO);
                intent.putExtra("title", "佩戴说明");
                break;
            case R.id.tv_ao_commit:   // 提交订单
                // addOrder runs only after every check passes; addOrder does not check again.
                if (isCheck()) {
                    addOrder();
                }
                break;
        }

        if (intent != null) {
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Checks run in order: wearing agreement, then the reservation confirmation (only when
     * is_reserve is 1), then an address for delivery or a pickup point otherwise. The first
     * failure shows a centered toast and returns
     * false.
     */
    public boolean isCheck() {
        boolean passed = false;
        if (!ctv_ao_check.isChecked()) {
            ToastUtil.showCenterToast(OrderedAty.this, "请同意珠宝佩戴协议", Toast.LENGTH_SHORT);
        } else if (mDetailsBean.getIs_reserve() == 1 && !ctv_ao_check_orderd.isChecked()) {
            ToastUtil.showCenterToast(OrderedAty.this, "请同意预约珠宝佩戴确认书", Toast.LENGTH_SHORT);
        } else if (express_type == 1 && mAddressListBean == null) {
            ToastUtil.showCenterToast(OrderedAty.this, "请选择地址", Toast.LENGTH_SHORT);
        } else if (express_type != 1 && mSinceSome == null) {
            ToastUtil.showCenterToast(OrderedAty.this, "请选择自提点", Toast.LENGTH_SHORT);
        } else {
            passed = true;
        }
        return passed;
    }

}
