package com.hyphenate.chatui.parse;

import android.content.Context;

import com.syveto.meishi.utils.LogUtil;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.entity.UserListEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Eagerly created process-wide singleton. onInit must run before anything relies on appContext,
 * which stays null until then.
 */
public class ParseManager {
    private static final String ParseAppID = "YOUR_PARSE_APP_ID";
    private static final String ParseClientKey = "YOUR_PARSE_CLIENT_KEY";
    private static final String CONFIG_AVATAR = "avatar";
    private static final String CONFIG_NICK = "nickname";
    private static final String CONFIG_USERNAME = "username";
    private static final String CONFIG_TABLE_NAME = "hxuser";

    private Context appContext = null;
    private static final String TAG = ParseManager.class.getSimpleName();
    private static ParseManager instance = new ParseManager();

    private ParseManager() {

    }

    public static ParseManager getInstance() {
        return instance;
    }

    /**
     * keep the application context
     *
     * @param context
     */
    public void onInit(Context context) {
        // The application context is stored rather than the caller's, so a passed Activity is not
        // held by this long-lived singleton.
        appContext = context.getApplicationContext();
    }

    /**
     * change current user's nickname; not supported, always returns false
     *
     * @param nickname
     * @return
     */
    public boolean updateParseNickName(String nickname) {
        EMClient.getInstance().getCurrentUser();
        return false;
    }

    /**
     * get contact's EaseUserInfo list from the friend list service
     *
     * @param usernames
     * @param callback
     */
    public void getContactInfos(final List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        LogUtil.e(LogUtil.TAG,"获取用户信息"+usernames);
        for (int i =0;i<usernames.size();i++){

            LogUtil.e(LogUtil.TAG,"用户信息 ："+usernames.get(i));
        }


        // The usernames argument is only logged. The request fetches the whole friend list, so the
        // result can hold users not asked for and lack ones that were.
        WebQuery query = new WebQuery(SzUrlConstans.GETFRIENDLIST, new ResultCallBack<UserListEntity>(UserListEntity.class) {
            @Override
            public void onError(int code) {
                callback.onError(code, "get friend list failed");
            }

            @Override
            public void onSuccess(UserListEntity data) {
                LogUtil.e(LogUtil.TAG,"用户信息"+data.toString());
                // callback.onSuccess runs only for a non-empty map. Empty responses never call
                // back, so callers must not block waiting for it.
                if (data.data!=null&&data.data.size()>0){
                    List<EaseUser> mList = new ArrayList<>();
                    Set<String> headerSet = data.data.keySet();
                    // The users from every key's list are flattened into one list in map iteration
                    // order.
                    for (String key:data.data.keySet()) {
                        List<UserListEntity.DataBean> dataBeanList = data.data.get(key);
                        int len = dataBeanList.size();
                        for (int i=0;i<len;i++){
                            UserListEntity.DataBean userBen= dataBeanList.get(i);
                            // The numeric userId becomes the EaseUser username, e.g. 1024 becomes
                            // "1024".
                            EaseUser easeUser = new EaseUser(String.valueOf( userBen.userId));
                            easeUser.setAvatar(userBen.cover);
                            easeUser.setNick(userBen.nickName);
                            //设置首字母
                            EaseCommonUtils.setUserInitialLetter(easeUser);

                            mList.add(easeUser);
                        }

                    }

                    callback.onSuccess(mList);
                }

            }

            @Override
            public void onCompleted() {

            }
        });

        query.getFriendList();
    }

    /**
     * logs the current user's name; the callback is not invoked
     *
     * @param callback
     */
    public void asyncGetCurrentUserInfo(final EMValueCallBack<EaseUser> callback) {
        String username = EMClient.getInstance().getCurrentUser();
        LogUtil.e(LogUtil.TAG, "username = " + username);
    }

    /**
     * not supported; does nothing
     *
     * @param username
     * @param callback
     */
    public void asyncGetUserInfo(final String username, final EMValueCallBack<EaseUser> callback) {
    }

    /**
     * upload ease-user's avatar; not supported, always returns null
     *
     * @param data
     * @return
     */
    public String uploadParseAvatar(byte[] data) {
        return null;
    }
}
