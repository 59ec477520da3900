package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM service: the in-memory "server" behind EMClient. It keeps the accounts,
 * every user's conversations (each user's store is what that user's device would hold), the
 * groups, which users are logged in on this process, and the listeners each user registered.
 * Messages for a user who is not logged in are held until that user logs in again.
 * One process may hold the "devices" of several users, so all state is keyed by user name
 * (lowercased, as the service treats names case-insensitively). Callbacks and listener calls go
 * through the main looper.
 */
final class ChatServer {

    static final ChatServer INSTANCE = new ChatServer();

    /** Listener key of registrations made while nobody was logged in: they follow the current user. */
    static final String DEVICE = "";

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, UserStore> users = new HashMap<>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final Set<String> loggedIn = new LinkedHashSet<>();
    private final Map<String, List<EMMessageListener>> messageListeners = new HashMap<>();
    private final Map<String, List<EMGroupChangeListener>> groupListeners = new HashMap<>();
    private final Map<String, List<EMMessage>> held = new HashMap<>();
    private long nextGroupId = 100000000000L;

    private ChatServer() {
    }

    static String norm(String name) {
        return name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** One user's data: the conversations, and the messages of conversations deleted while keeping messages. */
    static final class UserStore {
        final String name;
        final LinkedHashMap<String, EMConversation> conversations = new LinkedHashMap<>();
        final Map<String, EMConversation> kept = new HashMap<>();

        UserStore(String name) {
            this.name = name;
        }
    }

    synchronized UserStore user(String name) {
        String key = name == null ? DEVICE : norm(name);
        UserStore store = users.get(key);
        if (store == null) {
            store = new UserStore(key);
            users.put(key, store);
        }
        return store;
    }

    /** Registers the account on its first log-in; afterwards the password must match. */
    synchronized boolean checkPassword(String name, String password) {
        String known = passwords.get(name);
        if (known == null) {
            passwords.put(name, password);
            return true;
        }
        return known.equals(password);
    }

    synchronized void setLoggedIn(String name, boolean in) {
        if (in) {
            loggedIn.add(name);
        } else {
            loggedIn.remove(name);
        }
    }

    synchronized boolean isLoggedIn(String name) {
        return loggedIn.contains(name);
    }

    /** Keeps a message for a user who is not logged in, until its next log-in. */
    synchronized void hold(String name, EMMessage message) {
        List<EMMessage> list = held.get(name);
        if (list == null) {
            list = new ArrayList<>();
            held.put(name, list);
        }
        list.add(message);
    }

    /** The messages kept for this user, oldest first; they are no longer kept. */
    synchronized List<EMMessage> takeHeld(String name) {
        List<EMMessage> list = held.remove(name);
        return list == null ? new ArrayList<EMMessage>() : list;
    }

    synchronized List<EMMessageListener> messageListeners(String key) {
        List<EMMessageListener> list = messageListeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            messageListeners.put(key, list);
        }
        return list;
    }

    synchronized void removeMessageListener(EMMessageListener listener) {
        for (List<EMMessageListener> list : messageListeners.values()) {
            list.remove(listener);
        }
    }

    synchronized List<EMGroupChangeListener> groupListeners(String key) {
        List<EMGroupChangeListener> list = groupListeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            groupListeners.put(key, list);
        }
        return list;
    }

    synchronized void removeGroupListener(EMGroupChangeListener listener) {
        for (List<EMGroupChangeListener> list : groupListeners.values()) {
            list.remove(listener);
        }
    }

    /** The listeners to tell about an event of this user: its own while it is logged in, plus the
     * unbound ones while it is the current user. */
    List<EMMessageListener> messageListenersFor(String name, String currentUser) {
        List<EMMessageListener> result = new ArrayList<>();
        if (isLoggedIn(name)) {
            result.addAll(messageListeners(name));
        }
        if (name.equals(currentUser)) {
            result.addAll(messageListeners(DEVICE));
        }
        return result;
    }

    List<EMGroupChangeListener> groupListenersFor(String name, String currentUser) {
        List<EMGroupChangeListener> result = new ArrayList<>();
        if (isLoggedIn(name)) {
            result.addAll(groupListeners(name));
        }
        if (name.equals(currentUser)) {
            result.addAll(groupListeners(DEVICE));
        }
        return result;
    }

    synchronized EMGroup group(String groupId) {
        return groupId == null ? null : groups.get(norm(groupId));
    }

    synchronized EMGroup newGroup(String owner) {
        String id = String.valueOf(nextGroupId++);
        EMGroup group = new EMGroup(id, owner);
        groups.put(id, group);
        return group;
    }

    synchronized List<EMGroup> groupsOf(String name) {
        List<EMGroup> result = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.isMember(name)) {
                result.add(group);
            }
        }
        return result;
    }
}
