/*
 * Makes every subclass's setContentView call run initView, setListener and onComplete, in that
 * order, right after the layout is attached. It also offers checkLogin, which gates actions on a
 * stored user token.
 */
package com.syveto.meishi.base;

import android.content.Intent;
import android.support.annotation.LayoutRes;

import com.syveto.meishi.ui.LoginAty;

public abstract class BaseFunctionActivity extends BaseAty {

    protected String tag = this.getClass().getSimpleName();
    protected int pageIndex = 1; //第一页 默认
    protected int totalPage;//总共页数
    protected int totalData;//总共数据数


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initView();
        setListener();
        onComplete();
    }

    protected void setContentView(@LayoutRes int layoutResID, boolean isHideActionBar) {
        super.setContentView(layoutResID);
        // The system bar holding the custom view is hidden only on request and only when one
        // exists.
        if (isHideActionBar && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initView();
        setListener();
        onComplete();
    }

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void onComplete();

    protected boolean checkLogin() {
        // Reread on each call so a login made since onCreate is seen. An empty token starts
        // LoginAty without finishing this screen and returns false.
        user_token=SpUtil.getString("user_token","");
        boolean isLogin = true;
        if (user_token.isEmpty()) {
            Intent intent = new Intent(this, LoginAty.class);
            startActivity(intent);
            isLogin = false;
        }
        return isLogin;
    }


}
