// Stand-in for ShareSDK's Platform: actions needing the platform's server answer an error, never a made-up account.
package cn.sharesdk.framework;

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

    public void showUser(String account) {
        unavailable(ACTION_USER_INFO);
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
