package com.syveto.meishi.ui;

/**
 * 邀请好友提升信用 (from the credit result): the invite-friends screen.
 */
public class SesameInvitationAty extends InvitationAty {
}
