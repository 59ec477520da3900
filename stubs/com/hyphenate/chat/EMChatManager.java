package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM service SDK: messages and conversations of the current user, kept by the
 * in-memory service. sendMessage puts the message into the sender's conversation at once; on the
 * main looper it then puts a copy into each receiver's conversation (the other user, or every
 * other member of the group), marks the message SUCCESS, calls its status callback and calls the
 * receivers' message listeners (receivers logged in on this process only). The copy for a
 * receiver who is not logged in is held by the service and handed over at its next log-in.
 */
public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private ChatServer server() {
        return client.server();
    }

    private ChatServer.UserStore me() {
        return server().user(client.getCurrentUser());
    }

    /** Listeners registered while a user is logged in hear that user's messages; listeners
     * registered before any log-in hear those of whoever is the current user. */
    public void addMessageListener(EMMessageListener listener) {
        if (listener == null) {
            return;
        }
        String user = client.getCurrentUser();
        List<EMMessageListener> list = server().messageListeners(user == null ? ChatServer.DEVICE : user);
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        server().removeMessageListener(listener);
    }

    /** The conversation with this contact or group, made if there is none yet. */
    public EMConversation getConversation(String id) {
        synchronized (server()) {
            return conversation(me(), ChatServer.norm(id), server().group(id) != null
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (server()) {
            return conversation(me(), ChatServer.norm(id), type, createIfNotExists);
        }
    }

    static EMConversation conversation(ChatServer.UserStore store, String id, EMConversation.EMConversationType type,
                                       boolean create) {
        if (id == null) {
            return null;
        }
        EMConversation conversation = store.conversations.get(id);
        if (conversation == null && create) {
            conversation = store.kept.remove(id);
            if (conversation == null) {
                conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            }
            synchronized (store.conversations) {
                store.conversations.put(id, conversation);
            }
        }
        return conversation;
    }

    /** The current user's conversations by id (the live map: iterate it synchronized on it). */
    public Map<String, EMConversation> getAllConversations() {
        return me().conversations;
    }

    /** Everything is in memory already; kept for the log-in sequence. */
    public void loadAllConversations() {
        me();
    }

    /** Removes the conversation from the list; with deleteMessages false its messages come back
     * when the conversation is opened again. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (server()) {
            ChatServer.UserStore store = me();
            String key = ChatServer.norm(id);
            EMConversation conversation;
            synchronized (store.conversations) {
                conversation = store.conversations.remove(key);
            }
            if (conversation == null) {
                return false;
            }
            if (deleteMessages) {
                store.kept.remove(key);
            } else {
                store.kept.put(key, conversation);
            }
            return true;
        }
    }

    /** Stores a message in the current user's conversation without sending it. */
    public void saveMessage(EMMessage message) {
        synchronized (server()) {
            conversation(me(), message.conversationId(), typeOf(message.getChatType()), true).append(message);
        }
    }

    public void sendMessage(final EMMessage message) {
        final String sender = client.getCurrentUser();
        final EMCallBack callback = message.getMessageStatusCallback();
        if (sender == null) {
            message.setStatus(EMMessage.Status.FAIL);
            EMClient.fail(callback, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        final EMGroup group;
        synchronized (server()) {
            message.setFrom(sender);
            message.setDirection(EMMessage.Direct.SEND);
            group = server().group(message.getTo());
            if (group != null && message.getChatType() == EMMessage.ChatType.Chat) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            message.setStatus(EMMessage.Status.INPROGRESS);
            EMConversation conversation = conversation(me(), message.conversationId(), typeOf(message.getChatType()), true);
            if (message.getChatType() != EMMessage.ChatType.Chat && !conversation.isGroup()) {
                conversation.setType(typeOf(message.getChatType()));
            }
            conversation.append(message);
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                deliver(message, sender, group);
            }
        });
    }

    private void deliver(EMMessage message, String sender, EMGroup group) {
        EMCallBack callback = message.getMessageStatusCallback();
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (message.getTo() == null || message.getTo().isEmpty()) {
                message.setStatus(EMMessage.Status.FAIL);
                if (callback != null) {
                    callback.onError(EMError.INVALID_USER_NAME, "no receiver");
                }
                return;
            }
            receivers.add(ChatServer.norm(message.getTo()));
        } else {
            if (group == null) {
                message.setStatus(EMMessage.Status.FAIL);
                if (callback != null) {
                    callback.onError(EMError.GROUP_INVALID_ID, "no such group: " + message.getTo());
                }
                return;
            }
            if (!group.isMember(sender)) {
                message.setStatus(EMMessage.Status.FAIL);
                if (callback != null) {
                    callback.onError(EMError.GROUP_NOT_JOINED, "not a member of " + group.getGroupId());
                }
                return;
            }
            receivers.addAll(group.allMembers());
            receivers.remove(sender);
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            ((EMFileMessageBody) message.getBody()).uploaded();
        }
        List<EMMessage> copies = new ArrayList<>();
        synchronized (server()) {
            for (String receiver : new ArrayList<>(receivers)) {
                EMMessage copy = message.copyForReceiver();
                if (!server().isLoggedIn(receiver)) {
                    server().hold(receiver, copy);
                    receivers.remove(receiver);
                    continue;
                }
                conversation(server().user(receiver), copy.conversationId(), typeOf(copy.getChatType()), true).append(copy);
                copies.add(copy);
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onProgress(100, "sent");
            callback.onSuccess();
        }
        String current = client.getCurrentUser();
        for (int i = 0; i < receivers.size(); i++) {
            List<EMMessageListener> listeners = server().messageListenersFor(receivers.get(i), current);
            for (EMMessageListener listener : listeners) {
                ArrayList<EMMessage> received = new ArrayList<>(Collections.singletonList(copies.get(i)));
                listener.onMessageReceived(received);
            }
        }
    }

    /** At log-in: the messages held for the user join its conversations. */
    List<EMMessage> receiveHeld(String name) {
        List<EMMessage> messages = server().takeHeld(name);
        for (EMMessage message : messages) {
            conversation(server().user(name), message.conversationId(), typeOf(message.getChatType()), true).append(message);
        }
        return messages;
    }

    /** Hands messages that arrived while the user was logged out to its message listeners. */
    void announce(String name, List<EMMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }
        for (EMMessageListener listener : server().messageListenersFor(name, client.getCurrentUser())) {
            listener.onMessageReceived(new ArrayList<>(messages));
        }
    }

    /**
     * Asks the service for older messages of a conversation. The in-memory service holds no more
     * than this device already has, so this gives the page of stored messages before startMsgId.
     */
    public EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type,
                                                          int pageSize, String startMsgId) throws HyphenateException {
        if (client.getCurrentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        EMConversation conversation = getConversation(conversationId, type, true);
        List<EMMessage> page = conversation.historyBefore(startMsgId, pageSize);
        EMCursorResult<EMMessage> result = new EMCursorResult<>();
        result.setData(page);
        result.setCursor(page.isEmpty() ? "" : page.get(0).getMsgId());
        return result;
    }

    static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
