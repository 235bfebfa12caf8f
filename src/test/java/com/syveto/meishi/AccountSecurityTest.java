/*
 * Exercises the account and security screen. Each test logs in and may set a pay password on the
 * wallet server. It then opens AccountSafeAty through the settings row and walks one flow: setting
 * or resetting the pay password, turning the gesture password on and off, changing the login
 * password, or rebinding the phone. SMS codes come from server.lastSmsCode, and outcomes are
 * checked against the wallet and gateway endpoints as well as the screens. accountSafe sets the
 * phone and token fields that checks, storedGesture and the code lookups read, so each test calls
 * it first.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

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
public class AccountSecurityTest extends AppTestBase {
    private String phone;
    private String token;
    /**
     * Kept so that a test can pause and resume the security screen and see it reload its state.
     */
    private ActivityController<AccountSafeAty> safeController;

    /**
     * The user logs in (with the pay password set on the server, if given) and opens 我的 → 设置 → 账号与安全, as a
     * controller so the screen can be resumed again.
     */
    private AccountSafeAty accountSafe(String phone, String payPassword) throws Exception {
        this.phone = phone;
        token = login(phone, "secret1");
        if (payPassword != null) walletPasswords(token, phone, payPassword, null);
        Activity setting = fromMine(R.id.iv_Setting);
        click(setting, R.id.rl_AccountSafe);
        // The started intent is not followed; it is used to build a new AccountSafeAty under a
        // controller, so the test drives its lifecycle.
        Intent next = shadowOf(setting).getNextStartedActivity();
        safeController = Robolectric.buildActivity(AccountSafeAty.class, next).setup();
        AccountSafeAty safe = safeController.get();
        // the switch listens only once the password state has arrived
        waitFor("state", () -> org.robolectric.util.ReflectionHelpers.getField(
                safe.findViewById(R.id.sw_gesture_password), "mOnCheckedChangeListener") != null);
        return safe;
    }

    /** Whether the wallet takes the password (pwdType 1 pay, 2 gesture): 200 yes, 901 no. */
    private int checks(int pwdType, String pwd) throws Exception {
        // The raw password is hashed with MD5Util.string2MD5 before it goes into the query string,
        // and only the response's code is returned.
        return wallet("pwdAction/pwdAuthentication", token, "&pwdType=" + pwdType + "&pwd=" + MD5Util.string2MD5(pwd)).get("code").getAsInt();
    }

    private String storedGesture() throws Exception {
        // Returns the gesture password stored for the user; the tests expect an empty string when
        // none is set.
        return wallet("pwdAction/findPassworByUserid", token, "").getAsJsonObject("data").get("password").getAsString();
    }

    @Test
    public void overviewAndSetThePayPassword() throws Exception {
        AccountSafeAty safe = accountSafe("13900001401", null);
        // With no pay password yet, the row reads 设置支付密码.
        assertEquals("设置支付密码", text(safe, R.id.rl_pay_Password_txt));
        assertTrue(((CompoundButton) safe.findViewById(R.id.sw_gesture_password)).isChecked());
        click(safe, R.id.rl_pay_Password);
        Activity pay = follow(safe);
        assertTrue(pay instanceof UpdatePayPwdAty);
        // The bound phone is masked to its first and last three digits, so 13900001401 shows as
        // 139*****401.
        assertEquals("139*****401", text(pay, R.id.tv_Phone));
        assertEquals("提交设置", text(pay, R.id.btn_Next));
        // The wait needs both a code on the server and a seconds countdown on the button, so the
        // request has been made and the timer has started.
        click(pay, R.id.btn_Resend);
        waitFor("code sent", () -> server.lastSmsCode(phone) != null && text(pay, R.id.btn_Resend).contains("秒"));
        type(pay, R.id.et_Code, server.lastSmsCode(phone));
        type(pay, R.id.tv_new_pwd, "paypass88");
        click(pay, R.id.btn_Next);
        waitFor("saved", pay::isFinishing);
        // For a first-time set, the success page that follows shows the link to set a gesture
        // password.
        Activity done = follow(pay);
        assertTrue(done instanceof UpdatePayPwdSucessAty);
        assertEquals("支付密码设置成功！", text(done, R.id.success_tip));
        assertEquals(View.VISIBLE, done.findViewById(R.id.goToSetHandPwd).getVisibility());
        // The wallet now accepts the new pay password and answers code 200.
        assertEquals(200, checks(1, "paypass88"));
        // Pausing and resuming makes the screen reload, after which the row must read 修改支付密码.
        safeController.pause().resume();
        waitFor("label", () -> "修改支付密码".equals(text(safe, R.id.rl_pay_Password_txt)));
    }

    @Test
    public void resetThePayPasswordAndItsRules() throws Exception {
        // The account starts with the pay password oldpay888, so the row and the button read as a
        // change rather than a first set.
        AccountSafeAty safe = accountSafe("13900001402", "oldpay888");
        assertEquals("修改支付密码", text(safe, R.id.rl_pay_Password_txt));
        click(safe, R.id.rl_pay_Password);
        Activity pay = follow(safe);
        assertEquals("确定修改", text(pay, R.id.btn_Next));
        click(pay, R.id.btn_Resend);
        waitFor("code sent", () -> text(pay, R.id.btn_Resend).contains("秒"));
        String code = server.lastSmsCode(phone);
        type(pay, R.id.et_Code, code);
        // short7x has 7 characters, below the 8 to 20 range, so the toast is checked at once
        // without waiting.
        type(pay, R.id.tv_new_pwd, "short7x");
        click(pay, R.id.btn_Next);
        assertEquals("请输入不低于8位，不超过20位的密码", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Picks a code that differs from the sent one: 000001 if the sent code is 000000,
        // otherwise 000000, so the server must reject it.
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
        // After a change rather than a first set, the success page hides the gesture-password
        // link.
        assertEquals(View.GONE, done.findViewById(R.id.goToSetHandPwd).getVisibility());
        // The wallet now refuses the old password with 901 and accepts the new one with 200.
        assertEquals(901, checks(1, "oldpay888"));
        assertEquals(200, checks(1, "newpay888"));
    }

    @Test
    public void gesturePasswordOnAndOff() throws Exception {
        AccountSafeAty safe = accountSafe("13900001403", "paypass88");
        CompoundButton sw = (CompoundButton) safe.findViewById(R.id.sw_gesture_password);
        assertTrue(sw.isChecked());
        // turning it on asks for the pay password first
        click(sw);
        waitFor("pay password dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dlg = ShadowDialog.getLatestDialog();
        // The dialog's views sit under its window's decor view, so that view is passed to type.
        type(dlg.getWindow().getDecorView(), R.id.pwdTxt, "wrongpay1");
        click(dlg.findViewById(R.id.confirmBtn));
        waitFor("refused", () -> "密码错误".equals(toast()));
        // A wrong pay password leaves the dialog showing and starts no activity.
        assertTrue(dlg.isShowing());
        assertEquals(null, shadowOf(safe).getNextStartedActivity());
        type(dlg.getWindow().getDecorView(), R.id.pwdTxt, "paypass88");
        click(dlg.findViewById(R.id.confirmBtn));
        waitFor("gesture screen", () -> !dlg.isShowing());
        Activity hand = follow(safe);
        assertTrue(hand instanceof HandPasswordActivity);
        assertEquals("setPwd", hand.getIntent().getStringExtra("type"));
        // The gesture screen opens in its setPwd mode, and the same pattern, 1236, is drawn twice
        // before the screen saves it and finishes.
        drawGesture(hand, "1236");
        drawGesture(hand, "1236");
        waitFor("set", hand::isFinishing);
        assertEquals("手势密码设置成功", toast());
        // The wallet checks the gesture as pwdType 2, hashed the same way as the pay password.
        assertEquals(200, checks(2, "1236"));
        safeController.pause().resume();
        waitFor("switch shows it set", () -> !sw.isChecked());
        // turning it off clears it
        click(sw);
        waitFor("cleared", () -> "手势密码成功关闭！".equals(toast()));
        // Turning the switch off leaves an empty stored gesture on the server.
        assertEquals("", storedGesture());
    }

    @Test
    public void gesturePasswordNeedsAPayPassword() throws Exception {
        AccountSafeAty safe = accountSafe("13900001404", null);
        CompoundButton sw = (CompoundButton) safe.findViewById(R.id.sw_gesture_password);
        // Without a pay password, the click is refused with a toast, the switch goes back to
        // checked, and no gesture screen starts.
        click(sw);
        waitFor("refused", () -> "请先设置支付密码".equals(toast()));
        waitFor("switch back", sw::isChecked);
        assertEquals(null, shadowOf(safe).getNextStartedActivity());
        assertEquals("", storedGesture());
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        AccountSafeAty safe = accountSafe("13900001405", null);
        click(safe, R.id.rl_Password);
        Activity pwd = follow(safe);
        assertTrue(pwd instanceof UpdatePwdAty);
        // Unlike the pay-password screen, this one shows the phone without a mask.
        assertEquals(phone, text(pwd, R.id.tv_Phone));
        click(pwd, R.id.btn_Resend);
        waitFor("code sent", () -> text(pwd, R.id.btn_Resend).contains("秒"));
        type(pwd, R.id.et_Code, server.lastSmsCode(phone));
        // Thirteen characters exceed the 6 to 12 limit, so the save is refused with a toast
        // straight away.
        type(pwd, R.id.et_Password, "1234567890123");
        click(pwd, R.id.btn_Sure);
        assertEquals("登录密码长度为6-12位的字母或数字", toast());
        type(pwd, R.id.et_Password, "newpass9");
        click(pwd, R.id.btn_Sure);
        waitFor("changed", pwd::isFinishing);
        // A successful change finishes both the password screen and the security screen below it.
        assertTrue(safe.isFinishing());
        Activity done = follow(pwd);
        assertTrue(done instanceof FindPwdSucessAty);
        assertEquals("修改密码成功", text(done, R.id.tv_TypeTitle));
        assertEquals("", SharedPreferencesUtil.instance().getString("false", "?"));
        // After six seconds of main-looper time, the success page must have started LoginAty with
        // navType 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, assertStarted(LoginAty.class, done).getIntExtra("navType", 0));
        // The server now refuses the old password (success 0) and gives a user_token for the new
        // one.
        assertEquals(0, gateway("user.base.login", "", "{\"mobile\":\"" + phone + "\",\"password\":\"secret1\"}").get("success").getAsInt());
        assertTrue(gateway("user.base.login", "", "{\"mobile\":\"" + phone + "\",\"password\":\"newpass9\"}").has("user_token"));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        AccountSafeAty safe = accountSafe("13900001406", null);
        click(safe, R.id.rl_PhoneNum);
        Activity step1 = follow(safe);
        assertTrue(step1 instanceof UpdatePhoneAty);
        assertEquals("139*****406", text(step1, R.id.tv_Phone));
        click(step1, R.id.btn_Resend);
        waitFor("code sent", () -> text(step1, R.id.btn_Resend).contains("秒"));
        String code = server.lastSmsCode(phone);
        // Same trick as the pay-password test: a code different from the sent one, which must be
        // refused.
        type(step1, R.id.et_Code, code.equals("000000") ? "000001" : "000000");
        click(step1, R.id.btn_Next);
        waitFor("wrong code", () -> "验证码错误或已过期".equals(toast()));
        type(step1, R.id.et_Code, code);
        click(step1, R.id.btn_Next);
        // Only the right code for the current phone finishes step one and starts step two.
        waitFor("verified", step1::isFinishing);
        Activity step2 = follow(step1);
        assertTrue(step2 instanceof UpdatePhoneNextAty);
        // 13900001408 is registered first, so step two can be shown refusing a number that is
        // already in use.
        register("13900001408", "secret1");
        type(step2, R.id.et_Phone, "13900001408");
        click(step2, R.id.btn_Resend);
        waitFor("taken", () -> "该手机号已注册".equals(toast()));
        type(step2, R.id.et_Phone, "13900001407");
        click(step2, R.id.btn_Resend);
        // A free number gets a code of its own, and that code confirms the rebinding.
        waitFor("code sent", () -> server.lastSmsCode("13900001407") != null);
        type(step2, R.id.et_Code, server.lastSmsCode("13900001407"));
        click(step2, R.id.btn_Sure);
        waitFor("changed", step2::isFinishing);
        Activity done = follow(step2);
        assertTrue(done instanceof UpdatePhoneSucessAty);
        assertEquals("当前绑定手机号：13900001407", text(done, R.id.tv_TypeTitle));
        // The stored user_token is empty after the change, and after six seconds the success page
        // has started LoginAty.
        assertEquals("", SharedPreferencesUtil.instance().getString("user_token", "?"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertStarted(LoginAty.class, done);
        // The account logs in with the new phone and the same password, while the old phone no
        // longer logs in.
        assertTrue(gateway("user.base.login", "", "{\"mobile\":\"13900001407\",\"password\":\"secret1\"}").has("user_token"));
        assertEquals(0, gateway("user.base.login", "", "{\"mobile\":\"13900001406\",\"password\":\"secret1\"}").get("success").getAsInt());
    }
}
