/*
 * Drives the personal-center tab. A stored flag decides whether a user is signed in; if so, the
 * home summary is fetched and used to fill the header, VIP, quota, coin and task views. onResume
 * and onHiddenChanged both start that cycle. setData passes the resulting MineBean to init, which
 * also copies several profile values into SpUtil. A single onClick handles every bound view, and
 * every tap from a signed-out user ends on LoginAty. The friends entry runs a chain of app login,
 * IM account fetch and IM login that shares waitingDialog and ends by opening the chat list.
 */
package com.syveto.meishi.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.LoginBean;
import com.syveto.meishi.bean.LoginReturnBean;
import com.syveto.meishi.bean.MineBean;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.ui.FavoriteAty;
import com.syveto.meishi.ui.FeedbackAty;
import com.syveto.meishi.ui.GetTaskListAty;
import com.syveto.meishi.ui.HcurrencyAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.MyPayAty;
import com.syveto.meishi.ui.NoticeListAty;
import com.syveto.meishi.ui.OrderListAty;
import com.syveto.meishi.ui.PersonCommentAty;
import com.syveto.meishi.ui.PersonTopicAty;
import com.syveto.meishi.ui.RegisterAty;
import com.syveto.meishi.ui.SettingAty;
import com.syveto.meishi.ui.UserInfoAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.views.MagicProgressCircle;
import com.hyphenate.EMCallBack;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.entity.IMAccountEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;
import com.hyphenate.chatui.ui.HxMainActivity;
import com.hyphenate.chatui.utils.PreferenceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：个人中心
 */
public class MineTabFragment extends BaseTabFragment implements View.OnClickListener {

    /**
     * 顶部标题栏
     **/
    @Bind(R.id.tv_MessageNum)
    TextView tvMessageNum;
    @Bind(R.id.fl_Notice)
    FrameLayout flNotice;
    @Bind(R.id.iv_Setting)
    ImageView ivSetting;

    /**
     * 用户信息设置
     **/
    @Bind(R.id.ci_Head)
    MagicProgressCircle ciHead;
    @Bind(R.id.btn_Login)
    Button btnLogin;
    @Bind(R.id.tv_Name)
    TextView tvName;
    @Bind(R.id.iv_Vip)
    ImageView ivVip;
    @Bind(R.id.btn_OpenVip)
    Button btnOpenVip;
    /**
     * Holds the avatar picture that init loads from the cover URL. ciHead is the view that anim
     * drives through its percent property.
     */
    @Bind(R.id.ci_DefaultHead)
    CircleImageView ciDefaultHead;
    @Bind(R.id.ll_Login)
    LinearLayout llLogin;

    /**
     * 功能模块
     **/
    @Bind(R.id.ll_Sign)
    LinearLayout llSign;
    @Bind(R.id.ll_Order)
    LinearLayout llOrder;
    @Bind(R.id.ll_Change)
    LinearLayout llChange;
    @Bind(R.id.ll_Pay)
    LinearLayout llPay;

