/*
 * Shows one conversation and sends text messages in it. onCreate reads the peer's IM name from the
 * intent, picks a display name from HyHelper's friend map, and binds the shared messages list to a
 * two-line row adapter. refresh reloads that list from the SDK conversation on every resume and
 * after each send, then scrolls to the last row.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.chatui.adapter.ViewHolder;
import com.hyphenate.chatui.adapter.XBaseAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.HxHeaderView2;
import com.syveto.meishi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One-to-one chat with the IM user in the extra "userId" (an app user id as text): shows the
 * conversation and sends text messages.
 */
public class ChatActivity extends BaseActivity {
    private String toChatUsername;
    private String toChatNick;
    private EditText inputText;
    private ListView messageList;
    private final List<EMMessage> messages = new ArrayList<>();
    private XBaseAdapter<EMMessage> adapter;
    /**
     * Month-day and hour-minute, shown after the sender's name in each row's first line.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hx_activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        // Falls back to the raw user name when the peer is not a loaded friend or has no nickname.
        EaseUser user = toChatUsername == null ? null : HyHelper.getInstance().getContactList().get(toChatUsername);
        toChatNick = user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : toChatUsername;

        HxHeaderView2 header = (HxHeaderView2) findViewById(R.id.hx_chat_header);
        header.setTitle(toChatNick);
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
        inputText = (EditText) findViewById(R.id.hx_chat_input);
        messageList = (ListView) findViewById(R.id.hx_chat_list);
        adapter = new XBaseAdapter<EMMessage>(this, messages, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(ViewHolder helper, EMMessage item, int position) {
                // Messages from the peer get the peer's display name, and all others, including
                // those sent here, get "我". toChatUsername is never null here, because refresh
                // leaves the list empty without it.
                String who = toChatUsername.equals(item.getFrom()) ? toChatNick : "我";
                ((TextView) helper.getView(android.R.id.text1)).setText(who + "  " + format.format(new Date(item.getMsgTime())));
                // Messages that are not text show an empty second line.
                String text = item.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) item.getBody()).getMessage() : "";
                ((TextView) helper.getView(android.R.id.text2)).setText(text);
            }
        };
        messageList.setAdapter(adapter);
        findViewById(R.id.hx_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void sendTextMessage() {
        // Trimmed, so input made only of spaces sends nothing.
        String content = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Cleared only after a send; the early return above leaves the box untouched.
        inputText.setText("");
        // Rebuilds the list, so the new message can appear without waiting for the next resume.
        refresh();
    }

    private void refresh() {
        // Cleared and refilled in place, because the adapter holds this same list object.
        messages.clear();
        EMConversation conversation = toChatUsername == null ? null
                : EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Scrolls to the last row; with 5 messages that is position 4.
            messageList.setSelection(messages.size() - 1);
        }
    }
}
