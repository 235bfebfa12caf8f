// Stand-in for the wallet API (/meishi-wallet-api, /wallet-api), the pay-parameter server (/pay) and the IM account API (/im).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.Gateway.o;
import static standin.Store.num;
import static standin.Store.str;

class Wallet {
    static final int OK = 200, WRONG_PWD = 901, NO_PWD = 902, NO_MONEY = 903, BAD = 400, NO_LOGIN = 401;
    private final Store s;

    Wallet(Store store) {
        s = store;
    }

    // ---------- wallet ----------

    JsonObject handle(StandInServer.Req r, String path) {
        String t = r.get("token");
        if (t == null || t.isEmpty()) t = r.header("token");
        JsonObject u = s.userByToken(t);
        if (path.equals("order/payHuanxinResultProcess"))
            return u == null ? res(NO_LOGIN, "请先登录", null) : res(BAD, "未收到支付平台的到账通知，订单未支付", null);
        if (u == null) return res(NO_LOGIN, "请先登录", null);
        long uid = num(u, "id");
        switch (path) {
            case "account/info":
                return res(OK, "success", account(r, u));
            case "account/tradeRecordList": {
                long type = r.num("tradeType"), size = r.num("pageSize") > 0 ? r.num("pageSize") : 20, index = Math.max(1, r.num("pageIndex"));
                List<JsonObject> l = s.find("trades", x -> str(x, "accountId").equals(String.valueOf(uid))
                        && (type < 1 || type > 5 || (type == 5 ? num(x, "payType") == 1 : num(x, "tradeType") == type)));
                l.sort(Comparator.comparingLong(x -> -num(x, "id")));
                JsonArray list = new JsonArray();
                for (JsonObject x : l.subList((int) Math.min(l.size(), (index - 1) * size), (int) Math.min(l.size(), index * size))) list.add(trade(x));
                long pages = (l.size() + size - 1) / size;
                JsonObject data = o("count", l.size(), "pageNo", index, "pageSize", size, "firstPage", index == 1, "lastPage", index >= pages,
                        "maxResults", size, "first", (index - 1) * size, "last", Math.min(l.size(), index * size), "list", list);
                return res(OK, "success", new com.google.gson.JsonPrimitive(data.toString()));
            }
            case "account/tradeRecord": {
                JsonObject x = s.one("trades", y -> num(y, "id") == r.num("recordId") && str(y, "accountId").equals(String.valueOf(uid)));
                return x == null ? res(BAD, "账单不存在", null) : res(OK, "success", trade(x));
            }
            case "account/monthlyBill": {
                long dir = r.num("directionType") == 3 ? 1 : r.num("directionType");
                Calendar c = Calendar.getInstance();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
                try {
                    if (r.get("month") != null && !r.get("month").isEmpty()) c.setTime(f.parse(r.get("month")));
                } catch (java.text.ParseException e) {
                    return res(BAD, "月份格式应为yyyy-MM", null);
                }
                Map<String, Long> sums = new TreeMap<>();
                // the chart asks for the six months up to now; a given month asks for that month's total
                int months = r.get("month") != null && !r.get("month").isEmpty() ? 1 : 6;
                for (int i = 0; i < months; i++, c.add(Calendar.MONTH, -1)) sums.put(f.format(c.getTime()), 0L);
                for (JsonObject x : s.find("trades", y -> str(y, "accountId").equals(String.valueOf(uid)) && num(y, "directionType") == dir)) {
                    String m = f.format(new Date(num(x, "createTime")));
                    if (sums.containsKey(m)) sums.put(m, sums.get(m) + num(x, "amount"));
                }
                JsonArray a = new JsonArray();
                sums.forEach((m, v) -> a.add(o("accountId", String.valueOf(uid), "month", m, "amount", yuan(v), "tradeType", "", "directionType", String.valueOf(dir))));
                return res(OK, "success", a);
            }
            case "pwdAction/findPassworByUserid":
                return res(OK, "success", o("password", str(u, "gesture_pwd") == null ? "" : "******",
                        "payPassword", str(u, "pay_pwd") == null ? "" : "******"));
            case "pwdAction/sendVerifCode":
                s.sendSms(str(u, "mobile"), "wallet");
                return res(OK, "验证码已发送至" + Gateway.mask(str(u, "mobile")), null);
            case "pwdAction/checkVerifCode":
                return s.checkSms(str(u, "mobile"), "wallet", r.get("vcode"), false) ? res(OK, "验证成功", null) : res(BAD, "验证码错误或已过期", null);
            case "pwdAction/pwdAuthentication": {
                String key = r.num("pwdType") == 2 ? "gesture_pwd" : "pay_pwd";
                if (str(u, key) == null) return res(NO_PWD, r.num("pwdType") == 2 ? "请先设置手势密码" : "请先设置支付密码", null);
                return Store.sha256(String.valueOf(r.get("pwd"))).equals(str(u, key)) ? res(OK, "验证成功", null) : res(WRONG_PWD, "密码错误", null);
            }
            case "pwdAction/setPwd": {
                long type = r.num("pwdType");
                String pwd = r.get("pwd") == null ? "" : r.get("pwd");
                if (type == 1) {
                    if (!pwd.matches("[0-9a-fA-F]{32}")) return res(BAD, "支付密码格式有误", null);
                    if (!s.checkSms(str(u, "mobile"), "wallet", r.get("vcode"), true)) return res(BAD, "验证码错误或已过期", null);
                    u.addProperty("pay_pwd", Store.sha256(pwd));
                    return res(OK, "支付密码设置成功", null);
                }
                if (type != 2 && type != 3) return res(BAD, "密码类型有误", null);
                String key = type == 2 ? "gesture_pwd" : "finger_pwd";
                if (pwd.isEmpty()) u.remove(key);
                else if (str(u, "pay_pwd") == null) return res(NO_PWD, "请先设置支付密码", null);
                else u.addProperty(key, Store.sha256(pwd));
                return res(OK, pwd.isEmpty() ? "已关闭" : "设置成功", null);
            }
            case "defray/addOrder": {
                String code = "20" + String.format("%018d", Math.abs(s.random.nextLong()) % 1000000000000000000L);
                JsonObject x = o("orderNo", "Q" + Store.millis() + Store.hex(s.bytes(2)), "qrcode", code, "barcode", code,
                        "payerId", uid, "scanState", 1, "payState", 1, "createTime", String.valueOf(Store.millis()),
                        "overdue", Store.millis() + 120000L);
                s.insert("paycodes", x);
                return res(OK, "success", codeJson(r, x, u));
            }
            case "defray/queryOrder": {
                JsonObject x = s.one("paycodes", y -> String.valueOf(r.get("orderNo")).equals(str(y, "orderNo"))
                        && (num(y, "payerId") == uid || String.valueOf(uid).equals(str(y, "receiverId"))));
                return x == null ? res(BAD, "订单不存在", null) : res(OK, "success", codeJson(r, x, u));
            }
            case "defray/scanOrder": {
                JsonObject x = s.one("paycodes", y -> String.valueOf(r.get("imageCode")).equals(str(y, "qrcode")));
                if (x == null || num(x, "scanState") != 1 || num(x, "overdue") < Store.millis()) return res(BAD, "付款码无效或已过期", null);
                if (num(x, "payerId") == uid) return res(BAD, "不能扫描自己的付款码", null);
                x.addProperty("scanState", 2);
                x.addProperty("receiverId", String.valueOf(uid));
                return res(OK, "success", codeJson(r, x, u));
            }
            case "trade/findAccountByCode": {
                String code = String.valueOf(r.get("code"));
                JsonObject m = code.startsWith("syveto://merchant.") ? s.seedRow("merchants", "id", code.substring("syveto://merchant.".length())) : null;
                return m == null ? res(BAD, "不能识别该编码", null)
                        : res(OK, "success", o("id", str(m, "id"), "name", str(m, "name"), "avater", r.base + "img/merchant-" + str(m, "id") + ".png",
                        "type", num(m, "type")));
            }
            case "defray/surePayOrder":
                return pay(r, u);
            default:
                return null;
        }
    }

