/*
 * Holds the app's IM session as a lazily created singleton. init prepares the parse layer and a
 * main-thread handler. loginIM signs in through the SDK, stores the user name and starts loading
 * the friend map; logout empties that map before signing out. The chat screens read the friend map
 * directly and learn of reloads through the "contactListLoaded" event bus tag. Callbacks given to
 * loginIM are moved to the main thread through runOnMain, so init should run before any sign-in.
 */
package com.hyphenate.chatui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.parse.ParseManager;
import com.hyphenate.chatui.utils.PreferenceManager;
import com.hyphenate.easeui.domain.EaseUser;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM session of the app: signs in and out of the IM SDK and keeps the friend list, keyed by the
 * friend's app user id as a decimal string (the IM user name).
 */
public class HyHelper {
    private static HyHelper instance;

    /**
     * A concurrent map, because it is refilled from an SDK callback while screens read it on the
     * main thread.
     */
    private final Map<String, EaseUser> contactList = new ConcurrentHashMap<>();
    /**
     * Null until init runs; runOnMain then runs tasks on the calling thread instead.
     */
    private Handler mainHandler;

    private HyHelper() {
    }

    public static synchronized HyHelper getInstance() {
        if (instance == null) {
            instance = new HyHelper();
        }
        return instance;
    }

    public void init(Context context) {
        ParseManager.getInstance().onInit(context);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The friends loaded after the last IM sign-in; empty when signed out. */
    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    public boolean isLoggedIn() {
        // Asks the SDK whether a sign-in is kept, not whether the friends have been loaded.
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public void loginIM(String username, String password) {
        loginIM(username, password, null);
    }

    /** The callback is answered on the main thread. */
    public void loginIM(final String username, String password, final EMCallBack callBack) {
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The name is saved and the friend load is only started here, so the caller's
                // onSuccess can run before the friend map is filled.
                setCurrentUserName(username);
                loadContactList();
                if (callBack != null) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callBack != null) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(code, error);
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // Cleared first, so screens that refresh during sign-out already see no friends.
        contactList.clear();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /** Fetches the friend list from the IM account server and replaces the kept one; posts "contactListLoaded" then. */
    public void loadContactList() {
        // Copies the current keys into a list, so the request gets a snapshot while the map may
        // still change.
        List<String> usernames = new ArrayList<>(contactList.keySet());
        ParseManager.getInstance().getContactInfos(usernames, new EMValueCallBack<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> users) {
                // The map is replaced as a whole: friends missing from the answer disappear, and a
                // user name repeated in the answer keeps its last entry.
                contactList.clear();
                for (EaseUser user : users) {
                    contactList.put(user.getUsername(), user);
                }
                // The payload is empty; subscribers act on the tag only.
                EventBus.getDefault().post("", "contactListLoaded");
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline when already on the main looper, which avoids an extra post and keeps the
        // caller's order.
        if (mainHandler == null || Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