    /**
     * 个人信息
     **/
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_Fav)
    RelativeLayout rlFav;
    @Bind(R.id.tv_AddressList)
    TextView tvAddressList;
    @Bind(R.id.rl_Friend)
    RelativeLayout rlFriend;
    @Bind(R.id.rl_Help)
    RelativeLayout rlHelp;
    @Bind(R.id.rl_FeedBack)
    RelativeLayout rlFeedBack;
    @Bind(R.id.rl_Service)
    RelativeLayout rlService;
    @Bind(R.id.rl_MyComment)
    RelativeLayout rlMyComment;

    /**
     * 会员信息
     **/
    @Bind(R.id.tv_Usable)
    TextView tvUsable;
    @Bind(R.id.tv_Have)
    TextView tvHave;
    @Bind(R.id.tv_Num)
    TextView tvNum;
    @Bind(R.id.ll_Surplus)
    LinearLayout llSurplus;

    /**
     * 鸿币信息
     **/
    @Bind(R.id.tv_HCoin)
    TextView tvHCoin;
    @Bind(R.id.ll_Hcoin)
    LinearLayout llHcoin;
    @Bind(R.id.tv_TaskNum)
    TextView tvTaskNum;
    @Bind(R.id.ll_Task)
    LinearLayout llTask;
    @Bind(R.id.rl_Community)
    RelativeLayout rlCommunity;

    @Bind(R.id.tv_Title)
    TextView tvTitle;
    @Bind(R.id.tv_NoOpen)
    TextView tvNoOpen;
    private TokenBean tokenBean;
    /**
     * Created in getIMAccount and dismissed by whichever callback ends the friends-entry chain:
     * account-fetch error, IM login success or IM login error. It is replaced each time the chain
     * starts again.
     */
    private ProgressDialog waitingDialog;

    /**
     * Passed with groupName, which stays empty, to the chat-start call in sendKefu.
     */
    String settingid2 = "YOUR_NTALKER_SETTING_ID";
    String groupName = "";
    String url = "";
    /**
     * Holds the result code of the last chat-start call from sendKefu.
     */
    int startChat = 0;
    /**
     * Set in init from the latest MineBean; onClick reads isVip to choose where ll_Surplus leads.
     */
    private boolean isRealName = false;
    private boolean isVip = false;
    private boolean isCertification = false;
    private int creditType = 0;
    private int count = 0;

    /**
     * Gives the analytics SDK this fragment's page name as soon as the fragment is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrowingIO.getInstance().setPageName(this, "我的");
    }

    /**
     * Inflates the tab layout without attaching it, so the layout's own root is returned rather
     * than the container.
     */
    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgt_mine, container, false);
    }

    /**
     * Nothing to prepare here; the views are filled only when init runs with data or with null.
     */
    @Override
    public void initView() {
    }

    /**
     * Plays both animations together for one second with an accelerating curve. ciHead's percent
     * runs from 0 to press/count and tvNum's progress from 0 to press. A count of 0 forces the end
     * value to 0 so no division by zero yields NaN or infinity.
     */
    private void anim(int press, int count) {
        AnimatorSet set = new AnimatorSet();
        // ObjectAnimator sets these properties by name through reflection, so each target class
        // needs a matching setter for the animation to take effect.
        set.playTogether(
                ObjectAnimator.ofFloat(ciHead, "percent", 0, count == 0 ? 0f : press / (float) count),
                ObjectAnimator.ofInt(tvNum, "progress", 0, press)
        );
        set.setDuration(1000);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }

    /**
     * Returns no request bean; the home data is requested explicitly in onResume and
     * onHiddenChanged instead.
     */
    @Override

    public HttpBean reqServerBean() {
        return null;
    }

    /**
     * Only request code 0 is rendered, and resultData must then be a MineBean or the cast throws.
     */
    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        if (reqCode == 0) {
            init((MineBean) resultData);
        }
    }

    /**
     * Refreshes on every resume. An empty value under the key "false" means no one is signed in,
     * so the signed-out view is shown without a request; otherwise user.home.index is requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
            init(null);
        } else {
            reqServer(defaultReqCode, new HttpBean("user.home.index", null, new MineBean()));
        }
    }

    /**
     * Hiding and showing a fragment does not call onResume, so the same check and refresh run here
     * each time the tab becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtil.e("我的界面", "执行");
            if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
                init(null);
            } else {
                reqServer(defaultReqCode, new HttpBean("user.home.index", null, new MineBean()));
            }
        }
    }

    /**
     * With a bean it renders the signed-in profile. With null it only toggles the default head,
     * login button, counter and profile container, leaving texts, icons and the animation as last
     * set.
     */
    public void init(MineBean mineBean) {
        if (null != mineBean) {
            LogUtil.i("JewelBoxTabFragment", "IS_VIP——：" + mineBean.getVip_level());
            tvHCoin.setText(StringUtil.formatNumberByComma(mineBean.getH_coin()));
            tvTaskNum.setText(StringUtil.formatNumberByComma(mineBean.getTask_unmber()));
            btnLogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            // The counter is shown here unconditionally and then hidden again further down when
            // notice_number is 0 or less.
            tvMessageNum.setVisibility(View.VISIBLE);
            tvName.setText(mineBean.getNickname());
            LogUtil.i("MineView", mineBean.getVip_state() + "|" + mineBean.getIs_certification());
            // Each flag is true only for the value 1; 0, 2 or any other number counts as false.
            isVip = mineBean.getVip_state() == 1 ? true : false;
            isRealName = mineBean.getIs_carded() == 1 ? true : false;
            isCertification = mineBean.getIs_certification() == 1 ? true : false;
            // These values are stored as strings, so a reader of vip_state gets text such as "1",
            // not a number.
            SpUtil.putString("vip_state", mineBean.getVip_state() + "");//是否为vip
            SpUtil.putString("is_carded", mineBean.getIs_carded() + "");//是否已实名认证
            SpUtil.putString("is_certification", mineBean.getIs_certification() + "");//是否已授信认证
            SpUtil.putString("credit_type", mineBean.getCredit_type() + "");//已认证信用卡类型
            SpUtil.putString("nickname", mineBean.getNickname());
            SpUtil.putString("vip_level", mineBean.getVip_level() + "");
            SpUtil.putString("h_coin", mineBean.getH_coin() + "");
            SpUtil.putString("current_exp", mineBean.getCurrent_exp() + "");
            creditType = mineBean.getCredit_type();//已认证信用卡类型
            // For example, current_exp 30 with upgrade_exp 120 fills ciHead to 0.25 and runs tvNum
            // to 30. An upgrade_exp of 0 skips the ratio and animates to 0.
            if (mineBean.getUpgrade_exp() == 0) {
                anim(0, 0);
            } else {
                anim(mineBean.getCurrent_exp(), mineBean.getUpgrade_exp());
            }
            int level = mineBean.getVip_level();
            // VIP users see the remaining and granted quota; others see a placeholder and a
            // different title.
            if (isVip) {
                tvNoOpen.setVisibility(View.GONE);
                tvUsable.setVisibility(View.VISIBLE);
                tvTitle.setText("剩余额度");
                tvUsable.setText(StringUtil.formatNumberByComma(mineBean.getUsable_quota()));
                tvHave.setText("授信额度：" + mineBean.getHave_quota());
                tvHave.setVisibility(View.VISIBLE);
            } else {
                tvHave.setVisibility(View.GONE);
                tvNoOpen.setVisibility(View.VISIBLE);
                tvUsable.setVisibility(View.GONE);
                tvTitle.setText("珠宝授信额度");
            }
            // Levels 1 to 5 each map to an icon, the _h set for VIPs and the _n set for others. A
            // level outside that range leaves ivVip visible with whatever background it had
            // before.
            if (isVip) {
                btnOpenVip.setVisibility(View.GONE);
                ivVip.setVisibility(View.VISIBLE);
                switch (level) {
                    case 1:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level1_h);
                        break;
                    case 2:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level2_h);
                        break;
                    case 3:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level3_h);
                        break;
                    case 4:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level4_h);
                        break;
                    case 5:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level5_h);
                        break;
                }
            } else if (level > 0) {
                ivVip.setVisibility(View.VISIBLE);
                switch (level) {
                    case 1:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level1_n);
                        break;
                    case 2:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level2_n);
                        break;
                    case 3:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level3_n);
                        break;
                    case 4:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level4_n);
                        break;
                    case 5:
                        ivVip.setBackgroundResource(R.mipmap.ic_vip_level5_n);
                        break;
                }
            } else {
                ivVip.setVisibility(View.GONE);
                btnOpenVip.setVisibility(View.VISIBLE);
            }
            // For example, a notice_number of 3 shows "3", while 0 or a negative value hides the
            // counter.
            if (mineBean.getNotice_number() > 0) {
                tvMessageNum.setVisibility(View.VISIBLE);
                tvMessageNum.setText(mineBean.getNotice_number() + "");
            } else {
                tvMessageNum.setVisibility(View.GONE);
            }
            // With a cover URL, Picasso loads it asynchronously into ciDefaultHead and ciHead is
            // made visible. Without one, the bundled head image is used and ciHead's visibility is
            // left unchanged.
            if (!StringUtil.isNullOrEmpty(mineBean.getCover())) {
                Picasso.with(MeiShiApp.getInstance()).load(mineBean.getCover()).into(ciDefaultHead);
                ciHead.setVisibility(View.VISIBLE);
            } else {
                ciDefaultHead.setImageResource(R.mipmap.mine_head);
            }
        } else {
            ciDefaultHead.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            tvMessageNum.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Two passes decide the intent. The first sets targets that need no session and opens the
     * customer chat for rl_Service. The second sets session-only targets for a signed-in user, or
     * replaces any intent with LoginAty for a signed-out one. Ids handled only in the first pass
     * keep their intent when signed in, because the second switch has no case for them.
     */
    @Override
    @OnClick({R.id.btn_Login, R.id.ci_Head, R.id.fl_Notice, R.id.ll_Pay, R.id.iv_Vip, R.id.btn_OpenVip,
            R.id.ll_Surplus, R.id.ll_Sign, R.id.ll_Change, R.id.ll_Order, R.id.ll_Hcoin, R.id.ll_Task, R.id.rl_Help,
            R.id.rl_Community, R.id.rl_Fav, R.id.rl_Friend, R.id.iv_Setting, R.id.rl_MyComment, R.id.rl_FeedBack, R
            .id.rl_Service})
    @Instrumented
    public void onClick(View view) {
        // Reports the tap to the analytics agent before any navigation happens.
        VdsAgent.onClick(this, view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_Login:
                intent = new Intent(mContext, LoginAty.class);
                break;
            case R.id.iv_Vip:
                intent = new Intent(mContext, MemberInfoAty.class);
                break;
            case R.id.iv_Setting:// 点击设置进入
                intent = new Intent(mContext, SettingAty.class);
                break;

            case R.id.rl_Help:// 点击跳转到帮助中心
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("url", MsApi.HELP_CENTER);
                break;
            case R.id.rl_FeedBack:// 点击跳转到意见反馈页面
                intent = new Intent(mContext, FeedbackAty.class);
                break;
            case R.id.rl_Service:// 点击打开客服聊天
                sendKefu();
                break;
        }
        // This check runs after the first switch, so a signed-out tap on settings or help still
        // ends on LoginAty, and for rl_Service the chat has already been opened by then.
        if (TextUtils.isEmpty(SpUtil.getString("false", ""))) {
            intent = new Intent(mContext, LoginAty.class);
        } else {
            switch (view.getId()) {
                case R.id.ci_Head:// 点击头像进入个人信息页
                    intent = new Intent(mContext, UserInfoAty.class);
                    break;

                case R.id.fl_Notice:// 点击消息进入消息列表
                    intent = new Intent(mContext, NoticeListAty.class);
                    break;

                case R.id.btn_OpenVip:// 点击进入开通会员页
                    intent = new Intent(mContext, MemberDesAty.class);
                    break;

                case R.id.ll_Surplus:// 额度：会员回到主页，非会员进入开通会员页

                    if (isVip) {
                        intent = new Intent(mContext, MainAty.class);
                        // MainAty.mFrom is a static field set before the launch rather than an
                        // intent extra. SINGLE_TOP lets an existing MainAty on top receive the
                        // intent instead of a new copy being created.
                        MainAty.mFrom = "4";
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    } else {
                        intent = new Intent(mContext, MemberDesAty.class);
                    }
                    break;

                case R.id.ll_Hcoin:// 点击进入鸿币中心
                    intent = new Intent(mContext, HcurrencyAty.class);
                    break;

                case R.id.ll_Task:// 点击进入任务中心
                    intent = new Intent(mContext, GetTaskListAty.class);
                    break;

                case R.id.ll_Sign:// 点击进入签到页面
                    intent = new Intent(mContext, MemberSignedAty.class);
                    break;

                case R.id.ll_Order:// 点击进入全部订单
                    intent = new Intent(mContext, OrderListAty.class);
                    break;
                case R.id.ll_Pay:// 点击进入钱包
                    intent = new Intent(mContext, MyPayAty.class);
                    break;
                case R.id.ll_Change:// 点击进入鸿币中心
                    intent = new Intent(mContext, HcurrencyAty.class);
                    break;

                case R.id.rl_Community: // 点击进入自己发布的社区
                    intent = new Intent(mContext, PersonTopicAty.class);
                    intent.putExtra("type", 0);
                    // The nickname comes from tvName, so it is whatever init last displayed.
                    intent.putExtra("nick_name", tvName.getText().toString());
                    break;

                case R.id.rl_MyComment: // 点击进入我的评论
                    intent = new Intent(mContext, PersonCommentAty.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("nick_name", tvName.getText().toString());

                    break;

                case R.id.rl_Fav:// 点击进入我的收藏
                    intent = new Intent(mContext, FavoriteAty.class);
                    // The cast makes this a long extra. An int literal would be stored as an int,
                    // and a long lookup on the receiving side would return its default.
                    intent.putExtra("user_id", (long) 0);
                    intent.putExtra("type", 0);
                    intent.putExtra("nick_name", "");
                    break;
                case R.id.rl_Friend:// 点击跳转到好友页面
                    // May return null while the IM login chain runs; that chain then opens the
                    // chat list itself.
                    intent = getHxMainActivityIntent();
                    break;
            }
        }
        // Ids without a target, such as rl_Service when logged in, start nothing here.
        if (null != intent) {
            mContext.startActivity(intent);
        }
    }

    //进入聊天列表
    private Intent getHxMainActivityIntent() {
        // Signed in to the app but not to IM: starts login() and returns null. Otherwise it
        // returns the chat list if IM is logged in, or LoginAty if not. The sign-in flag is read
        // through SharedPreferencesUtil.instance() here rather than SpUtil.
        Intent intent = null;
        if (!TextUtils.isEmpty(SharedPreferencesUtil.instance().getString("false", "")) && !HyHelper.getInstance().isLoggedIn()) {
            login();
        } else {
            intent = HyHelper.getInstance().isLoggedIn() ? new Intent(mContext, HxMainActivity.class) : new Intent(mContext, LoginAty.class);
        }
        return intent;
    }

    //获取IM账号并登录IM
    private void getIMAccount() {
        // Shows a progress dialog, then asks the server for IM credentials. On success they go to
        // loginIM, which closes the dialog; on error the dialog closes here with a toast.
        waitingDialog = new ProgressDialog(getContext());
        waitingDialog.setMessage("正在连接服务器...");
        if (!(waitingDialog instanceof ProgressDialog)){
            waitingDialog.show();
        } else {
            VdsAgent.showDialog(waitingDialog);
        }

        new WebQuery(SzUrlConstans.getIMAccount, new ResultCallBack<IMAccountEntity>(IMAccountEntity.class) {
            @Override
            public void onSuccess(IMAccountEntity entity) {
                loginIM(entity.getData().getUsername(),entity.getData().getPassword());
                // The same username and password just passed to loginIM are stored in
                // PreferenceManager as the current user.
                PreferenceManager.getInstance().setCurrentUserName(entity.getData().getUsername());
                PreferenceManager.getInstance().setCurrentPassword(entity.getData().getPassword());
            }

            @Override
            public void onError(int code) {
                waitingDialog.dismiss();
                ToastUtil.showToast(getContext(), "连接服务器失败");
            }

            @Override
            public void onCompleted() {

            }
        }).getIMAccount();
    }

    /**
     * Logs into IM with the given credentials. Success closes the shared dialog and opens the chat
     * list; failure closes it and shows a toast. It relies on getIMAccount having created
     * waitingDialog first.
     */
    private void loginIM(String uNmae,String uPwd){
        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                waitingDialog.dismiss();
                // Unlike mContext.startActivity in onClick, Fragment.startActivity needs the
                // fragment to still be attached when this callback fires.
                startActivity(new Intent(mContext, HxMainActivity.class));
            }

            @Override
            public void onError(int code, String message) {
                waitingDialog.dismiss();
                ToastUtil.showToast(getContext(), "连接服务器失败");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        };
        HyHelper.getInstance().loginIM(uNmae, uPwd,callBack);
    }

    //登录账号后再登录IM
    private void login(){
        // Builds its own Retrofit client for MsApi.HOME with Gson conversion and RxJava calls,
        // then signs in with the mobile and password held in RegisterAty's static fields.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpApi api = retrofit.create(HttpApi.class);
        LoginBean bean = new LoginBean();
        bean.setMobile(RegisterAty.name);
        bean.setPassword(RegisterAty.pwd);
        bean.setPush_id("6666");
        bean.setOs_type("android");
        Gson gson = new Gson();
        // uuid, time and the JSON body are each read once into a final local, because the same
        // values are passed both to getMD5Map and in the request itself.
        final String uuid = Constant.getUUID();
        final String time = Constant.TIMESTAMP;
        final String access_token = SpUtil.getString("access_token", "");
        final String user_token = SpUtil.getString("user_token", "");
        api.getHome(access_token, user_token, time, uuid, "product.home", "JSON", "user.base.login", "",
                SystemConsts.getMD5Map(SpUtil, uuid, time, 1, "user.base.login", gson.toJson(bean)), Constant.VERSION,
                gson.toJson(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    //完成
                    @Override
                    public void onCompleted() {

                    }

                    //请求错误
                    @Override
                    public void onError(Throwable e) {
                        // Logs the error and tells the user; no dialog exists yet at this point,
                        // so none needs closing.
                        LogUtil.e(LogUtil.TAG, e.getMessage());
                        ToastUtil.showToast(getContext(), "连接服务器失败");
                    }

                    //请求返回数据
                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 continues. Any other status ends the chain with no
                        // toast and no IM step.
                        if (entity.getStatus() == 10000) {
                            LogUtil.i("LoginView", entity.toString());
                            LoginReturnBean mLoginReturnBean = gson.fromJson(entity.getResult(), LoginReturnBean
                                    .class);
                            // Success 1 stores the new user_token and writes "1" under "false",
                            // the key that every sign-in check in this fragment reads.
                            if (1 == mLoginReturnBean.getSuccess()) {
                                SpUtil.putString("user_token", mLoginReturnBean.getUser_token());
                                SpUtil.putString("false", "1");
                            }

                            // The IM account fetch runs for any status-10000 reply, even when
                            // success is not 1.
                            getIMAccount();
                        }
                    }
                });
    }
    /**
     * Opens the customer chat window with settingid2 and groupName. The returned code is kept in
     * startChat and logged, with 0 reported as success and anything else as an error code.
     */
    public void sendKefu() {
        startChat = Ntalker.getInstance().startChat(mContext,
                settingid2, groupName, null,null ,null );
        if(startChat == 0){
            Log.e("startChat", "打开聊窗成功");

        }else{
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        }
    }
}
