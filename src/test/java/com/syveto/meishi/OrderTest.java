package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.DetailsTypeAty;
import com.syveto.meishi.ui.HcurrencyAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.OrderBackAty;
import com.syveto.meishi.ui.OrderFlowAty;
import com.syveto.meishi.ui.OrderInfoAty;
import com.syveto.meishi.ui.OrderListAty;
import com.syveto.meishi.ui.OrderedAty;
import com.syveto.meishi.ui.OrderedSuccessAty;
import com.syveto.meishi.ui.ShippingMethodAty;
import com.syveto.meishi.ui.SinceSomeSelectAty;
import com.syveto.meishi.ui.VipRealNameAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Orders: placing a jewellery-wearing order, the order list and detail, returning the jewellery. */
public class OrderTest extends OrderWalletTestBase {

    /** A logged-in member (level 1) with a default address; returns the address id. */
    private long member(String phone) throws Exception {
        token = login(phone, "abc12345");
        backOffice.setVip(phone, 1);
        return addDefaultAddress(token);
    }

    /** A member with one delivery order of 淡水珍珠耳钉 (SKU 3011), placed on the server; returns its id. */
    private String memberOrder(String phone) throws Exception {
        long address = member(phone);
        return placeOrder(token, address, 3011);
    }

    /** The user's orders as the server stores them. */
    private static JsonArray orders(String token) throws Exception {
        return gatewayList("order.activity.list", token, "{\"page\":1,\"limit\":50}");
    }

    private static JsonObject order(String token, String id) throws Exception {
        return gateway("order.activity.info", token, "{\"id\":\"" + id + "\"}");
    }

    /** The user's own step on a worn order: 1 received, 2 sent back. */
    private void userStep(String id, int state) throws Exception {
        gateway("order.activity.set.state", token, "{\"id\":\"" + id + "\",\"state\":" + state + "}");
    }

    /** Product details → 预约 → the sheet, where the detail page reports the chosen SKU through its "appjs" bridge. */
    private static DetailsTypeAty openSheet(int productId, int skuId, double price, String attr) throws Exception {
        DetailsAty details = start(DetailsAty.class, new Intent().putExtra("id", productId));
        waitFor("product details", () -> details.findViewById(R.id.tv_ad_use) != null);
        click(details, R.id.tv_ad_use);
        DetailsTypeAty sheet = (DetailsTypeAty) follow(details);
        if (skuId != 0) {
            WebView page = (WebView) sheet.findViewById(R.id.pd_webview);
            ((DetailsTypeAty.JavaScriptObject) shadowOf(page).getJavascriptInterface("appjs")).setSkuId(skuId, price, attr);
            idle();
        }
        return sheet;
    }

    private static OrderedAty openOrderScreen(int productId, int skuId, double price, String attr) throws Exception {
        DetailsTypeAty sheet = openSheet(productId, skuId, price, attr);
        click(sheet, R.id.tv_pd_once_use);
        return (OrderedAty) next(sheet);
    }

