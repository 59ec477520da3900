/*
 * A live group record that the in-memory service shares with every caller; EMGroupManager changes
 * it through the package-private setters and the list from memberList while holding the ChatServer
 * lock.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM service SDK: a group as the in-memory service keeps it. There is one object
 * per group, so it always shows the group's current state.
 */
public class EMGroup {
    private final String groupId;
    private String groupName = "";
    private String description = "";
    private String owner;
    private final List<String> members = new ArrayList<>();
    private String announcement = "";
    private int maxUsers = 200;
    private EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;

    EMGroup(String groupId, String owner) {
        this.groupId = groupId;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** The members other than the owner. */
    public List<String> getMembers() {
        synchronized (ChatServer.INSTANCE) {
            return new ArrayList<>(members);
        }
    }

    /** Members including the owner. */
    public int getMemberCount() {
        synchronized (ChatServer.INSTANCE) {
            return members.size() + 1;
        }
    }

    public String getAnnouncement() {
        return announcement;
    }

    public int getMaxUserCount() {
        return maxUsers;
    }

    public boolean isPublic() {
        return style == EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval
                || style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    boolean isMember(String name) {
        return name != null && (name.equals(owner) || members.contains(name));
    }

    /** Owner first, then the members. */
    List<String> allMembers() {
        synchronized (ChatServer.INSTANCE) {
            List<String> all = new ArrayList<>();
            all.add(owner);
            all.addAll(members);
            return all;
        }
    }

    List<String> memberList() {
        return members;
    }

    EMGroupManager.EMGroupStyle getStyle() {
        return style;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName == null ? "" : groupName;
    }

    void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    void setOwner(String owner) {
        this.owner = owner;
    }

    void setAnnouncement(String announcement) {
        this.announcement = announcement == null ? "" : announcement;
    }

    void setOptions(EMGroupOptions options) {
        maxUsers = options.maxUsers;
        style = options.style;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
