/*
 * Drives the third main tab of the main screen through UI tests. Each test first builds server
 * state with login, gateway and hm calls, then opens the tab and waits until the lists, which fill
 * after network answers, show the expected text. Each test uses its own phone number, so orders,
 * topics and rewards from one test stay out of another's assertions. Clicks are judged by the
 * activity the main screen starts next, and for the carousel and help link by the extras on that
 * start intent.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.ui.DetailsAty;
import com.syveto.meishi.ui.GetTaskListAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.WebViewActivity;
import com.syveto.meishi.views.HViewPager.FancyCoverFlow;

import org.junit.Test;

/** 美玩: the garden (recent orders and task rewards), daily tasks (采花), the play guide. */
public class CommunityBuzzTest extends CommunityTestBase {

    /**
     * Returns the first visible TextView under root whose text contains the fragment, so part of a
     * label is enough to find a row. When nothing matches, it fails with the whole visible text of
     * root, so the message shows what was on screen instead.
     */
    static TextView named(View root, String text) {
        for (TextView t : all(root, TextView.class)) if (t.isShown() && t.getText().toString().contains(text)) return t;
        throw new AssertionError("no " + text + " in " + shown(root));
    }

    @Test
    public void gardenShowsRecentOrdersAndTaskRewards() throws Exception {
        // Two orders, a topic and a received reward give the garden both recent-order entries and
        // task-reward notices to show; the VIP level is set before the orders are placed.
        String token = login("13600000050", "pass1234");
        backOffice.setVip("13600000050", 1);
        gateway("order.activity.append", token, "{\"sku_list\":[{\"id\":1021}],\"express_type\":2,\"shop_id\":1}");
        gateway("order.activity.append", token, "{\"sku_list\":[{\"id\":3011}],\"express_type\":2,\"shop_id\":1}");
        hm("createTopic", token, "{\"content\":\"花园里的第一帖\"}");
        gateway("task.reward.Receive", token, "{\"id\":14}");

        MainAty main = mainTab(2);
        View garden = tab(main).findViewById(R.id.mSRecyclerView_message);
        // The order and reward lines are asserted only after the topic task notice appears,
        // because all of them arrive with the list's asynchronous load.
        waitFor("task notices", () -> shown(garden).contains("发布一个主题"));
        assertTrue(shown(garden), shown(garden).contains("美实0050|") && shown(garden).contains("获得+30经验值"));
        FancyCoverFlow carousel = (FancyCoverFlow) tab(main).findViewById(R.id.pager);
        assertTrue(shown(carousel), shown(carousel).contains("美实0050"));
        // Clicking the carousel's currently selected item must open the detail screen with the int
        // extra id 301.
        carousel.performItemClick(carousel.getSelectedView(), carousel.getSelectedItemPosition(), 0);
        assertEquals(301, assertStarted(DetailsAty.class, main).getIntExtra("id", 0));

        // A reward notice opens the publish screen for a logged-in user; the third test checks
        // that the same click starts login after logout.
        click(named(garden, "获得+30经验值"));
        assertStarted(PublishTopicAty.class, main);
    }

    @Test
    public void dailyTasksListTasksAndOpenTheirScreens() throws Exception {
        login("13600000051", "pass1234");
        MainAty main = mainTab(2);
        click(tab((SlidingTabLayout) tab(main).findViewById(R.id.tablayout), 1));
        assertStarted(LoginAty.class, main);
        View tasks = tab(main).findViewById(R.id.mSRecyclerView);
        waitFor("tasks", () -> shown(tasks).contains("每日签到"));
        // A fresh user has 0 completed tasks, and the daily sign-in task lists its +5 reward.
        assertTrue(shown(tasks), shown(tasks).contains("已完成任务|0|") && shown(tasks).contains("每日任务|每日签到|+5 经验值"));
        assertShown(tasks, R.id.tv_task_num, R.id.tv_task_list);
        click(tasks.findViewById(R.id.tv_task_list));
        assertStarted(GetTaskListAty.class, main);
        // Finds the sign-in text, then climbs its parents up to the row container rl_buzz_ct,
        // because the click that opens the sign-in screen is made on the row and not on its text.
        View row = named(tasks, "每日签到");
        while (row.getId() != R.id.rl_buzz_ct) row = (View) row.getParent();
        click(row);
        assertStarted(MemberSignedAty.class, main);
    }

    @Test
    public void gardenNoticeNeedsLoginAndPlayGuideOpensHelp() throws Exception {
        String token = login("13600000052", "pass1234");
        hm("createTopic", token, "{\"content\":\"再来一帖\"}");
        gateway("task.reward.Receive", token, "{\"id\":14}");
        // Logging out after seeding leaves the notices on the server, while the notice click must
        // now lead to login.
        logout();
        MainAty main = mainTab(2);
        View garden = tab(main).findViewById(R.id.mSRecyclerView_message);
        waitFor("task notices", () -> shown(garden).contains("美实0052"));
        click(named(garden, "获得+30经验值"));
        assertStarted(LoginAty.class, main);

        click(tab(main).findViewById(R.id.right_text));
        // The help link in the title bar must open the web view with exactly the task help
        // address.
        assertEquals(MsApi.TASK_HELP, assertStarted(WebViewActivity.class, main).getStringExtra("url"));
    }
}
