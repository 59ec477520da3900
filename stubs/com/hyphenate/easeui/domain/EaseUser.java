package com.hyphenate.easeui.domain;

import android.text.TextUtils;

/**
 * Stand-in for the app's modified chat UI kit: a chat user as the kit shows it (user name,
 * nickname, remark name, avatar URL).
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private String beiZhuName;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the user name when none is set. */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBeiZhuName() {
        return beiZhuName;
    }

    /** The remark name this user gave the other one; shown in place of the nickname when set. */
    public void setBeiZhuName(String beiZhuName) {
        this.beiZhuName = beiZhuName;
    }

    /** The name to show: the remark name, else the nickname, else the user name. */
    public String getNick() {
        return TextUtils.isEmpty(beiZhuName) ? getNickname() : beiZhuName;
    }

    @Override
    public String toString() {
        return getNick();
    }
}
