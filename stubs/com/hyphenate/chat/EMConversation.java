package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM service SDK: one user's conversation with another user or a group. It keeps
 * the whole history (what the SDK keeps in its database) and a window of it "in memory": the
 * latest messages from some index on. getAllMessages gives the window (a new list each time);
 * loadMoreMsgFromDB widens it towards older messages; new messages join it.
 */
public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String conversationId;
    private EMConversationType type;
    private final List<EMMessage> history = new ArrayList<>();
    private int firstInMemory;

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    private static Object lock() {
        return ChatServer.INSTANCE;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    void setType(EMConversationType type) {
        this.type = type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat || type == EMConversationType.ChatRoom;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (lock()) {
            return new ArrayList<>(history.subList(firstInMemory, history.size()));
        }
    }

    public int getAllMsgCount() {
        synchronized (lock()) {
            return history.size();
        }
    }

    public EMMessage getLastMessage() {
        synchronized (lock()) {
            return history.isEmpty() ? null : history.get(history.size() - 1);
        }
    }

    public EMMessage getMessage(String messageId, boolean markAsRead) {
        synchronized (lock()) {
            int index = indexOf(messageId);
            if (index < 0) {
                return null;
            }
            EMMessage message = history.get(index);
            if (markAsRead) {
                message.setUnread(false);
            }
            return message;
        }
    }

    public int getUnreadMsgCount() {
        synchronized (lock()) {
            int count = 0;
            for (EMMessage message : history) {
                if (message.isUnread()) {
                    count++;
                }
            }
            return count;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (lock()) {
            for (EMMessage message : history) {
                message.setUnread(false);
            }
        }
    }

    public void markMessageAsRead(String messageId) {
        getMessage(messageId, true);
    }

    /**
     * Loads up to pageSize messages older than startMsgId into memory and returns them, oldest
     * first. An empty or null start id means "older than what memory holds" (the latest ones when
     * memory is empty).
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        synchronized (lock()) {
            int end;
            if (startMsgId == null || startMsgId.isEmpty()) {
                end = firstInMemory;
            } else {
                end = indexOf(startMsgId);
                if (end < 0) {
                    return new ArrayList<>();
                }
            }
            int start = Math.max(0, end - Math.max(0, pageSize));
            firstInMemory = Math.min(firstInMemory, start);
            return new ArrayList<>(history.subList(start, end));
        }
    }

    public void removeMessage(String messageId) {
        synchronized (lock()) {
            int index = indexOf(messageId);
            if (index >= 0) {
                history.remove(index);
                if (index < firstInMemory) {
                    firstInMemory--;
                }
            }
        }
    }

    public void clearAllMessages() {
        synchronized (lock()) {
            history.clear();
            firstInMemory = 0;
        }
    }

    private int indexOf(String messageId) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getMsgId().equals(messageId)) {
                return i;
            }
        }
        return -1;
    }

    /** Up to pageSize stored messages before startMsgId (before the newest when empty), oldest
     * first, without changing what memory holds. */
    List<EMMessage> historyBefore(String startMsgId, int pageSize) {
        synchronized (lock()) {
            int end = history.size();
            if (startMsgId != null && !startMsgId.isEmpty()) {
                end = Math.max(0, indexOf(startMsgId));
            }
            return new ArrayList<>(history.subList(Math.max(0, end - Math.max(0, pageSize)), end));
        }
    }

    /** Adds a message to the history (and so to memory), unless it is there already. */
    void append(EMMessage message) {
        synchronized (lock()) {
            if (!history.contains(message)) {
                history.add(message);
            }
        }
    }

    void keepLatestInMemory(int count) {
        synchronized (lock()) {
            firstInMemory = Math.max(0, history.size() - count);
        }
    }
}
