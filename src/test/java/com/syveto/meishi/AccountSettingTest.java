/*
 * Tests the settings screen opened from 我的. Each test logs in an account of its own, opens
 * SettingAty through settings, and drives one area: the push toggle, clearing the cache, the
 * version check, or the about and terms web pages. Outcomes are checked through toasts, files on
 * disk and started intents, and for the push toggle through the server's notice field.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ToggleButton;

import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.ui.SettingAty;
import com.syveto.meishi.ui.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: push notices on/off, clear the cache, check the version, about and terms pages. */
public class AccountSettingTest extends AppTestBase {
    private Activity settings() throws Exception {
        Activity setting = fromMine(R.id.iv_Setting);
        assertTrue(setting instanceof SettingAty);
        return setting;
    }

    @Test
    public void turnPushNoticesOff() throws Exception {
        String token = login("13900001101", "secret1");
        Activity setting = settings();
        ToggleButton push = (ToggleButton) setting.findViewById(R.id.tb_Push);
        // The test waits for the toggle to show checked before it clicks, so the click turns
        // pushes off.
        waitFor("notice state", push::isChecked);
        click(push);
        waitFor("saved", () -> "已关闭消息推送".equals(toast()));
        assertFalse(push.isChecked());
        // Turning pushes off stores "0" in the server's notice field.
        assertEquals("0", gatewayList("user.home.base.info.get", token, "{\"field\":\"notice\"}").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void clearTheCache() throws Exception {
        login("13900001102", "secret1");
        Activity setting = settings();
        // An empty file is made in the cache directory, and clearing must delete it.
        File cached = new File(setting.getCacheDir(), "pic.tmp");
        new FileOutputStream(cached).close();
        click(setting, R.id.rl_Clear);
        assertEquals("清除缓存成功", toast());
        assertFalse(cached.exists());
    }

    @Test
    public void checkTheVersion() throws Exception {
        login("13900001103", "secret1");
        Activity setting = settings();
        // The screen shows version 1.0.10, and with the server on the same version the check
        // reports it is the latest.
        assertEquals("1.0.10", text(setting, R.id.tv_Version));
        click(setting, R.id.rl_Version);
        waitFor("version answer", () -> "当前版本已为最新版本".equals(toast()));
    }

    @Test
    public void newerVersionWithFewerDigitsIsOffered() throws Exception {
        login("13900001105", "secret1");
        Activity setting = settings();
        // Release 1.1.0 has fewer digits than 1.0.10 yet must count as newer; the finally block
        // puts back 1.0.10 so later tests see the current version.
        backOffice.releaseVersion("1.1.0");
        try {
            click(setting, R.id.rl_Version);
            // the prompt of this screen (MainAty below checks the version too)
            waitFor("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ((android.content.ContextWrapper)
                    ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext() == setting);
            assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            backOffice.releaseVersion("1.0.10");
        }
    }

    @Test
    public void aboutAndTermsPages() throws Exception {
        login("13900001104", "secret1");
        Activity setting = settings();
        click(setting, R.id.rl_About);
        // About opens WebViewActivity with the MsApi.ABOUT_HERCLUB url, while the terms row only
        // has its MsApi.SERVE_DEAL url checked, not its class.
        assertEquals(MsApi.ABOUT_HERCLUB, assertStarted(WebViewActivity.class, setting).getStringExtra("url"));
        click(setting, R.id.rl_ServiceAgreement);
        assertEquals(MsApi.SERVE_DEAL, shadowOf(setting).getNextStartedActivity().getStringExtra("url"));
    }
}
