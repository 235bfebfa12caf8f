/*
 * Circular avatar that opens a profile when tapped. setPersonData stores the shown person's id,
 * nickname and cover URL in a Bundle. onClick compares that id with the logged-in user_id in
 * preferences and either returns to MainAty or opens PersonCenterAty with the bundle.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.PersonCenterAty;
import com.syveto.meishi.ui.view.SocialTabFragment;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserIconImageView extends CircleImageView implements View.OnClickListener {
    private Bundle mBundle;
    protected SharedPreferencesUtil SpUtil;

    public UserIconImageView(Context context) {
        this(context, null);
    }

    public UserIconImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SpUtil = new SharedPreferencesUtil(context);
        // The view listens to its own clicks, so every instance is clickable from construction.
        setOnClickListener(this);
    }

    public void setPersonData(long user_id, String user_name, String icon_url) {
        // Each call replaces the whole bundle rather than merging into the old one.
        mBundle = new Bundle();
        //获取传值信息
        mBundle.putLong("person_id", user_id);
        mBundle.putString("person_nickname", user_name);
        mBundle.putString("person_cover", icon_url);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Set on every tap, before either branch starts a screen.
        SocialTabFragment.BACK_TYPE = 1;
        // -1 stands for no logged-in user; with stored user_id 42 and person_id 42 the tap goes to
        // MainAty, and a null bundle or another id goes to PersonCenterAty.
        if (SpUtil.getLong("user_id", -1L) != -1L && mBundle != null && mBundle.getLong("person_id") == SpUtil.getLong("user_id", -1L)) {
            Intent intent = new Intent(v.getContext(), MainAty.class);
            // Set before startActivity so MainAty can read it when the activity is delivered.
            MainAty.mFrom = "5";
            v.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), PersonCenterAty.class);
            //不为空时传值
            if (null != mBundle) {
                intent.putExtra("person_bundle", mBundle);
            }
            getContext().startActivity(intent);
        }
    }
}
