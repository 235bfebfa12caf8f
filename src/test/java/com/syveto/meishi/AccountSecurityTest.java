package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.AccountSafeAty;
import com.syveto.meishi.ui.FindPwdSucessAty;
import com.syveto.meishi.ui.HandPasswordActivity;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.UpdatePayPwdAty;
import com.syveto.meishi.ui.UpdatePayPwdSucessAty;
import com.syveto.meishi.ui.UpdatePhoneAty;
import com.syveto.meishi.ui.UpdatePhoneNextAty;
import com.syveto.meishi.ui.UpdatePhoneSucessAty;
import com.syveto.meishi.ui.UpdatePwdAty;
import com.syveto.meishi.utils.MD5Util;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Account security: overview, pay password, gesture password, login password, bound phone. */
public class AccountSecurityTest extends AccountTestBase {
    private String phone;
    private String token;
    private ActivityController<AccountSafeAty> safeController;

    /** 我的 → 设置 → 账号与安全, as a controller so the screen can be resumed again. */
    private AccountSafeAty accountSafe() throws Exception {
        click(openMine().findViewById(R.id.iv_Setting));
        Activity setting = follow(main);
        click(setting, R.id.rl_AccountSafe);
        Intent next = shadowOf(setting).getNextStartedActivity();
        safeController = Robolectric.buildActivity(AccountSafeAty.class, next).setup();
        AccountSafeAty safe = safeController.get();
        // the switch listens only once the password state has arrived
        waitFor("state", () -> org.robolectric.util.ReflectionHelpers.getField(
                safe.findViewById(R.id.sw_gesture_password), "mOnCheckedChangeListener") != null);
        return safe;
    }

    private JsonObject wallet(String path, String query) throws Exception {
        return post("meishi-wallet-api/" + path, "token=" + token + query);
    }

    private void setPayPassword(String pwd) throws Exception {
        wallet("pwdAction/sendVerifCode", "");
        wallet("pwdAction/setPwd", "&pwdType=1&pwd=" + MD5Util.string2MD5(pwd) + "&vcode=" + server.lastSmsCode(phone));
    }

