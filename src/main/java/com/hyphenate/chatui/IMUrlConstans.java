/*
 * Builds the full addresses of the chat backend's endpoints by appending fixed relative paths to
 * one base address taken from MsApi.IM_URL. Every constant is a static final string fixed when the
 * class initializes, so callers read it directly.
 */
package com.hyphenate.chatui;

import com.syveto.meishi.base.MsApi;

public class IMUrlConstans {
    private static  final String DOMAIN = MsApi.IM_URL;
    /**
     * Paths are joined with no separator, so the base must end with a slash for "im/getIMAccount"
     * to land under it.
     */
    private static final String baseUrl = DOMAIN;

    public static  final String getIMAccount = baseUrl +"im/getIMAccount";     //获取环信账号

    public static  final String GETFRIENDLIST = baseUrl +"im/getFriendList";     //获取好友列表

    public static  final String searchUser = baseUrl +"im/searchUser";     //搜索用户

    public static  final String searchGroup = baseUrl +"im/searchGroup";     //搜索群组

    public static  final String createGroup = baseUrl +"im/createGroup";     //创建群组

    public static  final String applyAddFriend = baseUrl +"im/applyAddFriend";     //申请添加好友

    public static  final String getUserProfile = baseUrl +"im/getUserProfile";     //获取好友详情

    public static  final String applyHandle = baseUrl +"im/applyHandle";     //处理申请

    public static  final String removeFriend = baseUrl +"im/removeFriend";     //删除好友

    public static  final String getApplyList = baseUrl +"im/getApplyList";     //获取申请列表

    public static  final String agreeJoinGroup = baseUrl +"im/applyJoinGroup";    //同意加入群组

    public static  final String updateGroupInfo = baseUrl +"im/updateGroupInfo";    //更新群组信息

    /**
     * This path sits under web/userCenter rather than im, but still shares the same base.
     */
    public static  final String CHECK_FRIEND = baseUrl +"web/userCenter/isFriend";    //判断好友关系

    public static  final String getGroupList = baseUrl +"im/getGroupList";    //查询群组列表

    public static  final String removeGroupMember = baseUrl +"im/removeGroupMember";    //移除群成员

    public static  final String inviteFriendJoinGroup = baseUrl +"im/inviteFriendJoinGroup";    //邀请好友进群

    /**
     * The constant is spelled quiteGroup while the path segment is quitGroup.
     */
    public static  final String quiteGroup = baseUrl +"im/quitGroup";    //退出群

    public static  final String dismissGroup = baseUrl +"im/dismissGroup";    //解散群
}
