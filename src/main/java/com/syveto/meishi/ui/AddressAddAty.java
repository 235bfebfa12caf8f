/*
 * Collects a new shipping address (name, phone, province/city/district, detail text and a default
 * flag), validates it, and posts it to the server. On creation it reads city.json from assets and
 * flattens it into a province list plus city and district lists keyed by name. The picker dialog
 * walks these through updateCities, updateAreas and getAreaValue, writing the chosen names and ids
 * into the mCurrent* fields. Those fields are shared state: the dialog's confirm button copies the
 * names into tvArea, and addAddressPost sends the ids. The single open dialog is held in the
 * static mDlg, which closeDlg cancels.
 */
package com.syveto.meishi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
 * 添加地址
 */
public class AddressAddAty extends BaseAty implements View.OnClickListener{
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
    @Bind(R.id.btn_Submit)
    Button btnSubmit;
    private int id=0;

    /**
     * Parsed city.json root; it exists only between initJsonData and the end of initDatas, which
     * clears it.
     */
    private JSONObject mJsonObj;
    private ArrayList<CityBean> mProvinceDatas;
    /**
     * Maps a province name to its cities. Provinces whose JSON lacks a "c" array get no entry, and
     * lookups for them return null.
     */
    private Map<String, ArrayList<CityBean>> mCitisDatasMap = new HashMap<String, ArrayList<CityBean>>();
    /**
     * Maps a city name to its districts, keyed by city name alone, so two cities sharing a name
     * share whichever list was stored last.
     */
    private Map<String, ArrayList<CityBean>> mAreaDatasMap = new HashMap<String, ArrayList<CityBean>>();

    /**
     * Wheels from the most recently opened picker dialog; each showCityDlg call reassigns them.
     */
    WheelView mProvince;
    WheelView mCity;
    WheelView mArea;

    /**
     * The current picker selection. It starts as null and 0 until the dialog first opens. An empty
     * level is stored as "" and 0, which is what addAddressPost sends for province, city and
     * district.
     */
    private String mCurrentProviceName;
    private int mCurrentProviceId;
    private String mCurrentCityName;
    private int mCurrentCityId;
    private String mCurrentAreaName;
    private int mCurrentAreaId;

