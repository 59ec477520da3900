/*
 * Each group operation checks the caller with checkMember, changes the shared EMGroup under the
 * ChatServer lock, then posts the change-listener calls for the members concerned and posts the
 * callback result.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM service SDK: groups, kept by the in-memory service. Changes take effect at
 * once; callbacks and change listeners run on the main looper. Rules: the creator owns the group;
 * invited users join without confirming; members may add users unless the style is
 * EMGroupStylePrivateOnlyOwnerInvite; any member may rename the group and set its announcement;
 * only the owner removes members and hands ownership on; the owner cannot leave.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    private ChatServer server() {
        return client.server();
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener == null) {
            return;
        }
        String user = client.getCurrentUser();
        // Unlike the SDK, where a group listener is registered on the client as a whole, here it
        // is filed under the user logged in now, or under ChatServer.DEVICE when no one is logged
        // in.
        List<EMGroupChangeListener> list = server().groupListeners(user == null ? ChatServer.DEVICE : user);
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        server().removeGroupListener(listener);
    }

    /** The group, when the current user belongs to it. */
    public EMGroup getGroup(String groupId) {
        EMGroup group = server().group(groupId);
        synchronized (server()) {
            return group != null && group.isMember(client.getCurrentUser()) ? group : null;
        }
    }

    public List<EMGroup> getAllGroups() {
        return server().groupsOf(client.getCurrentUser());
    }

    /** Everything is in memory already; kept for the log-in sequence. */
    public void loadAllGroups() {
    }

    public void asyncGetJoinedGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        String me = client.getCurrentUser();
        if (me == null) {
            error(callback, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        success(callback, server().groupsOf(me));
    }

    /** The group as the service has it now (for refreshing after a change). */
    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        EMGroup group = checkMember(groupId, callback);
        if (group != null) {
            success(callback, group);
        }
    }

    /** Pages through the members other than the owner; the cursor is the index of the next page. */
    public void asyncFetchGroupMembers(String groupId, String cursor, int pageSize,
                                       EMValueCallBack<EMCursorResult<String>> callback) {
        EMGroup group = checkMember(groupId, callback);
        if (group == null) {
            return;
        }
        List<String> members = group.getMembers();
        int start = 0;
        if (!TextUtils.isEmpty(cursor)) {
            try {
                start = Math.max(0, Integer.parseInt(cursor));
            } catch (NumberFormatException e) {
                error(callback, EMError.GENERAL_ERROR, "bad cursor: " + cursor);
                return;
            }
        }
        start = Math.min(start, members.size());
        int end = pageSize > 0 ? Math.min(members.size(), start + pageSize) : members.size();
        EMCursorResult<String> result = new EMCursorResult<>();
        result.setData(new ArrayList<>(members.subList(start, end)));
        result.setCursor(end < members.size() ? String.valueOf(end) : "");
        success(callback, result);
    }

    public void asyncCreateGroup(String groupName, String desc, String[] allMembers, String reason,
                                 EMGroupOptions option, EMValueCallBack<EMGroup> callback) {
        String me = client.getCurrentUser();
        if (me == null) {
            error(callback, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        EMGroupOptions options = option == null ? new EMGroupOptions() : option;
        List<String> joining = new ArrayList<>();
        if (allMembers != null) {
            for (String member : allMembers) {
                String name = ChatServer.norm(member);
                if (!TextUtils.isEmpty(name) && !name.equals(me) && !joining.contains(name)) {
                    joining.add(name);
                }
            }
        }
        if (joining.size() + 1 > options.maxUsers) {
            error(callback, EMError.GROUP_MEMBERS_FULL, "more members than " + options.maxUsers);
            return;
        }
        EMGroup group;
        synchronized (server()) {
            group = server().newGroup(me);
            group.setGroupName(groupName);
            group.setDescription(desc);
            group.setOptions(options);
            group.memberList().addAll(joining);
        }
        for (String member : joining) {
            notifyJoined(group, member);
        }
        success(callback, group);
    }

    public void asyncAddUsersToGroup(String groupId, String[] newmembers, EMCallBack callback) {
        EMGroup group = checkMember(groupId, callback);
        if (group == null) {
            return;
        }
        String me = client.getCurrentUser();
        if (group.getStyle() == EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite && !me.equals(group.getOwner())) {
            error(callback, EMError.GROUP_PERMISSION_DENIED, "only the owner may add members");
            return;
        }
        List<String> added = new ArrayList<>();
        synchronized (server()) {
            for (String member : newmembers) {
                String name = ChatServer.norm(member);
                if (!TextUtils.isEmpty(name) && !group.isMember(name) && !added.contains(name)) {
                    added.add(name);
                }
            }
            if (group.getMemberCount() + added.size() > group.getMaxUserCount()) {
                error(callback, EMError.GROUP_MEMBERS_FULL, "the group is full");
                return;
            }
            group.memberList().addAll(added);
        }
        for (String member : added) {
            notifyJoined(group, member);
        }
        success(callback);
    }

    public void asyncRemoveUserFromGroup(String groupId, String username, EMCallBack callback) {
        final EMGroup group = checkMember(groupId, callback);
        if (group == null) {
            return;
        }
        final String name = ChatServer.norm(username);
        synchronized (server()) {
            if (!client.getCurrentUser().equals(group.getOwner()) || TextUtils.equals(name, group.getOwner())) {
                error(callback, EMError.GROUP_PERMISSION_DENIED, "only the owner removes members, and not itself");
                return;
            }
            if (!group.memberList().remove(name)) {
                error(callback, EMError.GROUP_NOT_JOINED, name + " is not a member");
                return;
            }
        }
        final String current = client.getCurrentUser();
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                for (EMGroupChangeListener listener : server().groupListenersFor(name, current)) {
                    listener.onUserRemoved(group.getGroupId(), group.getGroupName());
                }
                for (String member : group.allMembers()) {
                    for (EMGroupChangeListener listener : server().groupListenersFor(member, current)) {
                        listener.onMemberExited(group.getGroupId(), name);
                    }
                }
            }
        });
        success(callback);
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        final EMGroup group = checkMember(groupId, callback);
        if (group == null) {
            return;
        }
        final String me = client.getCurrentUser();
        synchronized (server()) {
            if (me.equals(group.getOwner())) {
                error(callback, EMError.GROUP_PERMISSION_DENIED, "the owner cannot leave the group");
                return;
            }
            group.memberList().remove(me);
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                for (String member : group.allMembers()) {
                    for (EMGroupChangeListener listener : server().groupListenersFor(member, me)) {
                        listener.onMemberExited(group.getGroupId(), me);
                    }
                }
            }
        });
        success(callback);
    }

    public void asyncChangeOwner(String groupId, String newOwner, EMValueCallBack<EMGroup> callback) {
        final EMGroup group = checkMember(groupId, callback);
        if (group == null) {
            return;
        }
        final String me = client.getCurrentUser();
        final String name = ChatServer.norm(newOwner);
        synchronized (server()) {
            if (!me.equals(group.getOwner())) {
                error(callback, EMError.GROUP_PERMISSION_DENIED, "only the owner hands ownership on");
                return;
            }
            if (!group.memberList().remove(name)) {
                error(callback, EMError.GROUP_NOT_JOINED, name + " is not a member");
                return;
            }
            group.memberList().add(0, me);
            group.setOwner(name);
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                for (String member : group.allMembers()) {
                    for (EMGroupChangeListener listener : server().groupListenersFor(member, me)) {
                        listener.onOwnerChanged(group.getGroupId(), name, me);
                    }
                }
            }
        });
        success(callback, group);
    }

    public void asyncChangeGroupName(String groupId, String changedGroupName, EMCallBack callback) {
        EMGroup group = checkMember(groupId, callback);
        if (group == null) {
            return;
        }
        synchronized (server()) {
            group.setGroupName(changedGroupName);
        }
        success(callback);
    }

    public void asyncFetchGroupAnnouncement(String groupId, EMValueCallBack<String> callback) {
        EMGroup group = checkMember(groupId, callback);
        if (group != null) {
            success(callback, group.getAnnouncement());
        }
    }

    public void asyncUpdateGroupAnnouncement(String groupId, final String announcement, EMCallBack callback) {
        final EMGroup group = checkMember(groupId, callback);
        if (group == null) {
            return;
        }
        synchronized (server()) {
            group.setAnnouncement(announcement);
        }
        final String current = client.getCurrentUser();
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                for (String member : group.allMembers()) {
                    for (EMGroupChangeListener listener : server().groupListenersFor(member, current)) {
                        listener.onAnnouncementChanged(group.getGroupId(), group.getAnnouncement());
                    }
                }
            }
        });
        success(callback);
    }

    private void notifyJoined(final EMGroup group, final String member) {
        final String current = client.getCurrentUser();
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                for (String other : group.allMembers()) {
                    if (other.equals(member)) {
                        continue;
                    }
                    for (EMGroupChangeListener listener : server().groupListenersFor(other, current)) {
                        listener.onMemberJoined(group.getGroupId(), member);
                    }
                }
            }
        });
    }

    /** The group if it exists and the current user is in it; otherwise reports the error. */
    private EMGroup checkMember(String groupId, Object callback) {
        String me = client.getCurrentUser();
        if (me == null) {
            error(callback, EMError.USER_NOT_LOGIN, "not logged in");
            return null;
        }
        EMGroup group = server().group(groupId);
        if (group == null) {
            error(callback, EMError.GROUP_INVALID_ID, "no such group: " + groupId);
            return null;
        }
        synchronized (server()) {
            if (!group.isMember(me)) {
                error(callback, EMError.GROUP_NOT_JOINED, "not a member of " + groupId);
                return null;
            }
        }
        return group;
    }

    /**
     * Unlike the SDK, which reports async results on its own worker threads, every result here is
     * handed to ChatServer.post, even when the check failed before anything changed.
     */
    private static void error(final Object callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof EMCallBack) {
                    ((EMCallBack) callback).onError(code, message);
                } else {
                    ((EMValueCallBack<?>) callback).onError(code, message);
                }
            }
        });
    }

    private static void success(final EMCallBack callback) {
        if (callback == null) {
            return;
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static <T> void success(final EMValueCallBack<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }
}
