package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.RegisterAty;
import com.syveto.meishi.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The web page screen (WebViewActivity) and its msApp bridge. (The company list it opens: VipQualifyTest.) */
public class HomeWebTest extends HomeTestBase {

    private static WebViewActivity web(String title, String url, boolean isUser) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("isuser", isUser);
        WebViewActivity w = start(WebViewActivity.class, i);
        waitFor("user.home.index", () -> !w.mIsLogin || ReflectionHelpers.getField(w, "mineBean") != null);
        return w;
    }

    private static WebViewActivity.JavaScriptObject bridge(WebViewActivity w) {
        return (WebViewActivity.JavaScriptObject) shadowOf((WebView) w.findViewById(R.id.webview)).getJavascriptInterface("msApp");
    }

    /** What the page's call opened. */
    private static Intent opened(WebViewActivity w, Runnable call) {
        call.run();
        idle();
        return shadowOf(w).getNextStartedActivity();
    }

    @Test
    public void pageShowsItsTitleAndUrlWithTheUserTokenWhenAsked() throws Exception {
        WebViewActivity help = web("帮助中心", MsApi.HELP_CENTER, false);
        assertEquals("帮助中心", text(help, R.id.tv_Title));
        assertEquals(MsApi.HELP_CENTER, shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        // a home "url" link asks for the token (isuser)
        String token = login("13800000040", "abc123");
        WebViewActivity page = web("活动", "https://m.shop.example/a?app=1&userToken=", true);
        assertEquals("https://m.shop.example/a?app=1&userToken=" + token, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(token, bridge(page).getUserToken());
        assertTrue(bridge(page).isLogin());
    }

    @Test
    public void bridgeCallsOpenTheirScreens() throws Exception {
        final WebViewActivity w = web("", MsApi.HELP_CENTER, false);
        final WebViewActivity.JavaScriptObject js = bridge(w);
        assertFalse(js.isLogin());
        assertEquals("美饰", text(w, R.id.tv_Title));
        Intent i = opened(w, () -> js.toProductUI(302));
        assertOpens(DetailsAty.class, i);
        assertEquals(302, i.getIntExtra("id", 0));
        i = opened(w, () -> js.toDesignerUI(2));
        assertOpens(DesignerAty2.class, i);
        assertEquals(2, i.getIntExtra("designer_id", 0));
        i = opened(w, js::exProductList);
        assertOpens(HomeListAty.class, i);
        assertEquals("新品", i.getStringExtra("title"));
        assertOpens(MainAty.class, opened(w, js::taskList));
        assertEquals("3", MainAty.mFrom);
        assertOpens(MainAty.class, opened(w, js::toChannel));
        assertEquals("1", MainAty.mFrom);
        assertOpens(CompanyListAty.class, opened(w, js::toTaskZm));
        assertOpens(RegisterAty.class, opened(w, js::toRegister));
        assertOpens(LoginAty.class, opened(w, js::toLoginUI));
        assertOpens(InvitationAty.class, opened(w, js::vipInvite));
        // membership pages need a login, then depend on the member state on the server
        assertOpens(LoginAty.class, opened(w, js::vipWelfare));
        login("13800000041", "abc123");
        WebViewActivity w2 = web("", MsApi.HELP_CENTER, false);
        assertOpens(MemberDesAty.class, opened(w2, bridge(w2)::toOpenVip));
        backOffice.setVip("13800000041", 1);
        WebViewActivity w3 = web("", MsApi.HELP_CENTER, false);
        assertOpens(MemberInfoAty.class, opened(w3, bridge(w3)::vipWelfare));
        opened(w3, bridge(w3)::closePage);
        assertTrue(w3.isFinishing());
    }

    @Test
    public void withoutNetworkThePageSendsToTheFailureScreen() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "帮助中心").putExtra("url", MsApi.HELP_CENTER);
        WebViewActivity w = start(WebViewActivity.class, i);
        assertStarted(com.syveto.meishi.ui.NetLoadFailedAty.class, w);
    }
}
