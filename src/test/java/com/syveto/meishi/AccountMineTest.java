/*
 * Drives the 我的 tab of the app against a test server. Each test logs in an account of its own, or
 * none, then opens the tab and waits for the profile to load. It then checks the tab's labels, the
 * screen each row starts, the feedback form's checks, and how notices are read and deleted. Server
 * state is changed through backOffice and read back with gateway and gatewayList, using the token
 * login returns. In this way each assertion compares what the screen shows with what the server
 * holds.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.ui.FavoriteAty;
import com.syveto.meishi.ui.FeedbackAty;
import com.syveto.meishi.ui.GetTaskListAty;
import com.syveto.meishi.ui.HcurrencyAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.MyPayAty;
import com.syveto.meishi.ui.NoticeInfoAty;
import com.syveto.meishi.ui.NoticeListAty;
import com.syveto.meishi.ui.OrderListAty;
import com.syveto.meishi.ui.PersonCommentAty;
import com.syveto.meishi.ui.PersonTopicAty;
import com.syveto.meishi.ui.SettingAty;
import com.syveto.meishi.ui.UserInfoAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The 我的 tab: dashboard, its rows, feedback, notices, customer service. */
public class AccountMineTest extends AppTestBase {
    /**
     * Set by login in the tests that query the server afterwards; loggedOutRowsOpenLogin never
     * sets it.
     */
    private String token;

