/*
 * Wraps one endpoint URL and one ResultCallBack, and offers request methods that each check
 * connectivity, build a parameter map and send it through HttpUtils.asyncPost. The endpoint does
 * not change per method: the instance's serverUrl is used for every call, so a method only chooses
 * which parameters are sent. Two group methods first map a groupId to a groupCode through the
 * GroupManager registry. Results come back only through the callback.
 */
package com.hyphenate.chatui.net;

import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.NetWorkUtil;
import com.hyphenate.chatui.entity.GroupEntity;
import com.hyphenate.chatui.manager.GroupManager;

import java.util.HashMap;
import java.util.Map;

public class WebQuery {
    private String serverUrl;
    private ResultCallBack callBack;

    public WebQuery(String serverUrl, ResultCallBack callBack) {
        this.serverUrl = serverUrl;
        this.callBack = callBack;
    }

    /**
     * With no network, the callback gets LOCAL_NETWORK_ERROR right away on the calling thread,
     * with no onCompleted, and nothing is sent.
     */
    private boolean start() {
        if (!NetWorkUtil.isNetworkConnected(MeiShiApp.getInstance())) {
            if (callBack != null) {
                callBack.onError(SystemConsts.LOCAL_NETWORK_ERROR);
            }
            return false;
        } else {
            return true;
        }
    }

    public void requestNet(final Map<String, Object> par) {
        // Each request gets a new HttpUtils; HttpUtils keeps no per-request fields, so nothing is
        // shared between calls.
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.asyncPost(serverUrl, par, callBack);
    }

    /**
     * 获取用户IMAccount
     */
    public void getIMAccount() {
        // getIMAccount, getFriendList and getGroupList send no parameters of their own; only
        // appCode and timestamp reach the server, added by post.
        if (start()) {
            requestNet(HttpUtils.getEmptyParam());
        }
    }

    /**
     * 获取好友列表
     */
    public void getFriendList() {
        if (start()) {
            requestNet(HttpUtils.getEmptyParam());
        }
    }


    /**
     * 搜索用户
     *
     * @param phone
     */
    public void searchUser(String phone) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // searchUser, searchGroup and getUserInfo all send their argument under the same key,
            // keyword.
            param.put("keyword", phone);
            requestNet(param);
        }
    }


    /**
     * 根据群id搜索群
     *
     * @param groupId
     */
    public void searchGroup(String groupId) {
        if (start()) {
            Map<String, Object> par = new HashMap<>();
            par.put("keyword", groupId);
            requestNet(par);
        }
    }


    /**
     * 校验好友关系
     *
     * @param friendId
     */
    public void checkFriend(long friendId) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // checkFriend, AddFriend and removeFriend build the same friendId map; only the
            // serverUrl given to the instance tells them apart.
            param.put("friendId", friendId);
            requestNet(param);
        }
    }

    public void AddFriend(long friendId) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("friendId", friendId);
            requestNet(param);
        }
    }

    public void getUserInfo(String userId) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("keyword", userId);
            requestNet(param);
        }
    }

    /**
     * 处理好友申请
     *
     * @param applyId
     * @param isAgree
     */
    public void applyHandle(long applyId, boolean isAgree) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("applyId", applyId);
            // Boolean and long values travel as their text, such as "true" and "42", in both the
            // query string and the JSON body.
            param.put("isAgree", isAgree);
            requestNet(param);
        }
    }


    /**
     * 删除好友
     *
     * @param friendId
     */
    public void removeFriend(long friendId) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("friendId", friendId);
            requestNet(param);
        }
    }


    public void getApplyList(Long... lastApplyId) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // Only the first id is sent; with none given, the request omits lastApplyId.
            if (lastApplyId != null && lastApplyId.length > 0) {
                param.put("lastApplyId", lastApplyId[0]);
            }
            requestNet(param);
        }
    }

    /**
     * 同意加入群
     *
     * @param groupCode
     */
    public void agreeJoinGroup(Long groupCode) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // agreeJoinGroup takes groupCode as a Long, while dismissGroup and quitGroup take a
            // String; both reach the server as the same text.
            param.put("groupCode", groupCode);
            requestNet(param);
        }
    }


    /**
     * 创建群
     *
     * @param groupName
     * @param groupDesc
     */
    public void createGroup(String groupName, String groupDesc) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("groupName", groupName);
            param.put("groupDesc", groupDesc);
            // An empty image URL is always sent on create.
            param.put("groupImgUrl", "");
            requestNet(param);
        }
    }


    public void getGroupList() {
        if (start()) {
            requestNet(HttpUtils.getEmptyParam());
        }
    }

    public void updateGroupInfo(Long groupCode, String groupName, String groupDesc, String groupImgUrl) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("groupCode", groupCode);
            param.put("groupName", groupName);
            param.put("groupDesc", groupDesc);
            param.put("groupImgUrl", groupImgUrl);
            requestNet(param);
        }

    }

    public void removeGroupMember(Long groupCode, String memberIds) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // The argument is looked up as a groupId, not a groupCode; the matching entry's stored
            // groupCode is what gets sent.
            GroupEntity.DataBean tempEntity = GroupManager.getInstance().findGroupEntity(String.valueOf(groupCode));
            if (tempEntity == null) {
                // callBack must be non-null here; a missing group ends with onCompleted alone,
                // without onError.
                callBack.onCompleted();
                LogUtil.e(LogUtil.TAG, "未找到groupid");
            } else {
                param.put("groupCode", tempEntity.groupCode);
                param.put("memberIds", memberIds);
                requestNet(param);
            }
        }
    }

    /**
     * 邀请好友加入群
     */
    public void inviteFriendJoinGroup(Long[] friendlist, String groupCode) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // friendIds is sent as one comma-joined string, as built by LongArrayToString.
            param.put("friendIds", LongArrayToString(friendlist));
            // String.valueOf returns a non-null String unchanged, so groupCode is looked up as a
            // groupId the same way as in removeGroupMember.
            GroupEntity.DataBean groupEntity = GroupManager.getInstance().findGroupEntity(String.valueOf(groupCode));
            if (groupEntity == null) {
                LogUtil.e(LogUtil.TAG, "groupEntity == null ");
                callBack.onCompleted();
            } else {
                param.put("groupCode", groupEntity.groupCode);
                requestNet(param);
            }
        }

    }

    /**
     * 解散群
     */
    public void dismissGroup(String groupCode) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // These group methods send the given code as it is, with no GroupManager lookup.
            param.put("groupCode", groupCode);
            requestNet(param);
        }
    }


    public void quitGroup(String groupCode) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("groupCode", groupCode);
            requestNet(param);
        }
    }

    public void getUserProfile(Long userId) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            param.put("userId", userId);
            requestNet(param);
        }
    }

    /**
     * For {1, 2, 3} this returns "1,2,3"; a null or empty array gives "", and a null element
     * appears as "null".
     */
    public String LongArrayToString(Long[] longArry) {
        if (longArry == null || longArry.length == 0) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < longArry.length; i++) {
            sb.append(longArry[i]);
            if (i + 1 != longArry.length) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取圈子列表
     */
    public void querySocialCircleList(String... circleName) {
        if (start()) {
            Map<String, Object> param = HttpUtils.getEmptyParam();
            // As with getApplyList, only the first name is used, and with none given no circleName
            // key is sent.
            if (circleName != null && circleName.length > 0) {
                param.put("circleName", circleName[0]);
            }
            requestNet(param);
        }
    }
}
