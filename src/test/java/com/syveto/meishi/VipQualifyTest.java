/*
 * Drives the screens a real-named but uncertified user reaches from the company list, and checks
 * both what they show and what the server's home data reports afterwards. Every test starts with
 * companies(), which logs in, posts the name and ID number through the gateway and waits for the
 * list to load, so each later step assumes that state. bankPage and verifyCard chain the bank-card
 * path, and clickCompany opens the employer path. mine() re-reads certification, credit type and
 * VIP state from the server after each flow, so a screen that looks right without reaching the
 * server still fails.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.CreditStatusAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.VipAty;
import com.syveto.meishi.ui.VipBankAty;
import com.syveto.meishi.ui.VipBankNextAty;
import com.syveto.meishi.ui.VipIdentityAty;
import com.syveto.meishi.ui.VipPayAty;
import com.syveto.meishi.ui.VipRoadAty;

import org.junit.Test;

/** Qualifying through Zhima credit (and paying after it), a bank card, the employer, a VIP card (CompanyListAty). */
public class VipQualifyTest extends VipTestSupport {

    /**
     * Posted as the ID number by companies() and expected back on the bank-card confirmation
     * screen; it is only compared, never parsed.
     */
    private static final String ID = "11010519900307123X";

    /** CompanyListAty as MemberHolderView opens it for a real-named user who is not yet certified. */
    private static CompanyListAty companies(String phone) throws Exception {
        // Each test passes its own phone number, so no two tests share a user.
        String token = login(phone, "pass1234");
        // The name and ID are set before the list opens; the bank-card screen later shows both
        // back.
        gateway("set.user.authentication", token, "{\"name\":\"王一\",\"cardedNumber\":\"" + ID + "\"}");
        CompanyListAty list = start(CompanyListAty.class, new Intent());
        // The companies load asynchronously; waiting for a known row keeps later taps off an empty
        // list.
        waitFor("companies", () -> withText(list, "晨星科技") != null);
        return list;
    }

    /**
     * Uses the token the app keeps under user_token rather than one a test holds, so it reads
     * whoever the app is logged in as; with nothing stored it sends an empty token.
     */
    private static JsonObject mine() throws Exception {
        return gateway("user.home.index", com.syveto.meishi.utils.SharedPreferencesUtil.instance()
                .getString("user_token", ""), "null");
    }

    /** Taps the company's row of the list. */
    private static void clickCompany(CompanyListAty list, String name) {
        // row() scrolls the list's RecyclerView until the company is shown; the tap then goes to
        // the row's rl_Item child, not to the row itself.
        click(row(list.findViewById(R.id.lv_List), name), R.id.rl_Item);
    }

    /** 银行卡认证, from the company list. */
    private static VipBankAty bankPage(CompanyListAty list) throws Exception {
        click(list, R.id.rl_Bank);
        return (VipBankAty) follow(list);
    }

    /** The card number entered and taken by the server; returns the next step. */
    private static VipBankNextAty verifyCard(VipBankAty bank, String card) throws Exception {
        type(bank, R.id.et_Bank, card);
        click(bank, R.id.btn_VerifyNow);
        // If any other screen opens, the cast fails the test.
        return (VipBankNextAty) next(bank);
    }

    @Test
    public void zhimaCreditShowsTheServersScore() throws Exception {
        CompanyListAty list = companies("13700000011");
        click(list, R.id.rl_Credit);
        CreditStatusAty credit = (CreditStatusAty) next(list);
        // 350 + 100 for the real name: too low, so the result offers the other ways
        assertEquals("你的芝麻信用450，信用极差", text(credit, R.id.tv_ScoreValue2));
        // Opening the credit result closes the company list.
        assertTrue(list.isFinishing());
        JsonObject mine = mine();
        // is_certification 1, credit_type 1 and vip_state 0 together mean certified through credit
        // but not a member.
        assertEquals(1, mine.get("is_certification").getAsInt());
        assertEquals(1, mine.get("credit_type").getAsInt());
        assertEquals(0, mine.get("vip_state").getAsInt());
        // from then on 开通会员 leads to the credit result
        MemberDesAty des = levelsOfNonMember();
        // With credit_type 1 the paid-opening button leads back to the credit result, while with
        // credit_type 2 (next test) it leads to payment.
        click(withText(des, "¥600 付费开通"));
        assertStarted(CreditStatusAty.class, des);
    }

