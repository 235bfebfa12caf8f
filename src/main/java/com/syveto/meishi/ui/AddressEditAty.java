/*
 * Screen for adding a delivery address or editing an existing one: an "id" extra above zero
 * selects edit mode, otherwise add mode. onCreate parses a province, city and district tree from
 * the city.json asset into lists and id-to-name maps, then in edit mode fetches the saved address
 * and resolves its three region ids to names through those maps. A bottom dialog of three
 * cascading wheels writes the chosen ids and names into the shared mCurrent fields, which the save
 * requests send. The completion button validates the form and posts an append or update request;
 * the delete row posts a delete request.
 */
package com.syveto.meishi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import com.syveto.meishi.bean.AddAddressPostBean;
import com.syveto.meishi.bean.AddAddressReturnBean;
import com.syveto.meishi.bean.AddressInfoBean;
import com.syveto.meishi.bean.AddressUpdateRequestBean;
import com.syveto.meishi.bean.IdBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.views.wheel.CityBean;
import com.syveto.meishi.views.wheel.OnWheelChangedListener;
import com.syveto.meishi.views.wheel.WheelView;
import com.syveto.meishi.views.wheel.adapter.ArrayWheelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：编辑和添加地址页面
 */
public class AddressEditAty extends BaseAty implements View.OnClickListener {

    @Bind(R.id.et_Name)
    EditText etName;
    @Bind(R.id.et_Phone)
    EditText etPhone;
    @Bind(R.id.tv_Area)
    TextView tvArea;
    @Bind(R.id.rl_Area)
    RelativeLayout rlArea;
    @Bind(R.id.et_Address)
    EditText etAddress;
    @Bind(R.id.tb_Default)
    ToggleButton tbDefault;
    @Bind(R.id.ll_TogBtnDefault)
    LinearLayout llTogBtnDefault;
    @Bind(R.id.ll_DelAddress)
    LinearLayout llDelAddress;
    @Bind(R.id.ll_Loading)
    LinearLayout llLoading;
    /**
     * Root of the parsed city.json; set by initJsonData, read once by initDatas and then set back
     * to null.
     */
    private JSONObject mJsonObj;
    /**
     * Static, so one slot is shared by all instances; getDftDlgWindow stores each new dialog here
     * and closeDlg cancels and clears it.
     */
    private static Dialog mDlg;//dialog
    /**
     * Provinces in file order; the province wheel's item index is used directly as an index into
     * this list.
     */
    private ArrayList<CityBean> mProvinceDatas;// 所有省
    /**
     * Address id from the intent; 0 means a new address, and editAddressPost sends it back so the
     * server knows which record to update.
     */
    private int id = 0;//地址id，带过来的
    /**
     * The three region ids are set either from the loaded address or by the picker cascade; they
     * become 0 when the chosen province has no cities or the city has no districts.
     */
    private int mCurrentAreaId;//县id
    private int mCurrentProviceId;//省id
    private int mCurrentCityId;//市id
    /**
     * Address as returned by the server in edit mode; isChange compares the current form against
     * it, so it is only set after initData succeeds.
     */
    private AddressInfoBean addressInfoBean;//初始化数据
    //引入省市县控件
    WheelView mProvince;
    WheelView mCity;
    WheelView mArea;
    /**
     * Id-to-name lookups filled by initDatas and used to turn the loaded address's region ids into
     * display text; when an id repeats, the last name read wins.
     */
    private Map<Integer, String> provinceList = new HashMap<>();//存入所有省
    private Map<Integer, String> cityList = new HashMap<>();//存入所有市
    private Map<Integer, String> areaList = new HashMap<>();//存入所有县
    // 存放各省对应市列表
    private Map<String, ArrayList<CityBean>> mCitisDatasMap = new HashMap<>();
    // 存放各市对应区列表
    private Map<String, ArrayList<CityBean>> mAreaDatasMap = new HashMap<>();
    /**
     * The current province and city names are also the lookup keys into mCitisDatasMap and
     * mAreaDatasMap, so the cascade depends on them being set before the next level is read.
     */
    private String mCurrentAreaName;//当前县
    private String mCurrentCityName;//当前市
    private String mCurrentProviceName;//当前省

