package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

    static String started(MainAty main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The 美玩 tab's own view, so that ids other tabs use as well are looked up in it. */
    static View buzz(MainAty main) {
        return main.getSupportFragmentManager().getFragments().get(2).getView();
    }

    static TextView named(View root, String text) {
        for (TextView t : all(root, TextView.class)) if (t.isShown() && t.getText().toString().contains(text)) return t;
        throw new AssertionError("no " + text + " in " + shown(root));
    }

    @Test
    public void gardenShowsRecentOrdersAndTaskRewards() throws Exception {
        String token = login("13600000050", "pass1234");
        backOffice.setVip("13600000050", 1);
        gateway("order.activity.append", token, "{\"sku_list\":[{\"id\":1021}],\"express_type\":2,\"shop_id\":1}");
        gateway("order.activity.append", token, "{\"sku_list\":[{\"id\":3011}],\"express_type\":2,\"shop_id\":1}");
        hm("createTopic", token, "{\"content\":\"花园里的第一帖\"}");
        gateway("task.reward.Receive", token, "{\"id\":14}");

        MainAty main = mainTab(2);
        View garden = buzz(main).findViewById(R.id.mSRecyclerView_message);
        waitFor("task notices", () -> shown(garden).contains("发布一个主题"));
        assertTrue(shown(garden), shown(garden).contains("美实0050|") && shown(garden).contains("获得+30经验值"));
        FancyCoverFlow carousel = (FancyCoverFlow) buzz(main).findViewById(R.id.pager);
        assertTrue(shown(carousel), shown(carousel).contains("美实0050"));
        carousel.performItemClick(carousel.getSelectedView(), carousel.getSelectedItemPosition(), 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals(301, details.getIntExtra("id", 0));

        click(named(garden, "获得+30经验值"));
        assertEquals(PublishTopicAty.class.getName(), started(main));
    }

    @Test
    public void dailyTasksListTasksAndOpenTheirScreens() throws Exception {
        login("13600000051", "pass1234");
        MainAty main = mainTab(2);
        click(tab((SlidingTabLayout) buzz(main).findViewById(R.id.tablayout), 1));
        assertEquals(LoginAty.class.getName(), started(main));
        View tasks = buzz(main).findViewById(R.id.mSRecyclerView);
        waitFor("tasks", () -> shown(tasks).contains("每日签到"));
        assertTrue(shown(tasks), shown(tasks).contains("已完成任务|0|") && shown(tasks).contains("每日任务|每日签到|+5 经验值"));
        click(tasks.findViewById(R.id.tv_task_list));
        assertEquals(GetTaskListAty.class.getName(), started(main));
        View row = named(tasks, "每日签到");
        while (row.getId() != R.id.rl_buzz_ct) row = (View) row.getParent();
        click(row);
        assertEquals(MemberSignedAty.class.getName(), started(main));
    }

    @Test
    public void gardenNoticeNeedsLoginAndPlayGuideOpensHelp() throws Exception {
        String token = login("13600000052", "pass1234");
        hm("createTopic", token, "{\"content\":\"再来一帖\"}");
        gateway("task.reward.Receive", token, "{\"id\":14}");
        logout();
        MainAty main = mainTab(2);
        View garden = buzz(main).findViewById(R.id.mSRecyclerView_message);
        waitFor("task notices", () -> shown(garden).contains("美实0052"));
        click(named(garden, "获得+30经验值"));
        assertEquals(LoginAty.class.getName(), started(main));

        click(buzz(main).findViewById(R.id.right_text));
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(MsApi.TASK_HELP, help.getStringExtra("url"));
    }
}