    private JsonObject pay(StandInServer.Req r, JsonObject u) {
        if (!"1".equals(r.get("payType"))) return res(BAD, "请使用第三方支付", null);
        if (str(u, "pay_pwd") == null) return res(NO_PWD, "请先设置支付密码", null);
        if (!Store.sha256(String.valueOf(r.get("payPassword"))).equals(str(u, "pay_pwd"))) return res(WRONG_PWD, "支付密码错误", null);
        long cents;
        try {
            cents = new BigDecimal(String.valueOf(r.get("amount")).trim()).movePointRight(2).longValueExact();
        } catch (Exception e) {
            return res(BAD, "金额格式有误", null);
        }
        if (cents <= 0) return res(BAD, "金额必须大于0", null);
        JsonObject code = null;
        String to, toName, orderNo;
        if ("1".equals(r.get("orderType"))) {
            code = s.one("paycodes", y -> String.valueOf(r.get("orderNo")).equals(str(y, "orderNo")) && num(y, "payerId") == num(u, "id"));
            if (code == null || num(code, "scanState") != 2 || num(code, "payState") != 1) return res(BAD, "订单不存在或已支付", null);
            to = str(code, "receiverId");
            toName = str(s.byId("users", Long.parseLong(to)), "nickname");
            orderNo = str(code, "orderNo");
        } else {
            JsonObject m = s.seedRow("merchants", "id", r.get("tradeAccountId"));
            if (m == null) return res(BAD, "收款方不存在", null);
            to = str(m, "id");
            toName = str(m, "name");
            orderNo = "D" + Store.millis() + Store.hex(s.bytes(2));
        }
        if (num(u, "balance") < cents) return res(NO_MONEY, "余额不足", null);
        u.addProperty("balance", num(u, "balance") - cents);
        trade(u, 1, 2, cents, to, toName, orderNo, "付款给" + toName);
        JsonObject receiver = to.matches("\\d+") ? s.byId("users", Long.parseLong(to)) : null;
        if (receiver != null) {
            receiver.addProperty("balance", num(receiver, "balance") + cents);
            trade(receiver, 3, 1, cents, String.valueOf(num(u, "id")), str(u, "nickname"), orderNo, "收到" + str(u, "nickname") + "的付款");
        }
        if (code != null) {
            code.addProperty("payState", 2);
            code.addProperty("amount", yuan(cents));
            code.addProperty("payTime", String.valueOf(Store.millis()));
        }
        return res(OK, "支付成功", o("orderNo", orderNo, "amount", yuan(cents), "tradeAccountId", to, "payType", "1", "state", "2"));
    }


