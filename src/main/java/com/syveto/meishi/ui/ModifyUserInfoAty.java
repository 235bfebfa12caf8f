package com.syveto.meishi.ui;

/**
 * 完善头像昵称 (task 1002): the profile screen, where the avatar and nickname are changed.
 */
public class ModifyUserInfoAty extends UserInfoAty {
}
