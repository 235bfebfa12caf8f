package standin;

import static standin.Store.num;
import static standin.Store.str;

import com.google.gson.JsonObject;

/**
 * Test-only back office of the stand-in server: what no screen of the app can do (a paid membership, a confirmed
 * top-up, the merchant's steps). The payment stand-ins never pay; only tests make a user paid, through here.
 */
public final class BackOffice {
    private static StandInServer shared;
    private final StandInServer server;

    /** The one server of the test run (this package is shared by all Robolectric sandboxes), the app pointed at it. */
    public static synchronized StandInServer shared() throws java.io.IOException {
        if (shared == null) {
            shared = new StandInServer();
            shared.start();
            System.setProperty("meishi.server", shared.url());
        }
        return shared;
    }

    public BackOffice(StandInServer server) {
        this.server = server;
    }

    /** A paid membership of the given level for 12 months (the pay server's confirmation). */
    public void setVip(String phone, int level) {
        synchronized (server.store) {
            JsonObject u = server.store.userByMobile(phone);
            if (u == null) throw new IllegalArgumentException("unknown user " + phone);
            server.gateway.grantVip(u, level, 12);
        }
    }

    /** A VIP card sold by the back office, to bind in the app (VipRoadAty). */
    public void issueVipCard(String code, int level) {
        synchronized (server.store) {
            server.store.insert("vip_cards", Gateway.o("code", code, "level", level, "months", 12, "userId", 0));
        }
    }

    /** A confirmed wallet top-up (yuan). */
    public void recharge(String phone, double amount) {
        synchronized (server.store) {
            JsonObject u = server.store.userByMobile(phone);
            long cents = Math.round(amount * 100);
            u.addProperty("balance", num(u, "balance") + cents);
            server.wallet.trade(u, 2, 1, cents, "", "余额充值", "R" + Store.millis(), "充值");
        }
    }

    /** A new Android app version (name like "1.0.11") offered by user.home.system.new. */
    public void releaseVersion(String name) {
        synchronized (server.store) {
            server.store.seedRow("versions", "system_type", "2").addProperty("name", name);
        }
    }

    /** The merchant's next step on an order: ship, hand over in the shop, receive the return, appraise it. */
    public void merchantStep(long orderId) {
        synchronized (server.store) {
            JsonObject x = server.store.byId("orders", orderId);
            if (x == null) throw new IllegalArgumentException("no order " + orderId);
            Gateway g = server.gateway;
            switch ((int) num(x, "state")) {
                case 120:
                    x.addProperty("logistics_company", "顺丰速运");
                    x.addProperty("logistics_code", "SF" + (1000000000L + orderId));
                    g.move(x, 130, "珠宝已发货");
                    break;
                case 140: g.move(x, 150, "已到店领取"); break;
                case 210: g.move(x, 220, "珠宝已收到，鉴定中"); break;
                case 220: g.move(x, 1000, "鉴定通过，归还成功"); break;
                default: throw new IllegalStateException("order " + orderId + " waits for the user");
            }
        }
    }
}
