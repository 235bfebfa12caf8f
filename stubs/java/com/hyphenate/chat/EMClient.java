// Stand-in for the Hyphenate IM SDK's EMClient (native code runs only on a phone): no IM server, so the session is kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    /** error code for "no IM server reachable" (the code the app shows as a network anomaly) */
    static final int ERROR_NETWORK = 2;
    static final int ERROR_USER_AUTHENTICATION_FAILED = 202;
    private static final String NO_SERVER = "IM server not reachable";
    private static final EMClient INSTANCE = new EMClient();

    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The IM account the app's own server handed out and signed in with, or null. */
    private String currentUser;

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Takes the account the app got from its IM account API; an empty name or password is refused. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_USER_AUTHENTICATION_FAILED, "invalid user or password");
            }
            return;
        }
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void createAccount(String username, String password) throws HyphenateException {
        throw new HyphenateException(ERROR_NETWORK, NO_SERVER);
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    static void noServer(EMCallBack callback) {
        if (callback != null) {
            callback.onError(ERROR_NETWORK, NO_SERVER);
        }
    }
}
