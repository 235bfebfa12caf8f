package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.HxMainActivity;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.PersonCenterAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;

/** IM: signing in with the account the IM account API hands out, the chat list, friends, a chat. */
public class ChatTest extends CommunityTestBase {

    /** A call to the IM account API as the user of this token (it reads the token from a cookie). */
    static JsonObject im(String path, String token, String json) throws Exception {
        return post("im/" + path, json, "ms_user_token=" + token);
    }

    /** Logs in through LoginAty, which also signs in to IM; returns the app user id. */
    static long loginOnScreen(String phone) throws Exception {
        LoginAty l = start(LoginAty.class, new Intent());
        type(l, R.id.et_Phone, phone);
        type(l, R.id.et_Password, "pass1234");
        click(l, R.id.btn_Login);
        waitFor("IM sign-in", () -> EMClient.getInstance().isLoggedInBefore());
        waitFor("user id", () -> SharedPreferencesUtil.instance().getLong("user_id", -1L) != -1L);
        return SharedPreferencesUtil.instance().getLong("user_id", -1L);
    }

    @Before
    public void signedOutOfIm() {
        HyHelper.getInstance().logout(true, null);
    }

    @Test
    public void loginSignsInToImAndMineOpensChatList() throws Exception {
        login("13600000060", "pass1234");
        logout();
        long id = loginOnScreen("13600000060");
        String token = SharedPreferencesUtil.instance().getString("user_token", "");
        assertEquals(im("getIMAccount", token, "{}").getAsJsonObject("data").get("username").getAsString(),
                EMClient.getInstance().getCurrentUser());
        Activity chats = fromMine(R.id.rl_Friend);
        assertTrue(chats instanceof HxMainActivity);
        assertTrue(shown(chats), shown(chats).contains("消息|会话|通讯录|暂无会话"));
        assertTrue(id > 0);
    }

    @Test
    public void friendsAreSyncedAtSignInAndChatFromProfile() throws Exception {
        String b = login("13600000062", "pass1234");
        long bId = SharedPreferencesUtil.instance().getLong("user_id", -1L);
        String a = login("13600000061", "pass1234");
        im("applyAddFriend", a, "{\"friendId\":\"" + bId + "\"}");
        long applyId = im("getApplyList", b, "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("applyId").getAsLong();
        im("applyHandle", b, "{\"applyId\":\"" + applyId + "\",\"isAgree\":\"true\"}");
        logout();
        loginOnScreen("13600000061");
        waitFor("friend list", () -> HyHelper.getInstance().getContactList().containsKey(String.valueOf(bId)));

        PersonCenterAty p = profile(bId, "美实0062");
        assertTrue(shown(p), shown(p).contains("发消息"));
        click(p.findViewById(R.id.add_friend));
        Activity chat = follow(p);
        assertTrue(chat instanceof ChatActivity);
        assertTrue(p.isFinishing());
        type(chat, R.id.hx_chat_input, "你好");
        click(chat, R.id.hx_chat_send);
        assertTrue(shown(chat), shown(chat).contains("美实0062|") && shown(chat).contains("你好"));

        HxMainActivity chats = start(HxMainActivity.class, new Intent());
        assertEquals(1, ((ListView) chats.findViewById(R.id.hx_main_list)).getCount());
        assertTrue(shown(chats), shown(chats).contains("美实0062|你好"));
        click(chats, R.id.hx_tab_contacts);
        assertTrue(shown(chats), shown(chats).contains("美实0062"));
    }
}
