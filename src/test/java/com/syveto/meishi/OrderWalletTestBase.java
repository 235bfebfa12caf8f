package com.syveto.meishi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.HandPasswordActivity;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MyPayAty;
import com.syveto.meishi.ui.view.MineTabFragment;
import com.syveto.meishi.utils.MD5Util;

import java.net.URLEncoder;

import org.robolectric.shadows.ShadowToast;

/** Area C2 (orders, wallet): the 我的 tab, clicks, the wallet passwords and the gesture check. */
public abstract class OrderWalletTestBase extends AppTestBase {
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

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity has started another one and launches it. */
    protected static Activity next(Activity from) throws Exception {
        waitFor("a screen started from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** A wallet call made directly (setup and read-back), with the user's token. */
    protected static JsonObject wallet(String path, String token, String fields) throws Exception {
        return post("meishi-wallet-api/" + path, "token=" + URLEncoder.encode(token, "UTF-8") + fields);
    }

    protected static String balance(String token) throws Exception {
        return wallet("account/info", token, "").getAsJsonObject("data").get("availableBalance").getAsString();
    }

    /** Sets the pay password (with the SMS code the wallet sends) and, if given, the gesture. */
    protected static void walletPasswords(String token, String phone, String payPwd, String gesture) throws Exception {
        wallet("pwdAction/sendVerifCode", token, "");
        wallet("pwdAction/setPwd", token, "&pwdType=1&pwd=" + MD5Util.string2MD5(payPwd) + "&vcode=" + server.lastSmsCode(phone));
        if (gesture != null) wallet("pwdAction/setPwd", token, "&pwdType=2&vcode=&pwd=" + MD5Util.string2MD5(gesture));
    }

    /** Draws a gesture (dots 1–9, row by row) on the 3×3 grid of the gesture screen. */
    protected static void drawGesture(Activity hand, String dots) {
        ViewGroup grid = (ViewGroup) hand.findViewById(R.id.fl_hand_grid);
        View g = grid.getChildAt(grid.getChildCount() - 1);
        if (!(g instanceof HandPasswordActivity.GestureView) || g.getWidth() == 0) throw new AssertionError("no gesture grid");
        float cell = Math.min(g.getWidth(), g.getHeight()) / 3f;
        float left = (g.getWidth() - cell * 3) / 2, top = (g.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length(); i++) {
            int d = dots.charAt(Math.min(i, dots.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            g.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, left + cell * (d % 3) + cell / 2, top + cell * (d / 3) + cell / 2, 0));
        }
        idle();
    }

    /** 我的 → 钱包 (ll_Pay): MyPayAty, with the gesture check it opens passed by drawing the gesture. */
    protected MyPayAty openWallet(String gesture) throws Exception {
        click(openMine().findViewById(R.id.ll_Pay));
        MyPayAty pay = (MyPayAty) follow(main);
        Activity hand = next(pay);
        drawGesture(hand, gesture);
        waitFor("gesture accepted", hand::isFinishing);
        return pay;
    }
}
