// Stand-in for the community API (HmApi paths under /communityManager/): JSON bodies, header ms_user_token, {code, msg, data[], totalPage, totalData}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static standin.Gateway.o;
import static standin.Store.num;
import static standin.Store.str;

class Community {
    static final int OK = 200, ERR = 101;
    private final Store s;

    Community(Store store) {
        s = store;
    }

    JsonObject handle(StandInServer.Req r, String name) {
        try {
            return dispatch(r, name);
        } catch (StandInServer.Fail f) {
            return o("code", f.code, "msg", f.getMessage(), "data", new JsonArray(), "totalData", 0, "totalPage", 0);
        }
    }

    private JsonObject dispatch(StandInServer.Req r, String name) {
        String t = r.header("ms_user_token");
        if (t == null || t.isEmpty()) t = r.get("ms_user_token");
        JsonObject u = s.userByToken(t);
        long uid = u == null ? -1 : num(u, "id");
        switch (name) {
            case "queryUserIdByToken": {
                JsonObject x = s.userByToken(r.get("token"));
                return x == null ? fail("1000100") : o("code", OK, "msg", "success", "userId", num(x, "id"));
            }
            case "querySystemCategoryList": {
                JsonArray a = new JsonArray();
                for (JsonObject c : s.seedList("social_categories")) a.add(c);
                return list(a, a.size(), Math.max(1, a.size()));
            }
            case "queryTopicPage":
            case "queryNotLoginTopicPage":
            case "queryCategoryTopicPage": {
                long cat = r.num("categoryId");
                List<JsonObject> l = s.find("topics", x -> cat == 0 || num(x, "categoryId") == cat);
                l.sort(Comparator.comparing(x -> str(x, "createTime")));
                java.util.Collections.reverse(l);
                if (r.num("isHot") == 0 && r.get("isHot") != null) l.sort(Comparator.comparingLong(x -> -num(x, "readNum")));
                return topicPage(r, l, u, null);
            }
            case "myFollowTopicPage": {
                need(u);
                Set<Long> ids = following(uid);
                return topicPage(r, s.find("topics", x -> ids.contains(num(x, "userId"))), u, null);
            }
            case "myFollowUserPage": {
                long who = r.get("foucsUserId") != null ? r.num("foucsUserId") : need(u);
                List<JsonObject> fs = s.find("follows", f -> num(f, "userId") == who);
                fs.sort(Comparator.comparingLong(f -> -num(f, "id")));
                JsonArray a = new JsonArray();
                for (JsonObject f : page(r, fs)) {
                    JsonObject p = s.byId("users", num(f, "focusUserId"));
                    int mine = following(uid).contains(num(p, "id")) ? 1 : 0;
                    a.add(o("userId", num(p, "id"), "foucsUserId", num(p, "id"), "nickname", str(p, "nickname"),
                            "cover", Gateway.cover(r, p), "isFocus", mine, "isFoucs", mine));
                }
                return list(a, fs.size(), size(r));
            }
            case "addFollowTopic":
            case "deleteFollowTopic": {
                need(u);
                long to = r.num("foucsUserId");
                if (s.byId("users", to) == null || to == uid) return fail("1000030");
                s.table("follows").removeIf(f -> num(f, "userId") == uid && num(f, "focusUserId") == to);
                if (name.equals("addFollowTopic")) s.insert("follows", o("userId", uid, "focusUserId", to));
                return list(new JsonArray(), 0, 1);
            }
            case "queryTopicDetail":
            case "queryNotLoginTopicDetail": {
                JsonObject x = topic(r.num("topicId"));
                x.addProperty("readNum", num(x, "readNum") + Math.max(0, Math.min(1, r.num("readNum"))));
                if (u != null) {
                    s.table("history").removeIf(h -> num(h, "userId") == uid && num(h, "topicId") == num(x, "id"));
                    s.insert("history", o("userId", uid, "topicId", num(x, "id"), "time", Store.now()));
                }
                JsonObject res = topicJson(r, x, u);
                JsonArray labels = new JsonArray(), files = new JsonArray();
                for (JsonElement e : x.getAsJsonArray("labels")) labels.add(label(s.byId("labels", e.getAsLong())));
                for (JsonElement e : x.getAsJsonArray("files"))
                    files.add(o("fileType", num(e.getAsJsonObject(), "fileType"), "linkUrl", r.base + str(e.getAsJsonObject(), "linkUrl")));
                res.add("labelList", labels);
                res.add("topicFileList", files);
                res.addProperty("isFocus", following(uid).contains(num(x, "userId")) ? 1 : 0);
                res.addProperty("code", OK);
                res.addProperty("msg", "success");
                return res;
            }
            case "queryCommentPage": {
                long tid = r.num("topicId"), by = r.num("commentUserId");
                List<JsonObject> cs = s.find("comments", c -> num(c, "topicId") == tid && (by == 0 || num(c, "userId") == by));
                cs.sort(Comparator.comparingLong(c -> -num(c, "id")));
                return commentPage(r, cs, null);
            }
            case "myCommentPage": {
                long who = r.get("userId") != null ? r.num("userId") : need(u);
                List<JsonObject> cs = s.find("comments", c -> num(c, "userId") == who);
                cs.sort(Comparator.comparingLong(c -> -num(c, "id")));
                return commentPage(r, cs, "1000020");
            }
            case "queryReplyPage": {
                List<JsonObject> rs = s.find("replies", x -> num(x, "commentId") == r.num("commentId"));
                if (rs.isEmpty()) return fail("1000022");
                JsonArray a = new JsonArray();
                for (JsonObject x : page(r, rs)) {
                    JsonObject who = s.byId("users", num(x, "userId"));
                    a.add(o("nickname", str(who, "nickname"), "cover", Gateway.cover(r, who), "replyContent", str(x, "replyContent"),
                            "replyTime", str(x, "replyTime"), "replyUserId", num(who, "id")));
                }
                return list(a, rs.size(), size(r));
            }
            case "createComment": {
                need(u);
                JsonObject x = topic(r.num("beCommentId"));
                String c = r.get("content");
                if (c == null || c.trim().isEmpty() || c.length() > 500) return fail("1000021");
                s.insert("comments", o("topicId", num(x, "id"), "userId", uid, "content", c.trim(), "createTime", Store.now()));
                return list(new JsonArray(), 0, 1);
            }
            case "createReply": {
                need(u);
                JsonObject c = s.byId("comments", r.num("commentId"));
                String text = r.get("replyContent");
                if (c == null || text == null || text.trim().isEmpty() || text.length() > 500) return fail("1000023");
                s.insert("replies", o("commentId", num(c, "id"), "userId", uid, "replyContent", text.trim(), "replyTime", Store.now()));
                return list(new JsonArray(), 0, 1);
            }
            case "toUserCenter":
            case "notLogintoUserCenter": {
                JsonObject p = s.byId("users", r.num("foucsUserId"));
                if (p == null) return fail("1000040");
                int lv = s.vipLevel(p);
                return o("code", OK, "msg", "success", "userId", num(p, "id"), "nickname", str(p, "nickname"), "cover", Gateway.cover(r, p),
                        "sex", num(p, "sex") == 2 ? "0" : "1", "vipLevel", lv == 0 ? "" : str(s.level(lv), "name"),
                        "isFocus", following(uid).contains(num(p, "id")) ? "1" : "0",
                        "sign", str(Gateway.obj(p, "attrs"), "autograph") == null ? str(p, "autograph") : str(Gateway.obj(p, "attrs"), "autograph"),
                        "followNum", following(num(p, "id")).size(), "fansNum", s.find("follows", f -> num(f, "focusUserId") == num(p, "id")).size());
            }
            case "myTopicPage": {
                long who = r.get("userId") != null ? r.num("userId") : need(u);
                List<JsonObject> l = s.find("topics", x -> num(x, "userId") == who);
                l.sort(Comparator.comparing(x -> str(x, "createTime")));
                java.util.Collections.reverse(l);
                return topicPage(r, l, u, "1000001");
            }
            case "myCollectionPage": {
                long who = r.get("userId") != null ? r.num("userId") : need(u);
                List<Long> ids = s.find("topic_favs", f -> num(f, "userId") == who).stream()
                        .sorted(Comparator.comparingLong(f -> -num(f, "id"))).map(f -> num(f, "topicId")).collect(Collectors.toList());
                List<JsonObject> l = new ArrayList<>();
                for (long id : ids) l.add(s.byId("topics", id));
                return topicPage(r, l, u, "1000016");
            }
            case "createFavorites":
            case "cancelFavorites": {
                need(u);
                long tid = topicIdOf(r, name.equals("createFavorites") ? "topicId" : "beFocusId");
                s.table("topic_favs").removeIf(f -> num(f, "userId") == uid && num(f, "topicId") == tid);
                if (name.equals("createFavorites")) s.insert("topic_favs", o("userId", uid, "topicId", tid));
                return list(new JsonArray(), 0, 1);
            }
            case "deleteFavoritesRecord": {
                need(u);
                Set<Long> ids = new HashSet<>();
                for (String x : String.valueOf(r.get("beFocusIds")).split(",")) if (x.trim().matches("\\d+")) ids.add(Long.parseLong(x.trim()));
                if (ids.isEmpty()) return fail("1000017");
                s.table("topic_favs").removeIf(f -> num(f, "userId") == uid && ids.contains(num(f, "topicId")));
                return list(new JsonArray(), 0, 1);
            }
            case "queryHistoryTopic": {
                need(u);
                List<JsonObject> l = s.find("history", h -> num(h, "userId") == uid).stream().sorted(Comparator.comparingLong(h -> -num(h, "id")))
                        .map(h -> s.byId("topics", num(h, "topicId"))).collect(Collectors.toList());
                return topicPage(r, l, u, "1000006");
            }
            case "deleteLookRecord": {
                need(u);
                int before = s.table("history").size();
                s.table("history").removeIf(h -> num(h, "userId") == uid);
                return before == s.table("history").size() ? fail("1000010") : list(new JsonArray(), 0, 1);
            }
            case "searchTopic": {
                String q = r.get("content") == null ? "" : r.get("content").trim();
                if (q.isEmpty()) return fail("1000050");
                return topicPage(r, s.find("topics", x -> matches(x, q)), u, null);
            }
            case "queryLabelList":
            case "queryLabelPage": {
                long cat = r.num("categoryId"), type = r.get("labelType") == null ? 1 : r.num("labelType");
                String n = r.get("name") == null ? "" : r.get("name");
                Predicate<JsonObject> p = l -> num(l, "labelType") == type && (cat == 0 || num(l, "categoryId") == cat || type == 2)
                        && (type != 2 || num(l, "userId") == uid) && str(l, "labelName").contains(n);
                List<JsonObject> ls = s.find("labels", p);
                JsonArray a = new JsonArray();
                for (JsonObject l : name.equals("queryLabelPage") ? page(r, ls) : ls) a.add(label(l));
                return list(a, ls.size(), name.equals("queryLabelPage") ? size(r) : Math.max(1, ls.size()));
            }
            case "createLabel": {
                need(u);
                String n = r.get("name");
                if (n == null || n.trim().isEmpty() || n.trim().length() > 10) return o("code", ERR, "msg", "1000060");
                JsonObject l = s.one("labels", x -> n.trim().equals(str(x, "labelName")) && (num(x, "labelType") == 1 || num(x, "userId") == uid));
                long id = l != null ? num(l, "id") : s.insert("labels", o("labelName", n.trim(), "labelType", 2, "userId", uid, "categoryId", 0));
                s.byId("labels", id).addProperty("labelId", id);
                return o("code", OK, "msg", "success", "labelId", id);
            }
            case "queryLabelTopicPage": {
                long lid = r.num("labelId");
                return topicPage(r, s.find("topics", x -> x.getAsJsonArray("labels").contains(new com.google.gson.JsonPrimitive(lid))), u, null);
            }
            case "createTopic": {
                need(u);
                String content = r.get("content");
                long cat = r.num("categoryId") > 0 ? r.num("categoryId") : 1;
                if (content == null || content.trim().isEmpty()) return fail("1000070");
                JsonArray labels = new JsonArray(), files = new JsonArray();
                for (String x : String.valueOf(r.get("labels")).split("[,|]")) if (x.trim().matches("\\d+") && s.byId("labels", Long.parseLong(x.trim())) != null) labels.add(Long.parseLong(x.trim()));
                JsonElement sent = r.json.get("topic_photos");
                if (sent != null && sent.isJsonArray()) for (JsonElement e : sent.getAsJsonArray()) {
                    long type = num(e.getAsJsonObject(), "fileType");
                    String path = "img/topic-" + s.uploads.size() + (type == 2 ? ".mp4" : ".jpg");
                    s.uploads.put("/" + path, java.util.Base64.getMimeDecoder().decode(String.valueOf(str(e.getAsJsonObject(), "fileData"))));
                    files.add(o("fileType", type, "linkUrl", path));
                }
                long id = s.insert("topics", o("userId", uid, "categoryId", cat, "title", r.get("title") == null ? "" : r.get("title"),
                        "content", content.trim(), "labels", labels, "files", files, "readNum", 0, "createTime", Store.now()));
                s.byId("topics", id).addProperty("topicId", id);
                return list(new JsonArray(), 0, 1);
            }
            default:
                return null;
        }
    }

