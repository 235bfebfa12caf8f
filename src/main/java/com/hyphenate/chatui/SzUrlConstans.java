/*
 * Defines the IM server endpoints as string constants, each built by appending a relative path to
 * the base URL from MsApi.IM_URL. Every value is computed once, when the class is first loaded.
 */
package com.hyphenate.chatui;

import com.syveto.meishi.base.MsApi;

public class SzUrlConstans {
    /**
     * DOMAIN and baseUrl hold the same value; the endpoint constants below all read baseUrl.
     */
    private static final String DOMAIN = MsApi.IM_URL;
    private static final String baseUrl = DOMAIN;
    //获取单签用户的环信信息
    public static final String getIMAccount = baseUrl + "im/getIMAccount";
    //获取好友列表
    public static final String GETFRIENDLIST = baseUrl + "im/getFriendList";
    //添加好友搜索
    public static final String searchUser = baseUrl + "im/searchUser";
    //搜索群组
    public static final String searchGroup = baseUrl + "im/searchGroup";
    //创建群组
    public static final String createGroup = baseUrl + "im/createGroup";
    //申请添加好友
    public static final String applyAddFriend = baseUrl + "im/applyAddFriend";
    //获取用户详情
    public static final String getUserProfile = baseUrl + "im/getUserProfile";
    //申请处理结果
    public static final String applyHandle = baseUrl + "im/applyHandle";
    //删除好友
    public static final String removeFriend = baseUrl + "im/removeFriend";
    //获取申请列表
    public static final String getApplyList = baseUrl + "im/getApplyList";
    //申请加入群组
    public static final String agreeJoinGroup = baseUrl + "im/applyJoinGroup";
    //更新群组信息
    public static final String updateGroupInfo = baseUrl + "im/updateGroupInfo";

    //检查是否是好友
    public static final String CHECK_FRIEND = baseUrl + "web/userCenter/isFriend";

    //获取服务器上的群列表
    public static final String getGroupList = baseUrl + "im/getGroupList";

    //从群中删除成员
    public static final String removeGroupMember = baseUrl + "im/removeGroupMember";
    //邀请好友入群
    public static final String inviteFriendJoinGroup = baseUrl + "im/inviteFriendJoinGroup";

    //退出群组
    public static final String quiteGroup = baseUrl + "im/quitGroup";
    //删除群
    public static final String dismissGroup = baseUrl + "im/dismissGroup";

    public static String MeiXiuBaseUrl = "";
    /**
     * Concatenated once at class initialization, so the prefix is whatever MeiXiuBaseUrl held
     * then; assigning MeiXiuBaseUrl later leaves this constant unchanged.
     */
    public static final String querySocialCircleList = MeiXiuBaseUrl + "communityManager/querySocialCircleList";

}
