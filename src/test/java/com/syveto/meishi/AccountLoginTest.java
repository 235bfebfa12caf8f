/*
 * Covers phone-and-password login, registration with an SMS code, password recovery, logout and
 * the rules each form checks, verified through toasts, stored preferences and server answers.
 * Login state lives in SharedPreferencesUtil: user_token holds the token, and the key named
 * "false" is "1" while logged in and empty after logout or a refused login. Most tests register a
 * user through the gateway first and then open the login page from the 我的 tab.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syveto.meishi.ui.FindPwdAty;
import com.syveto.meishi.ui.FindPwdSucessAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.RegisterAty;
import com.syveto.meishi.ui.RegisterSuccessAty;
import com.syveto.meishi.ui.SettingAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;

/** Log in, register with the SMS code, recover the password, log out; and the rules they rest on. */
public class AccountLoginTest extends AppTestBase {
    private final SharedPreferencesUtil sp = SharedPreferencesUtil.instance();

    /**
     * The login button on 我的 leads to the login page.
     */
    private Activity loginFromMine() throws Exception {
        Activity login = fromMine(R.id.btn_Login);
        assertTrue(login instanceof LoginAty);
        return login;
    }

    private static void tryLogin(Activity login, String phone, String password) {
        type(login, R.id.et_Phone, phone);
        type(login, R.id.et_Password, password);
        click(login, R.id.btn_Login);
    }

    @Test
    public void logInFromMine() throws Exception {
        register("13900001001", "secret1");
        Activity login = loginFromMine();
        tryLogin(login, "13900001001", "secret1");
        waitFor("login", login::isFinishing);
        assertEquals("登录成功", toast());
        // After a successful login the key named "false" holds "1".
        assertEquals("1", sp.getString("false", ""));
        // The stored token works on the server. The nickname is 美实 plus the phone's last four
        // digits, e.g. 13900001001 gives 美实1001.
        assertEquals("美实1001", gateway("user.home.index", sp.getString("user_token", ""), "{}").get("nickname").getAsString());
        // The user id is stored after the login page closes, so the test polls for it.
        waitFor("user id", () -> sp.getLong("user_id", -1) > 0);
        View again = openMine();
        waitFor("name on 我的", () -> "美实1001".equals(text(again, R.id.tv_Name)));
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        Activity login = loginFromMine();
        click(login, R.id.tv_Reg);
        Activity reg = follow(login);
        assertTrue(reg instanceof RegisterAty);
        type(reg, R.id.et_Phone, "13900001002");
        click(reg, R.id.btn_Resend);
        // The countdown label only appears once the code request has gone through.
        waitFor("countdown", () -> text(reg, R.id.btn_Resend).endsWith("秒后重新获取"));
        type(reg, R.id.et_Code, server.lastSmsCode("13900001002"));
        type(reg, R.id.et_Password, "pass1234");
        click(reg, R.id.btn_Register);
        waitFor("register", reg::isFinishing);
        assertEquals("注册成功", toast());
        // Registering also finished the login page beneath it.
        assertTrue(login.isFinishing());
        assertTrue(follow(reg) instanceof RegisterSuccessAty);
        assertEquals("1", sp.getString("false", ""));
        assertEquals("美实1002", gateway("user.home.index", sp.getString("user_token", ""), "{}").get("nickname").getAsString());
        // The new account logs in with the password chosen on the form.
        assertTrue(gateway("user.base.login", "", "{\"mobile\":\"13900001002\",\"password\":\"pass1234\"}").has("user_token"));
    }

