// Stand-in for ShareSDK's PlatformDb: the signed-in platform user; nobody ever signs in here, so all values are null.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
