/*
 * Exercises a topic's comment screens: opening them from topic detail or directly by topic id,
 * posting comments and replies through the input popup, reversing the order, and the replies of
 * one comment. Results are checked twice: on screen, after waiting for the asynchronous reload,
 * and on the server through queryCommentPage and queryReplyPage, whose index 0 is read as the
 * newest entry. The send helper is the common posting path. It clicks an opener, takes the popup
 * that appears, types and sends, so the opener decides whether a comment or a reply is posted.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.TopicCommentAty;
import com.syveto.meishi.ui.TopicCommentReplyAty;
import com.syveto.meishi.ui.TopicDetailAty;

import org.junit.Test;

/** A topic's comments: the list, posting a comment, replying, and the replies of a comment. */
public class CommunityCommentTest extends CommunityTestBase {

    /**
     * Starts the comment screen directly, with the topic id as the long extra topicId, so the
     * topic detail screen is skipped.
     */
    static TopicCommentAty comments(long topicId) {
        return start(TopicCommentAty.class, new Intent().putExtra("topicId", topicId));
    }

    /** Opens the input popup (from the bottom bar or a comment row), types the text and sends it. */
    static PopupWindow send(View opener, String text) {
        click(opener);
        PopupWindow pop = popup();
        type(pop.getContentView(), R.id.comment_content, text);
        click(pop.getContentView(), R.id.comment_send);
        return pop;
    }

    /**
     * Reads up to 50 comments of a topic from the server with an empty token. Tests compare its
     * size before and after, or read index 0 as the newest comment.
     */
    static JsonArray commentsOf(long topicId) throws Exception {
        return hm("queryCommentPage", "", "{\"topicId\":" + topicId + ",\"pageSize\":50}").getAsJsonArray("data");
    }

    @Test
    public void detailShowsCommentsAndOpensAllComments() throws Exception {
        TopicDetailAty d = detail(1, 10001, "小鹿", "1");
        waitFor("detail comments", () -> shown(d).contains("确实好看！"));
        click(d.findViewById(R.id.look_more_comment));
        Activity all = follow(d);
        assertTrue(all instanceof TopicCommentAty);
        waitFor("comment list", () -> shown(all).contains("确实好看！"));
        assertTrue(shown(all), shown(all).contains("评论|") && shown(all).contains("阿杰"));
    }

    @Test
    public void sortIconReversesLoadedComments() throws Exception {
        String token = login("13600000010", "pass1234");
        hm("createComment", token, "{\"beCommentId\":6,\"content\":\"先来的\"}");
        hm("createComment", token, "{\"beCommentId\":6,\"content\":\"后来的\"}");
        TopicCommentAty c = comments(6);
        waitFor("comments", () -> shown(c).contains("先来的"));
        // Before sorting, the later comment is shown above the earlier one. The sort icon then
        // reverses the loaded list and shows the 倒序排序 toast.
        assertTrue(shown(c).indexOf("后来的") < shown(c).indexOf("先来的"));
        click(c.findViewById(R.id.iv_Right));
        assertEquals("倒序排序", toast());
        assertTrue(shown(c).indexOf("先来的") < shown(c).indexOf("后来的"));
    }

