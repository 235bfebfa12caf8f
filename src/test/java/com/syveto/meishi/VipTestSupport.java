package com.syveto.meishi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syveto.meishi.ui.MainAty;

/** Area C1 (VIP, tasks, H-coins): start from MainAty's tab, find views by text. */
abstract class VipTestSupport extends AppTestBase {

    /** MainAty, as the launcher opens it, switched to the given tab (0-based) by a click on the tab bar. */
    static MainAty mainTab(int tab) {
        MainAty main = start(MainAty.class, new android.content.Intent());
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The view of the tab fragment MainAty shows (tabs share ids such as iv_Vip, so look inside it). */
    static View tab(MainAty main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_pager && !f.isHidden() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    /** The shown view under root whose text is exactly the given one, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    static String shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets answers that nothing on screen waits for (e.g. a banner page's user fetch) arrive. */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 600;
        waitFor("settle", () -> System.currentTimeMillis() > end);
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The list row (child of a RecyclerView under root) that shows the given text, scrolled into view. */
    static View row(View root, String text) {
        View v = text(root, text);
        for (android.support.v7.widget.RecyclerView rv : lists(root, new java.util.ArrayList<android.support.v7.widget.RecyclerView>())) {
            for (int i = 0; v == null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                v = text(root, text);
            }
        }
        if (v == null) throw new AssertionError("no row " + text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static java.util.List<android.support.v7.widget.RecyclerView> lists(View v,
            java.util.List<android.support.v7.widget.RecyclerView> found) {
        if (v instanceof android.support.v7.widget.RecyclerView && v.isShown()) found.add((android.support.v7.widget.RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A friend who registers with the given user's invitation code. */
    static void registerInvited(String phone, String inviterToken) throws Exception {
        String code = gateway("get.vip.invitation.data", inviterToken, "null").get("invitation_code").getAsString();
        gateway("common.sms.code.send", "", "{\"mobile\":\"" + phone + "\",\"type\":\"register\",\"is_voice\":0}");
        gateway("user.base.register", "", "{\"mobile\":\"" + phone + "\",\"password\":\"pass1234\",\"sms_code\":\""
                + server.lastSmsCode(phone) + "\",\"invite_code\":\"" + code + "\"}");
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }
}
