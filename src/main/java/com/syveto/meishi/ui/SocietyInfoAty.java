/*
 * Shows whether the account is linked to each of three social platforms, and links a platform when
 * its row is tapped. reqServerBean describes the request for the list of bound accounts. setData
 * reads that reply under defaultReqCode, fills the three isBind flags and repaints the labels. A
 * tap on an unlinked row puts the platform name in shareName and calls Bind, which asks ShareSDK
 * for the platform user. When that completes, the user id and nickname go to the server under
 * reqBindCode. On success, setData marks the platform linked, opens SocietyBindResultAty and
 * repaints the labels.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SocietyListRespBean;
import com.syveto.meishi.bean.bindingtypeReqBean;
import com.syveto.meishi.bean.unbindingtypeRespBean;
import com.syveto.meishi.utils.ToastUtil;

import java.util.HashMap;

/**
 * @description:绑定新社交账号
 */

public class SocietyInfoAty extends BaseAty1 {

    @Bind(R.id.bind_wechat_state)
    TextView bindWechatState;
    @Bind(R.id.bind_wechat)
    RelativeLayout bindWechat;
    @Bind(R.id.bind_webo_state)
    TextView bindWeboState;
    @Bind(R.id.bind_webo)
    RelativeLayout bindWebo;
    @Bind(R.id.bind_qq_state)
    TextView bindQqState;
    @Bind(R.id.bind_qq)
    RelativeLayout bindQq;

    /**
     * Each isBind flag counts as linked only when it equals 1. Any other value, including the
     * initial 0, shows as not linked and lets a tap start binding.
     */
    private int isBindWechat = 0;//是否绑定过微信
    private int isBindSina = 0;
    private int isBindQq = 0;

    /**
     * Copy of the tapped row's flag, read once in onClick to decide whether to start binding.
     */
    private int curentState = -1;
    /**
     * Written by onClick and again in the ShareSDK callback. getbindCode reads it to pick the
     * server code, so it must name the platform being bound when the request is built.
     */
    private String shareName;
    private String bindingName; // platform of the bind request last sent

    private String society_user_openid; // 第三方用户id
    private String society_user_nike;
    private String society_user_head;
    /**
     * setData tells the bind reply from the account-list reply by this code, so it must differ
     * from defaultReqCode.
     */
    private int reqBindCode = 1; // 绑定的接口


