package com.syveto.meishi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the community and chat tests: reading what a screen shows and clicking through it. */
public abstract class CommunityTestBase extends AppTestBase {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        assertTrue("nothing listens on " + v, v.performClick() || v instanceof CompoundButton);
        idle();
    }

    /** A community API call (HmApi path) as the given user; the server also reads the token from the body. */
    static JsonObject hm(String path, String token, String json) throws Exception {
        return post("communityManager/" + path, "{\"ms_user_token\":\"" + token + "\"" + (json.length() > 2 ? "," : "") + json.substring(1));
    }

    /** Forgets the stored login (as the app sees it), after a test set up data as that user. */
    static void logout() {
        SharedPreferencesUtil.instance().putString("user_token", "");
        SharedPreferencesUtil.instance().putString("false", "");
    }

    /** The tab of a SlidingTabLayout strip. */
    static View tab(SlidingTabLayout strip, int i) {
        return ((ViewGroup) strip.getChildAt(0)).getChildAt(i);
    }

    /** MainAty as the launcher opens it, switched to the bottom tab (0 首页 … 4 我的). */
    static MainAty mainTab(int tab) {
        MainAty.mFrom = "1";
        MainAty main = start(MainAty.class, new Intent());
        CommonTabLayout bottom = (CommonTabLayout) main.findViewById(R.id.bottom_tab);
        click(bottom.getChildAt(tab));
        return main;
    }

    /** The texts of every TextView shown under root, joined by "|". */
    static String shown(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(root, TextView.class)) {
            if (t.isShown() && t.getText().length() > 0) sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(root, cls, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }

    /** The shown view with this id under root (the one of the page on screen when several exist). */
    static View shownView(View root, int id) {
        for (View v : all(root, View.class)) if (v.getId() == id && v.isShown()) return v;
        throw new AssertionError("no shown view " + root.getResources().getResourceEntryName(id));
    }
}
