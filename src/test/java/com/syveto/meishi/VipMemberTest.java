/*
 * Drives the membership screens: the level page MemberDesAty, the growth page MemberInfoAty,
 * real-name and company routing, and the VIP card VipAty. Users are prepared with login,
 * backOffice.setVip and direct gateway calls. Each test checks what the screens show, the server
 * figures afterwards (vip_level, is_carded, vip_state, vip_end_date), and where a tap leads, read
 * from the started activity and MainAty.mFrom.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.VipAty;
import com.syveto.meishi.ui.VipRealNameAty;

import org.junit.Test;

/**
 * Membership levels, paying to open VIP, routing a non-VIP user, the VIP card, growth.
 * (What 我的 shows to members and non-members: AccountMineTest.)
 */
public class VipMemberTest extends VipTestSupport {

    /** A member's growth page, from the VIP badge on 我的. */
    private MemberInfoAty growthOfMember() throws Exception {
        // The wait ends on the next-level name 体验专员, which the level-1 members of both callers
        // show, so callers read the other fields only after the growth data has loaded.
        MemberInfoAty info = (MemberInfoAty) fromMine(R.id.iv_Vip);
        waitFor("growth", () -> "体验专员".equals(text(info, R.id.next_lv)));
        return info;
    }

    @Test
    public void levelsFromMineTab() throws Exception {
        login("13700000001", "pass1234");
        MemberDesAty des = levelsOfNonMember();
        assertEquals(View.VISIBLE, des.findViewById(R.id.unmember_top_state).getVisibility());
        assertEquals(View.GONE, des.findViewById(R.id.member_top_state).getVisibility());
        assertNotNull(withText(des, "0经验值"));
        assertNotNull(withText(des, "3,000"));
        assertShown(des, R.id.count, R.id.money);
    }

    @Test
    public void vipUpgradeByWeChatStaysUnpaid() throws Exception {
        String token = login("13700000002", "pass1234");
        backOffice.setVip("13700000002", 1);
        String end = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        MemberInfoAty info = growthOfMember();
        click(info, R.id.look_all);
        MemberDesAty des = (MemberDesAty) follow(info);
        assertEquals(View.VISIBLE, des.findViewById(R.id.member_top_state).getVisibility());
        waitFor("level 2 page", () -> withText(des, "¥1200 付费开通") != null);
        assertNotNull(withText(des, "当前等级"));
        waitForLevelPages(des);
        click(withText(des, "¥1200 付费开通"));
        assertWeChatPayCancelled(des);
        JsonObject mine = gateway("user.home.index", token, "null");
        assertEquals(1, mine.get("vip_level").getAsInt());
        assertEquals(end, gateway("member.information", token, "null").get("vip_end_date").getAsString());
        assertNotNull(withText(des, "¥1200 付费开通"));
    }

    @Test
    public void nonVipIsRoutedToRealNameThenCertification() throws Exception {
        String token = login("13700000003", "pass1234");
        MemberDesAty des = levelsOfNonMember();
        click(withText(des, "0经验值"));
        Activity real = follow(des);
        assertTrue(real instanceof VipRealNameAty);
        type(real, R.id.et_real_name, "李小满");
        type(real, R.id.et_real_id_card, "11010519900307123X");
        click(real, R.id.btn_real_name_submit);
        Activity next = next(real);
        assertEquals("实名认证成功", toast());
        assertTrue(next instanceof CompanyListAty);
        assertEquals(1, gateway("user.home.index", token, "null").get("is_carded").getAsInt());
    }

    @Test
    public void memberCardOfACertifiedUser() throws Exception {
        String token = login("13700000004", "pass1234");
        gateway("set.user.authentication", token, "{\"name\":\"赵六\",\"cardedNumber\":\"110105199003071234\"}");
        gateway("common.email.code.send", token, "{\"email\":\"zhao\",\"companyId\":1}");
        // The verification code is read from the test server's record for the full address,
        // because set.user.email needs the code that the send step produced.
        gateway("set.user.email", token, "{\"email\":\"zhao\",\"authenticationType\":1,\"code\":\""
                + server.lastEmailCode("zhao@chenxing.example") + "\",\"type\":1,\"employee\":\"\"}");
        MemberDesAty des = levelsOfNonMember();
        click(withText(des, "0经验值"));
        VipAty card = (VipAty) follow(des);
        waitFor("card", () -> "赵六".equals(text(card, R.id.tv_Name)));
        assertEquals("110****1234", text(card, R.id.tv_IdCard));
        assertEquals("晨星科技", text(card, R.id.tv_CompanyName));
        assertEquals("珠宝额度：3000元", text(card, R.id.tv_Money));
        assertEquals("体验券：0张", text(card, R.id.tv_Ticket));
        assertEquals("3个月", text(card, R.id.tv_Periods));
        assertEquals(View.GONE, card.findViewById(R.id.ll_Loading).getVisibility());
        click(card, R.id.ll_CallPhone);
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(card, R.id.btn_SelectJewellery);
        assertStarted(HomeListAty.class, card);
        assertTrue(card.isFinishing());
    }

    @Test
    public void routingRules() throws Exception {
        MemberDesAty out = start(MemberDesAty.class, new Intent());
        waitFor("level pages", () -> withText(out, "¥600 付费开通") != null);
        click(withText(out, "¥600 付费开通"));
        assertNull(shadowOf(out).getNextStartedActivity());
        click(withText(out, "0经验值"));
        assertStarted(MainAty.class, out);
        // mFrom is a static field, so it is read straight after the tap that set it, before
        // anything else can overwrite it.
        assertEquals("3", MainAty.mFrom);

        String token = login("13700000005", "pass1234");
        gateway("set.user.authentication", token, "{\"name\":\"钱七\",\"cardedNumber\":\"110105199003075678\"}");
        MemberDesAty des = levelsOfNonMember();
        click(withText(des, "¥600 付费开通"));
        assertStarted(CompanyListAty.class, des);
        assertEquals(0, gateway("user.home.index", token, "null").get("vip_state").getAsInt());
    }

    @Test
    public void growthFromMineTab() throws Exception {
        String token = login("13700000006", "pass1234");
        backOffice.setVip("13700000006", 1);
        gateway("task.reward.Receive", token, "{\"id\":\"10\"}");
        String end = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        MemberInfoAty info = growthOfMember();
        // Idles two seconds of looper time before the exact figures are read, because the earlier
        // wait only covered next_lv.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("100", text(info, R.id.press));
        assertEquals("/500", text(info, R.id.sum));
        assertEquals("400", text(info, R.id.how_much));
        assertEquals(end, text(info, R.id.exp_date));
        assertEquals("3,000", text(info, R.id.my_sum));
        assertEquals("2", text(info, R.id.my_count));
        assertShown(info, R.id.press, R.id.sum, R.id.how_much, R.id.next_lv, R.id.exp_date, R.id.my_sum, R.id.my_count,
                R.id.look_me, R.id.look_all);
        // look_me must open MainAty with mFrom "4", and up_hilt_style1 must set mFrom to "3".
        click(info, R.id.look_me);
        assertStarted(MainAty.class, info);
        assertEquals("4", MainAty.mFrom);
        click(info, R.id.up_hilt_style1);
        assertEquals("3", MainAty.mFrom);
    }
}
