/*
 * Chat home with two tabs over one ListView of user ids. showContacts picks the source: HyHelper's
 * friend map sorted by initial letter, or the SDK conversations that have a last message, newest
 * first. refresh rebuilds the ids, the tab colours, the empty text and the visibility of the
 * request list. Opening the friends tab also fetches friend requests. Any change to the request
 * adapter reloads the friend map, whose "contactListLoaded" event calls refresh again. The
 * activity registers with the event bus in onCreate and unregisters in onDestroy.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.adapter.NewFriendsMsgAdapter2;
import com.hyphenate.chatui.adapter.ViewHolder;
import com.hyphenate.chatui.adapter.XBaseAdapter;
import com.hyphenate.chatui.entity.NewFriendRequestEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.HxHeaderView2;
import com.syveto.meishi.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Chat home: the conversations tab (newest first) and the friends tab (friend requests above the
 * friends by initial letter). A row opens ChatActivity with that user.
 */
public class HxMainActivity extends BaseActivity implements View.OnClickListener {
    private TextView tabConversations;
    private TextView tabContacts;
    private TextView emptyText;
    /**
     * False, meaning conversations, until the friends tab is tapped; convert reads it to blank the
     * second line for friends.
     */
    private boolean showContacts;
    /**
     * Shared with the adapter and refilled in place by refresh; click positions index into it.
     */
    private final List<String> userIds = new ArrayList<>();
    private XBaseAdapter<String> adapter;
    private ListView requestList;
    private final List<NewFriendRequestEntity.DataBean> requests = new ArrayList<>();
    private NewFriendsMsgAdapter2 requestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hx_activity_main);
        HxHeaderView2 header = (HxHeaderView2) findViewById(R.id.hx_main_header);
        header.setTitle("消息");
        header.setIonClickListener(new HxHeaderView2.IonClickListener() {
            @Override
            public void onLeftImageBtnListener() {
                finish();
            }

            @Override
            public void onRightImageBtnListener() {
            }

            @Override
            public void onRightTextListener() {
            }
        });
        tabConversations = (TextView) findViewById(R.id.hx_tab_conversations);
        tabContacts = (TextView) findViewById(R.id.hx_tab_contacts);
        emptyText = (TextView) findViewById(R.id.hx_main_empty);
        tabConversations.setOnClickListener(this);
        tabContacts.setOnClickListener(this);
        EventBus.getDefault().register(this);

        requestList = (ListView) findViewById(R.id.hx_main_requests);
        requestAdapter = new NewFriendsMsgAdapter2(this, requests, R.layout.hx_item_new_friend);
        // a request loaded or handled (agreed) can change the friends: load them again
        requestAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Fires on every notifyDataSetChanged of the request adapter, including the one
                // after getApplyList succeeds, so each request fetch also reloads the friends.
                HyHelper.getInstance().loadContactList();
            }
        });
        requestList.setAdapter(requestAdapter);

        ListView listView = (ListView) findViewById(R.id.hx_main_list);
        adapter = new XBaseAdapter<String>(this, userIds, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(ViewHolder helper, String userId, int position) {
                ((TextView) helper.getView(android.R.id.text1)).setText(nickOf(userId));
                ((TextView) helper.getView(android.R.id.text2)).setText(showContacts ? "" : lastMessageOf(userId));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both tabs hold IM user names, so the same extra opens a chat from either tab.
                startActivity(new Intent(HxMainActivity.this, ChatActivity.class).putExtra("userId", userIds.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Any click other than one on the friends tab selects conversations.
        showContacts = v == tabContacts;
        refresh();
        if (showContacts) {
            // Requests are fetched only when the friends tab is tapped, not on resume, so a plain
            // refresh keeps the rows fetched last.
            getApplyList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The friend list arrives after the IM sign-in (and after a request is handled). */
    @Subscriber(mode = ThreadMode.MAIN, tag = "contactListLoaded")
    public void onContactListLoaded(String data) {
        // ThreadMode.MAIN delivers this on the main thread, so refresh may touch views wherever
        // the load finished.
        refresh();
    }

    private void getApplyList() {
        new WebQuery(SzUrlConstans.getApplyList, new ResultCallBack<NewFriendRequestEntity>(NewFriendRequestEntity.class) {
            @Override
            public void onSuccess(NewFriendRequestEntity entity) {
                requests.clear();
                // The fetched rows replace the kept ones; the notify triggers the observer set in
                // onCreate.
                requests.addAll(entity.data);
                requestAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onCompleted() {
            }
        }).getApplyList();
    }

    private void refresh() {
        // The active tab is dark grey and the inactive one light grey.
        tabConversations.setTextColor(showContacts ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        tabContacts.setTextColor(showContacts ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        requestList.setVisibility(showContacts ? View.VISIBLE : View.GONE);
        userIds.clear();
        if (showContacts) {
            final Map<String, EaseUser> contacts = HyHelper.getInstance().getContactList();
            userIds.addAll(contacts.keySet());
            Collections.sort(userIds, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // Compares initial letters as strings, so "A" sorts before "B"; the sort is
                    // stable, so ids with the same letter keep the map's iteration order.
                    return String.valueOf(contacts.get(a).getInitialLetter()).compareTo(String.valueOf(contacts.get(b).getInitialLetter()));
                }
            });
            emptyText.setText("暂无好友");
        } else {
            final Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
            for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
                // Conversations without a last message are left out, which also keeps the
                // comparator below from reading a null message.
                if (entry.getValue().getLastMessage() != null) {
                    userIds.add(entry.getKey());
                }
            }
            Collections.sort(userIds, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    long ta = conversations.get(a).getLastMessage().getMsgTime();
                    long tb = conversations.get(b).getLastMessage().getMsgTime();
                    // Sorts by time, newest first: for times 200 and 100 it returns -1, so the
                    // newer one goes first; equal times keep their order.
                    return ta == tb ? 0 : (ta > tb ? -1 : 1);
                }
            });
            emptyText.setText("暂无会话");
        }
        // Shown only over an empty list, with the text chosen for the current tab above.
        emptyText.setVisibility(userIds.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private String nickOf(String userId) {
        EaseUser user = HyHelper.getInstance().getContactList().get(userId);
        // Same fallback as ChatActivity: the nickname when known, else the raw id.
        return user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : userId;
    }

    private String lastMessageOf(String userId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        EMMessage last = conversation == null ? null : conversation.getLastMessage();
        // Only text bodies are previewed; other bodies and empty conversations show nothing.
        return last != null && last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
    }
}