    @Test
    public void creditQualifiedNonMemberPaysByWeChatCancelled() throws Exception {
        CompanyListAty list = companies("13700000017");
        // The inviter's token as the app stored it; registerInvited reads this user's invitation
        // code with it.
        String token = com.syveto.meishi.utils.SharedPreferencesUtil.instance().getString("user_token", "");
        // Three invited registrations: 450 + 3 × 20 = 510 on the result screen.
        for (String friend : new String[]{"13700000171", "13700000172", "13700000173"}) registerInvited(friend, token);
        click(list, R.id.rl_Credit);
        CreditStatusAty credit = (CreditStatusAty) next(list);
        // 450 + 20 for each invited friend
        assertEquals("你的芝麻信用510，信用中等", text(credit, R.id.tv_ScoreValue1));
        // Choosing rl_TypeTwo records credit_type 2 on the server even though the WeChat payment
        // that follows is cancelled.
        click(credit, R.id.rl_TypeTwo);
        assertWeChatPayCancelled(credit);
        assertEquals(2, mine().get("credit_type").getAsInt());
        // from then on 开通会员 leads to paying the fee
        MemberDesAty des = levelsOfNonMember();
        click(withText(des, "¥600 付费开通"));
        VipPayAty pay = (VipPayAty) follow(des);
        // The pay button is only tapped once it is enabled, which happens after the fee has
        // loaded.
        waitFor("the fee", () -> pay.findViewById(R.id.btn_vip_pay).isEnabled());
        click(pay, R.id.btn_vip_pay);
        assertWeChatPayCancelled(pay);
        // A cancelled fee payment leaves the user a non-member.
        assertEquals(0, mine().get("vip_state").getAsInt());
    }

    @Test
    public void bankCardQualifies() throws Exception {
        CompanyListAty list = companies("13700000012");
        VipBankAty bank = bankPage(list);
        // A 19-digit number the server accepts; the next screen echoes the bank plus the name and
        // ID set in companies().
        VipBankNextAty next = verifyCard(bank, "6222020200112233445");
        assertEquals("工商银行", text(next, R.id.tv_BankName));
        assertEquals("王一", text(next, R.id.tv_Name));
        assertEquals(ID, text(next, R.id.tv_CardedNumber));
        // The phone field comes prefilled with the login number.
        assertEquals("13700000012", text(next, R.id.et_Phone));
        assertShown(next, R.id.et_Code, R.id.btn_Resend);
        click(next, R.id.btn_Resend);
        // The button's countdown text (containing 秒后) marks the SMS as sent.
        waitFor("sms sent", () -> text(next, R.id.btn_Resend).contains("秒后"));
        // server.lastSmsCode gives the code the test server last sent to that number.
        type(next, R.id.et_Code, server.lastSmsCode("13700000012"));
        click(next, R.id.btn_VerifyNow);
        // Binding answers asynchronously, so the test waits for a started activity instead of
        // asserting at once.
        waitFor("card bound", () -> shadowOf(next).peekNextStartedActivity() != null);
        assertStarted(VipAty.class, next);
        // A bound card closes all three screens of the path.
        assertTrue(next.isFinishing() && bank.isFinishing() && list.isFinishing());
        assertEquals(1, mine().get("is_certification").getAsInt());
        // Certification by card does not by itself make the user a member.
        assertEquals(0, mine().get("vip_state").getAsInt());
    }

    @Test
    public void bankCardChecks() throws Exception {
        CompanyListAty list = companies("13700000013");
        VipBankAty bank = bankPage(list);
        // A 15-digit number is refused locally: the toast is there at once, with no wait.
        type(bank, R.id.et_Bank, "622202020011223");
        click(bank, R.id.btn_VerifyNow);
        assertEquals("银行卡号格式错误", toast());
        // Right length but an unsupported card: that refusal comes from the server, so its toast
        // is awaited.
        type(bank, R.id.et_Bank, "9999020200112233445");
        click(bank, R.id.btn_VerifyNow);
        waitFor("refused", () -> "暂不支持该银行卡".equals(toast()));
        VipBankNextAty next = verifyCard(bank, "6228480402564890018");
        // An empty code is refused before any request.
        click(next, R.id.btn_VerifyNow);
        assertEquals("验证码不能为空", toast());
        type(next, R.id.et_Code, "000000");
        click(next, R.id.btn_VerifyNow);
        waitFor("wrong code", () -> "验证码错误或已过期".equals(toast()));
        // A wrong code keeps the screen open and certifies nothing.
        assertFalse(next.isFinishing());
        assertEquals(0, mine().get("is_certification").getAsInt());
    }

