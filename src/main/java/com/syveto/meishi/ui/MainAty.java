/*
 * Hosts the app's five bottom tabs and runs its startup network work. initView binds the views,
 * requests an access token when none is stored, and links each tab entry to the fragment at the
 * same index. The chosen tab is kept in the static mFrom and restored in onResume. A successful
 * token load saves the tokens and calls newSystem. newSystem also runs on every resume; it
 * compares the server's version name with the installed one and can start an update. Pressing back
 * asks for confirmation before ending the process.
 */
package com.syveto.meishi.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.base.UpdateManager;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.bean.VersionBackBean;
import com.syveto.meishi.bean.VersionBean;
import com.syveto.meishi.ui.view.HomeTabFragment;
import com.syveto.meishi.ui.view.JewelBoxTabFragment;
import com.syveto.meishi.ui.view.MineTabFragment;
import com.syveto.meishi.ui.view.SocialTabFragment;
import com.syveto.meishi.ui.view.WengWengFragment;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.PhoneUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.views.TabEntity;

import java.util.ArrayList;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：主界面
 */
public class MainAty extends BaseAty1 {
    /**
     * initView reads titles, unselected icons and selected icons by the same index. These three
     * arrays and mFragments must keep the same length and order.
     */
    private String[] mTitles = {"首页", "美秀", "美玩", "美橱", "我的",};
    private int[] mIconUnselectIds = {
            R.mipmap.tab1_unselect_icon, R.mipmap.tab2_unselect_icon,
            R.mipmap.tab3_unselect_icon, R.mipmap.tab4_unselect_icon,
            R.mipmap.tab5_unselect_icon,};
    private int[] mIconSelectIds = {
            R.mipmap.tab1_select_icon, R.mipmap.tab2_select_icon,
            R.mipmap.tab3_select_icon, R.mipmap.tab4_select_icon,
            R.mipmap.tab5_select_icon,};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Bind(R.id.fragment_pager)
    FrameLayout fragmentPager;
    @Bind(R.id.bottom_tab)
    CommonTabLayout bottomTab;
    private TokenBean tokenBean;
    /**
     * Set just before the single retry in LoadTokenBean and never cleared, so an empty token leads
     * to at most one extra request per activity instance.
     */
    private boolean tokenRetried;
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    private UpdateManager mUpdateManager;
    /**
     * Static, so the last chosen tab outlives this activity instance. onResume maps the values "1"
     * to "5" to tab indexes 0 to 4.
     */
    public static String mFrom="1";  //当前选中的底部标签（从1开始）


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasToolBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_main);
        ButterKnife.bind(this);
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();

        // A token is requested only when none is saved. Otherwise the stored one is reused, and
        // the newSystem call from onResume can go ahead.
        if(TextUtils.isEmpty(SpUtil.getString("access_token",""))){
            LoadTokenBean();
        }

        mFragments.add(new HomeTabFragment());
        mFragments.add(new SocialTabFragment());
        mFragments.add(new WengWengFragment());
        mFragments.add(new JewelBoxTabFragment());
        mFragments.add(new MineTabFragment());


        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // The tab layout receives the container id and the fragment list, and shows the fragment
        // whose index matches the selected tab.
        bottomTab.setTabData(mTabEntities, this, R.id.fragment_pager, mFragments);
        bottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stores the one-based position: for example, position 2 becomes "3", which
                // onResume turns back into index 2.
                mFrom = ""+(position+1);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }

    //获取TokenBean
    private void LoadTokenBean() {
        // The request is subscribed on a new thread and its callbacks are observed on the main
        // thread, so onNext can show toasts and call newSystem directly. onError and onCompleted
        // take no action.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The same uuid and timestamp are sent as parameters and also passed into getMD5Map, so
        // the signature is computed over the values actually sent.
        String uuid = Constant.getUUID();
        String time = Constant.TIMESTAMP;
        HttpApi api = retrofit.create(HttpApi.class);
        api.getToken("test",
                time,
                uuid,
                "product.home",
                "JSON",
                "MD5",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 0, "", Utils.attributeToJosn(SpUtil)),
                Constant.VERSION,
                Utils.attributeToJosn(SpUtil))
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
                        // The response's result field holds JSON, which Gson parses into
                        // TokenBean.
                        tokenBean = gson.fromJson(entity.getResult(), TokenBean.class);
                        // An empty access token triggers one retry through a fresh LoadTokenBean
                        // call. A second empty result shows a server-unavailable toast instead.
                        if(TextUtils.isEmpty(tokenBean.getAccess_token())){
                            if(!tokenRetried){
                                tokenRetried = true;
                                LoadTokenBean();
                            }else {
                                ToastUtil.showCenterTst(MainAty.this, "服务器不可用");
                            }
                        }else {
                            LogUtil.i("StartPageAty",tokenBean.toString());
                            if(!StringUtil.isNullOrEmpty(tokenBean.getSecret_token())&&
                                    !StringUtil.isNullOrEmpty(tokenBean.getSecret_token())){
                                LogUtil.i("StartPageAty",tokenBean.getAccess_token());
                                // Both tokens are saved before newSystem runs, because newSystem
                                // reads access_token back from preferences and returns early if it
                                // is empty.
                                SpUtil.putString("access_token",tokenBean.getAccess_token());
                                SpUtil.putString("secret_token",tokenBean.getSecret_token());
                                newSystem();
                            }else {
                                LogUtil.i("StartPageAty",tokenBean.getAccess_token());
                                ToastUtil.showCenterTst(MainAty.this, "服务器不可用");
                            }
                        }
                    }
                });
    }

    /**
     * 最新版本检查
     */
    private void newSystem() {
        LogUtil.i("MainAty", "newSystem()");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);

        // The serialized bean is sent as the request body and is also the input to the signature.
        VersionBean bean = new VersionBean();
        bean.setSystem_type(2);
        Gson gson = new Gson();

        // Preferences are reopened here and access_token is read back. If no token is saved yet,
        // for example on the first onResume before LoadTokenBean succeeds, the check stops here.
        SpUtil = new SharedPreferencesUtil(this);
        access_token = SpUtil.getString("access_token", "");
        if (TextUtils.isEmpty(access_token)) {
            return;
        }
        user_token = SpUtil.getString("user_token", "");
        uuid = Constant.getUUID();
        time = Constant.TIMESTAMP;
        // Sends the stored access_token and user_token with the method name user.home.system.new.
        api.getHome(access_token,
                user_token,
                time,
                uuid,
                "product.home",
                "JSON",
                "user.home.system.new",
                "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.home.system.new", gson.toJson(bean)),
                Constant.VERSION,
                gson.toJson(bean))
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
                        //正常情况
                        if (entity.getStatus() == 10000) {
                            LogUtil.i("MainAty", entity.toString());

                            VersionBackBean versionBackBean = gson.fromJson(entity.getResult(), VersionBackBean.class);
                            LogUtil.i("MainAty", "获取的版本名称：" + versionBackBean.getName() + "|" +
                                    "当前系统的版本名称：" + PhoneUtil.getAppVersionName(MainAty.this));
                            // Compares dotted version names numerically: for example, server
                            // "1.10" against installed "1.9" gives a positive result, even though
                            // "1.10" sorts lower as a string.
                            int cmp = compareVersion(versionBackBean.getName(), PhoneUtil.getAppVersionName(MainAty.this));

                            // A positive result means the server's version is newer, so an
                            // UpdateManager is created with the download URL. An equal or older
                            // version only logs.
                            if (cmp > 0) {
                                mUpdateManager = new UpdateManager(MainAty.this, versionBackBean.getUrl());
                                mUpdateManager.checkUpdateInfo();
                            } else {
                                LogUtil.i("MainAty", "当前版本已为最新版本");
                            }

                        } else {
                            ToastUtil.showCenterTst(MainAty.this, entity.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Splits both names on dots and compares them part by part, returning the first non-zero
     * Integer.compare result. A missing part counts as 0, so "2" equals "2.0", and "1.2.1" beats
     * "1.2" because its third part is 1 against 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(leadingNumber(i < x.length ? x[i] : ""), leadingNumber(i < y.length ? y[i] : ""));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Builds the number from the digits at the start of s and stops at the first non-digit. So
     * "12rc" gives 12, while "" and "rc1" both give 0.
     */
    private static int leadingNumber(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9'; i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    /**
     * 返回点击实现
     */
    @Override
    public void onBackPressed() {
        // The left button only dismisses the dialog with its exit animation. The right button ends
        // the app.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("亲,真的要走吗?再看会儿吧~(●—●)")
                .style(1)
                .titleTextSize(23)
                .btnText("继续逛逛", "残忍退出")
                .btnTextColor(Color.parseColor("#383838"), Color.parseColor("#D4D4D4"))
                .btnTextSize(16f, 16f)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {//左边
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//右边
                    @Override
                    public void onBtnClick() {
                        // Closes the dialog and stores the tab resource id under quote_recode.
                        // Then every activity is cleared and System.exit ends the process.
                        dialog.superDismiss();
                        //保存quote_recode
                        SpUtil.putInt("quote_recode", R.id.rl_tab1);
                        MeiShiApp.clearAllAty();
                        System.exit(0);//直接结束应用
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any mFrom outside "1" to "5" leaves tab at 0, the first tab.
        int tab=0;

        if(mFrom.equals("1")){
            tab=0;
        } else if(mFrom.equals("2")){
            tab=1;
        } else if(mFrom.equals("3")){
            tab=2;
        } else if(mFrom.equals("4")){
            tab=3;
        } else if(mFrom.equals("5")){
            tab=4;
        }
        // Exceptions from setCurrentTab are swallowed, so a failed restore still lets onResume
        // reach newSystem.
        try{
            bottomTab.setCurrentTab(tab);
        }catch (Exception e){
        }

        // Runs the version check on every resume. It returns early until an access token has been
        // saved.
        newSystem();
    }

    /**
     * ViewPager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, while getPageTitle indexes mTitles, so both must
            // stay the same length for every position to have a title.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
