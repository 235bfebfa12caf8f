package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.LatelyBrowseAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.SocialSearchAty;
import com.syveto.meishi.ui.TopicDetailAty;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Recently browsed topics (LatelyBrowseAty) from the search screen: a row opens its topic, the empty history leads
 * back to the main frame. (Search results, listing and clearing the history: CommunitySearchTest.)
 */
public class HomeSearchTest extends HomeTestBase {

    private static Activity lately() throws Exception {
        SocialSearchAty s = start(SocialSearchAty.class, new Intent(RuntimeEnvironment.getApplication(), SocialSearchAty.class));
        click(s.findViewById(R.id.lately_browse_title));
        Activity a = follow(s);
        assertTrue(a instanceof LatelyBrowseAty);
        return a;
    }

    @Test
    public void recentlyBrowsedRowOpensItsTopicAndEmptyHistoryLeadsHome() throws Exception {
        String token = login("13800000030", "abc123");
        Activity empty = lately();
        waitFor("empty history", () -> empty.findViewById(R.id.no_lately_browse).getVisibility() == View.VISIBLE);
        click(empty.findViewById(R.id.go));
        Intent go = shadowOf(empty).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), go.getComponent().getClassName());
        assertTrue((go.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // the user read topic 4, then topic 2 (the topic page's detail request records it)
        for (int id : new int[]{4, 2}) {
            post("communityManager/queryTopicDetail", "{\"topicId\":\"" + id + "\",\"ms_user_token\":\"" + token + "\"}");
        }
        Activity a = lately();
        RecyclerView rv = a.findViewById(R.id.lately_browse_record);
        waitFor("history", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("素圈戒指戴了一周，低调耐看。", "约会就戴这条细链手链。"), rows(rv, R.id.topic_content));
        clickRow(rv, 1, R.id.topic_item_layout);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicDetailAty.class.getName(), i.getComponent().getClassName());
        assertEquals(4, ((HmTopicBean) i.getParcelableExtra("select_topic")).getTopicId());
        assertFalse(i.getBooleanExtra("lately_record", true));
    }
}