    /**
     * The order of steps matters: initJsonData must run before initDatas, and both before
     * initData, because the loaded address's ids are turned into names through the maps that
     * initDatas fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the soft keyboard opens over the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.aty_addressedit);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);//拿到传递的参数,判断是编辑还是新增
        tvRight.setText("完成");
        initJsonData();
        initDatas();
        // In edit mode the loading layout is left visible until initData's response hides it, and
        // the default toggle row is hidden here but may be shown again by that response.
        if (id > 0) {//编辑
            GrowingIO.getInstance().setPageName(this, "修改地址");
            tvTitle.setText("修改地址");
            initData(id + "");//得到页面数据
            llDelAddress.setVisibility(View.VISIBLE);//显示删除按钮
            llTogBtnDefault.setVisibility(View.GONE);//隐藏默认按钮
        } else {//新增
            GrowingIO.getInstance().setPageName(this, "添加新地址");
            tvTitle.setText("添加新地址");
            // A new address starts with the default toggle on, and the toggle row is shown so the
            // user can turn it off.
            tbDefault.setChecked(true);//默认打开
            llTogBtnDefault.setVisibility(View.VISIBLE);//显示默认按钮
            llLoading.setVisibility(View.GONE);//隐藏加载布局
            llDelAddress.setVisibility(View.GONE);//隐藏删除按钮
        }


    }

    @Override
    protected void onDestroy() {
        // Cancels any open region dialog before the activity goes away; closeDlg is static and
        // does nothing when no dialog is held.
        closeDlg();
        super.onDestroy();
    }

    /**
     * 【删除会员地址：user.address.delete】
     */
    public void DelData() {
        // Each request method builds its own Retrofit client with a Gson converter and an RxJava
        // call adapter, so getHome returns an observable instead of running a call directly.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME).addConverterFactory(GsonConverterFactory.create())//返回数据格式转换为json格式
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//返回值支持rxJava
                .build();
        HttpApi request = retrofit.create(HttpApi.class);//拿到HttpService
        Gson gson = new Gson();
        IdBean idBean = new IdBean();
        // The delete body carries the address id as a string, serialized to JSON for both the
        // signature and the request body.
        idBean.setId(id + "");
        // A fresh UUID and the value of Constant.TIMESTAMP are stored in inherited fields and
        // passed to getMD5Map together with the method name and JSON body, so the signature covers
        // exactly what is sent.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // The method name appears twice, once as a request parameter and once in the signature
        // input; the two must match for each request.
        request.getHome(access_token, user_token, time // 最基本参数
                , uuid, "product.home", "JSON", "user.address.delete", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.address.delete", gson.toJson(idBean)), Constant.VERSION, gson.toJson(idBean))
                .observeOn(AndroidSchedulers.mainThread())//事件消费在主线程
                .subscribeOn(Schedulers.newThread())//事件产生在异步线程
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only a toast is shown; the screen stays open so the
                        // user can try again.
                        ToastUtil.showCenterTst(AddressEditAty.this, "网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        /***
                         * 拿到返回结果
                         */
                        LogUtil.i("AddressListAty", "返回值：" + entity.toString());
                        Gson gson = new Gson();
                        // A status of 10000 is the success branch; the result is then parsed as a
                        // SuccessMessageBean and the activity finishes only when its success flag
                        // is 1, while its message is toasted either way.
                        if (entity.getStatus() == 10000) {//成功
                            SuccessMessageBean bean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            if (bean.getSuccess() == 1) {//删除成功
                                finish();
                            }
                            ToastUtil.showCenterTst(AddressEditAty.this,
                                    bean.getMessage());

                        } else {
                            LogUtil.i("AddressListAty", "删除失败");
                            // A non-success status shows the server's error message and keeps the
                            // screen open.
                            ToastUtil.showCenterTst(AddressEditAty.this, entity.getErrmsg());
                        }
                    }

                });
    }

    /**
     * 【获取会员地址：user.address.info】
     */
    public void initData(String idValue) {
        // Loads one address for edit mode and fills the form from it; called from onCreate only
        // after the region maps exist.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MsApi.HOME).addConverterFactory(GsonConverterFactory.create())//返回数据格式转换为json格式
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//返回值支持rxJava
                .build();
        HttpApi request = retrofit.create(HttpApi.class);//拿到HttpService
        Gson gson = new Gson();
        IdBean idBean = new IdBean();
        idBean.setId(idValue);
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        request.getHome(access_token, user_token, time // 最基本参数
                , uuid, "product.home", "JSON", "user.address.info", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.address.info", gson.toJson(idBean)), Constant.VERSION, gson.toJson(idBean))
                .observeOn(AndroidSchedulers.mainThread())//事件消费在主线程
                .subscribeOn(Schedulers.newThread())//事件产生在异步线程
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no address to edit, a failed load hides the loading layout, shows a
                        // toast and closes the screen.
                        llLoading.setVisibility(View.GONE);//隐藏加载布局
                        ToastUtil.showCenterTst(AddressEditAty.this, "网络连接失败，请稍后重试");
                        finish();
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        /***
                         * 拿到返回结果
                         */
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {//成功
                            // Kept so isChange can later tell whether the user altered anything.
                            addressInfoBean = gson.fromJson(entity.getResult(), AddressInfoBean.class);
                            //初始化
                            etName.setText(addressInfoBean.getConsignee());
                            etPhone.setText(addressInfoBean.getTel());
                            etAddress.setText(addressInfoBean.getInfo());
                            // The default toggle row is hidden when the address is already the
                            // default and shown otherwise, so the user can only mark it default
                            // from here.
                            llTogBtnDefault.setVisibility((addressInfoBean.getIs_default() == 1) ? View.GONE : View.VISIBLE);
                            tbDefault.setChecked(addressInfoBean.getIs_default() == 1);
                            LogUtil.i("AddressAddAty", "初始化省ID：" + addressInfoBean.getProvince() + "市ID：" + addressInfoBean.getCity() + "县ID：" + addressInfoBean.getDistrict());
                            // Seeding the current ids from the loaded address means saving without
                            // opening the picker sends the original region unchanged.
                            mCurrentProviceId = addressInfoBean.getProvince();
                            mCurrentCityId = addressInfoBean.getCity();
                            mCurrentAreaId = addressInfoBean.getDistrict();
                            // Names come from the maps built from city.json, so the server's
                            // region ids must match the ids in that file for the label to read
                            // correctly.
                            mCurrentProviceName = provinceList.get(mCurrentProviceId);
                            mCurrentCityName = cityList.get(mCurrentCityId);
                            mCurrentAreaName = areaList.get(mCurrentAreaId);
                            LogUtil.i("AddressAddAty", "初始化省：" + mCurrentProviceName + "市：" + mCurrentCityName + "县：" + mCurrentAreaName);
                            tvArea.setText(mCurrentProviceName + mCurrentCityName + mCurrentAreaName);
                            // The loading layout is hidden only on success; a non-success status
                            // just toasts the server's message.
                            llLoading.setVisibility(View.GONE);//隐藏加载布局
                        } else {
                            ToastUtil.showCenterTst(AddressEditAty.this, entity.getErrmsg());
                        }
                    }

                });
    }

    /**
     * 展示下方的城市对话框
     */
    public void showCityDlg() {
        // getDftDlgWindow creates a new dialog, stores it in mDlg and returns its window, which is
        // then moved to the bottom with a slide-in style.
        Window dlgWindow = getDftDlgWindow(this, R.layout.dlg_city);
        dlgWindow.setGravity(Gravity.BOTTOM);//设置从哪边出来
        dlgWindow.setWindowAnimations(R.style.StyBottomDlgShow);


        // The wheel fields are reassigned from each new dialog, so the cascade methods always work
        // on the dialog currently open.
        mProvince = (WheelView) dlgWindow.findViewById(R.id.id_Province);
        mCity = (WheelView) dlgWindow.findViewById(R.id.id_City);
        mArea = (WheelView) dlgWindow.findViewById(R.id.id_Area);

        TextView tvSubmit = (TextView) dlgWindow.findViewById(R.id.tv_Submit);
        TextView tvCancel = (TextView) dlgWindow.findViewById(R.id.tv_Cancel);


        // 添加change事件
        mProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities(wheel.getCurrentItem());
            }
        });
        // 添加change事件
        mCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas(wheel.getCurrentItem());
            }
        });
        // 添加change事件
        mArea.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.i("AddressAddAty", "更新区的值");
                mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)
                        .get(newValue).getName();
                mCurrentAreaId = mAreaDatasMap.get(mCurrentCityName)
                        .get(newValue).getId();


            }
        });
        // 添加省市
        mProvince.setViewAdapter(new ArrayWheelAdapter<CityBean>(this, mProvinceDatas));
        mProvince.setVisibleItems(7);//显示个数
        mCity.setVisibleItems(7);
        mArea.setVisibleItems(7);

        // Starts on the first province and cascades down, which overwrites every mCurrent id and
        // name, including values loaded for an edit. Cancelling the dialog restores them.
        final int oldProvinceId = mCurrentProviceId, oldCityId = mCurrentCityId, oldAreaId = mCurrentAreaId;
        final String oldProvinceName = mCurrentProviceName, oldCityName = mCurrentCityName, oldAreaName = mCurrentAreaName;
        // A local reference is kept because closeDlg and any later dialog replace the static mDlg,
        // and the listeners below must act on this dialog.
        final Dialog cityDlg = mDlg;
        // With index 0 the cascade picks the first province, its first city and that city's first
        // district, so the wheels and the mCurrent fields agree before the user scrolls.
        updateCities(0);
        // Dialog.cancel() triggers this listener, so the Cancel button, the back key and closeDlg
        // all restore the saved region values.
        cityDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mCurrentProviceId = oldProvinceId;
                mCurrentCityId = oldCityId;
                mCurrentAreaId = oldAreaId;
                mCurrentProviceName = oldProvinceName;
                mCurrentCityName = oldCityName;
                mCurrentAreaName = oldAreaName;
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The label is the three names joined with no separator, and it is what the
                // completion check uses to decide whether a region was chosen.
                tvArea.setText(mCurrentProviceName + mCurrentCityName + mCurrentAreaName);
                LogUtil.i("AddressAddAty", mCurrentProviceName + "|" + mCurrentCityName + "|" + mCurrentAreaName);
                LogUtil.i("AddressAddAty", mCurrentProviceId + "," + mCurrentCityId + "," + mCurrentAreaId);
                // The restore listener is removed first because closeDlg dismisses through
                // cancel(), which would otherwise undo the region the user just confirmed.
                cityDlg.setOnCancelListener(null);
                closeDlg();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel closes through closeDlg, whose cancel() call runs the restore listener
                // set above.
                closeDlg();
            }
        });
    }

    /**
     * One handler serves the region row, the delete row and the title bar's right button, told
     * apart by view id.
     */
    @Override
    @OnClick({R.id.rl_Area, R.id.ll_DelAddress, R.id.tv_Right})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_Right://添加完成按钮

                // Checks run in a fixed order and the first failure toasts its message and breaks
                // out of the switch, so nothing is sent.
                if (StringUtil.isNullOrEmpty(etName.getText().toString())) {
                    ToastUtil.showCenterTst(AddressEditAty.this, "收件人不能为空");
                    break;
                }
                // Length counts Java chars, so a one-character name such as "李" is rejected.
                if (etName.getText().toString().length() < 2) {
                    ToastUtil.showCenterTst(AddressEditAty.this, "收件人长度限制2--10个字");
                    break;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(AddressEditAty.this, "手机号不能为空");
                    break;
                }
                if (!PhoneUtil.checkPhoneNumber(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(AddressEditAty.this, "手机号格式错误");
                    break;
                }
                // Whether a region was chosen is judged by the label text, not by the stored ids.
                if (StringUtil.isNullOrEmpty(tvArea.getText().toString())) {
                    ToastUtil.showCenterTst(AddressEditAty.this, "省市不能为空");
                    break;
                }
                if (StringUtil.isNullOrEmpty(etAddress.getText().toString())) {
                    ToastUtil.showCenterTst(AddressEditAty.this, "详细地址不能为空");
                    break;
                }
                // A three-character address such as "3号楼" fails this check.
                if (etAddress.getText().toString().length() < 4) {
                    ToastUtil.showCenterTst(AddressEditAty.this, "详细地址长度限制4--30个字");
                    break;
                }

                // In edit mode an unchanged form closes the screen without a request; isChange
                // depends on addressInfoBean having been loaded.
                if (id > 0) {//编辑
                    if (!isChange()) {
                        finish();
                        break;
                    }
                    LogUtil.i("AddressAddAty", id + "编辑");
                    editAddressPost();
                } else {//添加
                    addAddressPost();//完成按钮，执行添加
                }

                break;
            case R.id.rl_Area:
                showCityDlg();//弹出显示区域
                break;
            case R.id.ll_DelAddress://删除地址
                DelData();//网络请求数据
                break;
        }
    }

    /**
     * Compares the form with the loaded address field by field and returns true at the first
     * difference; it reads addressInfoBean without a check, so it is called only in edit mode.
     */
    private boolean isChange() {
        if (!addressInfoBean.getConsignee().equals(etName.getText().toString())) {
            return true;
        }
        if (!addressInfoBean.getTel().equals(etPhone.getText().toString())) {
            return true;
        }
        // The region is compared by id, so picking a different district in the same city still
        // counts as a change.
        if (addressInfoBean.getProvince() != mCurrentProviceId) {
            return true;
        }
        if (addressInfoBean.getCity() != mCurrentCityId) {
            return true;
        }
        if (addressInfoBean.getDistrict() != mCurrentAreaId) {
            return true;
        }
        if (!addressInfoBean.getInfo().equals(etAddress.getText().toString())) {
            return true;
        }
        // The toggle is mapped to 1 or 0 to match the integer is_default field.
        if (addressInfoBean.getIs_default() != (tbDefault.isChecked() ? 1 : 0)) {
            return true;
        }
        return false;
    }

    /**
     * 【添加用户地址：user.address.append】
     */
    private void addAddressPost() {
        // Sends a new address built from the form and from the region ids the picker last left in
        // the mCurrent fields.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())//返回数据格式转换为json格式
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//返回值支持rxJava
                .build();
        HttpApi request = retrofit.create(HttpApi.class);//拿到HttpService

        AddAddressPostBean bean = new AddAddressPostBean();
        bean.setConsignee(etName.getText().toString());
        bean.setTel(etPhone.getText().toString());
        bean.setProvince(mCurrentProviceId);
        bean.setCity(mCurrentCityId);
        bean.setDistrict(mCurrentAreaId);
        bean.setInfo(etAddress.getText().toString());
        // The default flag is sent as 1 when the toggle is on and 0 when it is off.
        bean.setIs_default((tbDefault.isChecked()) ? 1 : 0);
        LogUtil.i("AddressAddAty", "保存省：" + mCurrentProviceId + "市" + mCurrentCityId + "县" + mCurrentAreaId);
        Gson gson = new Gson();
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        request.getHome(access_token, user_token, time // 最基本参数
                , uuid, "product.home", "JSON", "user.address.append", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.address.append", gson.toJson(bean)), Constant.VERSION, gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())//事件消费在主线程
                .subscribeOn(Schedulers.newThread())//事件产生在异步线程
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(AddressEditAty.this, "网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        /***
                         * 拿到返回结果
                         */
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {//成功
                            AddAddressReturnBean addAddressReturnBean = gson.fromJson(entity.getResult(), AddAddressReturnBean.class);
                            // The screen closes only when the result's success flag is 1; its
                            // message is toasted in both cases.
                            if (addAddressReturnBean.getSuccess() == 1) {//添加成功
                                finish();
                            }
                            ToastUtil.showCenterTst(AddressEditAty.this, addAddressReturnBean.getMessage());
                        } else {
                            ToastUtil.showCenterTst(AddressEditAty.this, entity.getErrmsg());
                        }
                    }

                });
    }

    /**
     * 【修改用户地址：user.address.update】
     */
    private void editAddressPost() {
        // Same request flow as addAddressPost, but the body also carries the address id and the
        // method is the update call; the reply is read with the same return bean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())//返回数据格式转换为json格式
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//返回值支持rxJava
                .build();
        HttpApi request = retrofit.create(HttpApi.class);//拿到HttpService

        AddressUpdateRequestBean bean = new AddressUpdateRequestBean();
        bean.setId(id);
        bean.setConsignee(etName.getText().toString());
        bean.setTel(etPhone.getText().toString());
        bean.setProvince(mCurrentProviceId);
        bean.setCity(mCurrentCityId);
        bean.setDistrict(mCurrentAreaId);
        bean.setInfo(etAddress.getText().toString());
        bean.setIs_default((tbDefault.isChecked()) ? 1 : 0);
        Gson gson = new Gson();
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        request.getHome(access_token, user_token, time // 最基本参数
                , uuid, "product.home", "JSON", "user.address.update", "", SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.address.update", gson.toJson(bean)), Constant.VERSION, gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())//事件消费在主线程
                .subscribeOn(Schedulers.newThread())//事件产生在异步线程
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(AddressEditAty.this, "网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        /***
                         * 拿到返回结果
                         */
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {//成功
                            AddAddressReturnBean addAddressReturnBean = gson.fromJson(entity.getResult(), AddAddressReturnBean.class);
                            if (addAddressReturnBean.getSuccess() == 1) {//修改成功
                                finish();
                            }
                            ToastUtil.showCenterTst(AddressEditAty.this, addAddressReturnBean.getMessage());
                        } else {
                            ToastUtil.showCenterTst(AddressEditAty.this, entity.getErrmsg());
                        }
                    }

                });
    }


    /**
     * 解析整个Json对象，完成城市的初始化
     */
    private void initDatas() {
        // Walks citylist: each province has name p and id p_id, its cities sit under c with n and
        // c_id, and each city's districts under a with s and s_id. A JSONException from any other
        // missing key ends the whole walk, keeping whatever was gathered up to then.
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
            int size = jsonArray.length();
            mProvinceDatas = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                CityBean provinceBean = new CityBean();
                provinceBean.setName(jsonP.getString("p"));// 省名字
                // The province is added to the wheel list and the id map before its city list is
                // read, so a province with no c entry still appears in the wheel.
                provinceBean.setId(jsonP.getInt("p_id"));
                mProvinceDatas.add(provinceBean);
                provinceList.put(jsonP.getInt("p_id"), jsonP.getString("p"));//存入
                JSONArray jsonCs = null;
                try {
                    /**
                     * Throws JSONException if the mapping doesn't exist or is
                     * not a JSONArray.
                     */
                    jsonCs = jsonP.getJSONArray("c");
                } catch (Exception e1) {
                    // Skipping here means the province gets no entry in mCitisDatasMap, which
                    // updateCities turns into an empty city wheel.
                    continue;
                }
                ArrayList<CityBean> mCitiesDatas = new ArrayList<>();// 当前省所有的市列表
                for (int j = 0; j < jsonCs.length(); j++) {//当前省所有市
                    CityBean cityBean = new CityBean();
                    JSONObject jsonCity = jsonCs.getJSONObject(j);
                    cityBean.setName(jsonCity.getString("n"));// 市名字
                    cityBean.setId(jsonCity.getInt("c_id"));
                    mCitiesDatas.add(cityBean);

                    cityList.put(jsonCity.getInt("c_id"), jsonCity.getString("n"));//存入

                    // 没有区列表的市直接跳过
                    JSONArray jsonAreas;
                    try {
                        jsonAreas = jsonCity.getJSONArray("a");
                    } catch (Exception e) {
                        // A city with no a entry still appears in the city wheel, but gets no
                        // district list and leads to an empty district wheel with id 0.
                        continue;
                    }
                    ArrayList<CityBean> mAreasDatas = new ArrayList<>();// 当前市所有的区列表

                    for (int k = 0; k < jsonAreas.length(); k++) {
                        CityBean areaBean = new CityBean();
                        areaBean.setName(jsonAreas.getJSONObject(k).getString("s"));// 区域的名称
                        areaBean.setId(jsonAreas.getJSONObject(k).getInt("s_id"));
                        mAreasDatas.add(areaBean);

                        areaList.put(jsonAreas.getJSONObject(k).getInt("s_id"), jsonAreas.getJSONObject(k).getString("s"));//存入

                    }
                    // District lists are keyed by city name, so two cities sharing a name share
                    // one entry, and the later list read replaces the earlier one.
                    mAreaDatasMap.put(cityBean.getName(), mAreasDatas);
                }
                mCitisDatasMap.put(provinceBean.getName(), mCitiesDatas);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed tree is dropped once its data has been copied into the beans and maps.
        mJsonObj = null;
    }


    /**
     * 从assets文件夹中读取省市区的json文件，然后转化为json对象
     */
    private void initJsonData() {
        // The whole asset is read into memory in 1024-byte chunks and decoded as UTF-8 only once
        // all bytes are collected, so a multibyte character split across two chunks still decodes
        // correctly.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream is = getAssets().open("city.json");
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            // If reading or parsing fails, the exception is printed and mJsonObj stays as it was.
            mJsonObj = new JSONObject(bos.toString("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas(int pCurrent) {
        // The city list is found by the current province name and indexed by the city wheel
        // position; a missing list or an index past its end sets the city to an empty name and id
        // 0.
        ArrayList<CityBean> cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null || pCurrent >= cities.size()) {
            mCurrentCityName = "";
            mCurrentCityId = 0;
        } else {
            mCurrentCityName = cities.get(pCurrent).getName();
            mCurrentCityId = cities.get(pCurrent).getId();
        }
        // An empty city name finds no district list, so the district wheel falls back to an empty
        // list, e.g. a province without cities leads to city id 0 and district id 0.
        ArrayList<CityBean> areas = mAreaDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new ArrayList<>();
        }
        // A new adapter replaces the old district list each time, and the wheel is reset to its
        // first item to match.
        mArea.setViewAdapter(new ArrayWheelAdapter<CityBean>(this, areas));
        mArea.setCurrentItem(0);//跟随变换

        // The district fields are set directly from index 0 so they match the reset wheel without
        // waiting for a wheel change event.
        getAreaValue(0);//更新区的id值
    }

    /**
     * 根据当前的区，更新ID
     */
    private void getAreaValue(int pCurrent) {
        // Looks up the district list by the current city name; a missing list or an index past its
        // end sets the district to an empty name and id 0.
        ArrayList<CityBean> areas = mAreaDatasMap.get(mCurrentCityName);
        if (areas == null || pCurrent >= areas.size()) {
            mCurrentAreaName = "";
            mCurrentAreaId = 0;
            return;
        }
        mCurrentAreaName = areas.get(pCurrent).getName();
        mCurrentAreaId = areas.get(pCurrent).getId();

    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities(int pCurrent) {
        // The index comes from the province wheel and is used directly on mProvinceDatas, whose
        // order matches the wheel adapter.
        mCurrentProviceName = mProvinceDatas.get(pCurrent).getName();
        mCurrentProviceId = mProvinceDatas.get(pCurrent).getId();
        // A province with no city list gets an empty list so the city wheel is still given an
        // adapter.
        ArrayList<CityBean> cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new ArrayList<>();
        }
        mCity.setViewAdapter(new ArrayWheelAdapter<CityBean>(this, cities));
        mCity.setCurrentItem(0);//跟随变化

        // Continues the cascade so the city and district fields always describe the first entries
        // under the new province.
        updateAreas(0);//给id赋值
    }


    /**
     * 关闭弹窗
     */
    public static void closeDlg() {
        // The null check makes repeated calls harmless, and cancel() runs any cancel listener on
        // the dialog before the reference is cleared.
        if (mDlg != null) {
            mDlg.cancel();
            mDlg = null;
        }
    }

    /**
     * 获取一个dialog window
     */
    private Window getDftDlgWindow(Context context, int dlgLayoutId) {

        // Creates the dialog with the StyDlg style, stores it in the static mDlg, and passes it to
        // VdsAgent.showDialog before its content is set.
        mDlg = new Dialog(context, R.style.StyDlg);
        VdsAgent.showDialog(mDlg);

        mDlg.setContentView(dlgLayoutId);
        Window dftWindow = mDlg.getWindow();

        dftWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = dftWindow.getAttributes();

        // The window spans the full screen width and takes only the height its content needs.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dftWindow.setAttributes(wl);
        // Callers find the dialog's views through this returned window and may change its gravity
        // again, as showCityDlg does.
        return dftWindow;
    }
}
