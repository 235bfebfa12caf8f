package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.CreditStatusAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.VipAty;
import com.syveto.meishi.ui.VipRealNameAty;
import com.syveto.meishi.wxapi.WXPayEntryActivity;

import org.junit.Test;

/** Jobs 1–3, 8, 9: membership levels, paying to open VIP, routing a non-VIP user, the VIP card, growth. */
public class VipMemberTest extends VipTestSupport {

    /** MineTabFragment's 开通会员 button, as a logged-in non-member sees it. */
    private static MemberDesAty levelsOfNonMember() throws Exception {
        MainAty main = mainTab(4);
        waitFor("mine tab", () -> tab(main).findViewById(R.id.btn_OpenVip).isShown());
        click(tab(main), R.id.btn_OpenVip);
        MemberDesAty des = (MemberDesAty) follow(main);
        waitFor("level pages", () -> text(des, "¥600 付费开通") != null);
        settle();
        return des;
    }

    @Test
    public void levelsFromMineTab() throws Exception {
        login("13700000001", "pass1234");
        MemberDesAty des = levelsOfNonMember();
        assertEquals(View.VISIBLE, des.findViewById(R.id.unmember_top_state).getVisibility());
        assertEquals(View.GONE, des.findViewById(R.id.member_top_state).getVisibility());
        assertNotNull(text(des, "0经验值"));
        assertNotNull(text(des, "3,000"));
    }

    @Test
    public void vipUpgradeByWeChatStaysUnpaid() throws Exception {
        String token = login("13700000002", "pass1234");
        backOffice.setVip("13700000002", 1);
        String end = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        MainAty main = mainTab(4);
        waitFor("vip badge", () -> tab(main).findViewById(R.id.iv_Vip).isShown());
        click(tab(main), R.id.iv_Vip);
        MemberInfoAty info = (MemberInfoAty) follow(main);
        waitFor("growth", () -> "体验专员".equals(shown(info, R.id.next_lv)));
        click(info, R.id.look_all);
        MemberDesAty des = (MemberDesAty) follow(info);
        assertEquals(View.VISIBLE, des.findViewById(R.id.member_top_state).getVisibility());
        waitFor("level 2 page", () -> text(des, "¥1200 付费开通") != null);
        assertNotNull(text(des, "当前等级"));
        settle();
        click(text(des, "¥1200 付费开通"));
        waitFor("wechat answer", () -> shadowOf(des).peekNextStartedActivity() != null);
        Activity wx = follow(des);
        assertTrue(wx instanceof WXPayEntryActivity);
        assertTrue(wx.isFinishing());
        assertEquals(-2, CreditStatusAty.PAAYMENT_STATUS);
        JsonObject mine = gateway("user.home.index", token, "null");
        assertEquals(1, mine.get("vip_level").getAsInt());
        assertEquals(end, gateway("member.information", token, "null").get("vip_end_date").getAsString());
        assertNotNull(text(des, "¥1200 付费开通"));
    }

    @Test
    public void nonVipIsRoutedToRealNameThenCertification() throws Exception {
        String token = login("13700000003", "pass1234");
        MemberDesAty des = levelsOfNonMember();
        click(text(des, "0经验值"));
        Activity real = follow(des);
        assertTrue(real instanceof VipRealNameAty);
        ((EditText) real.findViewById(R.id.et_real_name)).setText("李小满");
        ((EditText) real.findViewById(R.id.et_real_id_card)).setText("11010519900307123X");
        click(real, R.id.btn_real_name_submit);
        waitFor("real name saved", () -> shadowOf(real).peekNextStartedActivity() != null);
        assertEquals("实名认证成功", toast());
        assertTrue(follow(real) instanceof CompanyListAty);
        assertEquals(1, gateway("user.home.index", token, "null").get("is_carded").getAsInt());
    }

