package com.hyphenate;

/**
 * Stand-in for the IM service SDK: changes of the groups the listener's user belongs to, as the
 * in-memory service makes them. Called on the main thread.
 */
public interface EMGroupChangeListener {
    void onMemberJoined(String groupId, String member);

    void onMemberExited(String groupId, String member);

    void onUserRemoved(String groupId, String groupName);

    void onOwnerChanged(String groupId, String newOwner, String oldOwner);

    void onAnnouncementChanged(String groupId, String announcement);
}
