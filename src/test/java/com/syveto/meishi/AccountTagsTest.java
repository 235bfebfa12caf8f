/*
 * Drives the tag picker and the label screens against the test server through the AppTestBase
 * helpers, which run the main looper after each tap and poll until server answers arrive. One test
 * checks the empty-input toast and that a sixth pick is refused while the first five stay
 * selected. The other goes from the community tab's search to a label, switches label through the
 * title popup, and checks the topic handed to the detail screen.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.LabelAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.SelectTagsAty;
import com.syveto.meishi.ui.SocialSearchAty;
import com.syveto.meishi.ui.TopicDetailAty;

import org.junit.Test;

/** Community labels: the rules of choosing tags; browse the topics of a label. (Choosing tags for a post: CommunityPublishTest.) */
public class AccountTagsTest extends AppTestBase {
    @Test
    public void atMostFiveTagsAndNoEmptyCustomTag() throws Exception {
        // The user must be logged in before the screen starts, since SelectTagsAty is opened
        // directly rather than through a login flow.
        login("13900001702", "secret1");
        Activity tags = start(SelectTagsAty.class, new Intent());
        click(tags, R.id.add_tag);
        // With the custom field still empty, the add tap only raises this toast and adds nothing.
        assertEquals("请输入标签", toast());
        View system = tags.findViewById(R.id.system_tag_list);
        // System tags come from the server, so the loop below must not start before they are laid
        // out.
        waitFor("system tags", () -> withText(system, "戒指") != null);
        for (String n : new String[]{"复古", "简约", "轻奢", "日常"}) {
            type(tags, R.id.set_custom_tag, n);
            click(tags, R.id.add_tag);
            // Each tag is waited for before the next is typed, so no two additions overlap.
            waitFor("custom " + n, () -> withText(tags.findViewById(R.id.custom_tag_list), n) != null);
        }
        ViewGroup custom = (ViewGroup) tags.findViewById(R.id.custom_tag_list);
        for (int i = 0; i < custom.getChildCount(); i++) click(custom.getChildAt(i));
        // If the custom list holds just the four tags added above, selecting them all plus 项链
        // reaches five.
        click(withText(system, "项链"));
        click(withText(system, "戒指"));
        // 戒指 would be the sixth, so it is refused with this toast.
        assertEquals("最多只能选择5个标签", toast());
        assertTrue(withText(system, "项链").isSelected());
        assertTrue(!withText(system, "戒指").isSelected());
    }

    @Test
    public void browseTheTopicsOfALabel() throws Exception {
        // No login is needed: search and label browsing work for a guest.
        MainAty main = mainTab(1);
        click(main, R.id.search_button);
        Activity search = follow(main);
        assertTrue(search instanceof SocialSearchAty);
        waitFor("labels", () -> withText(search, "项链") != null);
        click(withText(search, "项链"));
        Activity label = follow(search);
        assertTrue(label instanceof LabelAty);
        assertEquals("项链", text(label, R.id.label_title));
        View list = label.findViewById(R.id.label_topic_list);
        waitFor("topics", () -> withText(list, "第一次借到花间露珠项链，配白衬衫好好看！") != null);
        assertEquals(null, withText(list, "素圈戒指戴了一周，低调耐看。"));
        // switch label from the title's popup
        click(label, R.id.label_title);
        View pop = popup().getContentView();
        click(withText(pop, "戒指"));
        waitFor("other topics", () -> withText(list, "素圈戒指戴了一周，低调耐看。") != null);
        assertEquals("戒指", text(label, R.id.label_title));
        // findViewById returns the first topic row in the list, the top topic of 戒指.
        click(list.findViewById(R.id.topic_item_layout));
        // assertStarted takes the intent off the started list without launching the detail screen.
        Intent detail = assertStarted(TopicDetailAty.class, label);
        assertEquals(2, ((HmTopicBean) detail.getParcelableExtra("select_topic")).getTopicId());
    }
}