    @Test
    public void recoverThePassword() throws Exception {
        register("13900001003", "oldpass1");
        Activity login = loginFromMine();
        click(login, R.id.tv_Forget);
        Activity find = follow(login);
        assertTrue(find instanceof FindPwdAty);
        type(find, R.id.et_Phone, "13900001003");
        click(find, R.id.btn_Resend);
        // Waits for both the issued code and the countdown label before typing the code.
        waitFor("code sent", () -> server.lastSmsCode("13900001003") != null && text(find, R.id.btn_Resend).contains("秒"));
        type(find, R.id.et_Code, server.lastSmsCode("13900001003"));
        type(find, R.id.et_Password, "newpass1");
        click(find, R.id.btn_Sure);
        waitFor("password changed", find::isFinishing);
        Activity done = follow(find);
        assertTrue(done instanceof FindPwdSucessAty);
        assertEquals("找回密码成功", text(done, R.id.tv_TypeTitle));
        // The success page closes itself; six seconds of looper time is enough for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(done.isFinishing());
        // The old password now gets success 0, and only the new one returns a token.
        assertEquals(0, gateway("user.base.login", "", "{\"mobile\":\"13900001003\",\"password\":\"oldpass1\"}").get("success").getAsInt());
        assertTrue(gateway("user.base.login", "", "{\"mobile\":\"13900001003\",\"password\":\"newpass1\"}").has("user_token"));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        login("13900001004", "secret1");
        Activity setting = fromMine(R.id.iv_Setting);
        assertTrue(setting instanceof SettingAty);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_Exit).getVisibility());
        // Logout is local: the toast and finish happen at once, without waiting on the server.
        click(setting, R.id.tv_Exit);
        assertEquals("退出成功", toast());
        assertTrue(setting.isFinishing());
        Intent next = assertStarted(MainAty.class, setting);
        // MainAty is restarted with FLAG_ACTIVITY_CLEAR_TOP so the screens above it are dropped.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The "?" default tells a missing key apart from an emptied one; both keys must be present
        // and empty.
        assertEquals("", sp.getString("user_token", "?"));
        assertEquals("", sp.getString("false", "?"));
        View after = openMine();
        assertEquals(View.VISIBLE, after.findViewById(R.id.btn_Login).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.ll_Login).getVisibility());
    }

    @Test
    public void loginRules() throws Exception {
        register("13900001005", "secret1");
        Activity login = loginFromMine();
        // Ten digits fail the length check before any request is sent.
        tryLogin(login, "1390000100", "secret1");
        assertEquals("手机号长度应为11位数字", toast());
        // Five characters fall below the 6 to 12 length rule.
        tryLogin(login, "13900001005", "12345");
        assertEquals("登录密码长度为6-12位的字母或数字", toast());
        tryLogin(login, "13900001005", "wrong12");
        waitFor("answer", () -> "手机号或密码错误".equals(toast()));
        // A wrong password clears the password field and keeps the page open and logged out.
        assertEquals("", text(login, R.id.et_Password));
        assertFalse(login.isFinishing());
        assertEquals("", sp.getString("false", ""));
    }

    @Test
    public void registerRules() throws Exception {
        register("13900001006", "secret1");
        Activity login = loginFromMine();
        click(login, R.id.tv_Reg);
        Activity reg = follow(login);
        // a phone already registered gets no code
        type(reg, R.id.et_Phone, "13900001006");
        click(reg, R.id.btn_Resend);
        // The server refuses a code for a phone that is already registered.
        waitFor("refused", () -> "该手机号已注册".equals(toast()));
        // a voice code may be asked for instead; the agreement opens as a page
        type(reg, R.id.et_Phone, "13900001008");
        click(reg, R.id.tv_CallPhone);
        waitFor("voice code", () -> "语音验证码已发送，请注意接听".equals(toast()));
        assertTrue(server.lastSmsCode("13900001008") != null);
        click(reg, R.id.tv_RegisterDeal);
        // The agreement opens a page whose url extra is the fixed REGISTER_DEAL address.
        assertEquals(com.syveto.meishi.base.MsApi.REGISTER_DEAL, shadowOf(reg).getNextStartedActivity().getStringExtra("url"));
        // a wrong code, then a code replaced by a newer one, are refused; the password length is checked first
        type(reg, R.id.et_Phone, "13900001007");
        click(reg, R.id.btn_Resend);
        waitFor("code", () -> server.lastSmsCode("13900001007") != null);
        String first = server.lastSmsCode("13900001007");
        type(reg, R.id.et_Code, first);
        type(reg, R.id.et_Password, "12345");
        click(reg, R.id.btn_Register);
        // The register form's message ends with ！, unlike the login form's message.
        assertEquals("登录密码长度为6-12位的字母或数字！", toast());
        type(reg, R.id.et_Password, "pass1234");
        // A code that always differs from the real one, chosen as above.
        type(reg, R.id.et_Code, first.equals("000000") ? "000001" : "000000");
        click(reg, R.id.btn_Register);
        // After the refusal, the register button becomes usable again.
        waitFor("wrong code", () -> "验证码错误或已过期".equals(toast()) && reg.findViewById(R.id.btn_Register).isEnabled());
        // Requests a newer voice code. The following check runs only if the server issued a
        // different code, because an identical code would still be valid.
        gateway("common.sms.code.send", "", "{\"mobile\":\"13900001007\",\"type\":\"register\",\"is_voice\":1}");
        if (!first.equals(server.lastSmsCode("13900001007"))) {
            org.robolectric.shadows.ShadowToast.reset();
            type(reg, R.id.et_Code, first);
            click(reg, R.id.btn_Register);
            waitFor("old code", () -> "验证码错误或已过期".equals(toast()));
        }
        assertFalse(reg.isFinishing());
        // None of the refused attempts created the account.
        assertEquals(0, gateway("user.base.login", "", "{\"mobile\":\"13900001007\",\"password\":\"pass1234\"}").get("success").getAsInt());
    }
}
