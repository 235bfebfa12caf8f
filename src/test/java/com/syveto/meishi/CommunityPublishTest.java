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
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SelectTagsAty;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 美秀 → publish a topic with text, a picture and a tag. */
public class CommunityPublishTest extends CommunityTestBase {

    static PublishTopicAty publishPage() throws Exception {
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.social_ugc_publish));
        return (PublishTopicAty) follow(main);
    }

    @Test
    public void publishTopicWithPictureAndTag() throws Exception {
        String token = login("13600000030", "pass1234");
        PublishTopicAty p = publishPage();
        ((EditText) p.findViewById(R.id.publish_content)).setText("新买的珍珠项链");

        click(p.findViewById(R.id.publish_add_picture));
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

        click(p.findViewById(R.id.publish_add_tags));
        Intent tagsRequest = shadowOf(p).peekNextStartedActivity();
        Activity tags = follow(p);
        assertTrue(tags instanceof SelectTagsAty);
        waitFor("tags", () -> shown(tags).contains("项链"));
        for (TextView t : all(tags.findViewById(R.id.system_tag_list), TextView.class)) if ("项链".contentEquals(t.getText())) click(t);
        click(tags.findViewById(R.id.tv_Right));
        shadowOf(p).receiveResult(tagsRequest, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("标签：项链", ((TextView) p.findViewById(R.id.publish_add_tags)).getText().toString());

        View publish = p.findViewById(R.id.tv_Right);
        click(publish);
        waitFor("publish answered", () -> publish.isEnabled());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        JsonObject mine = hm("myTopicPage", token, "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("新买的珍珠项链", mine.get("content").getAsString());
        JsonObject detail = hm("queryTopicDetail", token, "{\"readNum\":0,\"topicId\":" + mine.get("topicId").getAsLong() + "}");
        assertEquals("项链", detail.getAsJsonArray("labelList").get(0).getAsJsonObject().get("labelName").getAsString());
        assertEquals(1, detail.getAsJsonArray("topicFileList").get(0).getAsJsonObject().get("fileType").getAsInt());
    }

    @Test
    public void publishNeedsLoginAndText() throws Exception {
        MainAty main = mainTab(1);
        click(main.findViewById(R.id.social_ugc_publish));
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String token = login("13600000031", "pass1234");
        PublishTopicAty p = start(PublishTopicAty.class, new Intent());
        ((EditText) p.findViewById(R.id.publish_content)).setText("   ");
        click(p.findViewById(R.id.tv_Right));
        assertEquals("请输入话题内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!p.isFinishing());
        assertEquals("1000001", hm("myTopicPage", token, "{}").get("msg").getAsString());
    }
}
