// Stand-in for ShareSDK's PlatformDb: the signed-in platform user (null until Platform.showUser signs in).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return null;
    }
}