    void trade(JsonObject u, int tradeType, int direction, long cents, String other, String otherName, String orderNo, String remark) {
        s.insert("trades", o("accountId", String.valueOf(num(u, "id")), "tradeType", tradeType, "directionType", direction, "amount", cents,
                "balance", num(u, "balance"), "before", num(u, "balance") + (direction == 2 ? cents : -cents), "payType", 1,
                "tradeAccountId", other, "name", otherName, "orderNo", orderNo, "remark", remark,
                "createTime", Store.millis(), "serialNumber", "S" + Store.millis() + num(u, "id")));
    }

    private static JsonObject trade(JsonObject x) {
        return o("id", str(x, "id"), "serialNumber", str(x, "serialNumber"), "tradeType", num(x, "tradeType"),
                "createTime", String.valueOf(num(x, "createTime")), "amount", yuan(num(x, "amount")), "payType", num(x, "payType"),
                "directionType", num(x, "directionType"), "balance", yuan(num(x, "balance")), "beforeBalance", yuan(num(x, "before")),
                "beforeFreezingBalance", 0, "freezingBalance", 0, "accountId", str(x, "accountId"), "tradeAccountId", str(x, "tradeAccountId"),
                "tradeAccountName", str(x, "name"), "tradeAccountType", str(x, "tradeAccountId").matches("\\d+") ? 1 : 2,
                "name", str(x, "name"), "remark", str(x, "remark"), "orderNo", str(x, "orderNo"), "detail", str(x, "remark"));
    }

    private JsonObject account(StandInServer.Req r, JsonObject u) {
        return o("id", String.valueOf(num(u, "id")), "name", str(u, "nickname"), "nickname", str(u, "nickname"), "avater", Gateway.cover(r, u),
                "mobile", str(u, "mobile"), "type", 1, "availableBalance", yuan(num(u, "balance")), "balanceTotal", yuan(num(u, "balance")),
                "freezingBalance", "0.00", "createTime", str(u, "created"), "updateTime", Store.now(), "state", "1");
    }

    /** A pay code as its owner or its collector sees it: name/avater are the other party. */
    private JsonObject codeJson(StandInServer.Req r, JsonObject x, JsonObject viewer) {
        boolean payer = num(x, "payerId") == num(viewer, "id");
        JsonObject other = payer ? (str(x, "receiverId") == null ? null : s.byId("users", Long.parseLong(str(x, "receiverId"))))
                : s.byId("users", num(x, "payerId"));
        return o("id", str(x, "id"), "orderNo", str(x, "orderNo"), "qrcode", str(x, "qrcode"), "barcode", str(x, "barcode"),
                "accountId", String.valueOf(num(x, "payerId")), "tradeAccountId", str(x, "receiverId"), "amount", str(x, "amount"),
                "scanState", num(x, "scanState"), "payState", num(x, "payState"), "state", String.valueOf(num(x, "payState")),
                "name", other == null ? null : str(other, "nickname"), "avater", other == null ? null : Gateway.cover(r, other),
                "createTime", str(x, "createTime"), "payTime", str(x, "payTime"), "payType", "1", "orderType", "1",
                "overdueTime", String.valueOf(num(x, "overdue")));
    }

