/*
 * Checks MainAty's community tab against the server's seed topics: the all, hot and follow
 * sub-tabs, the video card, the topic detail's read and comment counts handed back to the card,
 * and favourites. Setup and read-back go straight to the server through login, hm and helpers such
 * as newestTopic, while screens are driven with AppTestBase taps and polled through the text
 * returned by shown(). The tests that check counts read them from the server before and after, so
 * they hold whatever earlier tests left behind.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.meishi.plugin.display.HMPlayer;
import com.syveto.meishi.base.NoDoubleClickListener;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.TopicDetailAty;

import org.junit.Test;

/** 美秀: topics by category, hot topics, followed topics and people, video, topic detail, favourites. */
public class CommunityBrowseTest extends CommunityTestBase {

    @Test
    public void allTabShowsNewestTopicsOfFirstCategory() throws Exception {
        // The newest topic is fetched from the server first, so the expected first card does not
        // depend on what earlier tests posted.
        JsonObject top = newestTopic();
        MainAty main = mainTab(1);
        View all = main.findViewById(R.id.all_layout);
        waitFor("topic cards", () -> shown(all).contains(top.get("content").getAsString()));
        String s = shown(all);
        // The category names come first in the text, then the newest topic's author, then the rest
        // of the page.
        assertTrue(s, s.startsWith("晒单|穿搭|资讯|" + top.get("nickname").getAsString() + "|") && s.contains("UGC社区"));
    }

