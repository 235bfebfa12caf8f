// Stand-in for the app's servers (gateway, community API, wallet, pay parameters, IM accounts) on one loopback port.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Tests: {@code StandInServer s = new StandInServer(); int port = s.start();} then point the app at it with
 * {@code System.setProperty("meishi.server", s.url())} before the app's URL classes load; read codes with
 * {@link #lastSmsCode(String)}; {@link #stop()} at the end. {@code main} starts one and prints its URL.
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Store store = new Store();
    final Gateway gateway = new Gateway(store);
    final Community community = new Community(store);
    final Wallet wallet = new Wallet(store);
    final Pages pages = new Pages(store);
    private HttpServer http;

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[standin] listening on " + s.url());
        System.out.println("[standin] start the app with -Dmeishi.server=" + s.url());
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        return start(0);
    }

    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return port();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the {@code meishi.server} property, e.g. {@code http://127.0.0.1:PORT/}. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code the server sent to this phone (also printed to stdout), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** The last e-mail code sent to this address, or null. */
    public String lastEmailCode(String email) {
        synchronized (store) {
            return store.emailCodes.get(email);
        }
    }




    // ---------- HTTP plumbing ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object reply;
            synchronized (store) {
                reply = route(r);
            }
            if (reply instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                send(ex, 200, r.path.startsWith("/download/") ? "application/vnd.android.package-archive" : "image/png", (byte[]) reply);
            } else if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object route(Req r) throws Exception {
        String p = r.path;
        if (p.equals("/token") || p.equals("/method")) return gateway.handle(r);
        if (p.startsWith("/communityManager/")) return community.handle(r, p.substring("/communityManager/".length()));
        if (p.startsWith("/meishi-wallet-api/")) return wallet.handle(r, p.substring("/meishi-wallet-api/".length()));
        if (p.startsWith("/wallet-api/")) return wallet.handle(r, p.substring("/wallet-api/".length()));
        if (p.startsWith("/pay/")) return wallet.pay(r, p.substring("/pay/".length()));
        if (p.startsWith("/im/")) return wallet.im(r, p.substring("/im/".length()));
        if (p.equals("/web/userCenter/isFriend")) return wallet.im(r, "isFriend");
        if (p.startsWith("/img/")) return image(p);
        if (p.startsWith("/download/meishi-") && p.endsWith(".apk")) return apk(p.substring(17, p.length() - 4));
        if (p.matches("/(help|task|product|subject)/[\\w-]+")) return pages.page(r);
        return null;
    }

    /** The update the version answer offers: a small archive made here, naming its version. */
    private byte[] apk(String version) throws IOException {
        if (store.seedRow("versions", "name", version) == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Uploaded pictures are served as stored; every other picture is drawn from its name. */
    private byte[] image(String path) throws IOException {
        byte[] up = store.uploads.get(path);
        if (up != null) return up;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() | 0xff404040);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, (x + y) % 16 < 8 ? c.getRGB() : c.darker().getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: path, form / query / multipart fields, JSON body, headers and cookies. */
    static class Req {
        final String path;
        final String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        JsonObject json = new JsonObject();
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1") + "/";
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                multipart(text, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (text.trim().startsWith("{")) {
                json = JsonParser.parseString(text).getAsJsonObject();
            } else {
                form(text);
            }
            String c = ex.getRequestHeaders().getFirst("Cookie");
            if (c != null) for (String kv : c.split(";")) {
                int i = kv.indexOf('=');
                if (i > 0) cookies.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(String text, String boundary) {
            for (String part : text.split("--" + boundary)) {
                int n = part.indexOf("name=\"");
                int b = part.indexOf("\r\n\r\n");
                if (n < 0 || b < 0) continue;
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                String v = part.substring(b + 4);
                params.put(name, v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A field from the JSON body, the form or the query (the IM client repeats its body in the query). */
        String get(String k) {
            return json.has(k) ? Store.str(json, k) : params.get(k);
        }

        long num(String k) {
            String s = get(k);
            try {
                return s == null || s.trim().isEmpty() ? 0 : (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** An error answer: carries the status or code the back end reports. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
