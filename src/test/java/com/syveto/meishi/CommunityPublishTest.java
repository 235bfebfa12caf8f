/*
 * Exercises publishing a topic from the second main tab. The user types text, attaches a picture
 * through a faked pick result, chooses tags on the tag screen and confirms, then publishes. The
 * tag screen's result comes back through returnResult, and the publish screen's tag label lists
 * the chosen tags in the order they were clicked. After publishing, the server is read with
 * myTopicPage, queryTopicDetail and queryLabelList to check the content, the tag order, the user's
 * own tag and the attached file.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SelectTagsAty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 美秀 → publish a topic with text, a picture and tags (two of the app's, one of the user's own). */
public class CommunityPublishTest extends CommunityTestBase {

    /**
     * Opens the publish screen from the tab's button; the caller must be logged in, because
     * otherwise login starts instead, as publishNeedsLoginAndText shows.
     */
    static PublishTopicAty publishPage() throws Exception {
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.social_ugc_publish));
        return (PublishTopicAty) follow(main);
    }

    @Test
    public void publishTopicWithPictureAndTags() throws Exception {
        String token = login("13600000030", "pass1234");
        PublishTopicAty p = publishPage();
        type(p, R.id.publish_content, "新买的珍珠项链");

        click(p, R.id.publish_add_picture);
        // The add-picture button sends an ACTION_PICK intent. The test answers it by writing a
        // 40x30 red PNG to the cache directory and returning its file Uri, which must add exactly
        // one picture view.
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pearl.png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(1, ((android.view.ViewGroup) p.findViewById(R.id.publish_pictures)).getChildCount());

        click(p, R.id.publish_add_tags);
        Activity tags = follow(p);
        assertTrue(tags instanceof SelectTagsAty);
        assertEquals("选择标签", text(tags, R.id.tv_Title));
        View system = tags.findViewById(R.id.system_tag_list);
        waitFor("system tags", () -> withText(system, "戒指") != null);
        // The click order, 项链 then 戒指 and then the custom 复古, is the order expected both in the
        // tag label and in the server's labelList.
        click(withText(system, "项链"));
        click(withText(system, "戒指"));
        type(tags, R.id.set_custom_tag, "复古");
        // A typed custom tag appears in the custom list only after add_tag, and it is not chosen
        // until it is clicked there.
        click(tags, R.id.add_tag);
        View custom = tags.findViewById(R.id.custom_tag_list);
        waitFor("custom tag", () -> withText(custom, "复古") != null);
        click(withText(custom, "复古"));
        click(tags, R.id.tv_Right);
        // Confirming finishes the tag screen; its result is then delivered to the publish screen
        // by hand.
        assertTrue(tags.isFinishing());
        returnResult(p, tags);
        assertEquals("标签：项链、戒指、复古", text(p, R.id.publish_add_tags));

        View publish = p.findViewById(R.id.tv_Right);
        click(publish);
        // The publish button becomes enabled again once the server has answered, so the toast and
        // the finish are checked only after that.
        waitFor("publish answered", () -> publish.isEnabled());
        assertEquals("发布成功", toast());
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        JsonObject mine = hm("myTopicPage", token, "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("新买的珍珠项链", mine.get("content").getAsString());
        JsonObject detail = hm("queryTopicDetail", token, "{\"readNum\":0,\"topicId\":" + mine.get("topicId").getAsLong() + "}");
        List<String> labels = new ArrayList<>();
        for (JsonElement l : detail.getAsJsonArray("labelList")) labels.add(l.getAsJsonObject().get("labelName").getAsString());
        assertEquals(Arrays.asList("项链", "戒指", "复古"), labels);
        // Reading labels with labelType 2 must return the newly added custom tag first.
        JsonObject own = hm("queryLabelList", token, "{\"labelType\":2,\"categoryId\":0}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("复古", own.get("labelName").getAsString());
        assertEquals(1, detail.getAsJsonArray("topicFileList").get(0).getAsJsonObject().get("fileType").getAsInt());
    }

    @Test
    public void customTagChosenBeforeAddingAnotherIsChosenOnce() throws Exception {
        login("13600000072", "pass1234");
        PublishTopicAty p = start(PublishTopicAty.class, new Intent());
        click(p, R.id.publish_add_tags);
        Activity tags = follow(p);
        View custom = tags.findViewById(R.id.custom_tag_list);
        type(tags, R.id.set_custom_tag, "森系");
        click(tags, R.id.add_tag);
        waitFor("custom tag", () -> withText(custom, "森系") != null);
        click(withText(custom, "森系"));
        type(tags, R.id.set_custom_tag, "甜美");
        click(tags, R.id.add_tag);
        waitFor("second custom tag", () -> withText(custom, "甜美") != null);
        // 森系 was chosen before 甜美 was added. Clicking it again after that must leave 森系 chosen
        // once and 甜美 unchosen.
        click(withText(custom, "森系"));
        click(tags, R.id.tv_Right);
        returnResult(p, tags);
        assertEquals("标签：森系", text(p, R.id.publish_add_tags));
    }

    @Test
    public void publishNeedsLoginAndText() throws Exception {
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.social_ugc_publish));
        assertStarted(LoginAty.class, main);

        String token = login("13600000031", "pass1234");
        PublishTopicAty p = start(PublishTopicAty.class, new Intent());
        // Text made only of spaces counts as empty. It is refused with a toast, the screen stays
        // open, and myTopicPage answers with msg 1000001.
        type(p, R.id.publish_content, "   ");
        click(p, R.id.tv_Right);
        assertEquals("请输入话题内容", toast());
        assertTrue(!p.isFinishing());
        assertEquals("1000001", hm("myTopicPage", token, "{}").get("msg").getAsString());
    }
}
