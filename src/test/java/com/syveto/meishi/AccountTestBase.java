package com.syveto.meishi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.view.MineTabFragment;

import org.robolectric.shadows.ShadowToast;

/** Area B helpers: the 我的 tab from the start, clicks, typing, and registering a user without logging in. */
public abstract class AccountTestBase extends AppTestBase {
    protected MainAty main;

    /** MainAty as the splash opens it, with the 我的 tab tapped; returns the tab's view. */
    protected View openMine() {
        MainAty.mFrom = "1";
        main = start(MainAty.class, new Intent());
        click(((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(4));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineTabFragment) return f.getView();
        throw new AssertionError("no 我的 tab");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A gateway call whose result is a list. */
    protected static com.google.gson.JsonArray gatewayList(String method, String userToken, String dataJson) throws Exception {
        return post("method", "method=" + method + "&user_token=" + userToken + "&data="
                + java.net.URLEncoder.encode(dataJson, "UTF-8")).getAsJsonArray("result");
    }

    /** Registers the phone through the server (with the SMS code it sends); stores no login. */
    protected static void register(String phone, String pwd) throws Exception {
        gateway("common.sms.code.send", "", "{\"mobile\":\"" + phone + "\",\"type\":\"register\",\"is_voice\":0}");
        gateway("user.base.register", "", "{\"mobile\":\"" + phone + "\",\"password\":\"" + pwd
                + "\",\"sms_code\":\"" + server.lastSmsCode(phone) + "\"}");
    }
}