    /**
     * Clicks a row and returns the class name of the next started activity, or null if no start is
     * queued. Robolectric's getNextStartedActivity removes the intent it returns, so each call
     * sees only starts not yet read.
     */
    private String opened(View mine, int row) {
        click(mine.findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void dashboard() throws Exception {
        token = login("13900001601", "secret1");
        View mine = openMine();
        // The profile arrives asynchronously, so the test waits for the nickname before it reads
        // any other field.
        waitFor("profile", () -> "美实1601".equals(text(mine, R.id.tv_Name)));
        // A logged-in non-member has the login button hidden, the open-VIP button shown, two
        // messages and zero coins.
        assertEquals(View.GONE, mine.findViewById(R.id.btn_Login).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_OpenVip).getVisibility());
        assertEquals("珠宝授信额度", text(mine, R.id.tv_Title));
        assertEquals("2", text(mine, R.id.tv_MessageNum));
        assertEquals("0", text(mine, R.id.tv_HCoin));
        // Membership is set on the server and the tab is opened again so it reloads; the old view
        // is not reused.
        backOffice.setVip("13900001601", 2);
        View vip = openMine();
        waitFor("member", () -> "剩余额度".equals(text(vip, R.id.tv_Title)));
        // The usable quota is shown with a thousands separator, 5,000, while the credit line shows
        // the plain 5000.
        assertEquals("5,000", text(vip, R.id.tv_Usable));
        assertEquals("授信额度：5000", text(vip, R.id.tv_Have));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.iv_Vip).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.btn_OpenVip).getVisibility());
        // The message count goes from 2 to 3 once the level is set.
        assertEquals("3", text(vip, R.id.tv_MessageNum));
        // The task count is compared with the server's task_unmber field rather than with a fixed
        // number.
        assertEquals(gateway("user.home.index", token, "{}").get("task_unmber").getAsString(), text(vip, R.id.tv_TaskNum));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        token = login("13900001602", "secret1");
        View mine = openMine();
        waitFor("profile", () -> "美实1602".equals(text(mine, R.id.tv_Name)));
        // Because opened consumes each start it checks, every row can be clicked in turn on the
        // same view.
        assertEquals(UserInfoAty.class.getName(), opened(mine, R.id.ci_Head));
        assertEquals(NoticeListAty.class.getName(), opened(mine, R.id.fl_Notice));
        assertEquals(SettingAty.class.getName(), opened(mine, R.id.iv_Setting));
        assertEquals(MemberSignedAty.class.getName(), opened(mine, R.id.ll_Sign));
        assertEquals(OrderListAty.class.getName(), opened(mine, R.id.ll_Order));
        // Two rows, ll_Change and ll_Hcoin, lead to the same HcurrencyAty.
        assertEquals(HcurrencyAty.class.getName(), opened(mine, R.id.ll_Change));
        assertEquals(HcurrencyAty.class.getName(), opened(mine, R.id.ll_Hcoin));
        assertEquals(GetTaskListAty.class.getName(), opened(mine, R.id.ll_Task));
        assertEquals(MemberDesAty.class.getName(), opened(mine, R.id.btn_OpenVip));
        assertEquals(MemberDesAty.class.getName(), opened(mine, R.id.ll_Surplus));
        assertEquals(MemberInfoAty.class.getName(), opened(mine, R.id.iv_Vip));
        assertEquals(PersonTopicAty.class.getName(), opened(mine, R.id.rl_Community));
        assertEquals(PersonCommentAty.class.getName(), opened(mine, R.id.rl_MyComment));
        assertEquals(FavoriteAty.class.getName(), opened(mine, R.id.rl_Fav));
        assertEquals(FeedbackAty.class.getName(), opened(mine, R.id.rl_FeedBack));
        // The help row's start is consumed here, so the null from rl_Service below means that row
        // started nothing of its own.
        click(mine.findViewById(R.id.rl_Help));
        assertEquals(MsApi.HELP_CENTER, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // the service chat SDK is not available here: nothing opens
        assertNull(opened(mine, R.id.rl_Service));
        assertEquals(MyPayAty.class.getName(), opened(mine, R.id.ll_Pay));
        // a member's quota row goes to the 美橱 tab
        backOffice.setVip("13900001602", 1);
        View vip = openMine();
        waitFor("member", () -> "剩余额度".equals(text(vip, R.id.tv_Title)));
        // For a member the quota row starts MainAty, and the click leaves "4" in the static
        // MainAty.mFrom.
        assertEquals(MainAty.class.getName(), opened(vip, R.id.ll_Surplus));
        assertEquals("4", MainAty.mFrom);
    }

    @Test
    public void loggedOutRowsOpenLogin() throws Exception {
        // No login happens, so the tab is in its logged-out state.
        View mine = openMine();
        // Every listed row, including rl_Friend and btn_Login, must start LoginAty; ll_Change,
        // btn_OpenVip and iv_Vip are not in the list.
        int[] rows = {R.id.ci_Head, R.id.fl_Notice, R.id.iv_Setting, R.id.ll_Sign, R.id.ll_Order, R.id.ll_Pay, R.id.ll_Hcoin,
                R.id.ll_Task, R.id.ll_Surplus, R.id.rl_Community, R.id.rl_MyComment, R.id.rl_Fav, R.id.rl_Help,
                R.id.rl_FeedBack, R.id.rl_Service, R.id.rl_Friend, R.id.btn_Login};
        for (int row : rows) assertEquals(LoginAty.class.getName(), opened(mine, row));
    }

    @Test
    public void sendFeedback() throws Exception {
        login("13900001603", "secret1");
        Activity fb = fromMine(R.id.rl_FeedBack);
        // Content alone is refused, because a feedback type must be picked first.
        type(fb, R.id.etContent, "希望多上新款");
        click(fb, R.id.btn_Submit);
        assertEquals("反馈类型必选", toast());
        // Picking tv_Three as the type lets the form get as far as the contact check, which
        // refuses "abc" as neither a phone number nor an email.
        click(fb, R.id.tv_Three);
        type(fb, R.id.etContact, "abc");
        click(fb, R.id.btn_Submit);
        assertEquals("联系方式不是有效的手机号码或邮箱", toast());
        // A valid phone number as the contact sends the form, finishes the screen and shows a
        // thank-you toast.
        type(fb, R.id.etContact, "13900001603");
        click(fb, R.id.btn_Submit);
        waitFor("sent", fb::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void readAndDeleteNotices() throws Exception {
        token = login("13900001604", "secret1");
        backOffice.setVip("13900001604", 1);
        Activity list = fromMine(R.id.fl_Notice);
        ListView lv = (ListView) list.findViewById(R.id.rv_fb_recycler);
        // After level 1 is set, the list must show three rows, with the membership notice first
        // and the welcome notice last.
        waitFor("rows", () -> lv.getChildCount() == 3);
        assertEquals("会员已开通", text(lv.getChildAt(0), R.id.tvTitle));
        assertEquals("欢迎加入美实", text(lv.getChildAt(2), R.id.tvTitle));
        // read one, then delete it from its page
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Lets pending main-looper work run before follow looks for the started notice page.
        idle();
        Activity info = follow(list);
        assertTrue(info instanceof NoticeInfoAty);
        waitFor("content", () -> text(info, R.id.tvContent).startsWith("恭喜成为实习体验师"));
        assertEquals("美实小助手", text(info, R.id.tvCreater));
        // Once the page is open, the first notice of page 1 on the server has is_new 0.
        assertEquals(0, gatewayList("user.home.notice.list", token, "{\"page\":1,\"limit\":10}").get(0).getAsJsonObject().get("is_new").getAsInt());
        // iv_Right on the notice page deletes that notice and closes the page, so the server list
        // goes from 3 to 2.
        click(info.findViewById(R.id.iv_Right));
        waitFor("deleted", info::isFinishing);
        assertEquals(2, gatewayList("user.home.notice.list", token, "{\"page\":1,\"limit\":10}").size());
        // swipe one away in the list (the page's own delete showed the same toast)
        org.robolectric.shadows.ShadowToast.reset();
        // The delete control is the first child of the row's second child; this path follows the
        // row layout, so a layout change breaks the click.
        click(((ViewGroup) ((ViewGroup) lv.getChildAt(2)).getChildAt(1)).getChildAt(0));
        waitFor("swiped", () -> "删除成功".equals(toast()));
        JsonArray left = gatewayList("user.home.notice.list", token, "{\"page\":1,\"limit\":10}");
        assertEquals(1, left.size());
        // The one notice left on the server is titled 会员权益说明.
        assertEquals("会员权益说明", left.get(0).getAsJsonObject().get("title").getAsString());
        // delete all
        Activity again = fromMine(R.id.fl_Notice);
        // A fresh list screen is opened for delete-all, and the test waits until it shows the one
        // row left.
        waitFor("rows", () -> ((ListView) again.findViewById(R.id.rv_fb_recycler)).getChildCount() == 1);
        // iv_Right here opens a confirmation dialog, and its tvOk button confirms deleting every
        // notice.
        click(again.findViewById(R.id.iv_Right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        waitFor("all gone", () -> gatewayList("user.home.notice.list", token, "{\"page\":1,\"limit\":10}").size() == 0);
        // With no notices left, the home index must not report a notice_number above zero.
        assertFalse(gateway("user.home.index", token, "{}").get("notice_number").getAsInt() > 0);
        // with the last row swiped away, the empty list has no delete-all button left
        backOffice.setVip("13900001604", 2);
        // After the level change the list shows one row again, and the test swipes that row away.
        Activity last = fromMine(R.id.fl_Notice);
        ListView one = (ListView) last.findViewById(R.id.rv_fb_recycler);
        waitFor("row", () -> one.getChildCount() == 1);
        click(((ViewGroup) ((ViewGroup) one.getChildAt(0)).getChildAt(1)).getChildAt(0));
        waitFor("swiped", () -> gatewayList("user.home.notice.list", token, "{\"page\":1,\"limit\":10}").size() == 0);
        // Once the list is empty after a swipe, iv_Right must no longer be shown.
        assertFalse(last.findViewById(R.id.iv_Right).isShown());
    }
}
