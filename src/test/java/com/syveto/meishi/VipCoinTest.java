package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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

/** Jobs 10–12, 14–16: daily sign-in, the H-coin centre, the H-coin ledger, invitations, experience vouchers. */
@Config(qualifiers = "h1600dp")
public class VipCoinTest extends VipTestSupport {

    /** A screen of MineTabFragment (我的) opened by one of its rows. */
    private static Activity fromMine(int rowId) throws Exception {
        MainAty main = mainTab(4);
        waitFor("mine tab", () -> tab(main).findViewById(R.id.ll_Login).isShown());
        click(tab(main), rowId);
        return follow(main);
    }

    /** A member with 60 H-coins (sign-in 10, claimed membership task 50) and the 2 opening vouchers. */
    private static String memberWithCoins(String phone) throws Exception {
        String token = login(phone, "pass1234");
        backOffice.setVip(phone, 1);
        gateway("set.vip.signin", token, "{\"source\":3}");
        gateway("task.reward.Receive", token, "{\"id\":\"10\"}");
        return token;
    }

    private static long coins(String token) throws Exception {
        return gateway("exchange.give.base", token, "null").get("h_coin").getAsLong();
    }

    @Test
    public void dailySignIn() throws Exception {
        String token = login("13700000021", "pass1234");
        MemberSignedAty sign = (MemberSignedAty) fromMine(R.id.ll_Sign);
        waitFor("sign-in data", () -> sign.findViewById(R.id.member_singed_top_img).isShown());
        click(sign, R.id.member_singed_top_img);
        waitFor("signed", () -> sign.findViewById(R.id.member_singed_top_text_out).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("今日获得10H币", ((TextView) d.findViewById(R.id.dialog_singed_get_number)).getText().toString());
        assertEquals("10", shown(sign, R.id.member_signed_top_upnumber_runtv));
        assertEquals("1", shown(sign, R.id.member_signed_top_conday_runtv));
        assertEquals(10, coins(token));
    }

    @Test
    public void signingInTwice() throws Exception {
        String token = login("13700000022", "pass1234");
        MemberSignedAty stale = start(MemberSignedAty.class, new android.content.Intent());
        waitFor("sign-in data", () -> stale.findViewById(R.id.member_singed_top_img).isShown());
        assertEquals(1, gateway("set.vip.signin", token, "{\"source\":3}").get("success").getAsInt());
        click(stale, R.id.member_singed_top_img);
        waitFor("refused", () -> "今天已经签到过了".equals(toast()));
        assertEquals(10, coins(token));
        MemberSignedAty again = start(MemberSignedAty.class, new android.content.Intent());
        waitFor("signed state", () -> again.findViewById(R.id.member_singed_top_text_out).isShown());
        assertFalse(again.findViewById(R.id.member_singed_top_img).isShown());
        click(again, R.id.member_singed_top_text_out);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("签到记录", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void exchangeCoinsForVouchers() throws Exception {
        String token = memberWithCoins("13700000023");
        HcurrencyAty h = (HcurrencyAty) fromMine(R.id.ll_Hcoin);
        waitFor("balance", () -> "60".equals(shown(h, R.id.tv_h_count)));
        assertEquals("2", shown(h, R.id.tv_h_own));
        assertEquals("兑换体验券: 20H币/张", shown(h, R.id.tv_proportion));
        ((EditText) h.findViewById(R.id.et_h_count)).setText("2");
        click(h, R.id.btn_h_submit);
        waitFor("exchanged", () -> "兑换成功".equals(toast()));
        assertEquals("4", shown(h, R.id.tv_h_own));
        assertEquals("20", shown(h, R.id.tv_h_count));
        JsonObject base = gateway("exchange.give.base", token, "null");
        assertEquals(20, base.get("h_coin").getAsInt());
        assertEquals(4, base.get("voucher").getAsInt());
    }

    @Test
    public void renewMembershipWithCoins() throws Exception {
        String token = memberWithCoins("13700000024");
        String end = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        HcurrencyAty h = (HcurrencyAty) fromMine(R.id.ll_Change);
        waitFor("balance", () -> "60".equals(shown(h, R.id.tv_h_count)));
        click(h, R.id.btn_h_sign);
        waitFor("renewed", () -> "续费成功".equals(toast()));
        assertEquals("10", shown(h, R.id.tv_h_count));
        assertEquals(10, coins(token));
        String renewed = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        assertEquals(Integer.parseInt(end.substring(0, 4)) + 1, Integer.parseInt(renewed.substring(0, 4)));
    }

    @Test
    public void notEnoughCoins() throws Exception {
        String token = login("13700000025", "pass1234");
        gateway("set.vip.signin", token, "{\"source\":3}");
        HcurrencyAty h = start(HcurrencyAty.class, new android.content.Intent());
        waitFor("balance", () -> "10".equals(shown(h, R.id.tv_h_count)));
        click(h, R.id.btn_h_submit);
        assertEquals("您的H币不足", toast());
        click(h, R.id.btn_h_sign);
        assertEquals("您的H币不足", toast());
        ((EditText) h.findViewById(R.id.et_h_count)).setText("");
        click(h, R.id.btn_h_submit);
        assertEquals("请输入兑换数量", toast());
        settle();
        assertEquals(10, coins(token));
        assertEquals(0, gateway("exchange.give.base", token, "null").get("voucher").getAsInt());
    }

    @Test
    public void coinLedger() throws Exception {
        memberWithCoins("13700000026");
        HcurrencyAty h = (HcurrencyAty) fromMine(R.id.ll_Hcoin);
        click(h, R.id.header_right1);
        IntegralListAty log = (IntegralListAty) follow(h);
        waitFor("rows", () -> text(log, "签到奖励") != null);
        assertNotNull(text(row(log.getWindow().getDecorView(), "签到奖励"), "10"));
        assertNotNull(text(row(log.getWindow().getDecorView(), "完成任务：开通会员"), "50"));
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
        InvitationAty inv = (InvitationAty) follow(log);
        String code = gateway("get.vip.invitation.data", token, "null").get("invitation_code").getAsString();
        waitFor("invitation data", () -> code.equals(shown(inv, R.id.tv_code_value)));
        assertEquals("1", shown(inv, R.id.tv_friend_value));
        assertEquals("50", shown(inv, R.id.tv_growth_value));
        click(inv, R.id.tv_two_dimension_value);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_invitation_codes))
                .getText().toString().contains(code));
        click(inv, R.id.btn_invitation);
        assertNotNull(shadowOf(inv).getNextStartedActivity());
    }

