/*
 * Tests the profile screen and the list screens it links to. The profile is reached from a topic
 * card's avatar or started directly through profile(userId, nickname). Expected contents are read
 * from the server with hm queries first, so assertions follow the seeded data and not fixed
 * strings. Login state decides the outcome: logged out, follow and add friend start login; logged
 * in, they call the server and answer with toasts. Several tests read the user's id from shared
 * preferences and then log out, to view their own profile as a visitor.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meishi.plugin.display.HMPlayer;
import com.syveto.meishi.base.NoDoubleClickListener;
import com.syveto.meishi.ui.FavoriteAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.PersonCenterAty;
import com.syveto.meishi.ui.PersonCommentAty;
import com.syveto.meishi.ui.PersonFollowAty;
import com.syveto.meishi.ui.PersonTopicAty;
import com.syveto.meishi.ui.TopicCommentAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** A user's profile (from an avatar) and its topics, comments, follows, favourites, follow, share, add friend. */
public class CommunityPersonTest extends CommunityTestBase {

    @Test
    public void avatarOnCardOpensProfileWithLatestTopic() throws Exception {
        // The profile is waited on by that user's latest topic, fetched with pageSize 1, not by
        // the content of the card that was clicked.
        JsonObject top = newestTopic();
        String content = top.get("content").getAsString(), nickname = top.get("nickname").getAsString();
        JsonObject latest = hm("myTopicPage", "", "{\"userId\":" + top.get("userId").getAsLong() + ",\"pageSize\":1}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        MainAty main = mainTab(1);
        View all = main.findViewById(R.id.all_layout);
        waitFor("topic cards", () -> shown(all).contains(content));
        click(cardOf(all, content).findViewById(R.id.publisher_icon));
        Activity p = follow(main);
        assertTrue(p instanceof PersonCenterAty);
        waitFor("profile", () -> shown(p).contains(latest.get("content").getAsString()));
        String s = shown(p);
        // The visible text must begin with the nickname, and a visitor who does not yet follow the
        // user sees both the follow and add friend buttons.
        assertTrue(s, s.startsWith(nickname + "|") && s.contains("+ 关注") && s.contains("加为好友"));
    }

    @Test
    public void profileVideoOpensInTheDevicePlayer() throws Exception {
        JsonObject latest = hm("myTopicPage", "", "{\"userId\":10002,\"pageSize\":1}").getAsJsonArray("data").get(0).getAsJsonObject();
        PersonCenterAty p = profile(10002, "阿杰");
        HMPlayer player = (HMPlayer) p.findViewById(R.id.person_topic_player);
        waitFor("video", player::isShown);
        // Tapping play must hand the video to an outside player: an ACTION_VIEW intent whose data
        // is the latest topic's videoUrl.
        click(player.getPlayPauseIcon());
        Intent view = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(latest.get("videoUrl").getAsString(), view.getDataString());
    }

    @Test
    public void followOnProfileTogglesBack() throws Exception {
        String token = login("13600000040", "pass1234");
        PersonCenterAty p = profile(10003, "珠宝编辑部");
        TextView follow = (TextView) p.findViewById(R.id.person_followed_status);
        // the follow state arrives with the profile (a later answer would overwrite a tap made before it)
        waitFor("profile", () -> ReflectionHelpers.getField(p, "personBean") != null);
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        waitFor("followed", () -> "已关注".equals(toast()));
        assertEquals("已关注", follow.getText().toString());
        // On the server, the followed user must come first in the follower's follow page.
        assertEquals(10003, hm("myFollowUserPage", token, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("userId").getAsInt());

        // Waits past the click throttle interval plus 50 ms, so the second tap is not dropped as a
        // double click.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        click(follow);
        waitFor("unfollowed", () -> "已取消关注".equals(toast()));
        assertEquals("+ 关注", follow.getText().toString());
        // After unfollowing, the follow list total on the server must be back to 0.
        assertEquals(0, hm("myFollowUserPage", token, "{}").get("totalData").getAsInt());
    }

    @Test
    public void loggedOutFollowAndAddFriendOpenLogin() throws Exception {
        PersonCenterAty p = profile(10002, "阿杰");
        click(p.findViewById(R.id.person_followed_status));
        assertStarted(LoginAty.class, p);
        click(p.findViewById(R.id.add_friend));
        assertStarted(LoginAty.class, p);
    }

    @Test
    public void shareProfileAndTopicOpenShareSheet() throws Exception {
        PersonCenterAty p = profile(10002, "阿杰");
        click(p.findViewById(R.id.person_share));
        Intent sheet = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing the profile wraps a send intent in a chooser; its text must end with the profile
        // user's id as foucsUserId.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?foucsUserId=10002"));

        Activity d = detail(2, 10002, "阿杰", "1");
        click(d.findViewById(R.id.topic_share));
        send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing a topic uses the same chooser, with text that ends in the author's id and the
        // topic id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?userId=10002&topicId=2"));
    }

    @Test
    public void addFriendSendsRequestOnce() throws Exception {
        login("13600000041", "pass1234");
        PersonCenterAty p = profile(10001, "小鹿");
        click(p.findViewById(R.id.add_friend));
        waitFor("request sent", () -> "发送好友申请成功".equals(toast()));
        click(p.findViewById(R.id.add_friend));
        // The second tap must be refused with the pending-request toast, so a second request to
        // the same user is never accepted.
        waitFor("second request", () -> "您之前的申请还未处理，请勿重复申请".equals(toast()));
    }

    @Test
    public void moreTopicsCommentsAndFollows() throws Exception {
        PersonCenterAty p = profile(10002, "阿杰");
        // Waits until both the latest topic and the latest comment are on screen; the comment line
        // also names the person it answers.
        waitFor("profile", () -> shown(p).contains("约会就戴这条细链手链") && shown(p).contains("确实好看！"));
        assertTrue(shown(p), shown(p).contains("@阿杰")); // the latest comment, with whom it answers

        click(p.findViewById(R.id.person_topic_more));
        Activity topics = follow(p);
        assertTrue(topics instanceof PersonTopicAty);
        waitFor("topics", () -> shown(topics).contains("素圈戒指戴了一周"));
        // The topic list is titled with the user's name and must not contain 第一次借到.
        assertTrue(shown(topics), shown(topics).contains("阿杰的主题") && !shown(topics).contains("第一次借到"));

        click(p.findViewById(R.id.person_comment_more));
        Activity comments = follow(p);
        assertTrue(comments instanceof PersonCommentAty);
        waitFor("comments", () -> shown(comments).contains("确实好看！"));
        assertTrue(shown(comments), shown(comments).contains("阿杰的评论"));
        click(shownView(comments.findViewById(R.id.person_comment_list), R.id.person_topic_comment));
        // A comment in the list opens the comment screen with the profile user's id as the long
        // extra commentUserId.
        assertEquals(10002, assertStarted(TopicCommentAty.class, comments).getLongExtra("commentUserId", 0));

        click(p.findViewById(R.id.person_followed));
        Activity follows = follow(p);
        assertTrue(follows instanceof PersonFollowAty);
        waitFor("follows", () -> shown(follows).contains("小鹿"));
        assertTrue(shown(follows), shown(follows).contains("阿杰的关注"));
        click(shownView(follows.getWindow().getDecorView(), R.id.follow_person_item_layout));
        // A follow row starts an activity whose person_bundle bundle carries the followed user's
        // id, 10001.
        assertEquals(10001, shadowOf(follows).getNextStartedActivity().getBundleExtra("person_bundle").getLong("person_id"));
    }

    @Test
    public void favouritesOfAUser() throws Exception {
        String token = login("13600000042", "pass1234");
        hm("createFavorites", token, "{\"topicId\":3}");
        // The user id is read while still logged in, so the profile can then be opened as a
        // visitor after logout.
        long id = SharedPreferencesUtil.instance().getLong("user_id", -1L);
        logout();
        PersonCenterAty p = profile(id, "美实0042");
        click(p.findViewById(R.id.person_favorite));
        Activity fav = follow(p);
        assertTrue(fav instanceof FavoriteAty);
        waitFor("favourite topics", () -> shown(fav).contains("通勤日的耳饰搭配分享"));
        assertTrue(shown(fav), shown(fav).contains("美实0042的收藏"));
    }

    @Test
    public void ownListsWhenEmpty() throws Exception {
        login("13600000043", "pass1234");
        // Both the topics list and the comments list are opened from the same personal page, and
        // both must show their empty states for a fresh user.
        Activity topics = fromMine(R.id.rl_Community);
        assertTrue(topics instanceof PersonTopicAty);
        waitFor("no topics", () -> topics.findViewById(R.id.person_no_topic).isShown());
        assertTrue(shown(topics), shown(topics).contains("我的主题|") && shown(topics).contains("暂无我的主题"));
        click(main.findViewById(R.id.rl_MyComment));
        Activity comments = follow(main);
        assertTrue(comments instanceof PersonCommentAty);
        waitFor("no comments", () -> comments.findViewById(R.id.person_no_comment).isShown());
        assertTrue(shown(comments), shown(comments).contains("我的评论"));
    }

    @Test
    public void latestCommentOnProfileShowsAsTyped() throws Exception {
        String token = login("13600000044", "pass1234");
        // The comment contains a less-than sign, and the profile must show it exactly as typed.
        hm("createComment", token, "{\"beCommentId\":2,\"content\":\"尺寸S<M刚好\"}");
        PersonCenterAty p = profile(SharedPreferencesUtil.instance().getLong("user_id", -1L), "美实0044");
        waitFor("latest comment", () -> p.findViewById(R.id.person_comment_layout).isShown());
        assertTrue(text(p, R.id.person_comment_content), text(p, R.id.person_comment_content).endsWith("尺寸S<M刚好"));
    }

    @Test
    public void emptyFollowListShowsPeopleFollowedSinceOnReturn() throws Exception {
        String token = login("13600000045", "pass1234");
        long id = SharedPreferencesUtil.instance().getLong("user_id", -1L);
        logout();
        PersonCenterAty p = profile(id, "美实0045");
        click(p.findViewById(R.id.person_followed));
        // Builds the follow screen from the started intent through a controller, so the test can
        // pause and resume that same instance later.
        ActivityController<PersonFollowAty> c = Robolectric.buildActivity(PersonFollowAty.class, shadowOf(p).getNextStartedActivity()).setup();
        PersonFollowAty follows = c.get();
        waitFor("no follows", () -> follows.findViewById(R.id.person_no_follow).isShown());
        // A follow is added on the server while the empty list is on screen; pausing and resuming
        // must reload the list so the new person appears.
        hm("addFollowTopic", token, "{\"foucsUserId\":10002}");
        c.pause().resume();
        waitFor("followed person", () -> shown(follows).contains("阿杰"));
    }
}