    private static void draw(Activity hand, int... dots) {
        View g = ((ViewGroup) hand.findViewById(R.id.fl_hand_grid)).getChildAt(0);
        float cell = Math.min(g.getWidth(), g.getHeight()) / 3f;
        float left = (g.getWidth() - cell * 3) / 2, top = (g.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int d = dots[Math.min(i, dots.length - 1)] - 1;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, left + cell * (d % 3) + cell / 2, top + cell * (d / 3) + cell / 2, 0);
            g.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    @Test
    public void overviewAndSetThePayPassword() throws Exception {
        phone = "13900001401";
        token = login(phone, "secret1");
        AccountSafeAty safe = accountSafe();
        assertEquals("设置支付密码", text(safe, R.id.rl_pay_Password_txt));
        assertTrue(((CompoundButton) safe.findViewById(R.id.sw_gesture_password)).isChecked());
        click(safe, R.id.rl_pay_Password);
        Activity pay = follow(safe);
        assertTrue(pay instanceof UpdatePayPwdAty);
        assertEquals("139*****401", text(pay, R.id.tv_Phone));
        assertEquals("提交设置", text(pay, R.id.btn_Next));
        click(pay, R.id.btn_Resend);
        waitFor("code sent", () -> server.lastSmsCode(phone) != null && text(pay, R.id.btn_Resend).contains("秒"));
        type(pay, R.id.et_Code, server.lastSmsCode(phone));
        type(pay, R.id.tv_new_pwd, "paypass88");
        click(pay, R.id.btn_Next);
        waitFor("saved", pay::isFinishing);
        Activity done = follow(pay);
        assertTrue(done instanceof UpdatePayPwdSucessAty);
        assertEquals("支付密码设置成功！", text(done, R.id.success_tip));
        assertEquals(View.VISIBLE, done.findViewById(R.id.goToSetHandPwd).getVisibility());
        assertEquals(200, wallet("pwdAction/pwdAuthentication", "&pwdType=1&pwd=" + MD5Util.string2MD5("paypass88")).get("code").getAsInt());
        safeController.pause().resume();
        waitFor("label", () -> "修改支付密码".equals(text(safe, R.id.rl_pay_Password_txt)));
    }

    @Test
    public void resetThePayPasswordAndItsRules() throws Exception {
        phone = "13900001402";
        token = login(phone, "secret1");
        setPayPassword("oldpay888");
        AccountSafeAty safe = accountSafe();
        assertEquals("修改支付密码", text(safe, R.id.rl_pay_Password_txt));
        click(safe, R.id.rl_pay_Password);
        Activity pay = follow(safe);
        assertEquals("确定修改", text(pay, R.id.btn_Next));
        click(pay, R.id.btn_Resend);
        waitFor("code sent", () -> text(pay, R.id.btn_Resend).contains("秒"));
        String code = server.lastSmsCode(phone);
        type(pay, R.id.et_Code, code);
        type(pay, R.id.tv_new_pwd, "short7x");
        click(pay, R.id.btn_Next);
        assertEquals("请输入不低于8位，不超过20位的密码", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(pay, R.id.et_Code, code.equals("000000") ? "000001" : "000000");
        type(pay, R.id.tv_new_pwd, "newpay888");
        click(pay, R.id.btn_Next);
        waitFor("wrong code", () -> "验证码错误或已过期".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(pay, R.id.et_Code, code);
        click(pay, R.id.btn_Next);
        waitFor("saved", pay::isFinishing);
        Activity done = follow(pay);
        assertEquals("支付密码修改成功！", text(done, R.id.success_tip));
        assertEquals(View.GONE, done.findViewById(R.id.goToSetHandPwd).getVisibility());
        assertEquals(901, wallet("pwdAction/pwdAuthentication", "&pwdType=1&pwd=" + MD5Util.string2MD5("oldpay888")).get("code").getAsInt());
        assertEquals(200, wallet("pwdAction/pwdAuthentication", "&pwdType=1&pwd=" + MD5Util.string2MD5("newpay888")).get("code").getAsInt());
    }

    @Test
    public void gesturePasswordOnAndOff() throws Exception {
        phone = "13900001403";
        token = login(phone, "secret1");
        setPayPassword("paypass88");
        AccountSafeAty safe = accountSafe();
        CompoundButton sw = (CompoundButton) safe.findViewById(R.id.sw_gesture_password);
        assertTrue(sw.isChecked());
        // turning it on asks for the pay password first
        click(sw);
        waitFor("pay password dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dlg = ShadowDialog.getLatestDialog();
        type2(dlg, "wrongpay1");
        click(dlg.findViewById(R.id.confirmBtn));
        waitFor("refused", () -> "密码错误".equals(toast()));
        assertTrue(dlg.isShowing());
        assertEquals(null, shadowOf(safe).getNextStartedActivity());
        type2(dlg, "paypass88");
        click(dlg.findViewById(R.id.confirmBtn));
        waitFor("gesture screen", () -> !dlg.isShowing());
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(HandPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("setPwd", next.getStringExtra("type"));
        Activity hand = start(HandPasswordActivity.class, next);
        draw(hand, 1, 2, 3, 6);
        draw(hand, 1, 2, 3, 6);
        waitFor("set", hand::isFinishing);
        assertEquals("手势密码设置成功", toast());
        assertEquals(200, wallet("pwdAction/pwdAuthentication", "&pwdType=2&pwd=" + MD5Util.string2MD5("1236")).get("code").getAsInt());
        safeController.pause().resume();
        waitFor("switch shows it set", () -> !sw.isChecked());
        // turning it off clears it
        click(sw);
        waitFor("cleared", () -> "手势密码成功关闭！".equals(toast()));
        assertEquals("", wallet("pwdAction/findPassworByUserid", "").getAsJsonObject("data").get("password").getAsString());
    }

    private static void type2(Dialog dlg, String pwd) {
        ((android.widget.EditText) dlg.findViewById(R.id.pwdTxt)).setText(pwd);
    }

    @Test
    public void gesturePasswordNeedsAPayPassword() throws Exception {
        phone = "13900001404";
        token = login(phone, "secret1");
        AccountSafeAty safe = accountSafe();
        CompoundButton sw = (CompoundButton) safe.findViewById(R.id.sw_gesture_password);
        click(sw);
        waitFor("refused", () -> "请先设置支付密码".equals(toast()));
        waitFor("switch back", sw::isChecked);
        assertEquals(null, shadowOf(safe).getNextStartedActivity());
        assertEquals("", wallet("pwdAction/findPassworByUserid", "").getAsJsonObject("data").get("password").getAsString());
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        phone = "13900001405";
        token = login(phone, "secret1");
        AccountSafeAty safe = accountSafe();
        click(safe, R.id.rl_Password);
        Activity pwd = follow(safe);
        assertTrue(pwd instanceof UpdatePwdAty);
        assertEquals(phone, text(pwd, R.id.tv_Phone));
        click(pwd, R.id.btn_Resend);
        waitFor("code sent", () -> text(pwd, R.id.btn_Resend).contains("秒"));
        type(pwd, R.id.et_Code, server.lastSmsCode(phone));
        type(pwd, R.id.et_Password, "1234567890123");
        click(pwd, R.id.btn_Sure);
        assertEquals("登录密码长度为6-12位的字母或数字", toast());
        type(pwd, R.id.et_Password, "newpass9");
        click(pwd, R.id.btn_Sure);
        waitFor("changed", pwd::isFinishing);
        assertTrue(safe.isFinishing());
        Activity done = follow(pwd);
        assertTrue(done instanceof FindPwdSucessAty);
        assertEquals("修改密码成功", text(done, R.id.tv_TypeTitle));
        assertEquals("", SharedPreferencesUtil.instance().getString("false", "?"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent login = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("navType", 0));
        assertEquals(0, gateway("user.base.login", "", "{\"mobile\":\"" + phone + "\",\"password\":\"secret1\"}").get("success").getAsInt());
        assertTrue(gateway("user.base.login", "", "{\"mobile\":\"" + phone + "\",\"password\":\"newpass9\"}").has("user_token"));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        phone = "13900001406";
        token = login(phone, "secret1");
        AccountSafeAty safe = accountSafe();
        click(safe, R.id.rl_PhoneNum);
        Activity step1 = follow(safe);
        assertTrue(step1 instanceof UpdatePhoneAty);
        assertEquals("139*****406", text(step1, R.id.tv_Phone));
        click(step1, R.id.btn_Resend);
        waitFor("code sent", () -> text(step1, R.id.btn_Resend).contains("秒"));
        String code = server.lastSmsCode(phone);
        type(step1, R.id.et_Code, code.equals("000000") ? "000001" : "000000");
        click(step1, R.id.btn_Next);
        waitFor("wrong code", () -> "验证码错误或已过期".equals(toast()));
        type(step1, R.id.et_Code, code);
        click(step1, R.id.btn_Next);
        waitFor("verified", step1::isFinishing);
        Activity step2 = follow(step1);
        assertTrue(step2 instanceof UpdatePhoneNextAty);
        type(step2, R.id.et_Phone, "13900001401");
        login("13900001401", "secret1");
        SharedPreferencesUtil.instance().putString("user_token", token);
        click(step2, R.id.btn_Resend);
        waitFor("taken", () -> "该手机号已注册".equals(toast()));
        type(step2, R.id.et_Phone, "13900001407");
        click(step2, R.id.btn_Resend);
        waitFor("code sent", () -> server.lastSmsCode("13900001407") != null);
        type(step2, R.id.et_Code, server.lastSmsCode("13900001407"));
        click(step2, R.id.btn_Sure);
        waitFor("changed", step2::isFinishing);
        Activity done = follow(step2);
        assertTrue(done instanceof UpdatePhoneSucessAty);
        assertEquals("当前绑定手机号：13900001407", text(done, R.id.tv_TypeTitle));
        assertEquals("", SharedPreferencesUtil.instance().getString("user_token", "?"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginAty.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gateway("user.base.login", "", "{\"mobile\":\"13900001407\",\"password\":\"secret1\"}").has("user_token"));
        assertEquals(0, gateway("user.base.login", "", "{\"mobile\":\"13900001406\",\"password\":\"secret1\"}").get("success").getAsInt());
    }
}