    // ---------- JSON for topics and comments ----------

    /** HmTopicBean rows; shared with the gateway's home page. */
    static JsonArray topics(Store s, StandInServer.Req r, List<JsonObject> l, JsonObject u) {
        JsonArray a = new JsonArray();
        Community c = new Community(s);
        for (JsonObject x : l) a.add(c.topicJson(r, x, u));
        return a;
    }

    private JsonObject topicJson(StandInServer.Req r, JsonObject x, JsonObject u) {
        JsonObject who = s.byId("users", num(x, "userId"));
        String img = null, video = null;
        for (JsonElement e : x.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            String url = str(f, "linkUrl").startsWith("http") ? str(f, "linkUrl") : r.base + str(f, "linkUrl");
            if (num(f, "fileType") == 2 && video == null) video = url;
            if (num(f, "fileType") == 1 && img == null) img = url;
        }
        long id = num(x, "id");
        String text = String.valueOf(str(x, "content")).replaceAll("<[^>]*>", "");
        return o("topicId", id, "userId", num(x, "userId"), "categoryId", String.valueOf(num(x, "categoryId")),
                "nickname", str(who, "nickname"), "cover", Gateway.cover(r, who), "title", str(x, "title"), "content", str(x, "content"),
                "abstractDesc", str(x, "abstractDesc") != null ? str(x, "abstractDesc") : text.substring(0, Math.min(40, text.length())),
                "imgUrl", img, "videoUrl", video, "createTime", str(x, "createTime"), "readNum", num(x, "readNum"),
                "commentNum", s.find("comments", c -> num(c, "topicId") == id).size(),
                "focusNum", s.find("topic_favs", f -> num(f, "topicId") == id).size(),
                "isFavorites", u != null && s.one("topic_favs", f -> num(f, "topicId") == id && num(f, "userId") == num(u, "id")) != null ? 1 : 0);
    }