    @Test
    public void hotTabShowsMostReadFirst() throws Exception {
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.type_hot));
        View hot = main.findViewById(R.id.hot_layout);
        waitFor("hot cards", () -> shown(hot).contains("素圈戒指戴了一周"));
        String s = shown(hot);
        // On the hot tab, the necklace topic must come before the ring topic; the all list is
        // hidden while hot shows.
        assertTrue(s, s.indexOf("第一次借到花间露珠项链") < s.indexOf("素圈戒指戴了一周"));
        assertEquals(View.GONE, main.findViewById(R.id.all_layout).getVisibility());
    }

    @Test
    public void followTabNeedsLogin() throws Exception {
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.type_follow));
        // With no stored login, the follow tab starts LoginAty instead of loading anything.
        assertStarted(LoginAty.class, main);
    }

    @Test
    public void followedTopicsAndPeopleThenUnfollow() throws Exception {
        String token = login("13600000001", "pass1234");
        // Both follows are made directly on the server, so the screen only has to read them.
        hm("addFollowTopic", token, "{\"foucsUserId\":10002}");
        hm("addFollowTopic", token, "{\"foucsUserId\":10003}");
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.type_follow));
        View follow = main.findViewById(R.id.tabpager_layout);
        waitFor("followed topics", () -> shown(follow).contains("约会就戴这条细链手链"));
        // A topic by an author the user does not follow must not appear in the followed-topics
        // list.
        assertTrue(shown(follow), !shown(follow).contains("第一次借到花间露珠项链"));

        // The second tab of the sliding tab bar lists the followed people.
        click(tab((SlidingTabLayout) main.findViewById(R.id.tab_layout), 1));
        waitFor("followed people", () -> shown(follow).contains("阿杰") && shown(follow).contains("珠宝编辑部"));
        View row = null;
        // The row is picked by its id and by containing 阿杰; if several rows match, the last one
        // wins.
        for (View v : all(follow, View.class)) if (v.getId() == R.id.follow_person_item_layout && shown(v).contains("阿杰")) row = v;
        click(row);
        Activity profile = follow(main);
        TextView button = (TextView) profile.findViewById(R.id.person_followed_status);
        waitFor("profile", () -> "已关注".contentEquals(button.getText()));
        click(button);
        waitFor("unfollowed on profile", () -> "+ 关注".contentEquals(button.getText()));
        // The follow list reloads without 阿杰 while the profile is still open, with no result
        // handed back.
        waitFor("list reloaded", () -> !shown(follow).contains("阿杰"));
        assertTrue(shown(follow), shown(follow).contains("珠宝编辑部|已关注"));

        // Only 珠宝编辑部 is left, so its follow button is the one found; after the tap the list is
        // empty.
        click(shownView(follow, R.id.follow_status));
        waitFor("unfollowed in list", () -> shown(follow).contains("你还没有关注别人噢"));
        assertEquals("已取消关注", toast());
        // The server confirms that no follows remain.
        assertEquals(0, hm("myFollowUserPage", token, "{}").get("totalData").getAsInt());
    }

    @Test
    public void noFollowsShowsEmptyText() throws Exception {
        login("13600000002", "pass1234");
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.type_follow));
        View follow = main.findViewById(R.id.tabpager_layout);
        waitFor("empty follows", () -> shown(follow).contains("暂无关注的主题"));
    }

    @Test
    public void videoPlayIconOpensPlayer() throws Exception {
        MainAty main = mainTab(1);
        View all = main.findViewById(R.id.all_layout);
        waitFor("video card", () -> shown(all).contains("约会就戴这条细链手链"));
        HMPlayer player = null;
        // The last visible player in the list is used, which is the video card's.
        for (HMPlayer p : all(all, HMPlayer.class)) if (p.getVisibility() == View.VISIBLE) player = p;
        click(player.getPlayPauseIcon());
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        assertEquals("video/mp4", it.getType());
        // Playback is handed to another app as an ACTION_VIEW intent for the mp4 URL.
        assertTrue(it.getDataString(), it.getDataString().endsWith("video/t4.mp4"));
    }

    @Test
    public void cardOpensDetailWhichCountsTheReadAndReturnsIt() throws Exception {
        JsonObject top = newestTopic();
        String content = top.get("content").getAsString(), id = top.get("topicId").getAsString();
        MainAty main = mainTab(1);
        View all = main.findViewById(R.id.all_layout);
        waitFor("topic cards", () -> shown(all).contains(content));
        // Queries with readNum 0 must not count a read: after one opening the test expects exactly
        // before + 1, both on screen and on the server.
        int before = hm("queryTopicDetail", "", "{\"topicId\":" + id + ",\"readNum\":0}").get("readNum").getAsInt();
        View card = cardOf(all, content);
        click(card);
        Activity detail = follow(main);
        assertTrue(detail instanceof TopicDetailAty);
        waitFor("detail", () -> shown(detail).contains(content + "|"));
        String s = shown(detail);
        assertTrue(s, s.contains(top.get("nickname").getAsString()) && s.contains("|" + (before + 1) + "|"));
        assertEquals(before + 1, hm("queryTopicDetail", "", "{\"topicId\":" + id + ",\"readNum\":0}").get("readNum").getAsInt());

        click(detail.findViewById(R.id.topic_detail_back));
        assertTrue(detail.isFinishing());
        // The card only updates once main receives the result the detail screen finished with.
        returnResult(main, detail);
        idle();
        assertTrue(shown(card), shown(card).contains("|" + (before + 1) + "|"));
    }

    @Test
    public void detailReturnsTheWholeCommentCountNotTheThreeShown() throws Exception {
        String token = login("13600000071", "pass1234");
        // With 4 comments created, the detail's topic_comment must read "4" even though the detail
        // lists only some of them; the card's comment_count must then read "4" too.
        String n = String.valueOf(newTopicWithComments(token, "四条评论的帖子", "第", 4));
        MainAty main = mainTab(1);
        View all = main.findViewById(R.id.all_layout);
        waitFor("topic cards", () -> shown(all).contains("四条评论的帖子"));
        View card = cardOf(all, "四条评论的帖子");
        click(card);
        Activity detail = follow(main);
        waitFor("detail and its comments", () -> n.equals(text(detail, R.id.topic_comment)) && detail.findViewById(R.id.ugc_reply_list).isShown());
        click(detail.findViewById(R.id.topic_detail_back));
        returnResult(main, detail);
        idle();
        assertEquals(n, text(card, R.id.comment_count));
    }

    @Test
    public void favouriteTopicInDetailAndTakeItBack() throws Exception {
        String token = login("13600000003", "pass1234");
        TopicDetailAty d = detail(4, 10002, "阿杰", "2");
        TextView fav = (TextView) d.findViewById(R.id.topic_favorite);
        waitFor("detail", () -> shown(d).contains("约会就戴这条细链手链"));
        int n = Integer.parseInt(fav.getText().toString());
        click(fav);
        waitFor("favourited", () -> "已收藏".equals(toast()));
        assertTrue(fav.isSelected());
        assertEquals(String.valueOf(n + 1), fav.getText().toString());
        // The server's collection must list topic 4 first after the tap.
        assertEquals(4, hm("myCollectionPage", token, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("topicId").getAsInt());

        // The second tap must come later than the no-double-click interval, or the listener would
        // drop it and nothing would be taken back.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        click(fav);
        waitFor("taken back", () -> "已取消".equals(toast()));
        assertTrue(!fav.isSelected());
        assertEquals(String.valueOf(n), fav.getText().toString());
        // After the second tap, the count shown returns to n and the server holds no favourites.
        assertEquals(0, hm("myCollectionPage", token, "{}").get("totalData").getAsInt());
    }

    @Test
    public void favouriteNeedsLogin() throws Exception {
        TopicDetailAty d = detail(4, 10002, "阿杰", "2");
        waitFor("detail", () -> shown(d).contains("约会就戴这条细链手链"));
        click(d.findViewById(R.id.topic_favorite));
        // Without a login, tapping favourite starts LoginAty and sends nothing to the server.
        assertStarted(LoginAty.class, d);
    }
}
