/*
 * Shows how to follow the official WeChat account. The copy button puts the shown account name on
 * the clipboard. Any other click, which can only come from the followed button, sends
 * task.follow.state; setData then shows the reply message and closes the screen when success is 1.
 */
package com.syveto.meishi.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.QueryFollowState;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.utils.ToastUtil;

/**
 * 关注企业微信号 (task 1012): how to follow the official WeChat account, a button that copies its
 * name, and "我已关注", which reports the follow (task.follow.state, follow_type 1 = WeChat).
 */
public class ConcerWeChatAty extends BaseAty1 implements View.OnClickListener {

    /**
     * Sent as the follow type in QueryFollowState to mean WeChat.
     */
    private static final int FOLLOW_WECHAT = 1;
    private TextView tvAccount;

    @Override
    public void initView() {
        setContentView(R.layout.aty_concer_wechat);
        setTitle(getString(R.string.scr_wechat_title));
        tvAccount = (TextView) findViewById(R.id.tv_wechat_account);
        findViewById(R.id.btn_wechat_copy).setOnClickListener(this);
        findViewById(R.id.btn_wechat_followed).setOnClickListener(this);
    }

    @Override
    public HttpBean reqServerBean() {
        // Returns no request. The only server call made here is the one sent from onClick.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_wechat_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(tvAccount.getText());
            ToastUtil.showCenterTst(this, getString(R.string.scr_wechat_copied));
        } else {
            // Reached only from btn_wechat_followed, the only other view with this listener.
            // Request code 0 is not checked in setData.
            reqServer(0, new HttpBean("task.follow.state", new QueryFollowState(FOLLOW_WECHAT), new SuccessMessageBean()));
        }
    }

    @Override
    public void setData(int reqCode, int status, Object data) {
        // A failed call or an empty reply shows the generic load-failed text and keeps the screen
        // open.
        if (status != SUCECESS || data == null) {
            ToastUtil.showCenterTst(this, getString(R.string.scr_load_failed));
            return;
        }
        SuccessMessageBean bean = (SuccessMessageBean) data;
        ToastUtil.showCenterTst(this, bean.getMessage());
        // Any other success value keeps the screen open after the message, so the user can follow
        // and report again.
        if (bean.getSuccess() == 1) {
            finish();
        }
    }
}