    private JsonObject commentPage(StandInServer.Req r, List<JsonObject> cs, String emptyCode) {
        if (cs.isEmpty() && emptyCode != null) return fail(emptyCode);
        JsonArray a = new JsonArray();
        for (JsonObject c : page(r, cs)) {
            JsonObject who = s.byId("users", num(c, "userId")), t = s.byId("topics", num(c, "topicId"));
            JsonObject tj = topicJson(r, t, null);
            a.add(o("commentId", num(c, "id"), "commentUserId", num(who, "id"), "topicId", num(t, "id"), "topicUserId", num(t, "userId"),
                    "topicType", num(t, "categoryId"), "topicContent", str(tj, "abstractDesc"), "nickname", str(who, "nickname"),
                    "cover", Gateway.cover(r, who), "content", str(c, "content"), "createTime", str(c, "createTime"),
                    "isReply", s.find("replies", x -> num(x, "commentId") == num(c, "id")).isEmpty() ? 0 : 1,
                    "fileType", str(tj, "videoUrl") != null ? 2 : 1, "imgUrl", str(tj, "imgUrl"), "videoUrl", str(tj, "videoUrl"),
                    "abstractDesc", str(tj, "abstractDesc"), "title", str(t, "title")));
        }
        return list(a, cs.size(), size(r));
    }

