package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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
        assertEquals(String.valueOf(id), EMClient.getInstance().getCurrentUser());
        Activity chats = fromMine(R.id.rl_Friend);
        assertTrue(chats instanceof HxMainActivity);
        assertTrue(shown(chats), shown(chats).contains("消息|会话|通讯录|暂无会话"));
    }

    /** A seed user, who never registered on the phone, gets a password by SMS and signs in to IM as itself. */
    @Test
    public void seedUserWithNewPasswordSignsInToIm() throws Exception {
        gateway("common.sms.code.send", "", "{\"mobile\":\"13900000003\",\"type\":\"update_password\"}");
        gateway("user.base.update_password", "", "{\"mobile\":\"13900000003\",\"password\":\"pass1234\",\"sms_code\":\""
                + server.lastSmsCode("13900000003") + "\"}");
        assertEquals(10003L, loginOnScreen("13900000003"));
        assertEquals("10003", EMClient.getInstance().getCurrentUser());
        assertTrue(fromMine(R.id.rl_Friend) instanceof HxMainActivity);
        assertEquals("10003", EMClient.getInstance().getCurrentUser());
    }

    /** A asks B on B's profile; B agrees in 通讯录; both see each other there; A's 发消息 on B's profile opens the chat. */
    @Test
    public void friendRequestAgreedInContactsThenChatFromProfile() throws Exception {
        login("13600000062", "pass1234");
        long bId = SharedPreferencesUtil.instance().getLong("user_id", -1L);
        logout();
        register("13600000061", "pass1234");
        loginOnScreen("13600000061");
        PersonCenterAty asked = profile(bId, "美实0062");
        click(asked.findViewById(R.id.add_friend));
        waitFor("request sent", () -> "发送好友申请成功".equals(toast()));

        HyHelper.getInstance().logout(true, null);
        loginOnScreen("13600000062");
        HxMainActivity b = (HxMainActivity) fromMine(R.id.rl_Friend);
        click(b, R.id.hx_tab_contacts);
        waitFor("the request", () -> shown(b).contains("美实0061请求添加你为好友|拒绝|同意|"));
        click(withText(b, "同意"));
        waitFor("friends", () -> shown(b).contains("已同意|") && shown(b).contains("美实0061|"));

        // A, signed in to the app but not to IM: 我的 → 好友 signs in, and 通讯录 fills when the friends arrive
        HyHelper.getInstance().logout(true, null);
        login("13600000061", "pass1234");
        View mine = openMine();
        waitFor("我的 showing the user", () -> mine.findViewById(R.id.ll_Login).isShown());
        click(mine, R.id.rl_Friend);
        HxMainActivity a = (HxMainActivity) next(main);
        click(a, R.id.hx_tab_contacts);
        waitFor("B in 通讯录", () -> shown(a).contains("美实0062|"));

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
    }
}