    /**
     * Static, so it is shared by every instance of this activity and reachable from the static
     * closeDlg.
     */
    private static Dialog mDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.aty_addressadd);
        ButterKnife.bind(this);
        GrowingIO.getInstance().setPageName(this, "添加新地址");

        // The order is required: initDatas reads mJsonObj, which initJsonData fills, and then
        // releases it.
        initJsonData();
        initDatas();

    }

    @Override
    protected void onDestroy() {
        // Closes any picker still open so the dialog does not outlive the activity's window.
        closeDlg();
        super.onDestroy();
    }

    @OnClick({R.id.rl_Area,R.id.btn_Submit})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before the view id is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.rl_Area:
                showCityDlg();
                break;
            case R.id.btn_Submit:
                //判断数据合法性，并提交给服务器
                if (StringUtil.isNullOrEmpty(etName.getText().toString())) {
                    ToastUtil.showCenterTst(this, "收件人不能为空");
                    return;
                }
                // Only the minimum length is enforced here. For example, a one-character name
                // stops at this check, and a name of two or more characters passes.
                if(etName.getText().toString().length() < 2) {
                    ToastUtil.showCenterTst(this, "收件人长度限制2--10个字");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(this, "手机号不能为空");
                    return;
                }
                if (!PhoneUtil.checkPhoneNumber(etPhone.getText().toString())) {
                    ToastUtil.showCenterTst(this, "手机号格式错误");
                    return;
                }
                // tvArea stays empty until the picker is confirmed at least once, so this also
                // catches a user who never opened it.
                if (StringUtil.isNullOrEmpty(tvArea.getText().toString())) {
                    ToastUtil.showCenterTst(this, "省市不能为空");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etAddress.getText().toString())) {
                    ToastUtil.showCenterTst(this, "详细地址不能为空");
                    return;
                }
                // As with the name, only the 4-character minimum is checked. For example, a detail
                // address of length 3 is rejected.
                if(etAddress.getText().toString().length() < 4) {
                    ToastUtil.showCenterTst(this, "详细地址长度限制4--30个字");
                    return;
                }
                // Reached only when every check above passed.
                addAddressPost();
                break;
        }
    }

    /* 省 市 区 三联选择 */
    public void showCityDlg(){
        // Creating the window also stores the new dialog in mDlg and shows it; the centre gravity
        // set there is overridden here to slide up from the bottom.
        Window dlgWindow = getDftDlgWindow(this, R.layout.dlg_city);
        dlgWindow.setGravity(Gravity.BOTTOM);
        dlgWindow.setWindowAnimations(R.style.StyBottomDlgShow);

        mProvince = (WheelView) dlgWindow.findViewById(R.id.id_Province);
        mCity = (WheelView) dlgWindow.findViewById(R.id.id_City);
        mArea = (WheelView) dlgWindow.findViewById(R.id.id_Area);
        final TextView tvSubmit = (TextView) dlgWindow.findViewById(R.id.tv_Submit);
        final TextView tvCancel = (TextView) dlgWindow.findViewById(R.id.tv_Cancel);

        // Scrolling the province cascades: updateCities rebuilds the city wheel, which in turn
        // resets the area wheel and the area fields.
        mProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities(mProvince.getCurrentItem());
            }
        });

        // A city change rebuilds only the area wheel and resets the area selection to its first
        // entry.
        mCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas(mCity.getCurrentItem());
            }
        });

        mArea.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                LogUtil.i("AddressAddAty", "更新区的值");
                // Looks up districts by the city chosen most recently, which updateAreas keeps in
                // mCurrentCityName, and takes the entry at the new wheel position.
                mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName).get(newValue).getName();
                mCurrentAreaId = mAreaDatasMap.get(mCurrentCityName).get(newValue).getId();
            }
        });

        // Only the province wheel gets its data here; the city and area adapters are set by
        // updateCities(0) below.
        mProvince.setViewAdapter(new ArrayWheelAdapter<CityBean>(this, mProvinceDatas));

        mProvince.setVisibleItems(7);
        mCity.setVisibleItems(7);
        mArea.setVisibleItems(7);

        // Fills the city and area wheels and the mCurrent* fields with the first entries, so
        // confirming without scrolling still yields a full selection. Cancelling the dialog
        // restores the earlier selection.
        final int oldProvinceId = mCurrentProviceId, oldCityId = mCurrentCityId, oldAreaId = mCurrentAreaId;
        final String oldProvinceName = mCurrentProviceName, oldCityName = mCurrentCityName, oldAreaName = mCurrentAreaName;
        // Captured locally because mDlg is static and is cleared on dismiss, while the confirm
        // handler below still needs this exact dialog.
        final Dialog cityDlg = mDlg;
        updateCities(0);
        // closeDlg uses cancel(), so both the cancel button and a back press or outside tap run
        // this restore.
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
                // Concatenates the names with no separator. For example, a province with no cities
                // shows only the province name, because city and area are both "".
                tvArea.setText(mCurrentProviceName + mCurrentCityName + mCurrentAreaName);
                LogUtil.i("AddressAddAty", mCurrentProviceName + "|" + mCurrentCityName + "|" + mCurrentAreaName);
                LogUtil.i("AddressAddAty",mCurrentProviceId+","+mCurrentCityId+","+mCurrentAreaId);
                // Removing the cancel listener first stops the closeDlg cancel from restoring the
                // old selection, so the confirmed values stay.
                cityDlg.setOnCancelListener(null);
                AddressAddAty.closeDlg();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancelling triggers the restore listener registered above, discarding any wheel
                // changes.
                AddressAddAty.closeDlg();
            }
        });
    }

    /**
     * cancel() also dismisses the dialog, and nulling mDlg afterwards makes repeated calls
     * harmless no-ops.
     */
    public static void closeDlg(){
        if (mDlg != null){
            mDlg.cancel();
            mDlg = null;
        }
    }

    /**
     * 获得默认显示在正中央的窗体（会自动显示对话框）
     *
     * @param ctx   context
     * @param dlgLayoutId  dlg的整体layoutId
     * @return  已自动设置View到window和dlg，开发者接下来只需要findViewById设置监听即可
     */
    private Window getDftDlgWindow(Context ctx, int dlgLayoutId) {
        // Overwrites mDlg with a fresh dialog on every call.
        mDlg = new Dialog(ctx, R.style.StyDlg);// 创建自定义样式dialog
        mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check means dismissing an older dialog cannot clear a newer one
                // that has since been stored in mDlg.
                if (mDlg == dialog) {
                    mDlg = null;
                }
            }
        });

        // The dialog is shown before its content is set, so the window exists when findViewById is
        // called on it.
        VdsAgent.showDialog(mDlg);
        mDlg.setContentView(dlgLayoutId);// 设置布局
        Window dftWindow = mDlg.getWindow();
        // Full width and content height; callers may change the gravity afterwards.
        dftWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = dftWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dftWindow.setAttributes(wl);
        return dftWindow;
    }

    /**
     * 添加地址
     */
    private void addAddressPost(){
        // A new Retrofit client and HttpApi proxy are built on each submission.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);

        AddAddressPostBean bean = new AddAddressPostBean();
        bean.setConsignee(etName.getText().toString());
        bean.setTel(etPhone.getText().toString());
        // The ids come from the picker state, not from tvArea. Empty levels were stored as 0.
        bean.setProvince(mCurrentProviceId);
        bean.setCity(mCurrentCityId);
        bean.setDistrict(mCurrentAreaId);
        bean.setInfo(etAddress.getText().toString());
        // The toggle maps to the server's integer flag: checked gives 1, unchecked gives 0.
        bean.setIs_default(tbDefault.isChecked()?1:0);
        LogUtil.i("AddressAddAty", "保存省：" + mCurrentProviceId + "市" + mCurrentCityId + "县" + mCurrentAreaId);
        Gson gson = new Gson();
        // A new uuid and time are taken per request. The same values go into the query parameters
        // and into the MD5 signature map, so they must not change between those two uses.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;

        // The bean's JSON is both signed and sent as the body. The request runs on a new thread,
        // and the callbacks are delivered on the main thread so they can touch the UI.
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON",
                "user.address.append", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.address.append", gson.toJson(bean)), Constant.VERSION,
                gson.toJson(bean)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                // Any transport or conversion failure ends here with a single generic toast.
                ToastUtil.showCenterTst(AddressAddAty.this, "保存失败，请检查网络后重试");
            }

            @Override
            public void onNext(BaseBean entity) {
                Gson gson = new Gson();
                // Status 10000 means the envelope succeeded, and its result string is then parsed
                // as the append outcome. Any other status shows the server's errmsg.
                if(entity.getStatus()==10000){
                    AddAddressReturnBean addAddressReturnBean = gson.fromJson(entity.getResult(), AddAddressReturnBean.class);
                    // success == 1 closes the form. The server message is toasted in both
                    // branches, after finish() when it succeeded.
                    if(addAddressReturnBean.getSuccess() == 1){
                        finish();
                    }
                    ToastUtil.showCenterTst(AddressAddAty.this, addAddressReturnBean.getMessage());
                }else{
                    ToastUtil.showCenterTst(AddressAddAty.this, entity.getErrmsg());
                }
            }
        });
    }

    /**
     * Flattens the JSON into a province list plus two name-keyed maps. A JSONException anywhere
     * stops parsing but keeps what was already added. For example, if the third province lacks
     * "p_id", only the first two provinces are loaded.
     */
    private void initDatas() {
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
            int size = jsonArray.length();
            mProvinceDatas = new ArrayList<CityBean>();
            for (int i = 0; i < size; i++) {// 遍历省份
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                CityBean pCityBean = new CityBean();
                pCityBean.setName(jsonP.getString("p"));// 省名字
                pCityBean.setId(jsonP.getInt("p_id"));
                mProvinceDatas.add(pCityBean);

                JSONArray jsonCs = null;
                // A province without a "c" array is still listed but is skipped before it reaches
                // mCitisDatasMap, so it later shows an empty city wheel.
                try {
                    jsonCs = jsonP.getJSONArray("c");
                } catch (Exception e1) {
                    continue;
                }

                ArrayList<CityBean> mCitiesDatas = new ArrayList<CityBean>();
                for (int j = 0; j < jsonCs.length(); j++) {// 遍历该省份的所有城市
                    CityBean cCityBean = new CityBean();
                    JSONObject jsonCity = jsonCs.getJSONObject(j);
                    cCityBean .setName(jsonCity.getString("n"));// 城市名字
                    cCityBean.setId(jsonCity.getInt("c_id"));
                    mCitiesDatas.add(cCityBean);

                    JSONArray jsonAreas = null;
                    // A city without an "a" array stays in its province's list but gets no
                    // district entry, so its area wheel is empty.
                    try {
                        jsonAreas = jsonCity.getJSONArray("a");
                    } catch (Exception e) {
                        continue;
                    }

                    ArrayList<CityBean> mAreasDatas = new ArrayList<CityBean>();
                    for (int k = 0; k < jsonAreas.length(); k++) {// 遍历该城市的所有区域
                        CityBean sCityBean = new CityBean();
                        sCityBean.setName(jsonAreas.getJSONObject(k).getString("s"));// 区域的名称
                        sCityBean.setId(jsonAreas.getJSONObject(k).getInt("s_id"));
                        mAreasDatas.add(sCityBean);
                    }
                    // Stored under the city name, so a later city with the same name replaces this
                    // list.
                    mAreaDatasMap.put(cCityBean.getName(), mAreasDatas);
                }
                mCitisDatasMap.put(pCityBean.getName(), mCitiesDatas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Releases the parsed tree; the picker uses only the lists and maps from here on.
        mJsonObj = null;
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks before parsing. On an IO or JSON error
     * it only logs, leaving mJsonObj null.
     */
    private void initJsonData() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream is = getAssets().open("city.json");
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                // Chunks are collected in read order and decoded as UTF-8 once the whole file is read.
                bos.write(buf, 0, len);
            }
            is.close();
            // The bytes are decoded as UTF-8 before JSON parsing.
            mJsonObj = new JSONObject(new String(bos.toByteArray(), "utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <h5>[详细说明]更新地区数据</h5>
     *
     * @param pCurrent
     */
    private void updateAreas(int pCurrent) {
        // Uses the province set by updateCities. With no cities, the city becomes "" and 0. For
        // example, a province lacking "c" gives city "", and then the area lookup for "" yields
        // nothing.
        ArrayList<CityBean> cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null || cities.isEmpty()) {
            mCurrentCityName = "";
            mCurrentCityId = 0;
        } else {
            mCurrentCityName = cities.get(pCurrent).getName();
            mCurrentCityId = cities.get(pCurrent).getId();
        }
        // A missing district list is replaced by an empty one, so the wheel is cleared rather than
        // left showing the previous city's districts.
        ArrayList<CityBean> areas = mAreaDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new ArrayList<CityBean>();
        }
        mArea.setViewAdapter(new ArrayWheelAdapter<CityBean>(this, areas));
        mArea.setCurrentItem(0);
        getAreaValue(0);
    }

    /**
     * Copies the district at the given index into the selection. An absent or empty list stores ""
     * and 0, which keeps the area from a previous city from lingering.
     */
    private void getAreaValue(int pCurrent) {
        ArrayList<CityBean> areas = mAreaDatasMap.get(mCurrentCityName);
        if (areas == null || areas.isEmpty()) {
            mCurrentAreaName = "";
            mCurrentAreaId = 0;
            return;
        }
        mCurrentAreaName = areas.get(pCurrent).getName();
        mCurrentAreaId = areas.get(pCurrent).getId();
    }

    /**
     * Entry point of the cascade. It sets the province from the index, rebuilds the city wheel at
     * position 0, then calls updateAreas(0), which sets the city, rebuilds the area wheel and sets
     * the area. After one call all six mCurrent* fields are consistent.
     */
    private void updateCities(int pCurrent) {
        mCurrentProviceName = mProvinceDatas.get(pCurrent).getName();
        mCurrentProviceId = mProvinceDatas.get(pCurrent).getId();
        ArrayList<CityBean> cities = mCitisDatasMap
                .get(mCurrentProviceName);
        if (cities == null) {
            cities = new ArrayList<CityBean>();
        }
        mCity.setViewAdapter(new ArrayWheelAdapter<CityBean>(this, cities));
        mCity.setCurrentItem(0);
        updateAreas(0);
    }

}
