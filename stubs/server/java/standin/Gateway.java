// Stand-in for the app gateway (HttpApi): POST /token and /method with form fields, answering {status, errmsg, result}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static standin.Store.num;
import static standin.Store.str;

/**
 * Answers each request in a status/errmsg/result envelope: /token hands out fresh tokens, and
 * every other path looks up the form field method in two tables of lambdas filled by the
 * constructor, where open entries run for anyone and auth entries first need a user found by
 * user_token. Every handler reads and changes the rows and seed data held in the one shared Store,
 * so the results of later calls depend on earlier ones. A Fail becomes its own code and message,
 * and any other exception becomes BAD_REQUEST.
 */
class Gateway {
    static final int OK = 10000, NO_LOGIN = 40001, BAD_REQUEST = 40002, NO_METHOD = 40004;
    static final Set<Integer> CLOSED = new HashSet<>(java.util.Arrays.asList(990, 999, 1000));

    interface M {
        JsonElement run(StandInServer.Req r, JsonObject d, JsonObject u) throws Exception;
    }

    private final Store s;
    private final Map<String, M> open = new HashMap<>();
    private final Map<String, M> auth = new HashMap<>();

    Gateway(Store store) {
        s = store;
        account();
        products();
        profile();
        vip();
        orders();
        tasks();
    }

    JsonElement handle(StandInServer.Req r) {
        JsonObject env = new JsonObject();
        try {
            JsonElement result;
            if (r.path.equals("/token")) {
                result = o("access_token", s.newToken(), "secret_token", s.newToken());
            } else {
                String method = r.get("method");
                JsonObject d = new JsonObject();
                String data = r.get("data");
                if (data != null && data.trim().startsWith("{")) d = JsonParser.parseString(data).getAsJsonObject();
                JsonObject u = s.userByToken(r.get("user_token"));
                M m = open.get(method);
                if (m == null) {
                    m = auth.get(method);
                    if (m == null) throw new StandInServer.Fail(NO_METHOD, "接口不存在: " + method);
                    if (u == null) throw new StandInServer.Fail(NO_LOGIN, "登录已失效，请重新登录");
                }
                result = m.run(r, d, u);
            }
            env.addProperty("status", OK);
            env.addProperty("errmsg", "");
            env.add("result", result == null ? JsonNull.INSTANCE : result);
        } catch (StandInServer.Fail f) {
            env.addProperty("status", f.code);
            env.addProperty("errmsg", f.getMessage());
            env.add("result", no(f.getMessage()));
        } catch (Exception e) {
            env.addProperty("status", BAD_REQUEST);
            env.addProperty("errmsg", "请求数据有误: " + e.getMessage());
            env.add("result", no("请求数据有误"));
        }
        return env;
    }

    // ---------- account: SMS, register, login, password ----------