    private JsonObject topicPage(StandInServer.Req r, List<JsonObject> l, JsonObject u, String emptyCode) {
        if (l.isEmpty() && emptyCode != null) return fail(emptyCode);
        JsonArray a = new JsonArray();
        for (JsonObject x : page(r, l)) a.add(topicJson(r, x, u));
        return list(a, l.size(), size(r));
    }

    private static JsonObject label(JsonObject l) {
        return o("labelId", num(l, "id"), "labelName", str(l, "labelName"), "labelType", num(l, "labelType"));
    }

    private boolean matches(JsonObject x, String q) {
        if (String.valueOf(str(x, "content")).contains(q) || String.valueOf(str(x, "title")).contains(q)) return true;
        if (String.valueOf(str(s.byId("users", num(x, "userId")), "nickname")).contains(q)) return true;
        for (JsonElement e : x.getAsJsonArray("labels")) if (String.valueOf(str(s.byId("labels", e.getAsLong()), "labelName")).contains(q)) return true;
        return false;
    }

    private JsonObject topic(long id) {
        JsonObject x = s.byId("topics", id);
        if (x == null) throw new StandInServer.Fail(ERR, "1000002");
        return x;
    }

    private long topicIdOf(StandInServer.Req r, String key) {
        return num(topic(r.num(key)), "id");
    }

    private Set<Long> following(long uid) {
        return s.find("follows", f -> num(f, "userId") == uid).stream().map(f -> num(f, "focusUserId")).collect(Collectors.toSet());
    }

    private static long need(JsonObject u) {
        if (u == null) throw new StandInServer.Fail(ERR, "1000099");
        return num(u, "id");
    }

    private static int size(StandInServer.Req r) {
        return (int) (r.num("pageSize") > 0 ? r.num("pageSize") : 10);
    }

    private static <T> List<T> page(StandInServer.Req r, List<T> all) {
        int size = size(r), index = (int) Math.max(1, r.num("pageIndex"));
        int from = Math.min(all.size(), (index - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject list(JsonArray data, int total, int pageSize) {
        return o("code", OK, "msg", "success", "data", data, "totalData", total, "totalPage", (total + pageSize - 1) / Math.max(1, pageSize));
    }

    static JsonObject fail(String msg) {
        return o("code", ERR, "msg", msg, "data", new JsonArray(), "totalData", 0, "totalPage", 0);
    }
}
