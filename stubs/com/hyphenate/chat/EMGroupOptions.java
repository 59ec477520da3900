package com.hyphenate.chat;

/**
 * Stand-in for the IM service SDK: settings of a group being created.
 */
public class EMGroupOptions {
    public int maxUsers = 200;
    public boolean inviteNeedConfirm = true;
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    public String extField = "";
}