    // ---------- pay parameters ----------

    JsonObject pay(StandInServer.Req r, String path) {
        if (path.equals("addPayRecord")) return addPayRecord(r);
        if (!path.equals("getAppPayPara")) return null;
        if ("6".equals(r.get("channelId"))) return weChatPara(r);
        if (!"5".equals(r.get("channelId"))) return res(BAD, "不支持的支付渠道", null);
        JsonObject p = s.seed.getAsJsonObject("pay_params").deepCopy();
        p.addProperty("notifyUrl", r.base + "meishi-wallet-api/order/payHuanxinResultProcess");
        JsonObject u = s.userByToken(r.get("uid"));
        if (r.get("orderId") != null) {
            if (u == null) return res(NO_LOGIN, "请先登录", null);
            if (s.one("payorders", x -> String.valueOf(r.get("orderId")).equals(str(x, "order_sn"))) == null)
                s.insert("payorders", o("userId", num(u, "id"), "kind", "ips", "order_sn", r.get("orderId"), "money", r.get("totalFee"), "paid", false));
        }
        return res(OK, "success", p);
    }

    /** A prepaid order (type 1 recharge, 2 payment) for a third party to pay; it stays unpaid until the platform notifies. */
    private JsonObject addPayRecord(StandInServer.Req r) {
        JsonObject u = s.userByToken(r.get("token"));
        if (u == null) return res(NO_LOGIN, "请先登录", null);
        String type = String.valueOf(r.get("type"));
        if (!type.equals("1") && !type.equals("2")) return res(BAD, "订单类型有误", null);
        long cents;
        try {
            cents = new BigDecimal(String.valueOf(r.get("totalFee")).trim()).movePointRight(2).longValueExact();
        } catch (Exception e) {
            return res(BAD, "金额格式有误", null);
        }
        if (cents <= 0) return res(BAD, "金额必须大于0", null);
        String sn = "P" + Store.millis() + Store.hex(s.bytes(2));
        long id = s.insert("payorders", o("userId", num(u, "id"), "kind", type.equals("1") ? "recharge" : "order", "order_sn", sn,
                "money", yuan(cents), "payMethod", r.get("payMethod"), "orderNo", r.get("orderNo"), "tradeAccountId", r.get("tradeAccountId"), "paid", false));
        JsonObject x = res(OK, "success", new com.google.gson.JsonPrimitive(String.valueOf(id)));
        x.addProperty("sn", sn);
        return x;
    }

    /** WeChat prepay parameters of the user's unpaid prepaid order. */
    private JsonObject weChatPara(StandInServer.Req r) {
        JsonObject u = s.userByToken(r.get("uid"));
        if (u == null) return res(NO_LOGIN, "请先登录", null);
        JsonObject x = s.one("payorders", y -> num(y, "userId") == num(u, "id") && String.valueOf(r.get("orderId")).equals(str(y, "order_sn")));
        if (x == null || x.get("paid").getAsBoolean()) return res(BAD, "订单不存在或已支付", null);
        String nonce = Store.hex(s.bytes(8)), ts = String.valueOf(Store.millis() / 1000);
        return res(OK, "success", o("appid", "wx-standin", "partnerid", "standin-merchant", "prepayid", "wx" + str(x, "order_sn"),
                "noncestr", nonce, "timestamp", ts, "sign", Store.sha256(str(x, "order_sn") + nonce + ts).substring(0, 32).toUpperCase()));
    }

    // ---------- IM accounts, friends and groups ----------

