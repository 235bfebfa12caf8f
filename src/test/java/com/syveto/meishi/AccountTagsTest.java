package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.LabelAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SelectTagsAty;
import com.syveto.meishi.ui.SocialSearchAty;
import com.syveto.meishi.ui.TopicDetailAty;
import com.syveto.meishi.ui.view.SocialTabFragment;

import org.junit.Test;

/** Community labels: choose the tags of a new topic; browse the topics of a label. */
public class AccountTagsTest extends AccountTestBase {
    /** MainAty with the 美秀 tab tapped; returns the tab's view. */
    private View openSocial() {
        MainAty.mFrom = "1";
        main = start(MainAty.class, new Intent());
        click(((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(1));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SocialTabFragment) return f.getView();
        throw new AssertionError("no 美秀 tab");
    }

    @Test
    public void chooseTheTagsOfANewTopic() throws Exception {
        String token = login("13900001701", "secret1");
        click(openSocial().findViewById(R.id.social_ugc_publish));
        Activity publish = follow(main);
        assertTrue(publish instanceof PublishTopicAty);
        click(publish, R.id.publish_add_tags);
        Intent ask = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(SelectTagsAty.class.getName(), ask.getComponent().getClassName());
        Activity tags = start(SelectTagsAty.class, ask);
        assertEquals("选择标签", text(tags, R.id.tv_Title));
        View system = tags.findViewById(R.id.system_tag_list);
        waitFor("system tags", () -> withText(system, "戒指") != null);
        click(withText(system, "项链"));
        click(withText(system, "戒指"));
        type(tags, R.id.set_custom_tag, "复古");
        click(tags, R.id.add_tag);
        View custom = tags.findViewById(R.id.custom_tag_list);
        waitFor("custom tag", () -> withText(custom, "复古") != null);
        click(withText(custom, "复古"));
        click(tags, R.id.tv_Right);
        assertTrue(tags.isFinishing());
        shadowOf(publish).receiveResult(ask, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("标签：项链、戒指、复古", text(publish, R.id.publish_add_tags));
        JsonArray mine = post("communityManager/queryLabelList", "{\"ms_user_token\":\"" + token + "\",\"labelType\":2,\"categoryId\":0}")
                .getAsJsonArray("data");
        assertEquals("复古", mine.get(0).getAsJsonObject().get("labelName").getAsString());
    }

    @Test
    public void atMostFiveTagsAndNoEmptyCustomTag() throws Exception {
        login("13900001702", "secret1");
        Activity tags = start(SelectTagsAty.class, new Intent());
        click(tags, R.id.add_tag);
        assertEquals("请输入标签", toast());
        View system = tags.findViewById(R.id.system_tag_list);
        waitFor("system tags", () -> withText(system, "戒指") != null);
        for (String n : new String[]{"复古", "简约", "轻奢", "日常"}) {
            type(tags, R.id.set_custom_tag, n);
            click(tags, R.id.add_tag);
            waitFor("custom " + n, () -> withText(tags.findViewById(R.id.custom_tag_list), n) != null);
        }
        ViewGroup custom = (ViewGroup) tags.findViewById(R.id.custom_tag_list);
        for (int i = 0; i < custom.getChildCount(); i++) click(custom.getChildAt(i));
        click(withText(system, "项链"));
        click(withText(system, "戒指"));
        assertEquals("最多只能选择5个标签", toast());
        assertTrue(withText(system, "项链").isSelected());
        assertTrue(!withText(system, "戒指").isSelected());
    }

    @Test
    public void browseTheTopicsOfALabel() throws Exception {
        click(openSocial().findViewById(R.id.search_button));
        Activity search = follow(main);
        assertTrue(search instanceof SocialSearchAty);
        waitFor("labels", () -> withText(search.getWindow().getDecorView(), "项链") != null);
        click(withText(search.getWindow().getDecorView(), "项链"));
        Activity label = follow(search);
        assertTrue(label instanceof LabelAty);
        assertEquals("项链", text(label, R.id.label_title));
        View list = label.findViewById(R.id.label_topic_list);
        waitFor("topics", () -> withText(list, "第一次借到花间露珠项链，配白衬衫好好看！") != null);
        assertEquals(null, withText(list, "素圈戒指戴了一周，低调耐看。"));
        // switch label from the title's popup
        click(label, R.id.label_title);
        View pop = shadowOf(label.getApplication()).getLatestPopupWindow().getContentView();
        click(withText(pop, "戒指"));
        waitFor("other topics", () -> withText(list, "素圈戒指戴了一周，低调耐看。") != null);
        assertEquals("戒指", text(label, R.id.label_title));
        click(list.findViewById(R.id.topic_item_layout));
        Intent detail = shadowOf(label).getNextStartedActivity();
        assertEquals(TopicDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((HmTopicBean) detail.getParcelableExtra("select_topic")).getTopicId());
    }
}
