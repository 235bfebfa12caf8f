// Stand-in for ShareSDK's Platform: signing in gives this device's account on the platform (an id computed from the
// platform's name and the device's ANDROID_ID); other actions need the platform's server and answer an error.
package cn.sharesdk.framework;

import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    // action codes reported to the listener: 8 = user info (the code the app reads); the others are this stand-in's own
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_FOLLOW = 101;
    private static final int ACTION_FRIEND_LIST = 102;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    /** With no account: signs in this device's account and reports it (the app reads it from getDb()). */
    public void showUser(String account) {
        if (account != null) {
            unavailable(ACTION_USER_INFO);
            return;
        }
        String device = Settings.Secure.getString(ShareSDK.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        db.userId = UUID.nameUUIDFromBytes((name + ":" + device).getBytes(StandardCharsets.UTF_8)).toString();
        db.userName = name + "-" + db.userId.substring(0, 6);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFO, new HashMap<String, Object>());
        }
    }

    public void followFriend(String account) {
        unavailable(ACTION_FOLLOW);
    }

    public void listFriend(int count, int page, String account) {
        unavailable(ACTION_FRIEND_LIST);
    }

    private void unavailable(int action) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException(name + " is not available on this device"));
        }
    }

    public static class ShareParams {
        private String text;

        public void setText(String text) {
            this.text = text;
        }
    }
}
