/*
 * Tests WebViewActivity, which loads a page into a WebView and gives it a JavaScript object named
 * msApp; the tests call that object's methods directly, as a page script would. web() starts the
 * screen from title, url and isuser extras and waits for the user data when the screen reports a
 * login. bridge() takes the registered object from the WebView's shadow, and opened() runs one
 * bridge call, lets posted work run and returns the intent it started. Further tests fetch the
 * served pages over HTTP, start the screen with no network, and pause and resume it around the
 * photo picker.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.DesignerAty2;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.DetailsTypeAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.RegisterAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.ui.view.Detail_Fragment_Page1;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The web page screen (WebViewActivity) and its msApp bridge. (The company list it opens: VipQualifyTest.) */
public class HomeWebTest extends HomeTestBase {

    private static WebViewActivity web(String title, String url, boolean isUser) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("isuser", isUser);
        WebViewActivity w = start(WebViewActivity.class, i);
        // When mIsLogin is false the wait ends at once; otherwise it lasts until the private
        // mineBean field, read by reflection, has been set from the user.home.index reply.
        waitFor("user.home.index", () -> !w.mIsLogin || ReflectionHelpers.getField(w, "mineBean") != null);
        return w;
    }

    private static WebViewActivity.JavaScriptObject bridge(WebViewActivity w) {
        // msApp is the name page scripts call; the cast fails if an object of another type is
        // registered under that name.
        return (WebViewActivity.JavaScriptObject) shadowOf((WebView) w.findViewById(R.id.webview)).getJavascriptInterface("msApp");
    }

    /** What the page's call opened. */
    private static Intent opened(WebViewActivity w, Runnable call) {
        call.run();
        // Bridge calls can post their work to the main looper, so idle() runs it before the
        // started intent is read.
        idle();
        // Returns null when the call started nothing; closePage below relies on that and checks
        // only that the screen is finishing.
        return shadowOf(w).getNextStartedActivity();
    }

    @Test
    public void pageShowsItsTitleAndUrlWithTheUserTokenWhenAsked() throws Exception {
        WebViewActivity help = web("帮助中心", MsApi.HELP_CENTER, false);
        assertEquals("帮助中心", text(help, R.id.tv_Title));
        assertEquals(MsApi.HELP_CENTER, shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        // a home "url" link asks for the token (isuser)
        String token = login("13800000040", "abc123");
        // The url ends in an empty userToken parameter; with isuser true the screen appends the
        // session token, so the loaded url is this string plus the token.
        WebViewActivity page = web("活动", "https://m.shop.example/a?app=1&userToken=", true);
        assertEquals("https://m.shop.example/a?app=1&userToken=" + token, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(token, bridge(page).getUserToken());
        assertTrue(bridge(page).isLogin());
    }

    @Test
    public void bridgeCallsOpenTheirScreens() throws Exception {
        // An empty title extra makes the title bar fall back to "美饰", which is checked below.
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
        // taskList and toChannel both open MainAty and differ only in the static mFrom they leave
        // behind: "3" and "1".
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
        // Each change of account state is followed by a new screen, because the login and member
        // state are read when the screen starts.
        WebViewActivity w2 = web("", MsApi.HELP_CENTER, false);
        assertOpens(MemberDesAty.class, opened(w2, bridge(w2)::toOpenVip));
        // Once the back office gives this phone level 1, vipWelfare opens the member info screen
        // instead of redirecting.
        backOffice.setVip("13800000041", 1);
        WebViewActivity w3 = web("", MsApi.HELP_CENTER, false);
        assertOpens(MemberInfoAty.class, opened(w3, bridge(w3)::vipWelfare));
        opened(w3, bridge(w3)::closePage);
        assertTrue(w3.isFinishing());
    }

    /** The page at the url, as the web view would fetch it: HTTP 200, its HTML. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The url doubles as the assertion message, so a failure names the page that did not
        // answer 200.
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pagesTheAppOpensAreServed() throws Exception {
        // help, agreement and guide pages (the addresses the screens put in their intents): title and text
        String[][] help = {{MsApi.HELP_CENTER, "帮助中心"}, {MsApi.HELP_EXPLAIN, "珠宝说明"}, {MsApi.REGISTER_DEAL, "HerClub用户注册协议"},
                {MsApi.ABOUT_HERCLUB, "关于HerClub"}, {MsApi.TASK_HELP, "玩转HerClub"}, {MsApi.HOME_INVEST_PRO, "佩戴说明"},
                {MsApi.HOME_INVEST_AGREEMENT + 1, "珠宝佩戴协议"}, {MsApi.ACTIVITY_INVEST_SN, "预约珠宝佩戴确认书"}};
        // Every help page must have its title in an h3 directly followed by an opening paragraph
        // tag; the agreement address ends in "1", the number appended to HOME_INVEST_AGREEMENT.
        for (String[] h : help) assertTrue(h[0], fetch(h[0]).contains("<h3>" + h[1] + "</h3><p>"));
        assertTrue(fetch(MsApi.HELP_CENTER).contains("如何预约珠宝"));
        // the home subject link
        MainAty main = mainTab(0);
        // At least four subject rows are needed because the fourth, at index 3, is the one linking
        // to a web page.
        waitFor("subjects", () -> ((ViewGroup) main.findViewById(R.id.ll_list_products)).getChildCount() > 3);
        click(((ViewGroup) main.findViewById(R.id.ll_list_products)).getChildAt(3));
        String page = fetch(assertStarted(WebViewActivity.class, main).getStringExtra("url"));
        // The subject page links its product through msApp.toProductUI, the same bridge method
        // called directly in the bridge test.
        assertTrue(page, page.contains("<h3>花叶之间</h3>") && page.contains("msApp.toProductUI(101)\">花间露珠项链 ¥1680"));
        // the product page, and on 预约 the size page: its 14号 button calls the sheet's appjs bridge
        login("13800000042", "abc123");
        DetailsAty details = start(DetailsAty.class, new Intent(RuntimeEnvironment.getApplication(), DetailsAty.class).putExtra("id", 201));
        waitFor("product page", () -> details.findViewById(R.id.wv_ad_details) != null
                && shadowOf((WebView) details.findViewById(R.id.wv_ad_details)).getLastLoadedUrl() != null);
        WebView info = details.findViewById(R.id.wv_ad_details);
        page = fetch(shadowOf(info).getLastLoadedUrl());
        assertTrue(page, page.contains("<h3>素圈铂金戒</h3>") && page.contains("材质：铂金") && page.contains("设计师：周慕白"));
        click(details, R.id.tv_ad_use);
        DetailsTypeAty sheet = (DetailsTypeAty) follow(details);
        WebView sizes = sheet.findViewById(R.id.pd_webview);
        // The pattern captures the SKU id and price that the size page passes to appjs.setSkuId
        // for the 14号 button; both are matched as digits only.
        Matcher m = Pattern.compile("appjs\\.setSkuId\\((\\d+), (\\d+), '14号'\\)").matcher(fetch(shadowOf(sizes).getLastLoadedUrl()));
        assertTrue(m.find());
        ((DetailsTypeAty.JavaScriptObject) shadowOf(sizes).getJavascriptInterface("appjs"))
                .setSkuId(Integer.parseInt(m.group(1)), Double.parseDouble(m.group(2)), "14号");
        idle();
        // The chosen SKU is kept in the static mSkuId on Detail_Fragment_Page1, and the deposit
        // line is updated from the same call.
        assertEquals(2012, Detail_Fragment_Page1.mSkuId);
        assertEquals("押金：¥1200.00", text(sheet, R.id.tv_pd_deposit));
    }

    @Test
    public void withoutNetworkThePageSendsToTheFailureScreen() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With the active network info set to null, the connectivity manager reports no network to
        // the screen started next.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "帮助中心").putExtra("url", MsApi.HELP_CENTER);
        WebViewActivity w = start(WebViewActivity.class, i);
        // Without a network the screen does not load the page; instead it starts NetLoadFailedAty.
        assertStarted(com.syveto.meishi.ui.NetLoadFailedAty.class, w);
    }

    @Test
    public void backFromThePhotoPickerThePageStaysWhereTheUserWas() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "帮助中心").putExtra("url", MsApi.HELP_CENTER);
        org.robolectric.android.controller.ActivityController<WebViewActivity> c =
                org.robolectric.Robolectric.buildActivity(WebViewActivity.class, i).setup();
        WebView view = c.get().findViewById(R.id.webview);
        // The user agent is saved before leaving so that resuming can be shown not to change it.
        String ua = view.getSettings().getUserAgentString();
        view.loadUrl(MsApi.HELP_EXPLAIN); // a link followed on the page
        click(c.get(), R.id.select_phone);
        // Pausing and then resuming is the lifecycle the screen goes through while the photo
        // picker covers it.
        c.pause().resume();
        // After resuming, the last loaded url is still the link followed on the page, not the
        // start url from the intent.
        assertEquals(MsApi.HELP_EXPLAIN, shadowOf(view).getLastLoadedUrl());
        assertEquals(ua, view.getSettings().getUserAgentString());
    }
}