    @Override
    public void initView() {
        // setContentView must run before ButterKnife.bind, since the binder looks the rows up in
        // the inflated layout.
        setContentView(R.layout.aty_society_info);
        ButterKnife.bind(this);

        //ShareSDK
        ShareSDK.initSDK(this);

    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("binding.account.list", null, new SocietyListRespBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object bean) {
        // Only resultCode 0 is handled. Any other result leaves the flags and labels as they are.
        if (resultCode == 0) {
            if (reqCode == defaultReqCode) { //   初始绑定状态
                // The bean type follows the request: the list reply is a SocietyListRespBean, the
                // bind reply an unbindingtypeRespBean.
                SocietyListRespBean resp = (SocietyListRespBean) bean;
                isBindWechat = resp.getWechat();
                isBindSina = resp.getSina();
                isBindQq = resp.getQQ();
                setBindState();
            } else if (reqCode == reqBindCode) { // 绑定结果
                unbindingtypeRespBean bindResp = (unbindingtypeRespBean) bean;
                // Success is 1. Any other value shows the server message in a toast and leaves the
                // flags unchanged.
                if (bindResp.getSuccess() == 1) {
                    Intent intent = new Intent(this, SocietyBindResultAty.class);
                    // The platform is taken from bindingName, set when the bind request is sent.
                    if (Wechat.NAME.equals(bindingName)) {
                        isBindWechat = 1;
                        intent.putExtra("FROM", "WECHAT");
                    } else if (SinaWeibo.NAME.equals(bindingName)) {
                        isBindSina = 1;
                        intent.putExtra("FROM", "SINA");
                    } else if (QQ.NAME.equals(bindingName)) {
                        isBindQq = 1;
                        intent.putExtra("FROM", "QQ");
                    }
                    // headerUrl carries the avatar captured in the ShareSDK callback. FROM is not
                    // set when bindingName matches none of the three names.
                    intent.putExtra("headerUrl", society_user_head);
                    startActivity(intent);
                    // Repaints after the flag change so the row reads as linked when the user
                    // comes back.
                    setBindState();
                } else {
                    ToastUtil.showCenterTst(this, bindResp.getMessage());
                }
            }
        }
    }

    /**
     * 设置绑定状态
     */
    private void setBindState() {
        // Linked rows get the accent color and unlinked rows grey. The same rule applies to all
        // three labels.
        bindWechatState.setText(isBindWechat == 1 ? "已绑定" : "未绑定");
        bindWechatState.setTextColor(isBindWechat == 1 ? Color.parseColor("#bd9e70") : Color.parseColor("#666666"));

        bindWeboState.setText(isBindSina == 1 ? "已绑定" : "未绑定");
        bindWeboState.setTextColor(isBindSina == 1 ? Color.parseColor("#bd9e70") : Color.parseColor("#666666"));

        bindQqState.setText(isBindQq == 1 ? "已绑定" : "未绑定");
        bindQqState.setTextColor(isBindQq == 1 ? Color.parseColor("#bd9e70") : Color.parseColor("#666666"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 第三方绑定
     */
    public void Bind(String type) {
        // type must be one of the platform NAME constants, as set by onClick.
        Platform platform = ShareSDK.getPlatform(this, type);
        platform.setPlatformActionListener(new PlatformActionListener() {
            // Only action 8 is acted on. Any other action passes through without sending a
            // request.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 8: 获取用户信息完成
                if (i == 8) {
                    PlatformDb platDB = platform.getDb();
                    society_user_head = platDB.getUserIcon();
                    society_user_openid = platDB.getUserId();
                    society_user_nike = platDB.getUserName();

                    shareName = platform.getName();
                    // bindingName keeps its own copy for setData, because another tap can
                    // overwrite shareName before the bind reply arrives.
                    bindingName = shareName;
                    // getbindCode reads shareName, which was just set from the returned platform,
                    // so the code matches it. For example, a platform named QQ.NAME gives code 4.
                    reqServer(reqBindCode, new HttpBean("task.binding.account", new bindingtypeReqBean(getbindCode(), society_user_openid, society_user_nike), new unbindingtypeRespBean()));
                }
            }

            // A failed or cancelled authorisation sends no request, so the flags and labels stay
            // as they were.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // showUser reports back through the listener set just above, which is why the listener is
        // set first.
        platform.showUser(null);

    }


    @OnClick({R.id.bind_wechat, R.id.bind_webo, R.id.bind_qq})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The tapped row picks the platform name and its current flag. For example, tapping
        // bind_webo while isBindSina is 1 sets curentState to 1, and no bind starts.
        switch (view.getId()) {
            case R.id.bind_wechat:
                shareName = Wechat.NAME;
                curentState = isBindWechat;
                break;
            case R.id.bind_webo:
                shareName = SinaWeibo.NAME;
                curentState = isBindSina;
                break;
            case R.id.bind_qq:
                shareName = QQ.NAME;
                curentState = isBindQq;
                break;
        }
        // Any value other than 1, including the initial 0, counts as not linked and starts
        // binding.
        if (curentState != 1) {
            Bind(shareName);
        }
    }


    public int getbindCode() {
        // Maps shareName to the server's account type: Wechat.NAME gives 2, SinaWeibo.NAME 3,
        // QQ.NAME 4, and anything else, null included, -1.
        int code = -1;
        if (Wechat.NAME.equals(shareName)) {
            code = 2;
        } else if (SinaWeibo.NAME.equals(shareName)) {
            code = 3;
        } else if (QQ.NAME.equals(shareName)) {
            code = 4;
        }
        return code;
    }

}