    @Test
    public void employerEmailQualifies() throws Exception {
        CompanyListAty list = companies("13700000014");
        clickCompany(list, "远山咨询");
        VipIdentityAty id = (VipIdentityAty) follow(list);
        // The mail domain is shown fixed; the user types only the local part, and the code is
        // fetched for the full address.
        assertEquals("yuanshan.example", text(id, R.id.tv_Domain));
        assertShown(id, R.id.et_Mail, R.id.tv_Domain, R.id.et_Code, R.id.btn_Resend);
        type(id, R.id.et_Mail, "wang.yi");
        click(id, R.id.btn_Resend);
        waitFor("mail sent", () -> "验证码已发送至邮箱".equals(toast()));
        type(id, R.id.et_Code, server.lastEmailCode("wang.yi@yuanshan.example"));
        click(id, R.id.btn_VerifyNow);
        waitFor("certified", () -> shadowOf(id).peekNextStartedActivity() != null);
        assertStarted(VipAty.class, id);
        // Success closes both the identity screen and the list.
        assertTrue(id.isFinishing() && list.isFinishing());
        assertEquals(1, mine().get("is_certification").getAsInt());
        assertEquals(0, mine().get("vip_state").getAsInt());
    }

    @Test
    public void employerStaffIdChecks() throws Exception {
        CompanyListAty list = companies("13700000015");
        clickCompany(list, "青禾医院");
        VipIdentityAty id = (VipIdentityAty) follow(list);
        // This company verifies by staff number: the employee section shows and the email section
        // is hidden.
        assertTrue(id.findViewById(R.id.ll_Employee).isShown());
        assertFalse(id.findViewById(R.id.ll_Email).isShown());
        click(id, R.id.btn_VerifyNow);
        assertEquals("员工工号不能为空", toast());
        type(id, R.id.et_EmpId, "QH9999");
        click(id, R.id.btn_VerifyNow);
        // An unknown staff number is refused on the server and leaves the user uncertified; a
        // known one then succeeds on the same screen.
        waitFor("refused", () -> "工号验证失败".equals(toast()));
        assertEquals(0, mine().get("is_certification").getAsInt());
        type(id, R.id.et_EmpId, "QH0002");
        click(id, R.id.btn_VerifyNow);
        // On this path success is observed only as the screen finishing; no next activity is
        // checked.
        waitFor("certified", () -> id.isFinishing());
        assertEquals(1, mine().get("is_certification").getAsInt());
    }

    @Test
    public void vipRoadBindsAnIssuedCardOnce() throws Exception {
        CompanyListAty list = companies("13700000016");
        click(list, R.id.rl_Vip);
        VipRoadAty road = (VipRoadAty) follow(list);
        click(road, R.id.btn_vip_road_submit);
        // An empty code gives the hint string as a toast without a request.
        assertEquals(road.getString(R.string.scr_vip_road_hint), toast());
        type(road, R.id.et_vip_code, "VIP-2024-0001");
        click(road, R.id.btn_vip_road_submit);
        // The code is refused while it has not been issued.
        waitFor("refused", () -> "VIP卡号无效或已被使用".equals(toast()));
        // Nothing was started by the refused submits.
        assertNull(shadowOf(road).getNextStartedActivity());
        assertEquals(0, mine().get("vip_state").getAsInt());
        // The code is issued in the back office; the text already in the field is submitted again
        // without retyping.
        backOffice.issueVipCard("VIP-2024-0001", 1);
        click(road, R.id.btn_vip_road_submit);
        waitFor("card bound", () -> road.isFinishing());
        assertStarted(VipAty.class, road);
        // Binding an issued card makes the user a member directly, unlike the certification paths,
        // which leave vip_state at 0.
        assertEquals(1, mine().get("vip_state").getAsInt());
    }
}
