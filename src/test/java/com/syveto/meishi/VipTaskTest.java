package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syveto.meishi.ui.GetTaskListAty;
import com.syveto.meishi.ui.GrowthOrderAty;
import com.syveto.meishi.ui.HomeListAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.OrderInfoAty;
import com.syveto.meishi.ui.OrderListAty;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Jobs 17–19, 38: the jewel box tab, the task list and claims, first-order growth tasks, the sort popup. */
@Config(qualifiers = "h1600dp")
public class VipTaskTest extends VipTestSupport {

    /** One delivery order of 花间露珠项链 (1,680) for the logged-in user; returns its id. */
    private static String order(String token) throws Exception {
        gateway("user.address.append", token, "{\"consignee\":\"王一\",\"tel\":\"13700000000\",\"province\":1,"
                + "\"city\":2,\"district\":3,\"info\":\"漕溪北路1号\",\"is_default\":1}");
        long address = gateway("user.address.default", token, "null").get("id").getAsLong();
        return gateway("order.activity.append", token, "{\"referer_type\":3,\"express_type\":1,\"sku_list\":[{\"id\":1011,"
                + "\"quantity\":1}],\"address_id\":" + address + "}").get("id").getAsString();
    }

    @Test
    public void jewelBoxOfAMember() throws Exception {
        String token = login("13700000041", "pass1234");
        backOffice.setVip("13700000041", 1);
        String id = order(token);
        MainAty main = mainTab(3);
        waitFor("box", () -> tab(main).findViewById(R.id.fgt_One).isShown());
        assertTrue(tab(main).findViewById(R.id.ll_TypeTwo).isShown());
        assertFalse(tab(main).findViewById(R.id.ll_TypeOne).isShown());
        assertEquals("珠宝盒\n1/5", shown(tab(main), R.id.tv_JewelNum));
        assertEquals("3,000", shown(tab(main), R.id.tv_Have));
        assertEquals("1,320", shown(tab(main), R.id.tv_Usable));
        assertEquals("2", shown(tab(main), R.id.tv_Ticket));
        assertEquals("待发货", shown(tab(main), R.id.tv_RightTopOne));
        assertFalse(tab(main).findViewById(R.id.fgt_Two).isShown());
        assertTrue(tab(main).findViewById(R.id.btn_Two).isShown());
        click(tab(main), R.id.iv_One);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInfoAty.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void jewelBoxOfANonMemberAndLoggedOut() throws Exception {
        MainAty out = mainTab(3);
        assertEquals(LoginAty.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        click(tab(out), R.id.btn_Submit);
        assertEquals(LoginAty.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        login("13700000042", "pass1234");
        MainAty main = mainTab(3);
        waitFor("box", () -> "0".equals(shown(tab(main), R.id.tv_Ticket)) && "珠宝盒\n0/5".equals(shown(tab(main), R.id.tv_JewelNum)));
        assertTrue(tab(main).findViewById(R.id.ll_TypeOne).isShown());
        assertFalse(tab(main).findViewById(R.id.ll_TypeTwo).isShown());
        assertEquals("0", shown(tab(main), R.id.tv_Have));
        click(tab(main), R.id.btn_Submit);
        assertEquals(MemberDesAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimATaskReward() throws Exception {
        String token = login("13700000043", "pass1234");
        gateway("set.vip.signin", token, "{\"source\":3}");
        MainAty main = mainTab(4);
        waitFor("mine tab", () -> tab(main).findViewById(R.id.ll_Login).isShown());
        click(tab(main), R.id.ll_Task);
        GetTaskListAty tasks = (GetTaskListAty) follow(main);
        waitFor("tasks", () -> text(tasks.findViewById(R.id.ll_action), "每日签到") != null);
        assertEquals("10", shown(tasks, R.id.tv_remian_coin));
        assertEquals("已累计获取H币: 10", shown(tasks, R.id.tv_sum_coin));
        assertEquals("还差: 500", shown(tasks, R.id.tv_experience_remain));
        assertEquals("升级为体验专员", shown(tasks, R.id.tv_upgrades));
        click(taskRow(tasks, R.id.ll_action, "每日签到").findViewById(R.id.btn_get_task));
        waitFor("reward popup", () -> popup() != null && popup().isShowing());
        PopupWindow pop = popup();
        assertEquals("恭喜你，获得+5 经验值", ((android.widget.TextView) pop.getContentView()
                .findViewById(R.id.get_values)).getText().toString());
        click(pop.getContentView().findViewById(R.id.fl_pop_getTask));
        waitFor("reloaded", () -> text(tasks.findViewById(R.id.ll_complete), "每日签到") != null);
        assertNull(text(tasks.findViewById(R.id.ll_action), "每日签到"));
        assertEquals("5", shown(tasks, R.id.tv_experience));
        assertEquals(5, gateway("user.home.index", token, "null").get("current_exp").getAsInt());
    }

    @Test
    public void claimsTheServerRefuses() throws Exception {
        String token = login("13700000044", "pass1234");
        gateway("set.vip.signin", token, "{\"source\":3}");
        GetTaskListAty tasks = start(GetTaskListAty.class, new Intent());
        waitFor("tasks", () -> text(tasks.findViewById(R.id.ll_action), "填写教育信息") != null);
        click(taskRow(tasks, R.id.ll_action, "填写教育信息").findViewById(R.id.btn_get_task));
        waitFor("refused", () -> "加载数据失败".equals(toast()));
        assertNull(popup());
        gateway("task.reward.Receive", token, "{\"id\":\"1\"}");
        click(taskRow(tasks, R.id.ll_action, "每日签到").findViewById(R.id.btn_get_task));
        org.robolectric.shadows.ShadowToast.reset();
        waitFor("refused", () -> "加载数据失败".equals(toast()));
        assertNull(popup());
        assertEquals(5, gateway("user.home.index", token, "null").get("current_exp").getAsInt());
    }

    private static View taskRow(Activity a, int listId, String name) {
        LinearLayout list = (LinearLayout) a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no task " + name);
    }

    /** The 采花 page of the 美玩 tab, and a tap on the task row with the given name. */
    private static Activity growthTask(String name) throws Exception {
        MainAty main = mainTab(2);
        ((ViewPager) tab(main).findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("task rows", () -> text(tab(main).findViewById(R.id.viewpager), "每日签到") != null);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        click(row(tab(main).findViewById(R.id.viewpager), name).findViewById(R.id.rl_buzz_ct));
        return follow(main);
    }

    @Test
    public void firstOrderTask() throws Exception {
        login("13700000045", "pass1234");
        GrowthOrderAty g = (GrowthOrderAty) growthTask("首次下单");
        waitFor("state", () -> g.getString(R.string.growth_order_but).trim().equals(shown(g, R.id.btn_submits)));
        assertEquals(g.getString(R.string.growth_order_message).trim(), shown(g, R.id.tv_message));
        click(g, R.id.btn_submits);
        assertEquals(HomeListAty.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
    }

    @Test
    public void growthTasksOnceDone() throws Exception {
        String token = login("13700000046", "pass1234");
        backOffice.setVip("13700000046", 1);
        order(token);
        GrowthOrderAty g = (GrowthOrderAty) growthTask("首次下单");
        waitFor("done", () -> g.getString(R.string.growth_order_message_ready).trim().equals(shown(g, R.id.tv_message)));
        click(g, R.id.btn_submits);
        assertEquals(OrderListAty.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        GrowthOrderAty back = (GrowthOrderAty) growthTask("首次归还");
        waitFor("not returned", () -> back.getString(R.string.growth_back_message).trim().equals(shown(back, R.id.tv_message)));
    }

    @Test
    public void sortPopupOnProductList() throws Exception {
        login("13700000047", "pass1234");
        backOffice.setVip("13700000047", 1);
        MainAty main = mainTab(3);
        waitFor("box", () -> tab(main).findViewById(R.id.ll_TypeTwo).isShown());
        click(tab(main), R.id.btn_One);
        HomeListAty list = (HomeListAty) follow(main);
        waitFor("products", () -> text(list, "花间露珠项链") != null);
        click(list, R.id.ai_tab1);
        View pop = popup().getContentView();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_pfr_sort1).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.iv_pfr_sort4).getVisibility());
        click(pop.findViewById(R.id.pfr_ll_sort4));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(popup().isShowing());
        waitFor("sorted by price", () -> text(list, "单钻婚戒") != null);
        click(list, R.id.ai_tab1);
        View again = popup().getContentView();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_pfr_sort4).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_pfr_sort1).getVisibility());
    }
}
