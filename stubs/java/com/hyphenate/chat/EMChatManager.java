// Stand-in for the Hyphenate IM SDK's chat manager: keeps sent messages on this device; no IM server delivers them.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager() {
    }

    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(message.getTo(), conversation);
        }
        conversation.add(message);
    }

    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }
}
