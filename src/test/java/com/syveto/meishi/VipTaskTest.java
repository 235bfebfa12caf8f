/*
 * Checks the jewel-box tab, the task list with its reward claims, and the first-order growth
 * screens against state prepared on the server. Tests set up a user through login, backOffice and
 * gateway calls (membership, sign-in, an order), then open screens through mainTab, fromMine or
 * start, and compare shown text with server figures such as current_exp. taskRow picks a task by
 * name out of the action or complete list, and growthTask reaches a growth screen through the
 * second page of tab 2's ViewPager. Every test runs on a 1600dp-tall screen.
 */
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
import com.syveto.meishi.ui.JobShowAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.OrderInfoAty;
import com.syveto.meishi.ui.OrderListAty;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The jewel box tab, the task list and claims, first-order growth tasks. (The sort popup: HomeProductListTest.) */
@Config(qualifiers = "h1600dp")
public class VipTaskTest extends VipTestSupport {

    /** One delivery order of 花间露珠项链 (1,680) for the logged-in user; returns its id. */
    private static String order(String token) throws Exception {
        // Adds a default address and places one order with the id 1011 to it; the box and growth
        // tests rely on this order existing.
        return placeOrder(token, addDefaultAddress(token), 1011);
    }

    @Test
    public void jewelBoxOfAMember() throws Exception {
        String token = login("13700000041", "pass1234");
        // Made a member before the order is placed.
        backOffice.setVip("13700000041", 1);
        String id = order(token);
        MainAty main = mainTab(3);
        // The box loads asynchronously; fgt_One showing means its first place has been filled.
        waitFor("box", () -> tab(main).findViewById(R.id.fgt_One).isShown());
        assertTrue(tab(main).findViewById(R.id.ll_TypeTwo).isShown());
        assertFalse(tab(main).findViewById(R.id.ll_TypeOne).isShown());
        // One order fills one of five places: 1/5.
        assertEquals("珠宝盒\n1/5", text(tab(main), R.id.tv_JewelNum));
        // 3,000 held, 1,320 usable: the order's 1,680 is taken off, 3,000 − 1,680 = 1,320.
        assertEquals("3,000", text(tab(main), R.id.tv_Have));
        assertEquals("1,320", text(tab(main), R.id.tv_Usable));
        assertEquals("2", text(tab(main), R.id.tv_Ticket));
        assertEquals("待发货", text(tab(main), R.id.tv_RightTopOne));
        // The second place is empty, so its fragment is hidden and its choose button shown.
        assertFalse(tab(main).findViewById(R.id.fgt_Two).isShown());
        assertTrue(tab(main).findViewById(R.id.btn_Two).isShown());
        click(tab(main), R.id.iv_One);
        // The filled place opens that order's detail, carrying the id placeOrder returned.
        assertEquals(id, assertStarted(OrderInfoAty.class, main).getStringExtra("id"));
        click(tab(main), R.id.btn_Two); // an empty place of the box: choose jewellery
        assertEquals("选珠宝", assertStarted(HomeListAty.class, main).getStringExtra("title"));
    }

    @Test
    public void jewelBoxOfANonMemberAndLoggedOut() throws Exception {
        // Logged out, the tab leads to login both on opening and from its submit button.
        MainAty out = mainTab(3);
        assertStarted(LoginAty.class, out);
        click(tab(out), R.id.btn_Submit);
        assertStarted(LoginAty.class, out);
        // The login happens without a screen, so the tab is opened again as a new MainAty.
        login("13700000042", "pass1234");
        MainAty main = mainTab(3);
        // Ticket and place counts are awaited together because both arrive after the layout.
        waitFor("box", () -> "0".equals(text(tab(main), R.id.tv_Ticket)) && "珠宝盒\n0/5".equals(text(tab(main), R.id.tv_JewelNum)));
        assertTrue(tab(main).findViewById(R.id.ll_TypeOne).isShown());
        assertFalse(tab(main).findViewById(R.id.ll_TypeTwo).isShown());
        assertEquals("0", text(tab(main), R.id.tv_Have));
        click(tab(main), R.id.btn_Submit);
        // For a logged-in non-member the same button leads to the membership description.
        assertStarted(MemberDesAty.class, main);
    }

