package standin;

import static standin.Store.num;
import static standin.Store.str;

import com.google.gson.JsonObject;

/**
 * Test-only back office of the stand-in server: what no screen of the app can do (a paid membership, a confirmed
 * top-up, the merchant's steps). The payment stand-ins never pay; only tests make a user paid, through here.
 */
public final class BackOffice {
    private final StandInServer server;

    public BackOffice(StandInServer server) {
        this.server = server;
    }

    /** A paid membership of the given level for 12 months. */
    public void setVip(String phone, int level) {
        synchronized (server.store) {
            JsonObject u = server.store.userByMobile(phone);
            Gateway g = server.gateway;
            if (u == null || g.level(level) == null) throw new IllegalArgumentException("unknown user or level");
            if (num(u, "vip_state") != 1) u.addProperty("vip_start", Store.today());
            u.addProperty("vip_state", 1);
            u.addProperty("vip_level", Math.max(level, num(u, "vip_level")));
            u.addProperty("vip_end", Gateway.addMonths(str(u, "vip_end"), 12));
            g.voucher(u, "pay", "开通会员赠送");
            g.voucher(u, "pay", "开通会员赠送");
            g.notice(u, "会员已开通", "恭喜成为" + str(g.level(level), "name") + "，有效期至" + str(u, "vip_end"));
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