    @Test
    public void memberCardOfACertifiedUser() throws Exception {
        String token = login("13700000004", "pass1234");
        gateway("set.user.authentication", token, "{\"name\":\"赵六\",\"cardedNumber\":\"110105199003071234\"}");
        gateway("common.email.code.send", token, "{\"email\":\"zhao\",\"companyId\":1}");
        gateway("set.user.email", token, "{\"email\":\"zhao\",\"authenticationType\":1,\"code\":\""
                + server.lastEmailCode("zhao@chenxing.example") + "\",\"type\":1,\"employee\":\"\"}");
        MemberDesAty des = levelsOfNonMember();
        click(text(des, "0经验值"));
        VipAty card = (VipAty) follow(des);
        waitFor("card", () -> "赵六".equals(shown(card, R.id.tv_Name)));
        assertEquals("110****1234", shown(card, R.id.tv_IdCard));
        assertEquals("晨星科技", shown(card, R.id.tv_CompanyName));
        assertEquals("珠宝额度：3000元", shown(card, R.id.tv_Money));
        assertEquals("体验券：0张", shown(card, R.id.tv_Ticket));
        assertEquals("3个月", shown(card, R.id.tv_Periods));
        assertEquals(View.GONE, card.findViewById(R.id.ll_Loading).getVisibility());
        click(card, R.id.ll_CallPhone);
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(card, R.id.btn_SelectJewellery);
        assertEquals(HomeListAty.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertTrue(card.isFinishing());
    }

    @Test
    public void routingRules() throws Exception {
        MemberDesAty out = start(MemberDesAty.class, new Intent());
        waitFor("level pages", () -> text(out, "¥600 付费开通") != null);
        settle();
        click(text(out, "¥600 付费开通"));
        assertNull(shadowOf(out).getNextStartedActivity());
        click(text(out, "0经验值"));
        assertEquals(MainAty.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", MainAty.mFrom);

        String token = login("13700000005", "pass1234");
        gateway("set.user.authentication", token, "{\"name\":\"钱七\",\"cardedNumber\":\"110105199003075678\"}");
        MemberDesAty des = levelsOfNonMember();
        click(text(des, "¥600 付费开通"));
        assertEquals(CompanyListAty.class.getName(), shadowOf(des).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, gateway("user.home.index", token, "null").get("vip_state").getAsInt());
    }

    @Test
    public void growthFromMineTab() throws Exception {
        String token = login("13700000006", "pass1234");
        backOffice.setVip("13700000006", 1);
        gateway("task.reward.Receive", token, "{\"id\":\"10\"}");
        String end = gateway("member.information", token, "null").get("vip_end_date").getAsString();
        MainAty main = mainTab(4);
        waitFor("vip badge", () -> tab(main).findViewById(R.id.iv_Vip).isShown());
        click(tab(main), R.id.iv_Vip);
        MemberInfoAty info = (MemberInfoAty) follow(main);
        waitFor("growth", () -> "体验专员".equals(shown(info, R.id.next_lv)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("100", shown(info, R.id.press));
        assertEquals("/500", shown(info, R.id.sum));
        assertEquals("400", shown(info, R.id.how_much));
        assertEquals(end, shown(info, R.id.exp_date));
        assertEquals("3,000", shown(info, R.id.my_sum));
        assertEquals("2", shown(info, R.id.my_count));
        click(info, R.id.look_me);
        assertEquals(MainAty.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", MainAty.mFrom);
        click(info, R.id.up_hilt_style1);
        assertEquals("3", MainAty.mFrom);
    }

    @Test
    public void mineTabLayoutsByMembership() throws Exception {
        MainAty out = mainTab(4);
        click(tab(out), R.id.ll_Surplus);
        assertEquals(LoginAty.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login("13700000007", "pass1234");
        MainAty main = mainTab(4);
        waitFor("non-member", () -> tab(main).findViewById(R.id.tv_NoOpen).isShown());
        assertEquals("珠宝授信额度", shown(tab(main), R.id.tv_Title));
        assertFalse(tab(main).findViewById(R.id.tv_Usable).isShown());
        click(tab(main), R.id.ll_Surplus);
        assertEquals(MemberDesAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        backOffice.setVip("13700000007", 1);
        MainAty vip = mainTab(4);
        waitFor("member", () -> tab(vip).findViewById(R.id.tv_Usable).isShown());
        assertEquals("剩余额度", shown(tab(vip), R.id.tv_Title));
        assertEquals("3,000", shown(tab(vip), R.id.tv_Usable));
        assertEquals("授信额度：3000", shown(tab(vip), R.id.tv_Have));
        assertFalse(tab(vip).findViewById(R.id.btn_OpenVip).isShown());
        click(tab(vip), R.id.ll_Surplus);
        assertEquals(MainAty.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", MainAty.mFrom);
    }
}