    @Test
    public void claimATaskReward() throws Exception {
        String token = login("13700000043", "pass1234");
        // Signing in through the gateway puts 每日签到 in the action list with its reward unclaimed.
        gateway("set.vip.signin", token, "{\"source\":3}");
        GetTaskListAty tasks = (GetTaskListAty) fromMine(R.id.ll_Task);
        waitFor("tasks", () -> withText(tasks.findViewById(R.id.ll_action), "每日签到") != null);
        assertEquals("10", text(tasks, R.id.tv_remian_coin));
        assertEquals("已累计获取H币: 10", text(tasks, R.id.tv_sum_coin));
        assertEquals("还差: 500", text(tasks, R.id.tv_experience_remain));
        assertEquals("升级为体验专员", text(tasks, R.id.tv_upgrades));
        click(taskRow(tasks, R.id.ll_action, "每日签到").findViewById(R.id.btn_get_task));
        // The reward shows in a popup window, not an activity, so the test waits for one to be
        // showing.
        waitFor("reward popup", () -> popup() != null && popup().isShowing());
        PopupWindow pop = popup();
        assertEquals("恭喜你，获得+5 经验值", text(pop.getContentView(), R.id.get_values));
        // Closing the popup reloads the list; the claimed task moves from ll_action to
        // ll_complete.
        click(pop.getContentView().findViewById(R.id.fl_pop_getTask));
        waitFor("reloaded", () -> withText(tasks.findViewById(R.id.ll_complete), "每日签到") != null);
        assertNull(withText(tasks.findViewById(R.id.ll_action), "每日签到"));
        assertEquals("5", text(tasks, R.id.tv_experience));
        // The server's experience matches the +5 the popup showed.
        assertEquals(5, gateway("user.home.index", token, "null").get("current_exp").getAsInt());
    }

    @Test
    public void claimsTheServerRefuses() throws Exception {
        String token = login("13700000044", "pass1234");
        gateway("set.vip.signin", token, "{\"source\":3}");
        GetTaskListAty tasks = start(GetTaskListAty.class, new Intent());
        waitFor("tasks", () -> withText(tasks.findViewById(R.id.ll_action), "填写教育信息") != null);
        click(taskRow(tasks, R.id.ll_action, "填写教育信息").findViewById(R.id.btn_get_task));
        // A claim the server refuses shows only the generic load error, with no popup.
        waitFor("refused", () -> "加载数据失败".equals(toast()));
        assertNull(popup());
        // The check-in reward is claimed directly through the gateway, so the button on screen now
        // claims something already taken.
        gateway("task.reward.Receive", token, "{\"id\":\"1\"}");
        click(taskRow(tasks, R.id.ll_action, "每日签到").findViewById(R.id.btn_get_task));
        // Toasts are cleared after the tap so the earlier, identical toast cannot satisfy the
        // wait.
        org.robolectric.shadows.ShadowToast.reset();
        waitFor("refused", () -> "加载数据失败".equals(toast()));
        assertNull(popup());
        // Still 5: the gateway claim counted once and the refused tap added nothing.
        assertEquals(5, gateway("user.home.index", token, "null").get("current_exp").getAsInt());
    }

