/*
 * Drives the sign-in, H-coin, ledger, invitation and voucher screens against the test server. Each
 * test prepares state through backOffice and direct gateway calls, then checks both the text on
 * screen and the server's own figures afterwards. memberWithCoins and coins are the shared setup
 * and read-back helpers. Every test uses its own phone numbers, which keeps their accounts apart.
 * The class-wide h1600dp screen keeps more list rows laid out at once, and one test shrinks the
 * screen so that rows scroll and get reused.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syveto.meishi.ui.ExperienceVolumeListAty;
import com.syveto.meishi.ui.HcurrencyAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.IntegralListAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.InvitationListAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberSignedAty;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Daily sign-in, the H-coin centre, the H-coin ledger, invitations, experience vouchers. */
@Config(qualifiers = "h1600dp")
public class VipCoinTest extends VipTestSupport {

    /** A member with 60 H-coins (sign-in 10, claimed membership task 50) and the 2 opening vouchers. */
    private static String memberWithCoins(String phone) throws Exception {
        // The 60 comes from two credits, 10 + 50. Task reward id 10 is claimed after setVip,
        // matching the ledger row 完成任务：开通会员 that coinLedger expects.
        String token = login(phone, "pass1234");
        backOffice.setVip(phone, 1);
        gateway("set.vip.signin", token, "{\"source\":3}");
        gateway("task.reward.Receive", token, "{\"id\":\"10\"}");
        return token;
    }

    private static long coins(String token) throws Exception {
        // The request body is the JSON literal null, as in the other no-argument gateway calls
        // here; h_coin is the server-side balance that the screens are compared against.
        return gateway("exchange.give.base", token, "null").get("h_coin").getAsLong();
    }

    @Test
    public void dailySignIn() throws Exception {
        String token = login("13700000021", "pass1234");
        MemberSignedAty sign = (MemberSignedAty) fromMine(R.id.ll_Sign);
        waitFor("sign-in data", () -> sign.findViewById(R.id.member_singed_top_img).isShown());
        click(sign, R.id.member_singed_top_img);
        waitFor("signed", () -> sign.findViewById(R.id.member_singed_top_text_out).isShown());
        // Idles one second of looper time before reading the latest dialog, so any delayed display
        // of the success dialog has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("签到成功", text(d, R.id.dialog_title));
        assertEquals("今日获得10H币", text(d, R.id.dialog_singed_get_number));
        assertEquals("10", text(sign, R.id.member_signed_top_upnumber_runtv));
        assertEquals("1", text(sign, R.id.member_signed_top_conday_runtv));
        assertShown(sign, R.id.member_signed_top_upnumber_runtv, R.id.member_signed_top_conday_runtv, R.id.member_singed_top_text);
        assertEquals(10, coins(token));
    }

