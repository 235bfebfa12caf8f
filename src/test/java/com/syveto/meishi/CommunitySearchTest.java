package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syveto.meishi.ui.HmSearchAty;
import com.syveto.meishi.ui.LabelAty;
import com.syveto.meishi.ui.LatelyBrowseAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.SocialSearchAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 美秀 search page: tags, keyword search, topics of a tag, recently browsed topics. */
public class CommunitySearchTest extends CommunityTestBase {

    static SocialSearchAty searchPage() throws Exception {
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.search_button));
        return (SocialSearchAty) follow(main);
    }

    static View tagNamed(Activity a, String name) {
        for (TextView t : all(a.findViewById(R.id.tag_flowlayout), TextView.class)) if (name.contentEquals(t.getText())) return t;
        throw new AssertionError("no tag " + name + " in " + shown(a));
    }

    @Test
    public void searchPageShowsTagsAndCancelCloses() throws Exception {
        SocialSearchAty s = searchPage();
        waitFor("tags", () -> shown(s).contains("项链|戒指|通勤"));
        TextView button = (TextView) s.findViewById(R.id.search_btn);
        assertEquals("取消", button.getText().toString());
        click(button);
        assertTrue(s.isFinishing());
    }

    @Test
    public void keywordSearchListsMatchingTopics() throws Exception {
        SocialSearchAty s = searchPage();
        ((EditText) s.findViewById(R.id.search_text)).setText("耳饰");
        TextView button = (TextView) s.findViewById(R.id.search_btn);
        assertEquals("搜索", button.getText().toString());
        click(button);
        Activity r = follow(s);
        assertTrue(r instanceof HmSearchAty);
        waitFor("results", () -> shown(r).contains("通勤日的耳饰搭配分享"));
        assertTrue(shown(r), shown(r).contains("搜索 \"耳饰\" 的结果") && !shown(r).contains("素圈戒指"));
    }

    @Test
    public void searchWithoutMatchShowsNoResult() throws Exception {
        SocialSearchAty s = searchPage();
        ((EditText) s.findViewById(R.id.search_text)).setText("不存在的词");
        click(s.findViewById(R.id.search_btn));
        Activity r = follow(s);
        waitFor("no result", () -> r.findViewById(R.id.no_search_result).isShown());
    }

    @Test
    public void tagOpensItsTopics() throws Exception {
        SocialSearchAty s = searchPage();
        waitFor("tags", () -> shown(s).contains("通勤"));
        click(tagNamed(s, "通勤"));
        Activity label = follow(s);
        assertTrue(label instanceof LabelAty);
        waitFor("tag topics", () -> shown(label).contains("通勤日的耳饰搭配分享"));
        assertTrue(shown(label), shown(label).startsWith("通勤|") && !shown(label).contains("约会就戴"));
    }

    @Test
    public void recentlyBrowsedNeedsLoginThenListsViewedTopicsAndClears() throws Exception {
        SocialSearchAty s = searchPage();
        click(s.findViewById(R.id.lately_browse_title));
        assertEquals("请登录后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAty.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        String token = login("13600000020", "pass1234");
        hm("queryTopicDetail", token, "{\"topicId\":2,\"readNum\":1}");
        click(s.findViewById(R.id.lately_browse_title));
        Activity lately = follow(s);
        assertTrue(lately instanceof LatelyBrowseAty);
        waitFor("history", () -> shown(lately).contains("素圈戒指戴了一周"));
        click(lately.findViewById(R.id.tv_Right));
        waitFor("cleared", () -> shown(lately).contains("暂无浏览记录"));
        assertEquals(0, hm("queryHistoryTopic", token, "{}").get("totalData").getAsInt());
    }
}