    /** The dialog the screen shows: its text, then a tap on its OK button. */
    private static String dialogOk(Activity a) throws Exception {
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_Ok) != null);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String words = text(d, R.id.tv_Words);
        click(d, R.id.tv_Ok);
        return words;
    }

    /** 我的 → 全部订单, the list loaded. */
    private OrderListAty openOrderList() throws Exception {
        OrderListAty list = (OrderListAty) fromMine(R.id.ll_Order);
        waitFor("order rows", () -> row(list, 0) != null);
        return list;
    }

    /** The row of the order at the given position, as laid out (null while not loaded). */
    private static View row(OrderListAty list, int pos) {
        return shownRow((RecyclerView) list.findViewById(R.id.rv_InvestList), pos);
    }

    @Test
    public void placeOrderFromProductDetails() throws Exception {
        member("13500000001");
        OrderedAty ordered = openOrderScreen(301, 3011, 520, "一对");
        waitFor("default address", () -> text(ordered, R.id.tv_ao_address_name).contains("王小美"));
        assertEquals("淡水珍珠耳钉", text(ordered, R.id.tv_ao_name));
        click(ordered, R.id.ctv_ao_check);
        click(ordered, R.id.tv_ao_commit);
        Activity success = next(ordered);
        assertTrue(success instanceof OrderedSuccessAty);
        JsonArray orders = orders(token);
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0).getAsJsonObject();
        assertEquals("订单号：" + o.get("id").getAsString(), text(success, R.id.tv_Suc_Remark));
        assertEquals(120, o.get("state").getAsInt());
        assertEquals("淡水珍珠耳钉", o.getAsJsonArray("product").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** order.allow decides: no SKU chosen, not a member (-120), quota used up (-990), too few H-coins (-10). */
    @Test
    public void orderGateRoutesByServerAnswer() throws Exception {
        String phone = "13500000002";
        login(phone, "abc12345");
        DetailsTypeAty sheet = openSheet(301, 0, 0, null);
        click(sheet, R.id.tv_pd_once_use);
        assertEquals("请选择商品规格", toast());
        sheet = openSheet(301, 3011, 520, "一对");
        click(sheet, R.id.tv_pd_once_use);
        assertEquals("开通会员后即可预约珠宝", dialogOk(sheet));
        assertTrue(follow(sheet) instanceof VipRealNameAty);

        backOffice.setVip(phone, 1);
        sheet = openSheet(401, 4011, 4600, "16cm");
        click(sheet, R.id.tv_pd_once_use);
        assertEquals("可用额度不足，做任务提升等级可获得更多额度", dialogOk(sheet));
        assertStarted(MainAty.class, sheet);
        assertEquals("3", MainAty.mFrom);

        backOffice.setVip(phone, 4);
        sheet = openSheet(103, 1031, 8800, "42cm");
        click(sheet, R.id.tv_pd_once_use);
        waitFor("coins dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您的H币：0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_h));
        dialogOk(sheet);
        assertTrue(follow(sheet) instanceof HcurrencyAty);
    }

    /** The order screen asks for the agreement, the reservation confirmation, an address; a full box is refused. */
    @Test
    public void orderScreenChecksBeforeSubmitting() throws Exception {
        String phone = "13500000003";
        String token = login(phone, "abc12345");
        backOffice.setVip(phone, 5);
        OrderedAty ordered = openOrderScreen(102, 1021, 980, "标准款");
        click(ordered, R.id.tv_ao_commit);
        assertEquals("请同意珠宝佩戴协议", toast());
        click(ordered, R.id.ctv_ao_check);
        click(ordered, R.id.tv_ao_commit);
        assertEquals("请同意预约珠宝佩戴确认书", toast());
        assertShown(ordered, R.id.tv_ao_reserve_deliver_date);
        click(ordered, R.id.ctv_ao_check_orderd);
        click(ordered, R.id.tv_ao_commit);
        assertEquals("请选择地址", toast()); // (with none yet, the address row opens the add form: AccountAddressTest)
        assertEquals(0, orders(token).size());

        long address = addDefaultAddress(token);
        for (int i = 0; i < 5; i++) placeOrder(token, address, 3011);
        ordered = openOrderScreen(301, 3011, 520, "一对");
        OrderedAty full = ordered;
        waitFor("default address", () -> text(full, R.id.tv_ao_address_name).contains("王小美"));
        click(ordered, R.id.ctv_ao_check);
        click(ordered, R.id.tv_ao_commit);
        assertEquals("珠宝盒已满，请先归还珠宝", dialogOk(ordered));
        assertTrue(follow(ordered) instanceof OrderListAty);
        assertEquals(5, orders(token).size());
    }

    /** 上门自提: the pickup-point list returns the chosen shop, and the order is placed for pickup there. */
    @Test
    public void pickUpAtChosenShop() throws Exception {
        OrderedAty ordered = pickupOrderScreen("13500000004");
        assertEquals(ordered.getString(R.string.label_select_picking), text(ordered, R.id.tv_ao_address_name));
        click(ordered, R.id.ll_ao_address);
        Activity shops = follow(ordered);
        assertTrue(shops instanceof SinceSomeSelectAty);
        RecyclerView rv = (RecyclerView) shops.findViewById(R.id.rv_list);
        waitFor("shops", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View second = shownRow(rv, 1);
        assertEquals("美实体验店·朝阳", text(second, R.id.tv_assi_name));
        click(second, R.id.ll_assi_item);
        assertTrue(shops.isFinishing());
        returnResult(ordered, shops);
        assertEquals("美实体验店·朝阳", text(ordered, R.id.tv_ao_address_name));
        JsonObject o = commit(ordered);
        assertEquals(140, o.get("state").getAsInt());
        assertEquals(2, o.get("allocateWay").getAsInt());
        assertEquals("美实体验店·朝阳", o.getAsJsonObject("address").get("shopName").getAsString());
    }

    /** 门店自提 needs a chosen shop and no delivery address: the user without one is asked for the shop, then the order is placed. */
    @Test
    public void pickUpWithoutAnAddress() throws Exception {
        token = login("13500000010", "abc12345");
        backOffice.setVip("13500000010", 1);
        OrderedAty ordered = openOrderScreen(402, 4021, 690, "均码");
        click(ordered, R.id.rl_ao_shop);
        click(ordered, R.id.ctv_ao_check);
        click(ordered, R.id.tv_ao_commit);
        assertEquals("请选择自提点", toast());
        click(ordered, R.id.ll_ao_address);
        Activity shops = follow(ordered);
        RecyclerView rv = (RecyclerView) shops.findViewById(R.id.rv_list);
        waitFor("shops", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        click(shownRow(rv, 0), R.id.ll_assi_item);
        returnResult(ordered, shops);
        click(ordered, R.id.tv_ao_commit);
        assertTrue(next(ordered) instanceof OrderedSuccessAty);
        JsonObject o = order(token, orders(token).get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(140, o.get("state").getAsInt());
        assertEquals("美实体验店·静安", o.getAsJsonObject("address").get("shopName").getAsString());
    }

    /** 门店自提, then back to 快递配送 through the shipping-method list: the order is placed for delivery to the address. */
    @Test
    public void backToDeliveryAfterPickup() throws Exception {
        OrderedAty ordered = pickupOrderScreen("13500000009");
        click(ordered, R.id.tv_ao_order_distribution);
        Activity methods = follow(ordered);
        assertTrue(methods instanceof ShippingMethodAty);
        View first = shownRow((RecyclerView) methods.findViewById(R.id.rv_list), 0);
        assertEquals("快递配送", text(first, R.id.tv_acci_name));
        click(first, R.id.ll_acci_item);
        returnResult(ordered, methods);
        assertEquals(ordered.getString(R.string.label_add_delivery_address), text(ordered, R.id.tv_ao_address_name));
        JsonObject o = commit(ordered);
        assertEquals(120, o.get("state").getAsInt());
        assertEquals(1, o.get("allocateWay").getAsInt());
        assertEquals("王小美", o.getAsJsonObject("address").get("receiver").getAsString());
    }

    /** 我的 → 全部订单: the order shows its state; a shipped order is confirmed as received (dialog), and not while the server is unreachable. */
    @Test
    public void orderListConfirmsReceipt() throws Exception {
        String id = memberOrder("13500000005");
        backOffice.merchantStep(Long.parseLong(id));
        OrderListAty list = openOrderList();
        View row = row(list, 0);
        assertEquals("待收货", text(row, R.id.tv_State));
        assertTrue(text(row, R.id.tv_Id).contains(id));
        assertEquals("确认收货", text(row, R.id.btn_Right));
        int port = server.port();
        server.stop();
        try {
            click(row.findViewById(R.id.btn_Right));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgOk));
            waitFor("no server", () -> "网络异常，操作失败".equals(toast()));
        } finally {
            server.start(port);
        }
        click(row.findViewById(R.id.btn_Right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgOk));
        waitFor("confirmed", () -> row(list, 0) != null && "佩戴中".equals(text(row(list, 0), R.id.tv_State)));
        assertEquals(150, order(token, id).get("state").getAsInt());
    }

    /** A row opens the order detail: progress, address, product; a waiting order is cancelled there, then deleted from the list. */
    @Test
    public void orderDetailCancelsWaitingOrder() throws Exception {
        long address = member("13500000006");
        String id = placeOrder(token, address, 1021); // 月光石锁骨链, reserved: the detail shows its delivery date
        OrderListAty list = openOrderList();
        click(row(list, 0).findViewById(R.id.ll_OrderDetail));
        Activity info = follow(list);
        assertTrue(info instanceof OrderInfoAty);
        waitFor("order detail", () -> id.equals(text(info, R.id.tv_Id)));
        assertEquals("H君将在48小时内发出您的宝贝~", text(info, R.id.tv_Notice));
        assertEquals("王小美 13500000099", text(info, R.id.tv_NamePhone));
        assertTrue(text(info, R.id.tvTitle).endsWith("月光石锁骨链"));
        assertShown(info, R.id.tv_ReserveText, R.id.btn_Right);
        assertEquals("取消订单", text(info, R.id.btn_Right));
        click(info, R.id.btn_Right);
        waitFor("cancelled", info::isFinishing);
        assertEquals("订单已取消", toast());
        assertEquals(990, order(token, id).get("state").getAsInt());
        OrderListAty again = openOrderList();
        assertEquals("已取消", text(row(again, 0), R.id.tv_State));
        assertEquals("删除订单", text(row(again, 0), R.id.btn_Right));
        click(row(again, 0).findViewById(R.id.btn_Right));
        waitFor("deleted", () -> again.findViewById(R.id.ll_NoItem).getVisibility() == View.VISIBLE);
        assertEquals(0, orders(token).size());
    }

    /** 佩戴中 → 归还珠宝: the return address is shown and the return confirmed. */
    @Test
    public void returnJewellery() throws Exception {
        String id = memberOrder("13500000007");
        backOffice.merchantStep(Long.parseLong(id));
        userStep(id, 1);
        OrderListAty list = openOrderList();
        assertEquals("归还珠宝", text(row(list, 0), R.id.btn_Right));
        click(row(list, 0).findViewById(R.id.btn_Right));
        Activity back = follow(list);
        assertTrue(back instanceof OrderBackAty);
        waitFor("return address", () -> "美实鉴定中心".equals(text(back, R.id.tv_Name)));
        assertEquals("上海市徐汇区漕溪北路1号", text(back, R.id.tv_AddressInfo));
        click(back, R.id.btn_Save);
        waitFor("return confirmed", back::isFinishing);
        assertEquals(200, order(token, id).get("state").getAsInt());
    }

    /** 待归还 → 上传物流单号: an empty or malformed number is refused; a good one is stored and the order moves on. */
    @Test
    public void uploadReturnTrackingNumber() throws Exception {
        String id = memberOrder("13500000008");
        backOffice.merchantStep(Long.parseLong(id));
        userStep(id, 1);
        userStep(id, 2);
        OrderListAty list = openOrderList();
        assertEquals("上传物流单号", text(row(list, 0), R.id.btn_Right));
        click(row(list, 0).findViewById(R.id.btn_Right));
        Activity flow = follow(list);
        assertTrue(flow instanceof OrderFlowAty);
        click(flow, R.id.btn_Save);
        assertEquals("物流单号不能为空", toast());
        type(flow, R.id.et_Sn, "12");
        click(flow, R.id.btn_Save);
        waitFor("refused", () -> "请输入正确的物流单号".equals(toast()));
        type(flow, R.id.et_Sn, "SF1234567890");
        click(flow, R.id.btn_Save);
        waitFor("uploaded", flow::isFinishing);
        JsonObject o = order(token, id);
        assertEquals(210, o.get("state").getAsInt());
        assertEquals("SF1234567890", o.getAsJsonObject("consignee").get("logistics_company_sn").getAsString());
    }

    /** Ticks the agreement and commits the order screen: the order as the server stored it. */
    private JsonObject commit(OrderedAty ordered) throws Exception {
        click(ordered, R.id.ctv_ao_check);
        click(ordered, R.id.tv_ao_commit);
        assertTrue(next(ordered) instanceof OrderedSuccessAty);
        return order(token, orders(token).get(0).getAsJsonObject().get("id").getAsString());
    }

    /** A member's order screen for 细链珍珠手链, its default address loaded, switched to 门店自提. */
    private OrderedAty pickupOrderScreen(String phone) throws Exception {
        member(phone);
        OrderedAty ordered = openOrderScreen(402, 4021, 690, "均码");
        waitFor("default address", () -> text(ordered, R.id.tv_ao_address_name).contains("王小美"));
        click(ordered, R.id.rl_ao_shop);
        return ordered;
    }
}
