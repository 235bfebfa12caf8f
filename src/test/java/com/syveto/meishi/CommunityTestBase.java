package com.syveto.meishi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.PersonCenterAty;
import com.syveto.meishi.ui.TopicDetailAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the community and chat tests: the community API, reading what a screen shows, its screens as opened. */
public abstract class CommunityTestBase extends AppTestBase {

    /** A community API call (HmApi path) as the given user; the server also reads the token from the body. */
    static JsonObject hm(String path, String token, String json) throws Exception {
        return post("communityManager/" + path, "{\"ms_user_token\":\"" + token + "\"" + (json.length() > 2 ? "," : "") + json.substring(1));
    }

    /** Forgets the stored login (as the app sees it), after a test set up data as that user. */
    static void logout() {
        SharedPreferencesUtil.instance().putString("user_token", "");
        SharedPreferencesUtil.instance().putString("false", "");
    }

    /** Posts a topic with n comments (prefix + number) as the newest card of 全部; returns its comment count. */
    static int newTopicWithComments(String token, String content, String prefix, int n) throws Exception {
        hm("createTopic", token, "{\"content\":\"" + content + "\"}");
        String id = newestTopic().get("topicId").getAsString();
        for (int i = 1; i <= n; i++) hm("createComment", token, "{\"beCommentId\":" + id + ",\"content\":\"" + prefix + i + "\"}");
        return hm("queryTopicDetail", "", "{\"topicId\":" + id + ",\"readNum\":0}").get("commentNum").getAsInt();
    }

    /** The newest topic of category 1 (晒单), the first card of the 全部 tab. */
    static JsonObject newestTopic() throws Exception {
        return hm("queryCategoryTopicPage", "", "{\"categoryId\":1,\"isHot\":1,\"pageSize\":1}").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The topic card under list that shows the content. */
    static View cardOf(View list, String content) {
        for (View v : all(list, View.class)) if (v.getId() == R.id.topic_item_layout && shown(v).contains(content)) return v;
        throw new AssertionError("no card " + content);
    }

    /** TopicDetailAty as a topic card opens it. */
    static TopicDetailAty detail(long topicId, long userId, String nickname, String categoryId) {
        HmTopicBean t = new HmTopicBean();
        t.setTopicId(topicId);
        t.setUserId(userId);
        t.setNickname(nickname);
        t.setCategoryId(categoryId);
        return start(TopicDetailAty.class, new Intent().putExtra("select_topic", t));
    }

    /** The profile as an avatar (UserIconImageView) opens it. */
    static PersonCenterAty profile(long id, String nickname) {
        Bundle b = new Bundle();
        b.putLong("person_id", id);
        b.putString("person_nickname", nickname);
        b.putString("person_cover", "");
        return start(PersonCenterAty.class, new Intent().putExtra("person_bundle", b));
    }

    /** The tab of a SlidingTabLayout strip. */
    static View tab(SlidingTabLayout strip, int i) {
        return ((ViewGroup) strip.getChildAt(0)).getChildAt(i);
    }

    /** The texts of every TextView shown under root, joined by "|". */
    static String shown(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(root, TextView.class)) {
            if (t.isShown() && t.getText().length() > 0) sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(root, cls, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }

    /** The shown view with this id under root (the one of the page on screen when several exist). */
    static View shownView(View root, int id) {
        for (View v : all(root, View.class)) if (v.getId() == id && v.isShown()) return v;
        throw new AssertionError("no shown view " + root.getResources().getResourceEntryName(id));
    }
}
