package com.syveto.meishi;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** Helpers of the VIP, task and H-coin tests: list rows by their text, invited friends, the level pages' user. */
abstract class VipTestSupport extends AppTestBase {

    /** The list row (child of a RecyclerView under root) that shows the given text, scrolled into view. */
    static View row(View root, String text) {
        View v = withText(root, text);
        for (RecyclerView rv : lists(root, new ArrayList<RecyclerView>())) {
            for (int i = 0; v == null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                v = withText(root, text);
            }
        }
        if (v == null) throw new AssertionError("no row " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> found) {
        if (v instanceof RecyclerView && v.isShown()) found.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /** A friend who registers with the given user's invitation code. */
    static void registerInvited(String phone, String inviterToken) throws Exception {
        String code = gateway("get.vip.invitation.data", inviterToken, "null").get("invitation_code").getAsString();
        gateway("common.sms.code.send", "", "{\"mobile\":\"" + phone + "\",\"type\":\"register\",\"is_voice\":0}");
        gateway("user.base.register", "", "{\"mobile\":\"" + phone + "\",\"password\":\"pass1234\",\"sms_code\":\""
                + server.lastSmsCode(phone) + "\",\"invite_code\":\"" + code + "\"}");
    }

    /** MineTabFragment's 开通会员 button, as a logged-in non-member sees it. */
    MemberDesAty levelsOfNonMember() throws Exception {
        MemberDesAty des = (MemberDesAty) fromMine(R.id.btn_OpenVip);
        waitFor("level pages", () -> withText(des, "¥600 付费开通") != null);
        waitForLevelPages(des);
        return des;
    }

    /**
     * MemberDesAty's level pages (MemberHolderView) each load the user they route a tap by, once the page is built;
     * a logged-in tap before that answer has arrived fails. Waits until every built page with buttons has it.
     */
    static void waitForLevelPages(Activity des) throws Exception {
        if (!"1".equals(SharedPreferencesUtil.instance().getString("false", ""))) return;
        waitFor("the level pages' user", () -> pagesWithoutUser(des.getWindow().getDecorView()) == 0);
    }

    private static int pagesWithoutUser(View v) {
        int n = 0;
        if (v.getId() == R.id.button1 && v.hasOnClickListeners()) {
            Object listener = ReflectionHelpers.getField(ReflectionHelpers.getField(v, "mListenerInfo"), "mOnClickListener");
            if (ReflectionHelpers.getField(ReflectionHelpers.getField(listener, "this$0"), "mineBean") == null) n++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += pagesWithoutUser(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }
}
