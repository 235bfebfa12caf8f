package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syveto.meishi.ui.CreditStatusAty;
import com.syveto.meishi.ui.HandPasswordActivity;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.utils.MD5Util;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.wxapi.WXPayEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackOffice;
import standin.StandInServer;

/**
 * Starts the stand-in server once per JVM and points the app at it (the meishi.server setting); the helpers the
 * tests share: server calls for setup and read-back, starting screens, tapping, typing and reading them.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;
    protected static BackOffice backOffice;
    /** MainAty as openMine() opened it last. */
    protected MainAty main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackOffice.shared();
        backOffice = new BackOffice(server);
    }

    /**
     * Static state that outlives a test: nineoldandroids animations left running by an earlier test lost their frame
     * message with the looper reset, and while they stay listed no later animation gets frames (flyco dialogs would
     * never finish their exit animation); the tab MainAty opens on and the last WeChat pay answer go back to the
     * values they have when the app starts.
     */
    @Before
    public void resetLeftoverStaticState() {
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        MainAty.mFrom = "1";
        CreditStatusAty.PAAYMENT_STATUS = 3;
    }

    // ---- the stand-in server, for setup and for reading back what it stored

    /** One gateway call, as the app's HttpApi makes it; returns the reply's result object. */
    protected static JsonObject gateway(String method, String userToken, String dataJson) throws Exception {
        return post("method", gatewayForm(method, userToken, dataJson)).getAsJsonObject("result");
    }

    /** A gateway call whose result is a list. */
    protected static JsonArray gatewayList(String method, String userToken, String dataJson) throws Exception {
        return post("method", gatewayForm(method, userToken, dataJson)).getAsJsonArray("result");
    }

    private static String gatewayForm(String method, String userToken, String dataJson) throws Exception {
        return "method=" + method + "&user_token=" + URLEncoder.encode(userToken, "UTF-8")
                + "&data=" + URLEncoder.encode(dataJson, "UTF-8");
    }

    /** A POST to the stand-in server (form or JSON body), the parsed JSON reply. */
    protected static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        if (body.startsWith("{")) c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
    }

    /** Registers the phone through the server (with the SMS code it sends) if it is new; stores no login. */
    protected static void register(String phone, String password) throws Exception {
        gateway("common.sms.code.send", "", "{\"mobile\":\"" + phone + "\",\"type\":\"register\",\"is_voice\":0}");
        gateway("user.base.register", "", "{\"mobile\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"sms_code\":\"" + server.lastSmsCode(phone) + "\"}");
    }

    /**
     * Registers the phone if it is new, logs in, and stores the login the way LoginAty does (user_token, the "false"
     * login flag, user_phone, user_id). Returns the user_token.
     * (LoginAty itself is tested through its screen; other tests start from a logged-in user this way.)
     */
    protected static String login(String phone, String password) throws Exception {
        register(phone, password);
        JsonObject r = gateway("user.base.login", "", "{\"mobile\":\"" + phone + "\",\"password\":\"" + password + "\"}");
        String token = r.get("user_token").getAsString();
        SharedPreferencesUtil sp = SharedPreferencesUtil.instance();
        sp.putString("user_token", token);
        sp.putString("false", "1");
        sp.putString("user_phone", phone);
        JsonObject id = post("communityManager/queryUserIdByToken", "{\"token\":\"" + token + "\"}");
        sp.putLong("user_id", id.get("userId").getAsLong());
        return token;
    }

    /** A wallet call made directly (setup and read-back), with the user's token. */
    protected static JsonObject wallet(String path, String token, String fields) throws Exception {
        return post("meishi-wallet-api/" + path, "token=" + URLEncoder.encode(token, "UTF-8") + fields);
    }

    /** Sets the pay password (with the SMS code the wallet sends) and, if given, the gesture (dots 1–9). */
    protected static void walletPasswords(String token, String phone, String payPwd, String gesture) throws Exception {
        wallet("pwdAction/sendVerifCode", token, "");
        wallet("pwdAction/setPwd", token, "&pwdType=1&pwd=" + MD5Util.string2MD5(payPwd) + "&vcode=" + server.lastSmsCode(phone));
        if (gesture != null) wallet("pwdAction/setPwd", token, "&pwdType=2&vcode=&pwd=" + MD5Util.string2MD5(gesture));
    }

    /** A default delivery address of the user (setup); returns its id. */
    protected static long addDefaultAddress(String token) throws Exception {
        gateway("user.address.append", token, "{\"consignee\":\"王小美\",\"tel\":\"13500000099\",\"province\":1,\"city\":2,"
                + "\"district\":3,\"info\":\"上海市静安区愚园路1号\",\"is_default\":1}");
        return gateway("user.address.default", token, "{}").get("id").getAsLong();
    }

    /** A delivery order of one item of the SKU, placed directly on the server (setup); returns its id. */
    protected static String placeOrder(String token, long addressId, int sku) throws Exception {
        return gateway("order.activity.append", token, "{\"referer_type\":3,\"express_type\":1,\"address_id\":" + addressId
                + ",\"sku_list\":[{\"id\":" + sku + ",\"quantity\":1}]}").get("id").getAsString();
    }

    // ---- screens

    /** Runs the main looper until the condition holds (answers arrive on it from the network threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** The activity the app started last, launched for real. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Waits until the activity has started another one (after a server answer) and launches it. */
    protected static Activity next(Activity from) throws Exception {
        waitFor("a screen started from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** The WeChat pay the screen asked for (after a server answer): it answers "cancelled" (-2) and closes. */
    protected static void assertWeChatPayCancelled(Activity from) throws Exception {
        Activity weChat = next(from);
        assertTrue(weChat instanceof WXPayEntryActivity);
        assertTrue(weChat.isFinishing());
        assertEquals(-2, CreditStatusAty.PAAYMENT_STATUS);
    }

    /** Hands the result the picker finished with to the screen that started it for that result. */
    protected static void returnResult(Activity from, Activity picker) {
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Asserts that the intent opens the given screen; returns it, for its extras. */
    protected static Intent assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Asserts that the screen the app started last (taken off its list) is the given one; returns its intent. */
    protected static Intent assertStarted(Class<?> screen, Activity from) {
        return assertOpens(screen, shadowOf(from).getNextStartedActivity());
    }

    /** MainAty as the launcher opens it (on 首页), switched to the bottom tab (0 首页 … 4 我的) by a tap on the tab bar. */
    protected static MainAty mainTab(int tab) {
        MainAty.mFrom = "1";
        MainAty main = start(MainAty.class, new Intent());
        click(((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(tab));
        return main;
    }

    /** The view of the tab fragment MainAty shows (tabs share ids such as iv_Vip, so look inside it). */
    protected static View tab(MainAty main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_pager && !f.isHidden() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    /** MainAty as the launcher opens it, with the 我的 tab tapped (kept in main); returns the tab's view. */
    protected View openMine() {
        main = mainTab(4);
        return tab(main);
    }

    /** The screen a row of the 我的 tab opens, tapped once the tab shows the logged-in user (main keeps the MainAty). */
    protected Activity fromMine(int rowId) throws Exception {
        View mine = openMine();
        if (!SharedPreferencesUtil.instance().getString("false", "").isEmpty()) {
            waitFor("我的 showing the user", () -> mine.findViewById(R.id.ll_Login).isShown());
        }
        click(mine.findViewById(rowId));
        return follow(main);
    }

    // ---- what a screen shows, and acting on it

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the view up by distance px: in one move, or slowly in 1.5 px moves. */
    protected static void drag(View view, float distance, boolean slowly) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (float moved = 0; moved < distance; ) {
            float step = slowly ? Math.min(1.5f, distance - moved) : distance;
            moved += step;
            t += 100;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y - moved, 0));
        }
        t += 100;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y - distance, 0));
    }

    /** Asserts that each view (by id, under root) is shown, laid out with a width above 0 and within root's width. */
    protected static void assertShown(View root, int... ids) {
        idle();
        int[] r = new int[2], at = new int[2];
        root.getLocationInWindow(r);
        for (int id : ids) {
            View v = root.findViewById(id);
            v.getLocationInWindow(at);
            int x = at[0] - r[0];
            assertTrue(root.getResources().getResourceEntryName(id) + " not shown",
                    v.isShown() && v.getWidth() > 0 && x >= 0 && x + v.getWidth() <= root.getWidth());
        }
    }

    protected static void assertShown(Activity a, int... ids) {
        assertShown(a.getWindow().getDecorView(), ids);
    }

    /** Taps the view, which must react to it, and runs the main looper. */
    protected static void click(View v) {
        if (v == null) throw new AssertionError("nothing to click");
        assertTrue("nothing listens on " + v, v.performClick() || v instanceof CompoundButton);
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown TextView under root whose text is exactly the given one, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static TextView withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The popup window shown last (null if none). */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Row p of the list as laid out on screen (scrolled to and laid out afresh); null while the list has no row p. */
    protected static View shownRow(RecyclerView rv, int p) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        if (a == null || a.getItemCount() <= p) return null;
        rv.scrollToPosition(p);
        int w = Math.max(rv.getWidth(), 480), h = Math.max(rv.getHeight(), 800);
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(p);
        if (holder == null) throw new AssertionError("row " + p + " not shown");
        return holder.itemView;
    }

    /** Draws a gesture (dots 1–9, row by row) on the 3×3 grid of the gesture screen. */
    protected static void drawGesture(Activity hand, String dots) {
        ViewGroup grid = (ViewGroup) hand.findViewById(R.id.fl_hand_grid);
        View g = grid.getChildAt(grid.getChildCount() - 1);
        if (!(g instanceof HandPasswordActivity.GestureView) || g.getWidth() == 0) throw new AssertionError("no gesture grid");
        float cell = Math.min(g.getWidth(), g.getHeight()) / 3f;
        float left = (g.getWidth() - cell * 3) / 2, top = (g.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length(); i++) {
            int d = dots.charAt(Math.min(i, dots.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, left + cell * (d % 3) + cell / 2, top + cell * (d / 3) + cell / 2, 0);
            g.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }
}
