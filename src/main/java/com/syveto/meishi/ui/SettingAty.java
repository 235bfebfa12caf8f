/*
 * Runs the settings screen: it shows the app version, opens web pages and account screens, clears
 * the cache, checks for a newer release, signs the user out and switches push notices on or off.
 * Sign-in state is read from the value stored under the key "false", and an empty value means
 * signed out. initData, newSystem and PushSetOpen each build a Retrofit client, serialize a small
 * bean with Gson, overwrite the shared uuid and time fields and handle the reply on the main
 * thread.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.syveto.meishi.base.UpdateManager;
import com.syveto.meishi.bean.InfoSetBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.UserMoneyPostBean;
import com.syveto.meishi.bean.UserMoneyReturnBean;
import com.syveto.meishi.bean.VersionBackBean;
import com.syveto.meishi.bean.VersionBean;
import com.syveto.meishi.utils.DataCleanManager;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.hyphenate.chatui.HyHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingAty extends BaseAty implements View.OnClickListener {
    /**
     * Set to the newest screen in onCreate; cleared again when that screen is destroyed.
     */
    public static SettingAty instance = null;
    /**
     * By the time onClick runs, a tap has already flipped this toggle's checked state, and the
     * push code below reads that new state.
     */
    @Bind(R.id.tb_Push)
    ToggleButton tbPush;  // 推送开启关闭
    @Bind(R.id.rl_Clear)
    RelativeLayout rlClear; // 清除缓存
    @Bind(R.id.rl_About)
    RelativeLayout rlAbout; // 关于
    @Bind(R.id.rl_Version)
    RelativeLayout rlVersion; // 检查新版本
    @Bind(R.id.rl_ServiceAgreement)
    RelativeLayout rlServiceAgreement; // 服务条款
    @Bind(R.id.tv_Version)
    TextView tvVersion;
    @Bind(R.id.tv_Exit)
    TextView tvExit;
    @Bind(R.id.ll_Exit)
    LinearLayout llExit;

    private UpdateManager mUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_setting);
        // The layout must be set before binding, because binding looks the views up in it.
        ButterKnife.bind(this);
        instance = this;
        GrowingIO.getInstance().setPageName(this,"设置");

        tvVersion.setText(PhoneUtil.getAppVersionName(this)); // 当前版本号

        // Signed out: the exit row is hidden and the toggle is shown at once. Signed in: the exit
        // row is shown and the server is asked for the stored setting.
        if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
            llExit.setVisibility(View.GONE);
            tbPush.setVisibility(View.VISIBLE);
        } else {
            llExit.setVisibility(View.VISIBLE);
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // This check keeps a newer screen's reference when an older screen is destroyed after the
        // newer one was created.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the user's stored "notice" setting from the server and mirrors it in the toggle.
     * onCreate calls it only on the signed-in path.
     */
    public void initData() {
        LogUtil.i("SettingAty","进入初始化函数");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);

        Gson gson = new Gson();
        UserMoneyPostBean sPostSetting = new UserMoneyPostBean();
        sPostSetting.setField("notice");

        LogUtil.i("SettingAty","进入初始化函数2");

        // uuid and time are shared fields rewritten by every request method. The same uuid, time,
        // method name and JSON body go both into SystemConsts.getMD5Map and into the request.
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        String returnStringSetting = gson.toJson(sPostSetting);
        // All three requests use getHome with the same fixed arguments; only the method-name
        // string and the JSON body differ.
        Observable<BaseBean> call = httpApi.getHome(access_token,user_token,time,uuid,"product.home","JSON","user.home.base.info.get","",SystemConsts.getMD5Map(SpUtil, uuid,time,1,"user.home.base.info.get", returnStringSetting),Constant.VERSION,returnStringSetting);
        // The call runs on a new thread, and results are delivered on the main thread so onNext
        // can change views directly.
        call.observeOn(AndroidSchedulers.mainThread())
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
                        LogUtil.i("SettingAty","进入初始化函数3");
                        // Any status other than 10000 shows the server's message and closes the
                        // screen.
                        if (entity.getStatus() == 10000) {
                            Type listType = new TypeToken<ArrayList<UserMoneyReturnBean>>(){}.getType();
                            // The result is read as a list and only its first entry is examined.
                            // For example, field "notice" with value "1" checks the toggle, while
                            // "0" or any other value unchecks it.
                            ArrayList<UserMoneyReturnBean> newData = (ArrayList<UserMoneyReturnBean>) gson.fromJson(entity.getResult(), listType);
                            if (newData.size()>0) {
                                if (newData.get(0).getField().equals("notice")) {
                                    LogUtil.i("SettingAty","进入初始化函数4:" + newData.get(0).getField()+"value:"+newData.get(0).getValue());
                                    if (newData.get(0).getValue().equals("1")) {
                                        tbPush.setChecked(true);
                                    } else {
                                        tbPush.setChecked(false);
                                    }
                                    // On the signed-in path the toggle is made visible only here,
                                    // after a matching reply.
                                    tbPush.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showNormalTst(SettingAty.this, "初始化消息通知异常！");
                                }
                            } else {
                                ToastUtil.showNormalTst(SettingAty.this, "接口没有返回数据行");
                            }
                        } else {
                            ToastUtil.showNormalTst(SettingAty.this, entity.getErrmsg());
                            finish();
                        }
                    }
                });
    }
    /**
     * Works in two passes. The first switch handles the actions, and the second picks the screen
     * for the two account rows from the sign-in state. Whichever pass leaves an Intent set, it is
     * started at the end.
     */
    @OnClick({R.id.rl_UserInfo, R.id.rl_AccountSafe, R.id.tb_Push, R.id.rl_Clear, R.id.rl_About, R.id.rl_ServiceAgreement, R.id.rl_Version ,R.id.tv_Exit})
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tb_Push: // 推送消息
                // Signed in: send the toggle's new state to the server. Signed out: undo the tap's
                // flip and open LoginAty instead.
                if (!TextUtils.isEmpty(SpUtil.getString("false", ""))) {
                    PushSetOpen();
                } else {
                    tbPush.setChecked(!tbPush.isChecked());
                    intent = new Intent(SettingAty.this, LoginAty.class); // 先提示用户登录，再执行操作！
                }
                break;
            case R.id.rl_Version: // 检测新版本
                // This leaves intent null; the outcome is shown when the network reply arrives.
                newSystem();
                break;
            case R.id.rl_Clear: // 清除缓存
                DataCleanManager.cleanInternalCache(this);
                ToastUtil.showCenterTst(this,"清除缓存成功");
                break;
            case R.id.rl_About: // 关于
                intent = new Intent(SettingAty.this, WebViewActivity.class);
                intent.putExtra("title", "关于HerClub");
                intent.putExtra("url", MsApi.ABOUT_HERCLUB);
                break;
            case R.id.rl_ServiceAgreement: // 服务条款
                intent = new Intent(SettingAty.this, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", MsApi.SERVE_DEAL);
                break;
            case R.id.tv_Exit: // 退出登录
                // Sign-out clears the stored user token and the "false" key and sets user_id to
                // -1. Every later check of that key on this screen then treats the user as signed
                // out.
                SpUtil.putString("user_token", "");
                SpUtil.putString("false", "");
                SpUtil.putLong("user_id", -1L);
                JPushInterface.stopPush(this);
                intent = new Intent(SettingAty.this, MainAty.class);
                intent.putExtra("isform", 1);
                // finish only marks the screen to close; the method carries on, so the MainAty
                // intent is still started at the end. FLAG_ACTIVITY_CLEAR_TOP removes screens
                // above an existing MainAty in the task.
                this.finish();
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               ToastUtil.showCenterTst(SettingAty.this, "退出成功");
                HyHelper.getInstance().logout(true, null);
                break;
        }

        // For tv_Exit the key is already empty by this point, but neither inner switch matches
        // that id, so its MainAty intent is kept.
        if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
            switch (v.getId()) {
                case R.id.rl_UserInfo: // 用户信息
                    intent = new Intent(this, LoginAty.class);
                    break;
                case R.id.rl_AccountSafe: {// 账号与安全
                    intent = new Intent(this, LoginAty.class);
                    break;
                }
            }
        } else {
            switch (v.getId()) {
                case R.id.rl_UserInfo: // 用户信息
                    intent = new Intent(this, UserInfoAty.class);
                    break;
                case R.id.rl_AccountSafe: // 账号与安全
                    intent = new Intent(this, AccountSafeAty.class);
                    break;
            }
        }

        // intent stays null for the cache tap, the version tap and the signed-in push tap.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 获取最新版本信息
     */
    private void newSystem() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);

        VersionBean sPostSetting = new VersionBean();
        sPostSetting.setSystem_type(2);
        Gson gson = new Gson();

        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        String returnStringSetting = gson.toJson(sPostSetting);
        Observable<BaseBean> call = httpApi.getHome(access_token,user_token,time,uuid,"product.home","JSON","user.home.system.new","",SystemConsts.getMD5Map(SpUtil, uuid,time,1,"user.home.system.new", returnStringSetting),Constant.VERSION,returnStringSetting);
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterTst(SettingAty.this, "检查新版本失败");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            LogUtil.i("LoginView", entity.toString());
                            VersionBackBean versionBackBean = gson.fromJson(entity.getResult(), VersionBackBean.class);
                            LogUtil.i("UpdateVersionAty", "获取的版本名称：" + versionBackBean.getName() + "|" + "当前系统的版本名称：" + PhoneUtil.getAppVersionName(SettingAty.this));
                            // The names are compared part by part between the dots, e.g.
                            // "2.1.0" is newer than "2.0.10" because 1 > 0 in the second part.
                            // Any character other than digits and dots makes parseInt throw.
                            if (compareVersion(versionBackBean.getName(), PhoneUtil.getAppVersionName(SettingAty.this)) > 0) { // 判断是否有新版本，来确认是否显示升级Dialog
                                // Only a strictly newer server name starts an update. An equal
                                // name, such as "2.1" against "2.1.0", compares as 0 and shows the
                                // up-to-date toast.
                                mUpdateManager = new UpdateManager(SettingAty.this, versionBackBean.getUrl());
                                mUpdateManager.checkUpdateInfo();
                            } else {
                                ToastUtil.showCenterTst(SettingAty.this, "当前版本已为最新版本");
                            }
                        } else {
                            ToastUtil.showCenterTst(SettingAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Returns -1, 0 or 1 when a is older than, equal to or newer than b, and a part missing from
     * the shorter name counts as 0. For "3" against "2.9", index 0 gives 3 > 2, so the result is
     * 1. A null argument fails in split.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * @Declaration 推送消息，开启或关闭消息通知
     */
    public void PushSetOpen() {
        LogUtil.i("SettingAty","进入：PushSetOpen");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi httpApi = retrofit.create(HttpApi.class);

        Gson gson = new Gson();

        InfoSetBean sPostSetting = new InfoSetBean();
        sPostSetting.setField("notice");
        // The request carries the state the user just chose: checked sends "1" and unchecked sends
        // "0".
        if (tbPush.isChecked()) {
            sPostSetting.setValue("1");
        } else {
            sPostSetting.setValue("0");
        }
        sPostSetting.setCode("");
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        String returnStringSetting = gson.toJson(sPostSetting);
        Observable<BaseBean> call = httpApi.getHome(access_token,user_token,time,uuid,"product.home","JSON","user.home.base.info.set","",SystemConsts.getMD5Map(SpUtil, uuid,time,1,"user.home.base.info.set", returnStringSetting),Constant.VERSION,returnStringSetting);
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call flips the toggle back to its state before the tap.
                        tbPush.setChecked(!tbPush.isChecked());
                        ToastUtil.showNormalTst(SettingAty.this, "设置消息通知失败");
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        if (entity.getStatus() == 10000) {
                            SuccessMessageBean mBean;
                            mBean = gson.fromJson(entity.getResult(), SuccessMessageBean.class);
                            if (mBean.getSuccess() != 1) {
                                // 设置失败时恢复开关状态
                                tbPush.setChecked(!tbPush.isChecked());
                            }
                            ToastUtil.showNormalTst(SettingAty.this, mBean.getMessage());
                        } else {
                            // Other statuses show the error message but leave the toggle as the
                            // user set it.
                            ToastUtil.showNormalTst(SettingAty.this, entity.getErrmsg());
                        }
                    }
                });
    }
}