    @Test
    public void invitationList() throws Exception {
        String token = login("13700000029", "pass1234");
        registerInvited("13700000030", token);
        registerInvited("13700000031", token);
        backOffice.setVip("13700000030", 1);
        InvitationAty inv = start(InvitationAty.class, new android.content.Intent());
        click(inv.findViewById(R.id.tv_Right));
        InvitationListAty list = (InvitationListAty) follow(inv);
        waitFor("rows", () -> text(list, "137****0031") != null);
        View rows = list.findViewById(R.id.xrv_designer_list);
        assertNotNull(text(row(rows, "137****0030"), "已开通会员"));
        assertNotNull(text(row(rows, "137****0031"), "已注册"));
        click(list, R.id.tv_time_list);
        settle();
        assertEquals("137****0031", firstPhone(list));
        click(list, R.id.tv_time_list);
        waitFor("ascending", () -> firstPhone(list).equals("137****0030"));
    }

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
        waitFor("box", () -> "2".equals(shown(tab(main), R.id.tv_Ticket)));
        click(tab(main), R.id.ll_Ticket);
        ExperienceVolumeListAty list = (ExperienceVolumeListAty) follow(main);
        waitFor("vouchers", () -> text(list, "开通会员赠送") != null);
        View first = row(list.findViewById(R.id.xrv_volume_list), "开通会员赠送");
        click(first.findViewById(R.id.bt_volume_donation));
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        ((EditText) pop.getContentView().findViewById(R.id.et_input_password)).setText("13700000033");
        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("given", () -> "转赠成功".equals(toast()));
        assertFalse(pop.isShowing());
        waitFor("row stamped", () -> text(list, "已转赠给13700000033") != null);
        assertEquals(View.VISIBLE, row(list.findViewById(R.id.xrv_volume_list), "已转赠给13700000033")
                .findViewById(R.id.iv_status).getVisibility());
        click(row(list.findViewById(R.id.xrv_volume_list), "已转赠给13700000033").findViewById(R.id.bt_volume_donation));
        assertFalse(popup().isShowing());
        JsonArray theirs = post("method", "method=get.vip.taste.list&user_token="
                + login("13700000033", "pass1234") + "&data=null").getAsJsonArray("result");
        assertEquals("give", theirs.get(0).getAsJsonObject().get("coupon_type").getAsString());
    }

    @Test
    public void voucherRules() throws Exception {
        String token = memberWithCoins("13700000034");
        gateway("exchange.give", token, "{\"exchange_number\":\"1\"}");
        ExperienceVolumeListAty list = start(ExperienceVolumeListAty.class, new android.content.Intent());
        waitFor("vouchers", () -> text(list, "H币兑换") != null);
        View rows = list.findViewById(R.id.xrv_volume_list);
        click(row(rows, "H币兑换").findViewById(R.id.bt_volume_donation));
        assertEquals("系统赠送，不可转赠", toast());
        click(row(rows, "开通会员赠送").findViewById(R.id.bt_volume_donation));
        PopupWindow pop = popup();
        ((EditText) pop.getContentView().findViewById(R.id.et_input_password)).setText("13799999999");
        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("refused", () -> "对方还不是美实用户".equals(toast()));
        click(row(rows, "H币兑换").findViewById(R.id.bt_volume_use));
        assertEquals(HomeListAty.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
