// Stand-in for the Hyphenate IM SDK's contact manager: no IM server, so no contacts, no black list, requests fail.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    EMContactManager() {
    }

    public void aysncAddContact(String username, String reason, EMCallBack callback) {
        EMClient.noServer(callback);
    }

    public List<String> getBlackListUsernames() {
        return new ArrayList<String>();
    }
}
