/*
 * Tests the search page opened from the second main tab: its tag list, keyword search into a
 * results screen, and the recently browsed list. The search button's label follows the input. With
 * nothing typed it reads 取消 and closes the page; after typing it reads 搜索 and opens the results.
 * Browse history is seeded by detail requests sent through hm before the page opens. It is cleared
 * with the history screen's right-hand button and then checked on the server.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.HmSearchAty;
import com.syveto.meishi.ui.LatelyBrowseAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.SocialSearchAty;
import com.syveto.meishi.ui.TopicDetailAty;

import org.junit.Test;

/** 美秀 search page: tags, keyword search, recently browsed topics. (The topics of a tag: AccountTagsTest.) */
public class CommunitySearchTest extends CommunityTestBase {

    /**
     * Opens the search page from the main tab's search button and returns the activity that the
     * tab started.
     */
    static SocialSearchAty searchPage() throws Exception {
        MainAty main = mainTab(1);
        click(main, R.id.search_button);
        return (SocialSearchAty) follow(main);
    }

    @Test
    public void searchPageShowsTagsAndCancelCloses() throws Exception {
        SocialSearchAty s = searchPage();
        // The tags must appear next to each other in this order in the visible text.
        waitFor("tags", () -> shown(s).contains("项链|戒指|通勤"));
        assertEquals("取消", text(s, R.id.search_btn));
        click(s, R.id.search_btn);
        assertTrue(s.isFinishing());
    }

    @Test
    public void keywordSearchListsMatchingTopics() throws Exception {
        SocialSearchAty s = searchPage();
        type(s, R.id.search_text, "耳饰");
        // Typing changes the button from cancel to search, so the same click now opens results
        // instead of closing the page.
        assertEquals("搜索", text(s, R.id.search_btn));
        click(s, R.id.search_btn);
        Activity r = follow(s);
        assertTrue(r instanceof HmSearchAty);
        waitFor("results", () -> shown(r).contains("通勤日的耳饰搭配分享"));
        // The results title quotes the keyword, and a topic without it must not appear.
        assertTrue(shown(r), shown(r).contains("搜索 \"耳饰\" 的结果") && !shown(r).contains("素圈戒指"));
        click(cardOf(r.findViewById(R.id.search_listview), "通勤日的耳饰搭配分享"));
        Activity topic = follow(r);
        assertTrue(topic instanceof TopicDetailAty);
        waitFor("the topic", () -> shown(topic).contains("通勤日的耳饰搭配分享"));
    }

    @Test
    public void searchWithoutMatchShowsNoResult() throws Exception {
        SocialSearchAty s = searchPage();
        type(s, R.id.search_text, "不存在的词");
        click(s.findViewById(R.id.search_btn));
        Activity r = follow(s);
        waitFor("no result", () -> r.findViewById(R.id.no_search_result).isShown());
    }

    @Test
    public void recentlyBrowsedTopicsOpenAndClear() throws Exception {
        String token = login("13600000020", "pass1234");
        // the user read topic 4, then topic 2 (the topic page's detail request records it)
        for (int id : new int[]{4, 2}) hm("queryTopicDetail", token, "{\"topicId\":" + id + ",\"readNum\":0}");
        SocialSearchAty s = searchPage();
        click(s.findViewById(R.id.lately_browse_title));
        Activity lately = follow(s);
        assertTrue(lately instanceof LatelyBrowseAty);
        View list = lately.findViewById(R.id.lately_browse_record);
        waitFor("history", () -> shown(list).contains("约会就戴这条细链手链"));
        // Topic 2 was read after topic 4, so it must be listed first.
        assertTrue(shown(list), shown(list).indexOf("素圈戒指戴了一周") < shown(list).indexOf("约会就戴这条细链手链"));
        click(cardOf(list, "约会就戴这条细链手链"));
        Intent topic = assertStarted(TopicDetailAty.class, lately);
        // The history row passes the whole topic as the parcelable extra select_topic. It must
        // also set lately_record to false, which the default of true in this check would not catch
        // if the extra were missing.
        assertEquals(4, ((HmTopicBean) topic.getParcelableExtra("select_topic")).getTopicId());
        assertFalse(topic.getBooleanExtra("lately_record", true));
        click(lately.findViewById(R.id.tv_Right));
        waitFor("cleared", () -> shown(lately).contains("暂无浏览记录"));
        // After clearing, the server must report a history total of 0.
        assertEquals(0, hm("queryHistoryTopic", token, "{}").get("totalData").getAsInt());
    }

    @Test
    public void recentlyBrowsedNeedsLoginAndEmptyLeadsHome() throws Exception {
        SocialSearchAty s = searchPage();
        click(s.findViewById(R.id.lately_browse_title));
        // While logged out, the history link gives a toast and starts login instead of opening the
        // list.
        assertEquals("请登录后重试", toast());
        assertStarted(LoginAty.class, s);
        login("13600000021", "pass1234");
        click(s.findViewById(R.id.lately_browse_title));
        Activity empty = follow(s);
        waitFor("empty history", () -> empty.findViewById(R.id.no_lately_browse).isShown());
        click(empty.findViewById(R.id.go));
        Intent go = assertStarted(MainAty.class, empty);
        // The empty state's go button must return to the main screen with FLAG_ACTIVITY_CLEAR_TOP
        // set.
        assertTrue((go.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