    @Test
    public void secondClaimShowsOnlyItsOwnReward() throws Exception {
        String token = login("13700000048", "pass1234");
        // As a member, the 开通会员 task shows as claimable.
        backOffice.setVip("13700000048", 1);
        gateway("set.vip.signin", token, "{\"source\":3}");
        GetTaskListAty tasks = start(GetTaskListAty.class, new Intent());
        waitFor("tasks", () -> withText(tasks.findViewById(R.id.ll_action), "开通会员") != null);
        click(taskRow(tasks, R.id.ll_action, "开通会员").findViewById(R.id.btn_get_task));
        waitFor("reward popup", () -> popup() != null && popup().isShowing());
        PopupWindow first = popup();
        assertEquals("+50 H币。再接再厉吧！", text(first.getContentView(), R.id.h_values));
        click(first.getContentView().findViewById(R.id.fl_pop_getTask));
        waitFor("reloaded", () -> withText(tasks.findViewById(R.id.ll_complete), "开通会员") != null);
        click(taskRow(tasks, R.id.ll_action, "每日签到").findViewById(R.id.btn_get_task));
        // Comparing with first makes sure a new popup window opened rather than the old one being
        // found again.
        waitFor("second popup", () -> popup() != first && popup().isShowing());
        assertEquals("恭喜你，获得+5 经验值", text(popup().getContentView(), R.id.get_values));
        // The coin line keeps only its trailing text: no amount from the first claim is carried
        // over.
        assertEquals("再接再厉吧！", text(popup().getContentView(), R.id.h_values));
    }

    @Test
    public void taskRowOpensItsScreen() throws Exception {
        login("13700000047", "pass1234");
        GetTaskListAty tasks = (GetTaskListAty) fromMine(R.id.ll_Task);
        waitFor("tasks", () -> withText(tasks.findViewById(R.id.ll_action), "填写工作信息") != null);
        // Tapping the row body (rl_buzz_ct) instead of its claim button opens the task's own
        // screen.
        click(taskRow(tasks, R.id.ll_action, "填写工作信息").findViewById(R.id.rl_buzz_ct));
        assertStarted(JobShowAty.class, tasks);
    }

    /**
     * Looks only at direct children of the LinearLayout and returns the whole matching child, so
     * callers can find its buttons; a missing task fails the test with its name.
     */
    private static View taskRow(Activity a, int listId, String name) {
        LinearLayout list = (LinearLayout) a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no task " + name);
    }

    /** The 采花 page of the 美玩 tab, and a tap on the task row with the given name. */
    private static Activity growthTask(String name) throws Exception {
        MainAty main = mainTab(2);
        ((ViewPager) tab(main).findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling the main looper lets the page change settle before rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("task rows", () -> withText(tab(main).findViewById(R.id.viewpager), "每日签到") != null);
        // Drains every activity started so far, so follow(main) returns only the one this tap
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        click(row(tab(main).findViewById(R.id.viewpager), name).findViewById(R.id.rl_buzz_ct));
        return follow(main);
    }

    @Test
    public void firstOrderTask() throws Exception {
        login("13700000045", "pass1234");
        GrowthOrderAty g = (GrowthOrderAty) growthTask("首次下单");
        // Without an order the screen shows its prompt, and its button leads to the product list
        // while closing itself.
        waitFor("state", () -> g.getString(R.string.growth_order_but).trim().equals(text(g, R.id.btn_submits)));
        assertEquals(g.getString(R.string.growth_order_message).trim(), text(g, R.id.tv_message));
        click(g, R.id.btn_submits);
        assertStarted(HomeListAty.class, g);
        assertTrue(g.isFinishing());
    }

    @Test
    public void growthTasksOnceDone() throws Exception {
        String token = login("13700000046", "pass1234");
        backOffice.setVip("13700000046", 1);
        order(token);
        GrowthOrderAty g = (GrowthOrderAty) growthTask("首次下单");
        // With an order placed, the same screen shows its done message instead, and its button
        // opens the order list.
        waitFor("done", () -> g.getString(R.string.growth_order_message_ready).trim().equals(text(g, R.id.tv_message)));
        click(g, R.id.btn_submits);
        assertStarted(OrderListAty.class, g);
        GrowthOrderAty back = (GrowthOrderAty) growthTask("首次归还");
        // The order was never returned, so the first-return task shows its not-returned message.
        waitFor("not returned", () -> back.getString(R.string.growth_back_message).trim().equals(text(back, R.id.tv_message)));
    }
}