    @Test
    public void leavingRightAfterSigningIn() throws Exception {
        login("13700000037", "pass1234");
        MemberSignedAty sign = (MemberSignedAty) fromMine(R.id.ll_Sign);
        waitFor("sign-in data", () -> sign.findViewById(R.id.member_singed_top_img).isShown());
        click(sign, R.id.member_singed_top_img);
        waitFor("signed", () -> sign.findViewById(R.id.member_singed_top_text_out).isShown());
        // Clears the dialogs recorded so far, so the final assertNull only sees dialogs created
        // after leaving.
        ShadowDialog.reset();
        click(sign, R.id.rl_Left);
        assertTrue(sign.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signingInTwice() throws Exception {
        String token = login("13700000022", "pass1234");
        MemberSignedAty stale = start(MemberSignedAty.class, new Intent());
        waitFor("sign-in data", () -> stale.findViewById(R.id.member_singed_top_img).isShown());
        // success 1 proves that the direct sign-in went through, so the later refusal is the
        // server rejecting a duplicate and not a failed first attempt.
        assertEquals(1, gateway("set.vip.signin", token, "{\"source\":3}").get("success").getAsInt());
        click(stale, R.id.member_singed_top_img);
        waitFor("refused", () -> "今天已经签到过了".equals(toast()));
        assertEquals(10, coins(token));
        MemberSignedAty again = start(MemberSignedAty.class, new Intent());
        waitFor("signed state", () -> again.findViewById(R.id.member_singed_top_text_out).isShown());
        assertFalse(again.findViewById(R.id.member_singed_top_img).isShown());
        click(again, R.id.member_singed_top_text_out);
        assertEquals("签到记录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));
    }

    @Test
    public void exchangeCoinsForVouchers() throws Exception {
        String token = memberWithCoins("13700000023");
        HcurrencyAty h = (HcurrencyAty) fromMine(R.id.ll_Hcoin);
        waitFor("balance", () -> "60".equals(text(h, R.id.tv_h_count)));
        assertEquals("2", text(h, R.id.tv_h_own));
        assertEquals("兑换体验券: 20H币/张", text(h, R.id.tv_proportion));
        assertShown(h, R.id.tv_h_time, R.id.tv_h_count, R.id.tv_h_remain, R.id.btn_h_sign, R.id.et_h_count, R.id.tv_h_own);
        type(h, R.id.et_h_count, "2");
        click(h, R.id.btn_h_submit);
        waitFor("exchanged", () -> "兑换成功".equals(toast()));
        assertEquals("4", text(h, R.id.tv_h_own));
        assertEquals("20", text(h, R.id.tv_h_count));
        JsonObject base = gateway("exchange.give.base", token, "null");
        assertEquals(20, base.get("h_coin").getAsInt());
        assertEquals(4, base.get("voucher").getAsInt());
    }

    @Test
    public void renewMembershipWithCoins() throws Exception {
        String token = memberWithCoins("13700000024");
        String end = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        HcurrencyAty h = (HcurrencyAty) fromMine(R.id.ll_Change);
        waitFor("balance", () -> "60".equals(text(h, R.id.tv_h_count)));
        click(h, R.id.btn_h_sign);
        waitFor("renewed", () -> "续费成功".equals(toast()));
        assertEquals("10", text(h, R.id.tv_h_count));
        assertEquals(10, coins(token));
        String renewed = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        // Only the leading four characters, the year, are compared, so the renewed year must equal
        // the old year plus one whatever the day.
        assertEquals(Integer.parseInt(end.substring(0, 4)) + 1, Integer.parseInt(renewed.substring(0, 4)));
    }

    @Test
    public void notEnoughCoins() throws Exception {
        String token = login("13700000025", "pass1234");
        gateway("set.vip.signin", token, "{\"source\":3}");
        HcurrencyAty h = start(HcurrencyAty.class, new Intent());
        waitFor("balance", () -> "10".equals(text(h, R.id.tv_h_count)));
        // These toasts are asserted straight after each click with no waitFor, so the refusals
        // have to appear synchronously.
        click(h, R.id.btn_h_submit);
        assertEquals("您的H币不足", toast());
        click(h, R.id.btn_h_sign);
        assertEquals("您的H币不足", toast());
        // Empties the amount field, so the next submit hits the missing-amount check rather than
        // the balance check.
        type(h, R.id.et_h_count, "");
        click(h, R.id.btn_h_submit);
        assertEquals("请输入兑换数量", toast());
        assertEquals(10, coins(token));
        assertEquals(0, gateway("exchange.give.base", token, "null").get("voucher").getAsInt());
    }

    @Test
    public void coinLedger() throws Exception {
        memberWithCoins("13700000026");
        HcurrencyAty h = (HcurrencyAty) fromMine(R.id.ll_Hcoin);
        click(h, R.id.header_right1);
        IntegralListAty log = (IntegralListAty) follow(h);
        waitFor("rows", () -> withText(log, "签到奖励") != null);
        assertNotNull(withText(row(log.getWindow().getDecorView(), "签到奖励"), "10"));
        assertNotNull(withText(row(log.getWindow().getDecorView(), "完成任务：开通会员"), "50"));
        assertFalse(log.findViewById(R.id.rl_reminder_integral).isShown());
    }

    @Test
    public void inviteFriends() throws Exception {
        String token = login("13700000027", "pass1234");
        HcurrencyAty h = (HcurrencyAty) fromMine(R.id.ll_Hcoin);
        click(h, R.id.header_right1);
        IntegralListAty log = (IntegralListAty) follow(h);
        waitFor("empty ledger", () -> log.findViewById(R.id.rl_reminder_integral).isShown());
        click(log, R.id.but_integral);
        registerInvited("13700000028", token);
        gateway("task.reward.Receive", token, "{\"id\":13}"); // the invitation task's reward, as the ledger credits it
        InvitationAty inv = (InvitationAty) follow(log);
        JsonObject data = gateway("get.vip.invitation.data", token, "null");
        String code = data.get("invitation_code").getAsString();
        waitFor("invitation data", () -> code.equals(text(inv, R.id.tv_code_value)));
        assertEquals("1", text(inv, R.id.tv_friend_value));
        assertEquals("50", text(inv, R.id.tv_growth_value));
        assertEquals("20", text(inv, R.id.tv_integral_value));
        assertShown(inv, R.id.tv_code_value);
        click(inv, R.id.tv_two_dimension_value);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_invitation_codes).contains(code));
        click(inv, R.id.btn_invitation); // the share sheet, with the invitation link
        // The button starts a chooser, so the actual share intent is read from its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(inv).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(data.get("invitation_code_url").getAsString()));
    }

    @Test
    public void invitationList() throws Exception {
        String token = login("13700000029", "pass1234");
        registerInvited("13700000030", token);
        registerInvited("13700000031", token);
        backOffice.setVip("13700000030", 1);
        InvitationAty inv = start(InvitationAty.class, new Intent());
        click(inv.findViewById(R.id.tv_Right));
        InvitationListAty list = (InvitationListAty) follow(inv);
        waitFor("rows", () -> withText(list, "137****0031") != null);
        View rows = list.findViewById(R.id.xrv_designer_list);
        assertNotNull(withText(row(rows, "137****0030"), "已开通会员"));
        assertNotNull(withText(row(rows, "137****0031"), "已注册"));
        // the first tap asks for the newest first again, only the second one for the oldest first
        Object shownList = ReflectionHelpers.getField(list, "invitationListBean");
        // The bean is captured by reference, and the wait ends only once the tap has replaced it
        // with a new response. Comparing the first phone alone could not tell a reload from a list
        // that was left untouched.
        click(list, R.id.tv_time_list);
        waitFor("reloaded", () -> ReflectionHelpers.getField(list, "invitationListBean") != shownList);
        // 0031 registered last, so newest-first keeps it on top; only the second tap must bring
        // 0030 to the top.
        assertEquals("137****0031", firstPhone(list));
        click(list, R.id.tv_time_list);
        waitFor("ascending", () -> firstPhone(list).equals("137****0030"));
    }

    /**
     * Returns the phone text of the first attached RecyclerView child that has a
     * tv_invitation_phone view, skipping children without one. It returns an empty string when
     * none has one, which keeps the equals call inside the wait from throwing.
     */
    private static String firstPhone(InvitationListAty list) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.xrv_designer_list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_invitation_phone);
            if (t != null) return t.getText().toString();
        }
        return "";
    }

    @Test
    public void giveAPaidVoucher() throws Exception {
        login("13700000033", "pass1234");
        login("13700000032", "pass1234");
        backOffice.setVip("13700000032", 1);
        MainAty main = mainTab(3);
        waitFor("box", () -> "2".equals(text(tab(main), R.id.tv_Ticket)));
        click(tab(main), R.id.ll_Ticket);
        ExperienceVolumeListAty list = (ExperienceVolumeListAty) follow(main);
        waitFor("vouchers", () -> withText(list, "开通会员赠送") != null);
        View first = row(list.findViewById(R.id.xrv_volume_list), "开通会员赠送");
        assertShown(first, R.id.volume_time, R.id.volume_validity_value);
        assertEquals("3个月", text(first, R.id.volume_validity_value)); // vouchers last 90 days
        // The give popup reuses et_input_password for the recipient's phone. On success it closes,
        // and the row is stamped 已转赠给 plus that phone with its status icon visible.
        click(first.findViewById(R.id.bt_volume_donation));
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        type(pop.getContentView(), R.id.et_input_password, "13700000033");
        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("given", () -> "转赠成功".equals(toast()));
        assertFalse(pop.isShowing());
        waitFor("row stamped", () -> withText(list, "已转赠给13700000033") != null);
        assertEquals(View.VISIBLE, row(list.findViewById(R.id.xrv_volume_list), "已转赠给13700000033")
                .findViewById(R.id.iv_status).getVisibility());
        // Tapping give again on the row that was already given away must not bring the popup up.
        click(row(list.findViewById(R.id.xrv_volume_list), "已转赠给13700000033").findViewById(R.id.bt_volume_donation));
        assertFalse(popup().isShowing());
        // The recipient's list, read with their own token, must start with the voucher marked
        // coupon_type give.
        JsonArray theirs = gatewayList("get.vip.taste.list", login("13700000033", "pass1234"), "null");
        assertEquals("give", theirs.get(0).getAsJsonObject().get("coupon_type").getAsString());
    }

    /** Scrolled down, a row that showed the given-away voucher shows a usable one as usable. */
    @Test
    @Config(qualifiers = "h470dp")
    public void scrolledRowsShowTheirOwnVoucher() throws Exception {
        // The four setVip calls lengthen the voucher list past the short h470dp screen, so
        // scrolling reuses row views. taste.give then gives away the first voucher, so a single
        // row carries the given-away stamp.
        login("13700000036", "pass1234");
        String token = login("13700000035", "pass1234");
        for (int i = 0; i < 4; i++) backOffice.setVip("13700000035", 1);
        String given = gatewayList("get.vip.taste.list", token, "null").get(0).getAsJsonObject().get("coupon_id").getAsString();
        gateway("taste.give", token, "{\"id\":\"" + given + "\",\"phone_number\":\"13700000036\"}");
        MainAty main = mainTab(3);
        click(tab(main), R.id.ll_Ticket);
        ExperienceVolumeListAty list = (ExperienceVolumeListAty) follow(main);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.xrv_volume_list);
        waitFor("vouchers", () -> withText(list, "已转赠给13700000036") != null);
        // Scrolls 100 px twenty times, 2000 px in all. After each step it checks every attached
        // row except the given-away one for a GONE status icon and the normal text colour. A
        // reused row must not keep the given-away styling.
        for (int step = 0; step < 20; step++) {
            rv.scrollBy(0, 100);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View usable = rv.getChildAt(i);
                if (withText(usable, "已转赠给13700000036") != null) continue;
                assertEquals(View.GONE, usable.findViewById(R.id.iv_status).getVisibility());
                assertEquals(list.getResources().getColor(R.color.text), ((TextView) usable.findViewById(R.id.tv_volume_name)).getCurrentTextColor());
            }
        }
        // By the end no attached row carries the stamp, which shows that the scrolling really
        // moved the list.
        assertNull(withText(list, "已转赠给13700000036"));
    }

    @Test
    public void voucherRules() throws Exception {
        String token = memberWithCoins("13700000034");
        // exchange_number is sent as the string "1", which turns 20 of the 60 coins into one
        // voucher and creates the H币兑换 row the test taps.
        gateway("exchange.give", token, "{\"exchange_number\":\"1\"}");
        ExperienceVolumeListAty list = start(ExperienceVolumeListAty.class, new Intent());
        waitFor("vouchers", () -> withText(list, "H币兑换") != null);
        View rows = list.findViewById(R.id.xrv_volume_list);
        click(row(rows, "H币兑换").findViewById(R.id.bt_volume_donation));
        assertEquals("系统赠送，不可转赠", toast());
        click(row(rows, "开通会员赠送").findViewById(R.id.bt_volume_donation));
        PopupWindow pop = popup();
        type(pop.getContentView(), R.id.et_input_password, "13799999999");
        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("refused", () -> "对方还不是美实用户".equals(toast()));
        click(row(rows, "H币兑换").findViewById(R.id.bt_volume_use));
        assertStarted(HomeListAty.class, list);
    }
}