    private void account() {
        open.put("common.sms.code.send", (r, d, u) -> {
            String mobile = str(d, "mobile"), type = str(d, "type");
            if (mobile == null || !mobile.matches("1\\d{10}")) return no("请输入正确的手机号");
            boolean known = s.userByMobile(mobile) != null;
            if (("register".equals(type) || "account".equals(type)) && known) return no("该手机号已注册");
            if (("update_password".equals(type) || "routine".equals(type)) && !known) return no("该手机号未注册");
            if ("routine".equals(type) && (u == null || !mobile.equals(str(u, "mobile")))) return no("请使用当前绑定的手机号");
            s.sendSms(mobile, type);
            return ok(num(d, "is_voice") == 1 ? "语音验证码已发送，请注意接听" : "验证码已发送");
        });
        open.put("common.sms.code.verify", (r, d, u) ->
                s.checkSms(str(d, "mobile"), str(d, "type"), str(d, "code"), false) ? ok("验证成功") : no("验证码错误或已过期"));
        open.put("user.base.register", (r, d, u) -> {
            String mobile = str(d, "mobile"), pwd = str(d, "password"), invite = str(d, "invite_code");
            if (mobile == null || !mobile.matches("1\\d{10}")) return no("请输入正确的手机号");
            if (s.userByMobile(mobile) != null) return no("该手机号已注册");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 12) return no("密码长度为6-12位");
            JsonObject inviter = invite == null || invite.isEmpty() ? null : s.one("users", x -> invite.equals(str(x, "invite_code")));
            if (invite != null && !invite.isEmpty() && inviter == null) return no("邀请码无效");
            if (!s.checkSms(mobile, "register", str(d, "sms_code"), true)) return no("验证码错误或已过期");
            JsonObject nu = o("mobile", mobile, "password", Store.sha256(pwd), "nickname", "美实" + mobile.substring(7),
                    "sex", 0, "notice", "1", "vip_state", 0, "exp", 0, "h_coin", 0, "h_coin_sum", 0,
                    "invite_code", Store.hex(s.bytes(4)).toUpperCase(), "token", s.newToken(), "im_password", Store.hex(s.bytes(6)),
                    "created", Store.now());
            long id = s.insert("users", nu);
            if (inviter != null) s.insert("invitations", o("userId", num(inviter, "id"), "friendId", id, "time", Store.now()));
            for (JsonObject n : s.seedList("notices")) notice(nu, str(n, "title"), str(n, "content"));
            return o("success", 1, "message", "注册成功", "user_token", str(nu, "token"));
        });
        open.put("user.base.login", (r, d, u) -> {
            JsonObject x = s.userByMobile(str(d, "mobile"));
            String pwd = str(d, "password");
            if (x == null || pwd == null || str(x, "password").isEmpty() || !Store.sha256(pwd).equals(str(x, "password")))
                return no("手机号或密码错误");
            x.addProperty("token", s.newToken());
            x.addProperty("push_id", str(d, "push_id"));
            return o("success", 1, "message", "登录成功", "user_token", str(x, "token"));
        });
        open.put("user.base.update_password", (r, d, u) -> {
            JsonObject x = s.userByMobile(str(d, "mobile"));
            String pwd = str(d, "password");
            if (x == null) return no("该手机号未注册");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 12) return no("密码长度为6-12位");
            if (!s.checkSms(str(d, "mobile"), "update_password", str(d, "sms_code"), true)) return no("验证码错误或已过期");
            x.addProperty("password", Store.sha256(pwd));
            x.addProperty("token", "");
            return ok("密码修改成功，请重新登录");
        });
        open.put("user.home.system.new", (r, d, u) -> {
            JsonObject v = s.seedRow("versions", "system_type", String.valueOf(num(d, "system_type")));
            if (v == null) throw new StandInServer.Fail(BAD_REQUEST, "未知的系统类型");
            return o("name", str(v, "name"), "url", r.base + "download/meishi-" + str(v, "name") + ".apk");
        });
        auth.put("common.email.code.send", (r, d, u) -> {
            String email = str(d, "email");
            long cid = num(d, "companyId");
            JsonObject c = s.seedRow("companies", "company_id", String.valueOf(cid));
            if (email != null && c != null && !email.contains("@")) email += "@" + str(c, "email_domain");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return no("请输入正确的邮箱");
            if (cid > 0 && (c == null || !email.endsWith("@" + str(c, "email_domain")))) return no("请使用企业邮箱");
            s.sendEmail(email);
            return ok("验证码已发送至邮箱");
        });
        auth.put("task.email.Authentication", (r, d, u) -> {
            String email = str(d, "email");
            if (email == null || !str(d, "code").equals(s.emailCodes.get(email))) return no("验证码错误");
            s.emailCodes.remove(email);
            u.addProperty("email", email);
            return ok("邮箱验证成功");
        });
    }

    // ---------- products, designers, favourites ----------

    private void products() {
        open.put("product.home", (r, d, u) -> {
            JsonObject home = s.seed.getAsJsonObject("home");
            JsonObject res = new JsonObject();
            for (String k : new String[]{"subject", "advert", "banner"}) {
                JsonArray a = new JsonArray();
                int i = 0;
                for (JsonElement e : home.getAsJsonArray(k)) {
                    JsonObject x = e.getAsJsonObject().deepCopy();
                    x.addProperty("pic", r.base + "img/home-" + k + "-" + (++i) + ".png");
                    a.add(x);
                }
                res.add(k, a);
            }
            JsonArray ds = new JsonArray();
            for (JsonObject x : s.seedList("designers"))
                ds.add(o("pic", img(r, "designer-" + str(x, "designer_id")), "cover", img(r, "designer-cover-" + str(x, "designer_id")),
                        "link_data", str(x, "designer_id")));
            res.add("designer", ds);
            res.add("community", Community.topics(s, r, s.table("topics").stream()
                    .sorted(Comparator.comparingLong(t -> -num(t, "readNum"))).limit(3).collect(Collectors.toList()), u));
            res.add("product", new JsonArray());
            return res;
        });
        open.put("product.category.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : s.seedList("categories")) {
                JsonObject x = c.deepCopy();
                x.addProperty("img", r.base + str(c, "img"));
                a.add(x);
            }
            return a;
        });
        open.put("product.filter.list", (r, d, u) -> {
            String cat = str(d, "page_type");
            List<JsonObject> ps = s.seedList("products").stream().filter(p -> cat == null || s.seedRow("categories", "id", cat) == null
                    || cat.equals(str(p, "category"))).collect(Collectors.toList());
            JsonArray a = new JsonArray();
            for (JsonObject f : s.seedList("filters")) {
                JsonObject x = f.deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement it : f.getAsJsonArray("item"))
                    if (ps.stream().anyMatch(p -> str(it.getAsJsonObject(), "value").equals(str(p, str(f, "key"))))) items.add(it);
                x.add("item", items);
                if (items.size() > 0) a.add(x);
            }
            return a;
        });
        open.put("product.list", (r, d, u) -> {
            List<JsonObject> ps = new ArrayList<>(s.seedList("products"));
            if (d.has("filters")) for (JsonElement fe : d.getAsJsonArray("filters")) {
                JsonObject f = fe.getAsJsonObject();
                String key = str(f, "key");
                if (key == null || !f.has("value") || f.getAsJsonArray("value").size() == 0) continue;
                Set<String> vals = new HashSet<>();
                for (JsonElement v : f.getAsJsonArray("value")) vals.add(String.valueOf(v.getAsLong()));
                String field = key.equals("product_list") ? "category" : key;
                ps.removeIf(p -> !vals.contains(str(p, field)));
            }
            String order = String.valueOf(str(d, "order"));
            Comparator<JsonObject> c = order.equals("2") ? Comparator.comparingLong(p -> -num(p, "id"))
                    : order.equals("3") ? Comparator.comparingLong(p -> -num(p, "sales"))
                    : order.equals("4") ? Comparator.comparingLong(p -> num(p, "price"))
                    : order.equals("5") ? Comparator.comparingLong(p -> -num(p, "price")) : Comparator.comparingLong(p -> num(p, "id"));
            ps.sort(c);
            JsonArray a = new JsonArray();
            for (JsonObject p : page(ps, d)) a.add(productRow(r, p));
            return a;
        });
        open.put("product.view.base", (r, d, u) -> {
            JsonObject p = s.seedRow("products", "id", String.valueOf(num(d, "id")));
            if (p == null) throw new StandInServer.Fail(BAD_REQUEST, "商品不存在");
            JsonObject x = productRow(r, p);
            JsonObject lv = level(1);
            x.addProperty("income", "");
            x.addProperty("priceSection", "¥" + num(p, "price"));
            x.addProperty("marketPrice", String.valueOf(num(p, "market_price")));
            x.addProperty("marketPriceSection", "¥" + num(p, "market_price"));
            x.addProperty("reserve_deliver_date", str(p, "reserve_deliver_date"));
            x.addProperty("open_vip_cost", num(lv, "pay"));
            x.addProperty("open_vip_time", num(lv, "month"));
            x.add("pics", arr(img(r, "product-" + num(p, "id")), img(r, "product-" + num(p, "id") + "-2")));
            x.addProperty("isColletion", u != null && fav(u, num(p, "id")) != null ? 1 : 0);
            return x;
        });
        open.put("get.designer.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : page(s.seedList("designers"), d)) {
                String id = str(x, "designer_id");
                a.add(o("designer_id", num(x, "designer_id"), "name", str(x, "name"), "synopsis", str(x, "synopsis"),
                        "banner", img(r, "designer-cover-" + id), "head_portrait", img(r, "designer-" + id)));
            }
            return a;
        });
        open.put("get.designer.info", (r, d, u) -> {
            JsonObject x = s.seedRow("designers", "designer_id", String.valueOf(num(d, "designer_id")));
            if (x == null) throw new StandInServer.Fail(BAD_REQUEST, "设计师不存在");
            JsonArray works = new JsonArray(), intro = new JsonArray();
            for (JsonObject p : s.seedList("products"))
                if (num(p, "designer") == num(x, "designer_id")) works.add(o("id", num(p, "id"), "name", str(p, "name"), "cover", img(r, "product-" + num(p, "id"))));
            for (JsonElement e : x.getAsJsonArray("intro")) intro.add(o("value", r.base + e.getAsString()));
            return o("name", str(x, "name"), "cover", img(r, "designer-" + str(x, "designer_id")), "description", str(x, "description"),
                    "product_list", works, "intro", intro);
        });
        open.put("privilege.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            int i = 0;
            for (JsonObject x : s.seedList("privileges")) {
                JsonObject y = x.deepCopy();
                y.addProperty("pic", r.base + "img/privilege-" + (++i) + ".png");
                a.add(y);
            }
            return a;
        });
        auth.put("user.collection.append", (r, d, u) -> {
            long pid = num(d, "product_id");
            if (s.seedRow("products", "id", String.valueOf(pid)) == null) return no("商品不存在");
            JsonObject f = fav(u, pid);
            if (num(d, "isCollection") == 1) {
                if (f == null) s.insert("favourites", o("userId", num(u, "id"), "productId", pid, "time", Store.now()));
                return ok("收藏成功");
            }
            if (f != null) s.table("favourites").remove(f);
            return ok("已取消收藏");
        });
        auth.put("user.collection.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            List<JsonObject> fs = s.find("favourites", f -> num(f, "userId") == num(u, "id"));
            fs.sort(Comparator.comparingLong(f -> -num(f, "id")));
            for (JsonObject f : page(fs, d)) {
                JsonObject p = productRow(r, s.seedRow("products", "id", str(f, "productId")));
                p.addProperty("product_id", num(p, "id"));
                a.add(p);
            }
            return a;
        });
        auth.put("user.collection.delete", (r, d, u) -> {
            Set<Long> ids = new HashSet<>();
            if (d.get("product_id") != null && d.get("product_id").isJsonArray())
                for (JsonElement e : d.getAsJsonArray("product_id")) ids.add(e.getAsLong());
            if (ids.isEmpty()) return no("请选择要删除的收藏");
            s.table("favourites").removeIf(f -> num(f, "userId") == num(u, "id") && ids.contains(num(f, "productId")));
            return ok("删除成功");
        });
    }

    // ---------- profile, addresses, notices, feedback ----------

    private void profile() {
        auth.put("user.home.index", (r, d, u) -> {
            int lv = vipLevel(u);
            long have = have(u);
            return o("current_exp", num(u, "exp"), "upgrade_exp", num(level(Math.min(Math.max(lv, 1) + 1, 6)), "exp"),
                    "nickname", str(u, "nickname"), "cover", cover(r, u), "have_quota", have, "usable_quota", have - used(u),
                    "task_unmber", s.seedList("tasks").stream().filter(t -> "9".equals(taskState(u, t))).count(),
                    "h_coin", num(u, "h_coin"), "order_number", orders(u).size(),
                    "product_cellection_number", s.find("favourites", f -> num(f, "userId") == num(u, "id")).size(),
                    "notice_number", s.find("notices", n -> num(n, "userId") == num(u, "id") && num(n, "is_new") == 1).size(),
                    "is_carded", num(u, "is_carded"), "is_certification", num(u, "is_certification"),
                    "credit_type", num(u, "credit_type"), "vip_state", num(u, "vip_state"), "vip_level", lv);
        });
        auth.put("user.home.base.info", (r, d, u) ->
                o("nickname", str(u, "nickname"), "sex", num(u, "sex"), "cover", cover(r, u), "email", str(u, "email") == null ? "" : str(u, "email")));
        auth.put("user.home.base.info.get", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (String f : String.valueOf(str(d, "field")).split(",")) {
                String v;
                switch (f.trim()) {
                    case "is_order": v = s.find("orders", x -> num(x, "userId") == num(u, "id")).isEmpty() ? "0" : "1"; break;
                    case "is_return":
                    case "goods_return": v = s.find("orders", x -> num(x, "userId") == num(u, "id") && num(x, "state") >= 210 && num(x, "state") != 990).isEmpty() ? "0" : "1"; break;
                    case "notice":
                    case "vip_state":
                    case "nickname":
                    case "sex":
                    case "email": v = str(u, f.trim()); break;
                    default: throw new StandInServer.Fail(BAD_REQUEST, "不支持查询该信息: " + f);
                }
                a.add(o("field", f.trim(), "value", v == null ? "" : v));
            }
            return a;
        });
        auth.put("user.home.base.info.set", (r, d, u) -> {
            String f = String.valueOf(str(d, "field")), v = str(d, "value");
            switch (f) {
                case "nickname":
                    if (v == null || v.trim().isEmpty() || v.length() > 16) return no("昵称长度为1-16个字");
                    u.addProperty("nickname", v.trim());
                    return ok("昵称修改成功");
                case "sex":
                    if (!"1".equals(v) && !"2".equals(v)) return no("性别参数有误");
                    u.addProperty("sex", Integer.parseInt(v));
                    return ok("修改成功");
                case "notice":
                    if (!"1".equals(v) && !"0".equals(v)) return no("参数有误");
                    u.addProperty("notice", v);
                    return ok("1".equals(v) ? "已开启消息推送" : "已关闭消息推送");
                case "cover":
                    byte[] png;
                    try {
                        png = Base64.getMimeDecoder().decode(v.substring(v.indexOf(',') + 1));
                    } catch (Exception e) {
                        return no("图片格式有误");
                    }
                    String path = "/img/u" + num(u, "id") + "-" + s.uploads.size() + ".png";
                    s.uploads.put(path, png);
                    u.addProperty("cover", path.substring(1));
                    return ok("头像修改成功");
                case "account":
                    if (v == null || !v.matches("1\\d{10}")) return no("请输入正确的手机号");
                    if (s.userByMobile(v) != null) return no("该手机号已注册");
                    if (!s.checkSms(v, "account", str(d, "code"), true)) return no("验证码错误或已过期");
                    u.addProperty("mobile", v);
                    u.addProperty("token", "");
                    return ok("手机号修改成功，请重新登录");
                default:
                    return no("不支持修改该信息");
            }
        });
        auth.put("user.home.attr.get", (r, d, u) -> {
            String name = String.valueOf(str(d, "attr_name"));
            JsonObject attrs = obj(u, "attrs");
            if (!attrs.has(name) && !name.equals("autograph")) throw new StandInServer.Fail(BAD_REQUEST, "暂无该信息");
            String v = attrs.has(name) ? attrs.get(name).getAsString() : "";
            JsonObject res = o("attr_name", name);
            res.add("attr_value", v.trim().startsWith("{") ? JsonParser.parseString(v) : new com.google.gson.JsonPrimitive(v));
            return res;
        });
        auth.put("user.home.attr.append", (r, d, u) -> {
            String name = str(d, "attr_name"), v = str(d, "attr_value");
            if (name == null || !name.matches("autograph|edu|job|car")) return no("不支持的信息类型");
            if (v == null || v.trim().isEmpty()) return no("内容不能为空");
            if (name.equals("autograph") && v.length() > 28) return no("签名最多28个字");
            obj(u, "attrs").addProperty(name, v);
            return ok("保存成功");
        });
        auth.put("user.feedback", (r, d, u) -> {
            String content = str(d, "content");
            if (content == null || content.trim().isEmpty() || content.length() > 500) return no("请输入1-500字的反馈内容");
            if (num(d, "type") < 1 || num(d, "type") > 6) return no("请选择反馈类型");
            s.insert("feedback", o("userId", num(u, "id"), "type", num(d, "type"), "contact", str(d, "contact"), "content", content, "time", Store.now()));
            return ok("感谢您的反馈");
        });
        auth.put("user.address.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : page(addresses(u), d)) a.add(address(x));
            return a;
        });
        auth.put("user.address.info", (r, d, u) -> address(myAddress(u, num(d, "id"))));
        auth.put("user.address.default", (r, d, u) -> {
            List<JsonObject> as = addresses(u);
            return as.isEmpty() ? null : address(as.get(0));
        });
        auth.put("user.address.append", (r, d, u) -> {
            String err = checkAddress(d);
            if (err != null) return no(err);
            JsonObject a = o("userId", num(u, "id"));
            copyAddress(d, a, u);
            s.insert("addresses", a);
            return ok("地址添加成功");
        });
        auth.put("user.address.update", (r, d, u) -> {
            JsonObject a = myAddress(u, num(d, "id"));
            String err = checkAddress(d);
            if (err != null) return no(err);
            copyAddress(d, a, u);
            return ok("地址修改成功");
        });
        auth.put("user.address.delete", (r, d, u) -> {
            s.table("addresses").remove(myAddress(u, num(d, "id")));
            return ok("地址已删除");
        });
        auth.put("user.address.set.default", (r, d, u) -> {
            JsonObject a = myAddress(u, num(d, "id"));
            for (JsonObject x : addresses(u)) x.addProperty("is_default", 0);
            a.addProperty("is_default", 1);
            return ok("已设为默认地址");
        });
        auth.put("user.home.notice.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            List<JsonObject> ns = s.find("notices", n -> num(n, "userId") == num(u, "id"));
            ns.sort(Comparator.comparingLong(n -> -num(n, "id")));
            for (JsonObject n : page(ns, d)) a.add(o("id", num(n, "id"), "title", str(n, "title"), "addtime", str(n, "addtime"), "is_new", num(n, "is_new")));
            return a;
        });
        auth.put("user.home.notice.info", (r, d, u) -> {
            JsonObject n = s.one("notices", x -> num(x, "userId") == num(u, "id") && num(x, "id") == num(d, "id"));
            if (n == null) throw new StandInServer.Fail(BAD_REQUEST, "消息不存在");
            n.addProperty("is_new", 0);
            return o("title", str(n, "title"), "content", str(n, "content"), "addtime", str(n, "addtime").substring(0, 16),
                    "from_user_nickname", "美实小助手", "cover", r.base + "img/notice.png");
        });
        auth.put("user.home.notice.delete", (r, d, u) -> {
            Set<Long> ids = new HashSet<>();
            for (String x : String.valueOf(str(d, "id")).replaceAll("[\\[\\]\\s]", "").split(","))
                if (x.matches("\\d+")) ids.add(Long.parseLong(x));
            int before = s.table("notices").size();
            s.table("notices").removeIf(n -> num(n, "userId") == num(u, "id") && ids.contains(num(n, "id")));
            return before == s.table("notices").size() ? no("消息不存在") : ok("删除成功");
        });
        auth.put("binding.account.list", (r, d, u) -> {
            JsonObject b = obj(u, "bindings");
            return o("wechat", b.has("2") ? 1 : 0, "sina", b.has("3") ? 1 : 0, "QQ", b.has("4") ? 1 : 0);
        });
        auth.put("task.binding.account", (r, d, u) -> {
            String type = String.valueOf(num(d, "binding_type")), account = str(d, "binding_account");
            if (!type.matches("[234]") || account == null || account.isEmpty()) return no("绑定参数有误");
            if (s.one("users", x -> x != u && account.equals(str(obj(x, "bindings"), type))) != null) return no("该账号已绑定其他用户");
            obj(u, "bindings").addProperty(type, account);
            return ok("绑定成功");
        });
        auth.put("task.relieve.binding.account", (r, d, u) ->
                obj(u, "bindings").remove(String.valueOf(num(d, "binding_type"))) == null ? no("未绑定该账号") : ok("解除绑定成功"));
        auth.put("get.carded.member", (r, d, u) -> {
            JsonObject b = obj(u, "bank");
            return o("type", num(u, "is_carded"), "cardedNumber", str(b, "carded_number") == null ? "" : str(b, "carded_number"),
                    "name", str(b, "name") == null ? "" : str(b, "name"));
        });
    }

    // ---------- VIP, H-coins, vouchers, sign-in, invitations, qualification ----------

    private void vip() {
        open.put("get.vip.interests", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : s.seedList("vip_levels")) {
                if (num(l, "level") > 5) continue;
                JsonArray in = new JsonArray();
                for (JsonElement e : l.getAsJsonArray("interests")) in.add(o("value", e.getAsString()));
                a.add(o("grade", num(l, "level"), "interests", in,
                        "open_type", o("experience", num(l, "exp") + "经验值", "pay", num(l, "pay"), "level", num(l, "level"))));
            }
            return a;
        });
        auth.put("get.vip.index", (r, d, u) -> {
            int lv = vipLevel(u);
            JsonObject res = o("current_level", lv, "upgrade_level", Math.min(Math.max(lv, 1) + 1, 6), "current_exp", num(u, "exp"),
                    "upgrade_exp", num(level(Math.min(Math.max(lv, 1) + 1, 6)), "exp"), "quota", have(u),
                    "experience_coupon", vouchers(u).stream().filter(v -> num(v, "state") == 1).count(),
                    "end_vip_datetime", str(u, "vip_end") == null ? "" : str(u, "vip_end"), "integral", String.valueOf(num(u, "exp")),
                    "credit", num(u, "credit_score"), "creditMsg", num(u, "credit_score") > 0 ? "芝麻信用" + num(u, "credit_score") : "未授权",
                    "task", o("email", str(u, "email") != null ? 1 : 0, "wechat", obj(u, "bindings").has("2") ? 1 : 0,
                            "sina", obj(u, "bindings").has("3") ? 1 : 0, "first_order", orders(u).isEmpty() ? 0 : 1,
                            "first_return", "9".equals(taskState(u, task(1007))) || "1".equals(taskState(u, task(1007))) ? 1 : 0));
            res.add("welfare", new JsonArray());
            return res;
        });
        auth.put("member.information", (r, d, u) -> {
            JsonObject lv = level(Math.max(vipLevel(u), 1));
            JsonArray in = new JsonArray(), open = new JsonArray();
            in.add(o("name", "珠宝额度", "value", String.valueOf(num(lv, "quota"))));
            in.add(o("name", "体验券", "value", String.valueOf(vouchers(u).stream().filter(v -> num(v, "state") == 1).count())));
            for (int m : new int[]{3, 6, 12}) open.add(o("periods", m, "money", num(lv, "pay") * m / 12));
            JsonObject b = obj(u, "bank");
            return o("is_certification", num(u, "is_certification"), "name", str(b, "name") == null ? "" : str(b, "name"),
                    "authentication", str(u, "company") == null ? "" : str(u, "company"),
                    "cardedNumber", str(b, "carded_number") == null ? "" : mask(str(b, "carded_number")),
                    "vip_state", num(u, "vip_state"), "vip_level", vipLevel(u), "vip_start_date", str(u, "vip_start") == null ? "" : str(u, "vip_start"),
                    "vip_end_date", str(u, "vip_end") == null ? "" : str(u, "vip_end"), "profit", o("interests", in), "openVip", open);
        });
        auth.put("pay.openVip.app", (r, d, u) -> {
            long month = num(d, "month");
            JsonObject lv = s.seedList("vip_levels").stream()
                    .filter(l -> month > 0 && num(d, "money") == num(l, "pay") * month / 12).findFirst().orElse(null);
            if (lv == null)
                throw new StandInServer.Fail(BAD_REQUEST, "订单金额与会员等级不符");
            return prepay(u, "vip", o("level", num(lv, "level"), "month", month), num(d, "money"));
        });
        auth.put("pay.wechat.app", (r, d, u) -> {
            JsonObject ord = myOrder(u, num(d, "order_sn"));
            return prepay(u, "order", o("order", num(ord, "id")), num(ord, "price"));
        });
        auth.put("exchange.give.base", (r, d, u) -> {
            JsonObject c = s.seed.getAsJsonObject("coins");
            return o("voucher", vouchers(u).stream().filter(v -> num(v, "state") == 1).count(), "h_coin", num(u, "h_coin"),
                    "proportion", num(c, "voucher_price"), "vip_end_time", str(u, "vip_end") == null ? "" : str(u, "vip_end"),
                    "h_renew", num(c, "renew_price"), "current_level", vipLevel(u));
        });
        auth.put("exchange.give", (r, d, u) -> {
            long n = num(d, "exchange_number"), cost = n * num(s.seed.getAsJsonObject("coins"), "voucher_price");
            if (n <= 0) throw new StandInServer.Fail(BAD_REQUEST, "请输入兑换数量");
            if (num(u, "h_coin") < cost) throw new StandInServer.Fail(BAD_REQUEST, "H币不足");
            coins(u, -cost, 0, "兑换体验券" + n + "张");
            for (int i = 0; i < n; i++) voucher(u, "sys", "H币兑换");
            return ok("兑换成功");
        });
        auth.put("renewal.give", (r, d, u) -> {
            long cost = num(s.seed.getAsJsonObject("coins"), "renew_price");
            if (num(u, "vip_state") != 1) throw new StandInServer.Fail(BAD_REQUEST, "开通会员后才能续费");
            if (num(u, "h_coin") < cost) throw new StandInServer.Fail(BAD_REQUEST, "H币不足");
            coins(u, -cost, 0, "H币续费会员1年");
            u.addProperty("vip_end", addMonths(str(u, "vip_end"), 12));
            return ok("续费成功");
        });
        auth.put("get.vip.taste.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : vouchers(u)) {
                long state = num(v, "state") == 1 && str(v, "expiry_date").compareTo(Store.today()) < 0 ? -2 : num(v, "state");
                long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(str(v, "start_date")), java.time.LocalDate.parse(str(v, "expiry_date")));
                a.add(o("coupon_id", str(v, "id"), "coupon_name", "会员体验券", "expiry_date", str(v, "expiry_date"),
                        "expiry_date_month", String.valueOf(Math.round(days / 30.0)), "remarks", str(v, "remarks"), "state", state, "coupon_type", str(v, "type")));
            }
            return a;
        });
        auth.put("taste.give", (r, d, u) -> {
            JsonObject v = s.one("vouchers", x -> num(x, "userId") == num(u, "id") && num(x, "id") == num(d, "id"));
            if (v == null || num(v, "state") != 1) return no("体验券不可用");
            if (!"pay".equals(str(v, "type"))) return no("该体验券不可转赠");
            JsonObject to = s.userByMobile(str(d, "phone_number"));
            if (to == null || to == u) return no("对方还不是美实用户");
            v.addProperty("state", -1);
            v.addProperty("remarks", "已转赠给" + str(to, "mobile"));
            voucher(to, "give", "好友" + str(u, "nickname") + "赠送");
            return ok("转赠成功");
        });
        auth.put("get.vip.signin.data", (r, d, u) -> {
            JsonArray days = arrayOf(u, "signins");
            return o("signin", days, "total_exp", num(u, "signin_coins"), "continuity_signin", streak(days),
                    "is_signin", days.contains(new com.google.gson.JsonPrimitive(Store.today())) ? 0 : 1);
        });
        auth.put("set.vip.signin", (r, d, u) -> {
            JsonArray days = arrayOf(u, "signins");
            if (days.contains(new com.google.gson.JsonPrimitive(Store.today()))) return no("今天已经签到过了");
            days.add(Store.today());
            long reward = Math.min(streak(days) * 5 + 5, 40);
            coins(u, reward, 0, "签到奖励");
            u.addProperty("signin_coins", num(u, "signin_coins") + reward);
            return o("success", 1, "message", "签到成功，获得" + reward + "H币", "signin", days, "signin_integral", reward);
        });
        auth.put("get.vip.h_coin.log", (r, d, u) -> ledger(u, d, "h_coin"));
        auth.put("get.vip.integral.detailed", (r, d, u) -> ledger(u, d, "integral"));
        auth.put("get.vip.invitation.data", (r, d, u) -> {
            List<JsonObject> inv = s.find("invitations", x -> num(x, "userId") == num(u, "id"));
            long vips = inv.stream().filter(x -> num(s.byId("users", num(x, "friendId")), "vip_state") == 1).count();
            String action = "完成任务：" + str(task(1009), "task_name");
            List<JsonObject> got = s.find("ledger", x -> num(x, "userId") == num(u, "id") && action.equals(str(x, "action")));
            return o("total_exp", String.valueOf(got.stream().mapToLong(x -> num(x, "integral")).sum()),
                    "total_integral", String.valueOf(got.stream().mapToLong(x -> num(x, "h_coin")).sum()),
                    "total_invitation", String.valueOf(inv.size()), "total_invitation_vip", String.valueOf(vips),
                    "invitation_code", str(u, "invite_code"), "invitation_code_url", r.base + "invite?code=" + str(u, "invite_code"),
                    "qr_code_url", r.base + "img/invite-" + str(u, "invite_code") + ".png");
        });
        auth.put("get.vip.invitation.list", (r, d, u) -> {
            List<JsonObject> inv = s.find("invitations", x -> num(x, "userId") == num(u, "id"));
            inv.sort(Comparator.comparing(x -> str(x, "time")));
            if (!"ASC".equalsIgnoreCase(str(d, "order"))) java.util.Collections.reverse(inv);
            JsonArray a = new JsonArray();
            for (JsonObject x : inv) {
                JsonObject f = s.byId("users", num(x, "friendId"));
                a.add(o("id", num(x, "id"), "invitation_time", str(x, "time"), "friends_name", mask(str(f, "mobile")),
                        "state", num(f, "vip_state") == 1 ? "已开通会员" : "已注册"));
            }
            return a;
        });
        open.put("get.cooperation.company", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : s.seedList("companies"))
                a.add(o("company_id", num(c, "company_id"), "name", str(c, "name"), "icon", img(r, "company-" + num(c, "company_id")),
                        "icon_max", img(r, "company-max-" + num(c, "company_id")), "email_domain", str(c, "email_domain"), "type", num(c, "type")));
            return a;
        });
        auth.put("set.user.email", (r, d, u) -> {
            JsonObject c = s.seedRow("companies", "company_id", String.valueOf(num(d, "authenticationType")));
            if (c == null) return no("请选择企业");
            if (num(c, "type") == 3) {
                String emp = str(d, "employee");
                boolean known = false;
                for (JsonElement e : c.getAsJsonArray("employees")) known |= e.getAsString().equals(emp);
                if (!known) return no("工号验证失败");
            } else {
                String email = str(d, "email");
                if (email != null && !email.contains("@")) email += "@" + str(c, "email_domain");
                if (email == null || !email.endsWith("@" + str(c, "email_domain")) || !String.valueOf(str(d, "code")).equals(s.emailCodes.get(email)))
                    return no("邮箱验证码错误");
                s.emailCodes.remove(email);
            }
            u.addProperty("is_certification", 1);
            u.addProperty("credit_type", 0);
            u.addProperty("company", str(c, "name"));
            return ok("企业认证成功");
        });
        auth.put("get.bank.info", (r, d, u) -> {
            String bankNo = String.valueOf(str(d, "bank_number")).replace(" ", "");
            JsonObject bank = s.seedList("banks").stream().filter(b -> bankNo.startsWith(str(b, "prefix"))).findFirst().orElse(null);
            if (bank == null || bankNo.length() < 16) throw new StandInServer.Fail(BAD_REQUEST, "暂不支持该银行卡");
            JsonObject b = obj(u, "bank");
            return o("bank_name", str(bank, "bank_name"), "bank_number", bankNo, "name", str(b, "name") == null ? "" : str(b, "name"),
                    "carded_number", str(b, "carded_number") == null ? "" : str(b, "carded_number"), "phone_number", str(u, "mobile"));
        });
        auth.put("set.user.bank.code", (r, d, u) -> {
            String bankNo = String.valueOf(str(d, "bank_number")).replace(" ", ""), id = str(d, "carded_number");
            if (bankNo.length() < 16 || s.seedList("banks").stream().noneMatch(b -> bankNo.startsWith(str(b, "prefix")))) return no("暂不支持该银行卡");
            if (id == null || !id.matches("\\d{17}[\\dXx]") || str(d, "name") == null || str(d, "name").isEmpty()) return no("请填写正确的姓名和身份证号");
            if (!s.checkSms(str(d, "phone_number"), "bank_vip", str(d, "code"), true)) return no("验证码错误或已过期");
            u.add("bank", o("bank_name", str(d, "bank_name"), "bank_number", bankNo, "name", str(d, "name"), "carded_number", id));
            u.addProperty("is_carded", 1);
            u.addProperty("is_certification", 1);
            u.addProperty("credit_type", 0);
            return ok("银行卡绑定成功");
        });
        auth.put("common.zmxy.get.params", (r, d, u) -> {
            String params = "user=" + num(u, "id") + "&nonce=" + Store.hex(s.bytes(4));
            long id = s.insert("credit", o("userId", num(u, "id"), "params", params));
            return o("id", id, "appid", "zmxy-standin", "params", params, "sign", Store.sha256("zmxy|" + params));
        });
        auth.put("common.zmxy.set.return", (r, d, u) -> {
            JsonObject c = s.one("credit", x -> num(x, "userId") == num(u, "id") && num(x, "id") == num(d, "id"));
            if (c == null || !Store.sha256("zmxy|" + str(c, "params")).equals(str(d, "sign")))
                return o("success", 0, "score", 0, "message", "授权校验失败", "pay", 1);
            // the score (350–950) from what the store knows: 350, +100 real name, +100 employer or bank card certified,
            // +20 for each order and each invited friend (10 of each at most)
            long score = 350 + 100 * num(u, "is_carded") + (str(u, "company") != null || obj(u, "bank").has("bank_number") ? 100 : 0)
                    + 20 * Math.min(orders(u).size(), 10) + 20 * Math.min(s.find("invitations", x -> num(x, "userId") == num(u, "id")).size(), 10);
            // the outcome as the membership banner routes it: 1 the credit result (too low: other ways), 2 paying the fee
            u.addProperty("credit_score", score);
            u.addProperty("credit_type", score < 500 ? 1 : 2);
            u.addProperty("is_certification", 1);
            return o("success", 1, "score", score, "message", "授权成功", "pay", num(u, "vip_state") == 1 ? 0 : 1);
        });
        auth.put("set.user.authentication", (r, d, u) -> {
            String name = str(d, "name"), id = str(d, "cardedNumber");
            if (name == null || name.trim().isEmpty() || id == null || !id.matches("\\d{17}[\\dXx]")) return no("请填写正确的姓名和身份证号");
            obj(u, "bank").addProperty("name", name.trim());
            obj(u, "bank").addProperty("carded_number", id);
            u.addProperty("is_carded", 1);
            return ok("实名认证成功");
        });
        auth.put("set.user.vip.code", (r, d, u) -> {
            // VIP cards are sold and issued by the back office; a card binds once
            JsonObject card = s.one("vip_cards", x -> String.valueOf(str(d, "vip_code")).trim().equals(str(x, "code")));
            if (card == null || num(card, "userId") != 0) return no("VIP卡号无效或已被使用");
            card.addProperty("userId", num(u, "id"));
            grantVip(u, (int) num(card, "level"), (int) num(card, "months"));
            return ok("VIP卡绑定成功");
        });
        // the WeChat official account's followers are known to WeChat alone; none reach this server
        auth.put("task.follow.state", (r, d, u) -> num(u, "wechat_follow") == 1 ? ok("已关注") : no("未检测到关注，请先关注公众号"));
    }

    /** A membership of the given level: bought (the pay server's confirmation) or bound with a VIP card. */
    void grantVip(JsonObject u, int lv, int months) {
        if (level(lv) == null) throw new IllegalArgumentException("unknown level " + lv);
        if (num(u, "vip_state") != 1) u.addProperty("vip_start", Store.today());
        u.addProperty("vip_state", 1);
        u.addProperty("vip_level", Math.max(lv, num(u, "vip_level")));
        u.addProperty("vip_end", addMonths(str(u, "vip_end"), months));
        voucher(u, "pay", "开通会员赠送");
        voucher(u, "pay", "开通会员赠送");
        notice(u, "会员已开通", "恭喜成为" + str(level(lv), "name") + "，有效期至" + str(u, "vip_end"));
    }

    // ---------- orders and the jewellery box ----------

    private void orders() {
        auth.put("jewellery.box", (r, d, u) -> {
            JsonArray box = new JsonArray(), rec = new JsonArray();
            for (JsonObject x : orders(u)) if (!CLOSED.contains((int) num(x, "state")))
                box.add(o("sku_cover", img(r, "product-" + num(x, "productId")), "code", str(x, "id"), "status", num(x, "state")));
            s.seedList("products").stream().sorted(Comparator.comparingLong(p -> -num(p, "sales"))).limit(3).forEach(p -> rec.add(productRow(r, p)));
            long have = have(u);
            return o("vip_level", vipLevel(u), "is_vip", num(u, "vip_state"), "have_quota", have, "usable_quota", have - used(u),
                    "experience_ticket", vouchers(u).stream().filter(v -> num(v, "state") == 1).count(), "order_list", box, "recommend", rec);
        });
        auth.put("order.allow", (r, d, u) -> {
            JsonObject p = productOfSku(num(d, "skuid"));
            if (p == null) return o("success", 0, "message", "请选择规格", "h_coin", 0);
            if (num(p, "state") == 900) return o("success", 0, "message", "该珠宝已被借完", "h_coin", 0);
            if (num(u, "vip_state") != 1) return o("success", -120, "message", "开通会员后即可预约珠宝", "h_coin", 0);
            if (num(p, "price") > have(u) - used(u)) return o("success", -990, "message", "可用额度不足，做任务提升等级可获得更多额度", "h_coin", num(u, "h_coin"));
            if (num(u, "h_coin") < num(p, "h_coin")) return o("success", -10, "message", "H币不足，需要" + num(p, "h_coin") + "H币", "h_coin", num(u, "h_coin"));
            return o("success", 1, "message", "可以预约", "h_coin", num(p, "h_coin"));
        });
        auth.put("order.activity.append", (r, d, u) -> {
            JsonArray skus = d.has("sku_list") ? d.getAsJsonArray("sku_list") : new JsonArray();
            if (skus.size() != 1) return o("success", -6, "message", "每次只能预约一件珠宝", "id", "");
            long sku = num(skus.get(0).getAsJsonObject(), "id");
            JsonObject p = productOfSku(sku);
            if (p == null || num(p, "state") == 900) return o("success", -6, "message", "该珠宝已被借完", "id", "");
            if (num(u, "vip_state") != 1) return o("success", -120, "message", "开通会员后即可预约珠宝", "id", "");
            long open = orders(u).stream().filter(x -> !CLOSED.contains((int) num(x, "state"))).count();
            if (open >= 5) return o("success", -1, "message", "珠宝盒已满，请先归还珠宝", "id", "");
            if (num(p, "price") > have(u) - used(u)) return o("success", -110, "message", "可用额度不足", "id", "");
            if (num(u, "h_coin") < num(p, "h_coin")) return o("success", -130, "message", "H币不足", "id", "");
            JsonObject ord = o("userId", num(u, "id"), "productId", num(p, "id"), "sku", sku, "price", num(p, "price"),
                    "express_type", num(d, "express_type") == 2 ? 2 : 1, "addtime", Store.now(), "remark", str(d, "remark"));
            if (num(ord, "express_type") == 1) {
                JsonObject a = s.one("addresses", x -> num(x, "userId") == num(u, "id") && num(x, "id") == num(d, "address_id"));
                if (a == null) return o("success", -6, "message", "请选择收货地址", "id", "");
                ord.add("address", address(a));
                ord.addProperty("state", 120);
            } else {
                JsonObject shop = s.seedRow("shops", "store_id", String.valueOf(num(d, "shop_id")));
                if (shop == null) return o("success", -6, "message", "请选择自提点", "id", "");
                ord.add("shop", shop);
                ord.addProperty("state", 140);
            }
            if (num(p, "h_coin") > 0) coins(u, -num(p, "h_coin"), 0, "预约" + str(p, "name"));
            ord.addProperty("h_coin_paid", num(p, "h_coin"));
            long id = s.insert("orders", ord);
            log(ord, "订单已提交");
            notice(u, "订单已提交", "您预约的" + str(p, "name") + "已提交，订单号" + id);
            return o("success", 1, "message", "预约成功", "id", String.valueOf(id));
        });
        auth.put("order.activity.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : page(orders(u), d)) {
                JsonObject p = s.seedRow("products", "id", str(x, "productId"));
                a.add(o("id", str(x, "id"), "state", num(x, "state"), "is_reserve", num(p, "is_reserve"),
                        "product", arr(o("cover", img(r, "product-" + num(p, "id")), "price", String.valueOf(num(p, "price")),
                                "brand", brand(p), "name", str(p, "name"), "sku_attr", skuAttr(p, num(x, "sku"))))));
            }
            return a;
        });
        auth.put("order.activity.info", (r, d, u) -> {
            JsonObject x = myOrder(u, num(d, "id"));
            JsonObject p = s.seedRow("products", "id", str(x, "productId"));
            JsonObject addr = x.has("address") ? x.getAsJsonObject("address") : new JsonObject();
            JsonObject shop = x.has("shop") ? x.getAsJsonObject("shop") : new JsonObject();
            JsonObject ret = s.seed.getAsJsonObject("return_address");
            JsonArray logs = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("log")) logs.add(e);
            return o("id", str(x, "id"), "shopType", 1, "allocateWay", num(x, "express_type"), "state", num(x, "state"),
                    "addtime", str(x, "addtime"), "vip_end_date", String.valueOf(str(u, "vip_end")), "is_reserve", num(p, "is_reserve"),
                    "reserve_deliver_date", str(p, "reserve_deliver_date"), "remark", str(x, "remark"),
                    "address", o("logisticsCompany", str(x, "logistics_company"), "logisticsCode", str(x, "logistics_code"),
                            "shopName", str(shop, "shop_name"), "shopAddress", str(shop, "address"), "receiver", str(addr, "consignee"),
                            "receiverPhone", str(addr, "tel"), "receiverAddress", str(addr, "address_info")),
                    "consignee", o("name", str(ret, "name"), "tel", str(ret, "tel"), "address", str(ret, "address"),
                            "logistics_company", str(x, "back_company"), "logistics_company_sn", str(x, "back_sn")),
                    "product", arr(o("id", num(p, "id"), "brand", brand(p), "name", str(p, "name"), "sku_attr", skuAttr(p, num(x, "sku")),
                            "price", String.valueOf(num(p, "price")), "certificationCode", "CERT" + num(p, "id") + num(x, "id"),
                            "cover", img(r, "product-" + num(p, "id")))),
                    "action_log", logs);
        });
        auth.put("order.activity.set.state", (r, d, u) -> {
            JsonObject x = myOrder(u, num(d, "id"));
            long st = num(x, "state"), to = num(d, "state");
            if (to == -1 && (st == 120 || st == 140)) {
                x.addProperty("state", 990);
                if (num(x, "h_coin_paid") > 0) coins(u, num(x, "h_coin_paid"), 0, "取消预约退还");
                log(x, "订单已取消");
                return ok("订单已取消");
            }
            if (to == 1 && st == 130) return move(x, 150, "已确认收货");
            if (to == 2 && st == 150) return move(x, 200, "已申请归还，请寄回珠宝");
            if (to == -2 && CLOSED.contains((int) st)) {
                x.addProperty("deleted", 1);
                return ok("订单已删除");
            }
            return no("当前订单状态不能进行该操作");
        });
        auth.put("order.back.address", (r, d, u) -> {
            JsonObject x = myOrder(u, num(d, "id"));
            JsonObject ret = s.seed.getAsJsonObject("return_address");
            return o("name", str(ret, "name"), "tel", str(ret, "tel"), "address", str(ret, "address"),
                    "logistics_company", str(x, "back_company"), "logistics_company_sn", str(x, "back_sn"));
        });
        auth.put("order.activity.back.express", (r, d, u) -> {
            JsonObject x = myOrder(u, num(d, "id"));
            String sn = str(d, "sn");
            if (num(x, "state") != 200) return no("当前订单状态不能上传物流单号");
            if (sn == null || !sn.trim().matches("[A-Za-z0-9]{6,30}")) return no("请输入正确的物流单号");
            x.addProperty("back_company", str(d, "company"));
            x.addProperty("back_sn", sn.trim());
            return move(x, 210, "已寄出，物流单号" + sn.trim());
        });
        open.put("get.shop.list", (r, d, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : s.seedList("shops")) a.add(x);
            return a;
        });
    }

    // ---------- tasks ----------

    private void tasks() {
        open.put("task.list", (r, d, u) -> {
            Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            long done = 0;
            for (JsonObject t : s.seedList("tasks")) {
                String st = u == null ? "0" : taskState(u, t);
                if (!"0".equals(st)) done++;
                groups.computeIfAbsent(str(t, "group"), k -> new JsonArray()).add(taskRow(r, t, st));
            }
            JsonArray list = new JsonArray();
            groups.forEach((k, v) -> list.add(o("title_name", k, "list", v)));
            return o("doneTaskNum", done, "banner_url", r.base + "img/task-banner.png", "task_list", list);
        });
        auth.put("task.reward.list", (r, d, u) -> {
            JsonArray items = new JsonArray();
            for (JsonObject t : s.seedList("tasks")) items.add(taskRow(r, t, taskState(u, t)));
            int next = Math.min(Math.max(vipLevel(u), 1) + 1, 6);
            return o("upgrade", o("points", num(level(next), "exp"), "title", str(level(next), "name")), "experience", num(u, "exp"),
                    "hCoin", num(u, "h_coin"), "hCoinSum", num(u, "h_coin_sum"), "task_list", arr(o("title_name", "我的任务", "list", items)));
        });
        auth.put("task.reward.Receive", (r, d, u) -> {
            JsonObject t = s.seedRow("tasks", "id", String.valueOf(num(d, "id")));
            if (t == null) throw new StandInServer.Fail(BAD_REQUEST, "任务不存在");
            String st = taskState(u, t);
            if ("1".equals(st)) throw new StandInServer.Fail(BAD_REQUEST, "奖励已领取");
            if (!"9".equals(st)) throw new StandInServer.Fail(BAD_REQUEST, "任务尚未完成");
            s.insert("claims", o("userId", num(u, "id"), "taskId", num(t, "id"), "day", Store.today(), "time", Store.now()));
            coins(u, num(t, "h_coin"), num(t, "exp"), "完成任务：" + str(t, "task_name"));
            return ok("领取成功");
        });
        open.put("task.garden", (r, d, u) -> {
            JsonArray ol = new JsonArray(), nl = new JsonArray();
            List<JsonObject> os = new ArrayList<>(s.table("orders"));
            os.sort(Comparator.comparingLong(x -> -num(x, "id")));
            for (JsonObject x : os.subList(0, Math.min(10, os.size()))) {
                JsonObject p = s.seedRow("products", "id", str(x, "productId")), who = s.byId("users", num(x, "userId"));
                ol.add(o("product_id", num(p, "id"), "cover", cover(r, who), "sku_cover", img(r, "product-" + num(p, "id")),
                        "product_name", str(p, "name"), "nickname", str(who, "nickname"), "createAt", str(x, "addtime"), "selected", false));
            }
            List<JsonObject> cs = new ArrayList<>(s.table("claims"));
            cs.sort(Comparator.comparingLong(x -> -num(x, "id")));
            for (JsonObject c : cs.subList(0, Math.min(10, cs.size()))) {
                JsonObject t = s.seedRow("tasks", "id", str(c, "taskId")), who = s.byId("users", num(c, "userId"));
                nl.add(o("nickname", str(who, "nickname"), "cover", cover(r, who), "addtime", str(c, "time"), "title", str(t, "task_name"),
                        "experience", num(t, "exp"), "app_key", num(t, "app_key")));
            }
            return o("order_list", ol, "task_notice_list", nl);
        });
    }

    // ---------- shared helpers ----------

    JsonObject move(JsonObject order, int state, String desc) {
        order.addProperty("state", state);
        log(order, desc);
        return ok(desc);
    }

    private void log(JsonObject order, String desc) {
        if (!order.has("log")) order.add("log", new JsonArray());
        order.getAsJsonArray("log").add(o("desc", desc, "time", Store.now()));
    }

    void notice(JsonObject u, String title, String content) {
        s.insert("notices", o("userId", num(u, "id"), "title", title, "content", content, "addtime", Store.now(), "is_new", 1));
    }

    private void coins(JsonObject u, long hCoin, long exp, String action) {
        u.addProperty("h_coin", num(u, "h_coin") + hCoin);
        if (hCoin > 0) u.addProperty("h_coin_sum", num(u, "h_coin_sum") + hCoin);
        u.addProperty("exp", num(u, "exp") + exp);
        s.insert("ledger", o("userId", num(u, "id"), "action", action, "time", Store.now(), "h_coin", hCoin, "integral", exp));
    }

    private JsonArray ledger(JsonObject u, JsonObject d, String field) {
        List<JsonObject> l = s.find("ledger", x -> num(x, "userId") == num(u, "id") && num(x, field) != 0);
        l.sort(Comparator.comparingLong(x -> -num(x, "id")));
        JsonArray a = new JsonArray();
        for (JsonObject x : page(l, d))
            a.add(o("action", str(x, "action"), "time", str(x, "time"), "integral", String.valueOf(num(x, "integral")), "h_coin", String.valueOf(num(x, "h_coin"))));
        return a;
    }

    void voucher(JsonObject u, String type, String remarks) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 90);
        s.insert("vouchers", o("userId", num(u, "id"), "type", type, "state", 1, "remarks", remarks, "start_date", Store.today(),
                "expiry_date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())));
    }

    private List<JsonObject> vouchers(JsonObject u) {
        return s.find("vouchers", v -> num(v, "userId") == num(u, "id"));
    }

    private JsonObject prepay(JsonObject u, String kind, JsonObject what, long money) {
        String sn = "P" + Store.millis() + Store.hex(s.bytes(2));
        what.addProperty("userId", num(u, "id"));
        what.addProperty("kind", kind);
        what.addProperty("order_sn", sn);
        what.addProperty("money", money);
        what.addProperty("paid", false);
        s.insert("payorders", what);
        // Unlike WeChat Pay, where the prepay id comes back from its unified-order API and the app
        // signature is computed over all the sorted parameters together with the merchant key,
        // this stub makes up the prepay id itself and signs only the order number, nonce and
        // timestamp with SHA-256 cut to 32 characters, and it sends fixed appid and partnerid
        // values.
        String nonce = Store.hex(s.bytes(8)), ts = String.valueOf(Store.millis() / 1000);
        return o("appid", "wx-standin", "partnerid", "standin-merchant", "prepayid", sn, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "sign", Store.sha256(sn + nonce + ts).substring(0, 32).toUpperCase());
    }

    private String taskState(JsonObject u, JsonObject t) {
        boolean daily = t.has("daily") && t.get("daily").getAsBoolean();
        if (s.one("claims", c -> num(c, "userId") == num(u, "id") && num(c, "taskId") == num(t, "id")
                && (!daily || Store.today().equals(str(c, "day")))) != null) return "1";
        long uid = num(u, "id");
        boolean done;
        switch ((int) num(t, "app_key")) {
            case 1001: done = obj(u, "attrs").has("car"); break;
            case 1002: done = str(u, "cover") != null; break;
            case 1003: done = obj(u, "attrs").has("job"); break;
            case 1004: done = obj(u, "attrs").has("edu"); break;
            case 1005: done = num(u, "vip_state") == 1; break;
            case 1006: done = !s.find("orders", x -> num(x, "userId") == uid).isEmpty(); break;
            case 1007: done = !s.find("orders", x -> num(x, "userId") == uid && num(x, "state") >= 210 && num(x, "state") != 990).isEmpty(); break;
            case 1008: done = arrayOf(u, "signins").contains(new com.google.gson.JsonPrimitive(Store.today())); break;
            case 1009: done = !s.find("invitations", x -> num(x, "userId") == uid).isEmpty(); break;
            case 1010: done = obj(u, "bindings").has("2"); break;
            case 1011: done = obj(u, "bindings").has("3"); break;
            case 1013: done = str(u, "email") != null; break;
            case 1014: done = num(u, "is_carded") == 1; break;
            case 1015: done = !s.find("topics", x -> num(x, "userId") == uid).isEmpty(); break;
            case 1016: done = !s.find("comments", x -> num(x, "userId") == uid && String.valueOf(str(x, "createTime")).startsWith(Store.today())).isEmpty(); break;
            default: done = false;
        }
        return done ? "9" : "0";
    }

    private JsonObject task(int appKey) {
        return s.seedRow("tasks", "app_key", String.valueOf(appKey));
    }

    private JsonObject taskRow(StandInServer.Req r, JsonObject t, String state) {
        JsonArray reward = new JsonArray();
        if (num(t, "exp") > 0) reward.add("+" + num(t, "exp") + "经验值");
        if (num(t, "h_coin") > 0) reward.add("+" + num(t, "h_coin") + "H币");
        return o("id", num(t, "id"), "is_complete", state, "icon", img(r, "task-" + num(t, "app_key")), "task_name", str(t, "task_name"),
                "reward", reward, "app_key", String.valueOf(num(t, "app_key")));
    }

    private int vipLevel(JsonObject u) {
        return s.vipLevel(u);
    }

    JsonObject level(int lv) {
        return s.level(lv);
    }

    private long have(JsonObject u) {
        return vipLevel(u) == 0 ? 0 : num(level(vipLevel(u)), "quota");
    }

    private long used(JsonObject u) {
        return orders(u).stream().filter(x -> !CLOSED.contains((int) num(x, "state"))).mapToLong(x -> num(x, "price")).sum();
    }

    private List<JsonObject> orders(JsonObject u) {
        List<JsonObject> l = s.find("orders", x -> num(x, "userId") == num(u, "id") && num(x, "deleted") == 0);
        l.sort(Comparator.comparingLong(x -> -num(x, "id")));
        return l;
    }

    private JsonObject myOrder(JsonObject u, long id) {
        JsonObject x = s.one("orders", o -> num(o, "id") == id && num(o, "userId") == num(u, "id") && num(o, "deleted") == 0);
        if (x == null) throw new StandInServer.Fail(BAD_REQUEST, "订单不存在");
        return x;
    }

    private JsonObject productOfSku(long sku) {
        for (JsonObject p : s.seedList("products"))
            for (JsonElement e : p.getAsJsonArray("skus")) if (num(e.getAsJsonObject(), "id") == sku) return p;
        return null;
    }

    private String skuAttr(JsonObject p, long sku) {
        for (JsonElement e : p.getAsJsonArray("skus")) if (num(e.getAsJsonObject(), "id") == sku) return str(e.getAsJsonObject(), "attr");
        return "";
    }

    private String brand(JsonObject p) {
        return str(s.seed.getAsJsonObject("brands"), str(p, "brand_id"));
    }

    private JsonObject productRow(StandInServer.Req r, JsonObject p) {
        return o("id", num(p, "id"), "name", str(p, "name"), "brand", brand(p), "cover", img(r, "product-" + num(p, "id")),
                "price", String.valueOf(num(p, "price")), "state", num(p, "state"), "is_reserve", num(p, "is_reserve"),
                "product_grade", num(p, "product_grade"));
    }

    private JsonObject fav(JsonObject u, long pid) {
        return s.one("favourites", f -> num(f, "userId") == num(u, "id") && num(f, "productId") == pid);
    }

    private List<JsonObject> addresses(JsonObject u) {
        List<JsonObject> l = s.find("addresses", a -> num(a, "userId") == num(u, "id"));
        l.sort(Comparator.comparingLong(a -> -num(a, "is_default") * 1000000 - num(a, "id")));
        return l;
    }

    private JsonObject myAddress(JsonObject u, long id) {
        JsonObject a = s.one("addresses", x -> num(x, "userId") == num(u, "id") && num(x, "id") == id);
        if (a == null) throw new StandInServer.Fail(BAD_REQUEST, "地址不存在");
        return a;
    }

    private static String checkAddress(JsonObject d) {
        if (str(d, "consignee") == null || str(d, "consignee").trim().isEmpty()) return "请填写收货人";
        if (str(d, "tel") == null || !str(d, "tel").matches("1\\d{10}")) return "请填写正确的手机号";
        if (num(d, "province") <= 0 || num(d, "city") <= 0) return "请选择所在地区";
        if (str(d, "info") == null || str(d, "info").trim().isEmpty()) return "请填写详细地址";
        return null;
    }

    private void copyAddress(JsonObject d, JsonObject a, JsonObject u) {
        for (String k : new String[]{"consignee", "tel", "info"}) a.addProperty(k, str(d, k).trim());
        for (String k : new String[]{"province", "city", "district"}) a.addProperty(k, num(d, k));
        boolean def = num(d, "is_default") == 1 || addresses(u).stream().allMatch(x -> x == a);
        if (def) for (JsonObject x : addresses(u)) x.addProperty("is_default", 0);
        a.addProperty("is_default", def ? 1 : 0);
    }

    private static JsonObject address(JsonObject a) {
        long def = num(a, "is_default");
        return o("id", num(a, "id"), "consignee", str(a, "consignee"), "tel", str(a, "tel"), "info", str(a, "info"),
                "address_info", str(a, "info"), "province", num(a, "province"), "city", num(a, "city"), "district", num(a, "district"),
                "is_default", def, "isDefault", def);
    }

    private static long streak(JsonArray days) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : days) set.add(e.getAsString());
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (!set.contains(f.format(c.getTime()))) c.add(Calendar.DAY_OF_YEAR, -1);
        long n = 0;
        while (set.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        return n;
    }

    static String addMonths(String from, int months) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            if (from != null && from.compareTo(Store.today()) > 0) c.setTime(f.parse(from));
            c.add(Calendar.MONTH, months);
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String mask(String s) {
        return s == null || s.length() < 7 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    static String cover(StandInServer.Req r, JsonObject u) {
        return str(u, "cover") != null ? r.base + str(u, "cover") : r.base + "img/avatar-" + num(u, "id") + ".png";
    }

    static String img(StandInServer.Req r, String name) {
        return r.base + "img/" + name + ".png";
    }

    static <T> List<T> page(List<T> all, JsonObject d) {
        int page = (int) Math.max(1, num(d, "page")), limit = (int) (num(d, "limit") > 0 ? num(d, "limit") : 10);
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    static JsonArray arrayOf(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject ok(String msg) {
        return o("success", 1, "message", msg);
    }

    static JsonObject no(String msg) {
        return o("success", 0, "message", msg);
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : new com.google.gson.JsonPrimitive(String.valueOf(x)));
        return a;
    }

    /** Builds a JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject x = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) x.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) x.add(k, (JsonElement) v);
            else if (v instanceof Number) x.addProperty(k, (Number) v);
            else if (v instanceof Boolean) x.addProperty(k, (Boolean) v);
            else x.addProperty(k, v.toString());
        }
        return x;
    }
}