    JsonObject im(StandInServer.Req r, String name) {
        JsonObject u = s.userByToken(r.cookies.get("ms_user_token"));
        if (u == null) return res(NO_LOGIN, "请先登录", null);
        long uid = num(u, "id");
        switch (name) {
            case "getIMAccount":
                if (str(u, "im_password") == null) u.addProperty("im_password", Store.hex(s.bytes(6)));
                return res(OK, "success", o("username", String.valueOf(uid), "password", str(u, "im_password")));
            case "getFriendList": {
                Map<String, JsonArray> groups = new TreeMap<>();
                for (JsonObject f : s.find("im_friends", x -> num(x, "userId") == uid)) {
                    JsonObject p = s.byId("users", num(f, "friendId"));
                    String n = str(p, "nickname"), k = n.substring(0, 1).toUpperCase();
                    groups.computeIfAbsent(k.matches("[A-Z]") ? k : "#", x -> new JsonArray()).add(person(r, p));
                }
                JsonObject data = new JsonObject();
                groups.forEach(data::add);
                return res(OK, "success", data);
            }
            case "searchUser": {
                String k = String.valueOf(r.get("keyword")).trim();
                JsonArray a = new JsonArray();
                for (JsonObject p : s.find("users", x -> num(x, "id") != uid && !k.isEmpty()
                        && (k.equals(str(x, "mobile")) || k.equals(str(x, "id")) || String.valueOf(str(x, "nickname")).contains(k)))) a.add(person(r, p));
                return res(OK, "success", a);
            }
            case "searchGroup": {
                String k = String.valueOf(r.get("keyword")).trim();
                JsonArray a = new JsonArray();
                for (JsonObject g : s.seedList("im_groups"))
                    if (!k.isEmpty() && (k.equals(str(g, "groupCode")) || str(g, "groupName").contains(k))) {
                        JsonObject x = g.deepCopy();
                        x.addProperty("groupNums", s.find("im_members", m -> str(g, "groupCode").equals(str(m, "groupCode"))).size() + 1);
                        x.addProperty("groupImgUrl", r.base + "img/group-" + str(g, "groupCode") + ".png");
                        x.addProperty("state", 1);
                        a.add(x);
                    }
                return res(OK, "success", a);
            }
            case "applyAddFriend": {
                long to = r.num("friendId");
                if (to == uid || s.byId("users", to) == null) return res(BAD, "用户不存在", null);
                if (friends(uid, to)) return res(BAD, "对方已经是你的好友", null);
                if (s.one("im_applies", a -> num(a, "fromUserId") == uid && num(a, "toUserId") == to && num(a, "state") == 0) != null)
                    return res(100, "您之前的申请还未处理，请勿重复申请", null);
                s.insert("im_applies", o("fromUserId", uid, "toUserId", to, "state", 0, "time", Store.millis()));
                return res(OK, "发送好友申请成功", null);
            }
            case "applyHandle": {
                JsonObject a = s.one("im_applies", x -> num(x, "id") == r.num("applyId") && num(x, "toUserId") == uid && num(x, "state") == 0);
                if (a == null) return res(BAD, "申请不存在或已处理", null);
                boolean agree = "true".equals(r.get("isAgree"));
                a.addProperty("state", agree ? 1 : 2);
                a.addProperty("handleTime", Store.millis());
                if (agree) {
                    s.insert("im_friends", o("userId", uid, "friendId", num(a, "fromUserId")));
                    s.insert("im_friends", o("userId", num(a, "fromUserId"), "friendId", uid));
                }
                return res(OK, agree ? "已同意" : "已拒绝", null);
            }
            case "getApplyList": {
                JsonArray d = new JsonArray();
                for (JsonObject a : s.find("im_applies", x -> num(x, "toUserId") == uid)) {
                    JsonObject p = s.byId("users", num(a, "fromUserId"));
                    d.add(o("applyId", num(a, "id"), "userId", num(p, "id"), "cover", Gateway.cover(r, p), "applyUserNickName", str(p, "nickname"),
                            "applyTime", num(a, "time"), "handleTime", num(a, "handleTime"), "applyType", "1", "isPassed", num(a, "state") == 1));
                }
                return res(OK, "success", d);
            }
            case "applyJoinGroup": {
                String code = String.valueOf(r.get("groupCode"));
                if (s.seedRow("im_groups", "groupCode", code) == null) return res(BAD, "群号不存在", null);
                if (s.one("im_members", m -> num(m, "userId") == uid && code.equals(str(m, "groupCode"))) != null) return res(BAD, "已加入此群", null);
                s.insert("im_members", o("userId", uid, "groupCode", code));
                return res(OK, "已加入群组", null);
            }
            case "isFriend":
                return friends(uid, r.num("friendId")) ? res(OK, "是好友", null) : res(100, "不是好友", null);
            default:
                return null;
        }
    }

    private boolean friends(long a, long b) {
        return s.one("im_friends", f -> num(f, "userId") == a && num(f, "friendId") == b) != null;
    }

    private static JsonObject person(StandInServer.Req r, JsonObject p) {
        return o("userId", num(p, "id"), "nickName", str(p, "nickname"), "cover", Gateway.cover(r, p));
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static JsonObject res(int code, String msg, com.google.gson.JsonElement data) {
        JsonObject x = o("code", code, "msg", msg);
        x.add("data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        return x;
    }
}