    @Test
    public void postComment() throws Exception {
        login("13600000011", "pass1234");
        TopicCommentAty c = comments(3);
        // The bottom bar opens the popup for a comment on the topic itself, unlike a comment row,
        // which opens it as a reply.
        PopupWindow pop = send(c.findViewById(R.id.topic_ll_bottom), "耳饰很衬气色");
        waitFor("comment posted", () -> "评论成功".equals(String.valueOf(toast())));
        waitFor("list refreshed", () -> shown(c).contains("耳饰很衬气色"));
        // The popup must be closed once the post succeeds, and the server's newest comment must be
        // the typed text.
        assertTrue(!pop.isShowing());
        assertEquals("耳饰很衬气色", commentsOf(3).get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void emptyCommentIsRefusedAndLoggedOutSendOpensLogin() throws Exception {
        TopicCommentAty c = comments(3);
        // While logged out, sending must start login instead of posting.
        send(c.findViewById(R.id.topic_ll_bottom), "看看");
        assertStarted(LoginAty.class, c);
        login("13600000012", "pass1234");
        int before = commentsOf(3).size();
        // After login, an empty text is sent through the popup. It must be refused with a toast,
        // and the server count taken just before must not change.
        View pop = popup().getContentView();
        type(pop, R.id.comment_content, "");
        click(pop, R.id.comment_send);
        assertEquals("请输入评论内容", toast());
        assertEquals(before, commentsOf(3).size());
    }

    @Test
    public void replyToCommentThenCommentAgain() throws Exception {
        // A different user writes the comment, so the reply hint can name its author, 美实0013, who
        // is not the replier.
        String other = login("13600000013", "pass1234");
        hm("createComment", other, "{\"beCommentId\":5,\"content\":\"请教保养\"}");
        login("13600000014", "pass1234");
        TopicCommentAty c = comments(5);
        waitFor("comments", () -> shown(c).contains("请教保养"));
        // Picks the row (topic_comment_layout) that contains the seeded text; if several rows
        // match, the last one is kept.
        View row = null;
        for (View v : all(c.findViewById(R.id.topic_comment_listview), View.class))
            if (v.getId() == R.id.topic_comment_layout && shown(v).contains("请教保养")) row = v;
        PopupWindow pop = send(row, "用软布擦");
        // Opening the popup from a comment row turns it into a reply, shown by a hint that names
        // the comment's author.
        assertEquals("回复 美实0013", ((EditText) pop.getContentView().findViewById(R.id.comment_content)).getHint().toString());
        waitFor("reply posted", () -> "回复成功".equals(String.valueOf(toast())));
        // The reply is read back under the newest comment's id. The bottom bar afterwards must
        // still post a plain comment, not another reply.
        long cid = commentsOf(5).get(0).getAsJsonObject().get("commentId").getAsLong();
        JsonArray replies = hm("queryReplyPage", "", "{\"commentId\":" + cid + "}").getAsJsonArray("data");
        assertEquals("用软布擦", replies.get(0).getAsJsonObject().get("replyContent").getAsString());

        send(c.findViewById(R.id.topic_ll_bottom), "新的评论");
        waitFor("comment posted", () -> "评论成功".equals(String.valueOf(toast())));
        assertEquals("新的评论", commentsOf(5).get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void postingOnASecondPageTopicShowsTheWholeCountOnItsCard() throws Exception {
        String token = login("13600000073", "pass1234");
        // Seeds a topic with 21 comments, more than one page, so the card must show the whole
        // count; n is the count the helper returns.
        int n = newTopicWithComments(token, "二十一楼的帖子", "楼", 21);
        MainAty main = mainTab(1);
        View all = main.findViewById(R.id.all_layout);
        waitFor("topic cards", () -> shown(all).contains("二十一楼的帖子"));
        View card = cardOf(all, "二十一楼的帖子");
        click(card.findViewById(R.id.comment_count));
        Activity c = follow(main);
        waitFor("comments", () -> shown(c).contains("楼21"));
        send(c.findViewById(R.id.topic_ll_bottom), "再来一条");
        waitFor("comment posted", () -> "评论成功".equals(String.valueOf(toast())));
        // Lets pending main-thread work run, so the card back on the main screen has its count
        // updated from n to n + 1.
        idle();
        assertEquals(String.valueOf(n + 1), text(card, R.id.comment_count));
    }

    @Test
    public void moreReplyShowsRepliesAndEmptyReplies() throws Exception {
        TopicDetailAty d = detail(1, 10001, "小鹿", "1");
        waitFor("detail comments", () -> shown(d).contains("确实好看！"));
        click(shownView(d.findViewById(R.id.ugc_reply_list), R.id.more_reply));
        Activity replies = follow(d);
        assertTrue(replies instanceof TopicCommentReplyAty);
        waitFor("replies", () -> shown(replies).contains("谢谢～"));
        assertTrue(shown(replies), shown(replies).contains("查看阿杰的回复") && shown(replies).contains("@阿杰"));

        // A comment id with no replies must bring up the empty-reply view instead of a list.
        Activity none = start(TopicCommentReplyAty.class, new Intent().putExtra("commentId", 999999L).putExtra("comment_nickname", "x"));
        waitFor("no replies", () -> none.findViewById(R.id.no_comment_replay).isShown());
    }
}
