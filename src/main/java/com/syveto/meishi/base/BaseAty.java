/*
 * Base activity that swaps the support action bar for an inflated custom bar with a back area,
 * title, right-side icons and text, and a progress spinner. It also loads the stored access and
 * user tokens and hides the soft keyboard when a touch lands outside the focused EditText.
 * onCreate builds the bar before reading preferences, so subclasses can use the bar fields and
 * SpUtil once super.onCreate returns. The spinner is reached through a static field, which lets
 * the static show and hide methods act on the resumed screen.
 */
package com.syveto.meishi.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.TipsToast;
import com.syveto.meishi.utils.test.ViewServer;

/**
 * 封装了自定义ActionBar
 */
public class BaseAty extends AppCompatActivity {

    protected ImageView ivLeft;//左边显示
    protected RelativeLayout rlLeft;//左边公共部分
    protected TextView tvRight;//右边显示
    protected LinearLayout rlRight;//右边公共部分
    protected ImageView ivRight;//右边第一个显示
    protected ImageView ivRight2;//右边第二个显示
    protected TextView tvTitle;//中间的标题
    protected View vAcb;//公共actionBar
    /**
     * Static, so every screen shares one reference; each onCreate and onPostResume rebinds it to
     * that activity's bar, and the show and hide methods act on that one.
     */
    protected static ProgressBar pbAcb;//公共进度条
    /**
     * Keeps the spinner inflated for this instance, so it can be put back into the shared pbAcb
     * after another screen has replaced it.
     */
    private ProgressBar pbOwn;
    protected SharedPreferencesUtil SpUtil;//获取sp工具
    private static TipsToast tipsToast;//提示信息弹窗
    protected String access_token,user_token,time,uuid;
    private TokenBean tokenBean;
    /**
     * When true, dispatchTouchEvent passes every touch straight through and the keyboard is never
     * auto-hidden; a subclass can set it to opt out.
     */
    protected boolean bDispatchEvent = false;
    private boolean isShown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeiShiApp.addAty(this);
        // setCommonAcb assigns tvTitle here, so setTitle(String) only works after super.onCreate
        // has run.
        setCommonAcb();
        SpUtil = new SharedPreferencesUtil(this);

        // Both tokens default to an empty string when absent. They are read once, so later
        // preference writes are not seen through these fields unless a subclass rereads them, as
        // checkLogin does for user_token.
        access_token=SpUtil.getString("access_token","");
        user_token=SpUtil.getString("user_token","");

        //设置阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // Zero elevation removes the shadow drawn under the custom bar on Lollipop and
                // later.
                actionBar.setElevation(0);
            }
        }
        ViewServer.get(this).addWindow(this);
    }

    /**
     * 点击屏幕除输入框以外的区域
     * 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (bDispatchEvent) return super.dispatchTouchEvent(event);

        // Only the first finger-down of a gesture is checked, so moves and releases outside the
        // field do not trigger hiding.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                // v is non-null here because isShouldHideKeyboard returns true only for a non-null
                // EditText.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断点击位置是否在当前获得焦点的输入框之外
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch with the focused field's bounds in window coordinates. Example: an
        // EditText at (100, 200) sized 300 by 50 spans x 100–400 and y 200–250. A touch at (150,
        // 220) returns false and keeps the keyboard, while (50, 220) returns true. The comparisons
        // are strict, so a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击位置在EditText中，不隐藏键盘
                return false;
            } else {
                // 点击位置在EditText外，隐藏键盘
                return true;
            }
        }
        // With no focus, or focus on a view that is not an EditText, the keyboard is left alone.
        return false;
    }

    /**
     * 隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS closes the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 自定义ActionBar
     */
    private void setCommonAcb() {
        // Inflated without a parent; its size comes from the ActionBar.LayoutParams passed to
        // setCustomView below.
        vAcb = getLayoutInflater().inflate(R.layout.view_acb, null);
        rlLeft = (RelativeLayout) vAcb.findViewById(R.id.rl_Left);
        rlRight = (LinearLayout) vAcb.findViewById(R.id.rl_Right);
        ivLeft = (ImageView) vAcb.findViewById(R.id.iv_Left);
        pbAcb = (ProgressBar) vAcb.findViewById(R.id.pb_Acb);
        pbOwn = pbAcb;
        tvTitle = (TextView) vAcb.findViewById(R.id.tv_Title);
        ivRight = (ImageView) vAcb.findViewById(R.id.iv_Right);
        ivRight2 = (ImageView) vAcb.findViewById(R.id.iv_Right2);
        tvRight = (TextView) vAcb.findViewById(R.id.tv_Right);

        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                BaseAty.this.finish();
            }
        });

        // Starts as the activity's label until setTitle(String) replaces it.
        tvTitle.setText(getTitle());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBar.LayoutParams alp = new ActionBar.LayoutParams(
                    //全屏
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT,
                    //居中
                    Gravity.CENTER);

            actionBar.setCustomView(vAcb, alp);
            // Passing only DISPLAY_SHOW_CUSTOM clears the default title, home and logo options, so
            // just vAcb is shown.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    /**
     * 显示进度条
     */
    public static void showProgressBar() {
        // Acts on whatever bar pbAcb points at. pbAcb starts null, so at least one BaseAty must
        // have been created first.
        pbAcb.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    public static void hideProgressBar() {
        pbAcb.setVisibility(View.GONE);
    }

    /**
     * 自定义中心ToolBar弹窗
     *
     * @param content 显示的文字内容
     */
    public void showTips(int iconResId, String content) {
        // One TipsToast is shared by all BaseAty screens and is created once, from the
        // application's base context rather than this activity. Before Ice Cream Sandwich the
        // existing toast is cancelled before reuse; on later versions it is simply shown again.
        // The icon and text are applied after show().
        if (tipsToast != null) {
            //之前已经有toast放置在那里，需要cancel再赋值，否则会出现多个toast竞争的情况
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        } else {
            tipsToast = TipsToast.makeText(getApplication().getBaseContext(), content, Toast.LENGTH_SHORT);
        }
        tipsToast.show();
        tipsToast.setIcon(iconResId);
        tipsToast.setText(content);
    }

    /**
     * Overload taking String: a call with a String argument resolves here rather than to
     * Activity.setTitle(CharSequence), so it changes only the custom bar's text view.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewServer.get(this).removeWindow(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        pbAcb = pbOwn;
        ViewServer.get(this).setFocusedWindow(this);
    }
}
