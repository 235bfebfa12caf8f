// Stand-in for the Hyphenate IM SDK's chat manager: keeps each signed-in user's sent messages on this device; no IM server delivers them.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    /** The conversations of each IM user that signed in on this device, by that user's name. */
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<String, Map<String, EMConversation>>();

    EMChatManager() {
    }

    private Map<String, EMConversation> conversations() {
        String me = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> mine = byUser.get(me);
        if (mine == null) {
            mine = new LinkedHashMap<String, EMConversation>();
            byUser.put(me, mine);
        }
        return mine;
    }

    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations().get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation();
            conversations().put(message.getTo(), conversation);
        }
        conversation.add(message);
    }

    public synchronized EMConversation getConversation(String username) {
        return conversations().get(username);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations());
    }
}
