// Stand-in for the Xiaoneng (Ntalker) service-chat SDK: no chat service here, so startChat answers an error code.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    /** startChat's answer: the chat window cannot open (0 would mean it opened) */
    private static final int ERROR_NO_SERVICE = -1;
    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, String siteId, String sdkKey) {
    }

    public void enableDebug(boolean debug) {
    }

    public void login(String siteId, String userId, int userLevel) {
    }

    public int startChat(Context context, String settingId, String groupName, String kfuid, String kfname,
                         ChatParamsBody params) {
        return ERROR_NO_SERVICE;
    }
}
