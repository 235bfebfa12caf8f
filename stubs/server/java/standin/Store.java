// Stand-in for the app's back-end storage: one in-memory store, seeded from standin/seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {
    final JsonObject seed;
    /** Every table is a list of rows; each row is a JSON object with a numeric "id". */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> ids = new HashMap<>();
    /** "mobile|type" -> {code, time}; the SMS codes the server has "sent". */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** "email" -> code */
    final Map<String, String> emailCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed data standin/seed.json not on the class path", e);
        }
        ids.put("users", 10100L);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("password", "");
            insert("users", u);
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("id", t.get("topicId").getAsLong());
            insert("topics", t);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray replies = c.remove("replies").getAsJsonArray();
            long cid = insert("comments", c);
            for (JsonElement r : replies) {
                JsonObject rep = r.getAsJsonObject().deepCopy();
                rep.addProperty("commentId", cid);
                insert("replies", rep);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) insert("follows", e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("orders")) insert("orders", e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("labels")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("id", l.get("labelId").getAsLong());
            l.addProperty("labelType", 1);
            insert("labels", l);
        }
    }

    // ---------- tables ----------

    synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized long insert(String name, JsonObject row) {
        long id = row.has("id") ? row.get("id").getAsLong() : ids.getOrDefault(name, 0L) + 1;
        ids.put(name, Math.max(id, ids.getOrDefault(name, 0L)));
        row.addProperty("id", id);
        table(name).add(row);
        return id;
    }

    List<JsonObject> find(String name, Predicate<JsonObject> p) {
        return table(name).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject one(String name, Predicate<JsonObject> p) {
        return table(name).stream().filter(p).findFirst().orElse(null);
    }

    JsonObject byId(String name, long id) {
        return one(name, r -> r.get("id").getAsLong() == id);
    }

    List<JsonObject> seedList(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject seedRow(String name, String key, String value) {
        for (JsonObject o : seedList(name)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    // ---------- users ----------

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return one("users", u -> token.equals(str(u, "token")));
    }

    JsonObject userByMobile(String mobile) {
        return one("users", u -> mobile != null && mobile.equals(str(u, "mobile")));
    }

    String newToken() {
        return hex(bytes(16));
    }

    /** A member's level: the level paid for, raised by experience; 0 for non-members. */
    int vipLevel(JsonObject u) {
        if (num(u, "vip_state") != 1) return 0;
        int byExp = 1;
        for (JsonObject l : seedList("vip_levels")) if (num(u, "exp") >= num(l, "exp")) byExp = (int) num(l, "level");
        return (int) Math.max(byExp, num(u, "vip_level"));
    }

    JsonObject level(int lv) {
        return seedRow("vip_levels", "level", String.valueOf(lv));
    }

    // ---------- SMS / e-mail codes ----------

    String sendSms(String mobile, String type) {
        // No text message leaves this stub: the six-digit code is only kept in smsCodes and
        // lastSms and printed to stdout, where a live back end would send it to the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, new String[]{code, String.valueOf(Store.millis())});
        lastSms.put(mobile, code);
        System.out.println("[standin] SMS to " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** True when code is the latest one sent to mobile for type, less than 10 minutes old. */
    boolean checkSms(String mobile, String type, String code, boolean consume) {
        String[] c = smsCodes.get(mobile + "|" + type);
        boolean ok = c != null && c[0].equals(code) && Store.millis() - Long.parseLong(c[1]) < 600000L;
        if (ok && consume) smsCodes.remove(mobile + "|" + type);
        return ok;
    }

    String sendEmail(String email) {
        String code = String.format("%06d", random.nextInt(1000000));
        emailCodes.put(email, code);
        System.out.println("[standin] E-mail to " + email + ": " + code);
        return code;
    }

    // ---------- small helpers ----------

    byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Wall-clock time from java.util.Date, so a test clock that replaces System.currentTimeMillis does not skew records. */
    static long millis() {
        return new Date().getTime();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
