/*
 * Tests the main frame. It covers the five bottom tabs and the fragment each shows, and how the
 * splash and main screens get and keep the server's access token. It also covers the exit dialog
 * on back and the update prompt when the back office releases a version newer than the app's. The
 * version tests change the server's released version and restore 1.0.10 in a finally block,
 * because the other tests expect no prompt.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.view.HomeTabFragment;
import com.syveto.meishi.ui.view.JewelBoxTabFragment;
import com.syveto.meishi.ui.view.MineTabFragment;
import com.syveto.meishi.ui.view.SocialTabFragment;
import com.syveto.meishi.ui.view.WengWengFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main frame: five tabs filled from the server, the exit question, the new-version prompt. */
public class HomeMainTest extends HomeTestBase {
    /**
     * The tab fragment classes in bottom-bar order. Index i matches child i of bottom_tab,
     * titles[i] and filled[i].
     */
    private static final Class<?>[] TABS = {HomeTabFragment.class, SocialTabFragment.class, WengWengFragment.class,
            JewelBoxTabFragment.class, MineTabFragment.class};

    @Test
    public void eachTabShowsItsFragmentFilledFromServer() throws Exception {
        login("13800000001", "abc123");
        final MainAty main = mainTab(0);
        final ViewGroup tabs = main.findViewById(R.id.bottom_tab);
        final View pager = main.findViewById(R.id.fragment_pager);
        assertEquals(5, tabs.getChildCount());
        String[] titles = {"首页", "美秀", "美玩", "美橱", "我的"};
        // what each tab shows once the server answered: a home topic card, a community category,
        // a task, the jewel box count, the user's nickname
        String[] filled = {"品质生活", "晒单", "每日签到", "珠宝盒\n0/5", "美实0001"};
        // Walks the tabs from last to first, so the first click already moves away from the home
        // tab the activity opened on.
        for (int i = 4; i >= 0; i--) {
            assertNotNull(titles[i], withText(tabs.getChildAt(i), titles[i]));
            click(tabs.getChildAt(i));
            final String want = filled[i];
            waitFor(want, () -> withText(pager, want) != null);
            // mFrom holds the one-based tab number as a string; for example, index 4 (我的) gives
            // "5".
            assertEquals(String.valueOf(i + 1), MainAty.mFrom);
            List<Fragment> fs = main.getSupportFragmentManager().getFragments();
            for (Fragment f : fs) {
                // Among attached fragments that are tab fragments, only tab i's may be visible.
                // Any other fragments the manager holds are skipped.
                if (java.util.Arrays.asList(TABS).contains(f.getClass())) assertEquals(f.getClass().getSimpleName(), TABS[i].isInstance(f), f.isVisible());
            }
        }
    }

    @Test
    public void splashAndMainFetchTheServerToken() throws Exception {
        com.syveto.meishi.utils.SharedPreferencesUtil sp = com.syveto.meishi.utils.SharedPreferencesUtil.instance();
        start(com.syveto.meishi.ui.StartPageAty.class, new Intent());
        // The wait is on secret_token, and access_token must then already be set as well.
        waitFor("splash token", () -> !sp.getString("secret_token", "").isEmpty());
        String first = sp.getString("access_token", "");
        assertFalse(first.isEmpty());
        // MainAty asks again only while none is stored
        start(MainAty.class, new Intent());
        idle();
        assertEquals(first, sp.getString("access_token", ""));
        // Clearing the stored token makes the next MainAty fetch one. The server hands out a new
        // value, so it differs from the first.
        sp.putString("access_token", "");
        start(MainAty.class, new Intent());
        waitFor("main token", () -> !sp.getString("access_token", "").isEmpty());
        assertTrue(!first.equals(sp.getString("access_token", "")));
    }

    @Test
    public void backAsksBeforeLeavingAndStayKeepsTheApp() throws Exception {
        MainAty main = mainTab(0);
        main.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        assertNotNull(withText(root, "亲,真的要走吗?再看会儿吧~(●—●)"));
        assertNotNull(withText(root, "残忍退出"));
        click(withText(root, "继续逛逛"));
        // Runs the main looper for up to a second so the dialog's dismissal completes before the
        // dialog and the activity are checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(d.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerServerVersionPromptsUpdateSameVersionDoesNot() throws Exception {
        MainAty main = mainTab(0);
        waitFor("home", () -> withText(main.findViewById(R.id.fragment_pager), "品质生活") != null);
        // Before any release, the server's version is the app's own 1.0.10, so no alert dialog has
        // been shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        backOffice.releaseVersion("1.0.11");
        try {
            // A fresh MainAty is started after the release so its check sees 1.0.11. The installer
            // intent is then looked for on this instance.
            MainAty updating = start(MainAty.class, new Intent());
            waitFor("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog prompt = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("发现新版本", prompt.getTitle().toString());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // 立即更新: the offered file is downloaded and handed to the installer
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            waitFor("installer", () -> shadowOf(updating).peekNextStartedActivity() != null);
            Intent install = shadowOf(updating).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer intent's data is a file path. A non-empty file shows the download
            // finished before the installer was started.
            assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
        } finally {
            backOffice.releaseVersion("1.0.10");
        }
    }

    @Test
    public void newerVersionWithFewerDigitsStillPromptsUpdate() throws Exception {
        MainAty main = mainTab(0);
        waitFor("home", () -> withText(main.findViewById(R.id.fragment_pager), "品质生活") != null);
        // 1.1.0 is newer than the app's 1.0.10
        backOffice.releaseVersion("1.1.0");
        try {
            start(MainAty.class, new Intent());
            waitFor("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // 1.1.0 has fewer digits than 1.0.10 but is newer part by part (second part 1 against
            // 0), so the prompt must still appear.
            assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            backOffice.releaseVersion("1.0.10");
        }
    }
}
