package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.VipAty;
import com.syveto.meishi.ui.VipBankAty;
import com.syveto.meishi.ui.VipBankNextAty;
import com.syveto.meishi.ui.VipIdentityAty;
import com.syveto.meishi.ui.VipRoadAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 4–7: qualifying through Zhima credit, a bank card, the employer, a VIP card (CompanyListAty). */
public class VipQualifyTest extends VipTestSupport {

    private static final String ID = "11010519900307123X";

    /** CompanyListAty as MemberHolderView opens it for a real-named user who is not yet certified. */
    private static CompanyListAty companies(String phone) throws Exception {
        String token = login(phone, "pass1234");
        gateway("set.user.authentication", token, "{\"name\":\"王一\",\"cardedNumber\":\"" + ID + "\"}");
        CompanyListAty list = start(CompanyListAty.class, new Intent());
        waitFor("companies", () -> text(list, "晨星科技") != null);
        return list;
    }

    private static JsonObject mine() throws Exception {
        return gateway("user.home.index", com.syveto.meishi.utils.SharedPreferencesUtil.instance()
                .getString("user_token", ""), "null");
    }

    /** The row (of the company list) holding the given text. */
    private static void clickRow(CompanyListAty list, String name) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.lv_List);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), name) != null) {
                click(rv.getChildAt(i).findViewById(R.id.rl_Item));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void zhimaCreditIsRefused() throws Exception {
        CompanyListAty list = companies("13700000011");
        ShadowLog.clear();
        click(list, R.id.rl_Credit);
        waitFor("credit answer", () -> ShadowLog.getLogsForTag("6666").stream()
                .anyMatch(l -> l.msg.startsWith("授权错误")));
        settle();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(list.isFinishing());
        assertEquals(0, mine().get("is_certification").getAsInt());
        assertEquals(0, mine().get("vip_state").getAsInt());
    }

    @Test
    public void bankCardQualifies() throws Exception {
        CompanyListAty list = companies("13700000012");
        click(list, R.id.rl_Bank);
        VipBankAty bank = (VipBankAty) follow(list);
        ((EditText) bank.findViewById(R.id.et_Bank)).setText("6222020200112233445");
        click(bank, R.id.btn_VerifyNow);
        waitFor("bank info", () -> shadowOf(bank).peekNextStartedActivity() != null);
        VipBankNextAty next = (VipBankNextAty) follow(bank);
        assertEquals("工商银行", shown(next, R.id.tv_BankName));
        assertEquals("王一", shown(next, R.id.tv_Name));
        assertEquals(ID, shown(next, R.id.tv_CardedNumber));
        assertEquals("13700000012", shown(next, R.id.et_Phone));
        click(next, R.id.btn_Resend);
        waitFor("sms sent", () -> shown(next, R.id.btn_Resend).contains("秒后"));
        ((EditText) next.findViewById(R.id.et_Code)).setText(server.lastSmsCode("13700000012"));
        click(next, R.id.btn_VerifyNow);
        waitFor("card bound", () -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(VipAty.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing() && bank.isFinishing() && list.isFinishing());
        assertEquals(1, mine().get("is_certification").getAsInt());
        assertEquals(0, mine().get("vip_state").getAsInt());
    }

    @Test
    public void bankCardChecks() throws Exception {
        CompanyListAty list = companies("13700000013");
        click(list, R.id.rl_Bank);
        VipBankAty bank = (VipBankAty) follow(list);
        ((EditText) bank.findViewById(R.id.et_Bank)).setText("622202020011223");
        click(bank, R.id.btn_VerifyNow);
        assertEquals("银行卡号格式错误", toast());
        ((EditText) bank.findViewById(R.id.et_Bank)).setText("9999020200112233445");
        click(bank, R.id.btn_VerifyNow);
        waitFor("refused", () -> "暂不支持该银行卡".equals(toast()));
        ((EditText) bank.findViewById(R.id.et_Bank)).setText("6228480402564890018");
        click(bank, R.id.btn_VerifyNow);
        waitFor("bank info", () -> shadowOf(bank).peekNextStartedActivity() != null);
        VipBankNextAty next = (VipBankNextAty) follow(bank);
        click(next, R.id.btn_VerifyNow);
        assertEquals("验证码不能为空", toast());
        ((EditText) next.findViewById(R.id.et_Code)).setText("000000");
        click(next, R.id.btn_VerifyNow);
        waitFor("wrong code", () -> "验证码错误或已过期".equals(toast()));
        assertFalse(next.isFinishing());
        assertEquals(0, mine().get("is_certification").getAsInt());
    }

    @Test
    public void employerEmailQualifies() throws Exception {
        CompanyListAty list = companies("13700000014");
        clickRow(list, "远山咨询");
        VipIdentityAty id = (VipIdentityAty) follow(list);
        assertEquals("yuanshan.example", shown(id, R.id.tv_Domain));
        ((EditText) id.findViewById(R.id.et_Mail)).setText("wang.yi");
        click(id, R.id.btn_Resend);
        waitFor("mail sent", () -> "验证码已发送至邮箱".equals(toast()));
        ((EditText) id.findViewById(R.id.et_Code)).setText(server.lastEmailCode("wang.yi@yuanshan.example"));
        click(id, R.id.btn_VerifyNow);
        waitFor("certified", () -> shadowOf(id).peekNextStartedActivity() != null);
        assertEquals(VipAty.class.getName(), shadowOf(id).getNextStartedActivity().getComponent().getClassName());
        assertTrue(id.isFinishing() && list.isFinishing());
        assertEquals(1, mine().get("is_certification").getAsInt());
        assertEquals(0, mine().get("vip_state").getAsInt());
    }

    @Test
    public void employerStaffIdChecks() throws Exception {
        CompanyListAty list = companies("13700000015");
        clickRow(list, "青禾医院");
        VipIdentityAty id = (VipIdentityAty) follow(list);
        assertTrue(id.findViewById(R.id.ll_Employee).isShown());
        assertFalse(id.findViewById(R.id.ll_Email).isShown());
        click(id, R.id.btn_VerifyNow);
        assertEquals("员工工号不能为空", toast());
        ((EditText) id.findViewById(R.id.et_EmpId)).setText("QH9999");
        click(id, R.id.btn_VerifyNow);
        waitFor("refused", () -> "工号验证失败".equals(toast()));
        assertEquals(0, mine().get("is_certification").getAsInt());
        ((EditText) id.findViewById(R.id.et_EmpId)).setText("QH0002");
        click(id, R.id.btn_VerifyNow);
        waitFor("certified", () -> id.isFinishing());
        assertEquals(1, mine().get("is_certification").getAsInt());
    }

    @Test
    public void vipRoadBindsAnIssuedCardOnce() throws Exception {
        CompanyListAty list = companies("13700000016");
        click(list, R.id.rl_Vip);
        VipRoadAty road = (VipRoadAty) follow(list);
        click(road, R.id.btn_vip_road_submit);
        assertEquals(road.getString(R.string.scr_vip_road_hint), toast());
        ((EditText) road.findViewById(R.id.et_vip_code)).setText("VIP-2024-0001");
        click(road, R.id.btn_vip_road_submit);
        waitFor("refused", () -> "VIP卡号无效或已被使用".equals(toast()));
        assertNull(shadowOf(road).getNextStartedActivity());
        assertEquals(0, mine().get("vip_state").getAsInt());
        backOffice.issueVipCard("VIP-2024-0001", 1);
        click(road, R.id.btn_vip_road_submit);
        waitFor("card bound", () -> road.isFinishing());
        assertEquals(VipAty.class.getName(), shadowOf(road).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, mine().get("vip_state").getAsInt());
    }
}
