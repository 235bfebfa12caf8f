package com.syveto.meishi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.BackOffice;
import standin.StandInServer;

/** Starts the stand-in server once per JVM and points the app at it (the meishi.server setting). */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;
    protected static BackOffice backOffice;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackOffice.shared();
        backOffice = new BackOffice(server);
    }

    /**
     * nineoldandroids animations left running by an earlier test lost their frame message with the looper reset; while
     * they stay listed, no later animation gets frames (flyco dialogs would never finish their exit animation).
     */
    @org.junit.Before
    public void clearLeftoverAnimations() {
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    /** One gateway call, as the app's HttpApi makes it; returns the reply's result object. */
    protected static JsonObject gateway(String method, String userToken, String dataJson) throws Exception {
        String form = "method=" + method + "&user_token=" + URLEncoder.encode(userToken, "UTF-8")
                + "&data=" + URLEncoder.encode(dataJson, "UTF-8");
        return post("method", form).getAsJsonObject("result");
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

    /**
     * Registers the phone (with the code the server sends) if it is new, logs in, and stores the login the way
     * LoginAty does (user_token, the "false" login flag, user_phone, user_id). Returns the user_token.
     * (LoginAty itself is tested through its screen; other tests start from a logged-in user this way.)
     */
    protected static String login(String phone, String password) throws Exception {
        gateway("common.sms.code.send", "", "{\"mobile\":\"" + phone + "\",\"type\":\"register\",\"is_voice\":0}");
        String code = server.lastSmsCode(phone);
        gateway("user.base.register", "", "{\"mobile\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"sms_code\":\"" + code + "\"}");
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

    /** Runs the main looper until the condition holds (answers arrive on it from the network threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** The activity the given one started last, launched for real. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }
}
