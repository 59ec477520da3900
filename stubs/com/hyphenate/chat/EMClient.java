package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM service SDK: the client. There is no IM server here; the service is kept in
 * memory in this process (ChatServer). Accounts are made on their first log-in and then checked
 * by password. Logging in makes that user the current one; a user logged in before stays logged
 * in (its "device" keeps receiving) until logout, so several users can take turns on one process.
 * Messages held for a user while logged out join its conversations at log-in and then go to its
 * message listeners.
 */
public class EMClient {
    private static final String TAG = "EMClient";
    private static EMClient instance;

    private final ChatServer server = ChatServer.INSTANCE;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options = new EMOptions();
    private boolean debugMode;
    private String currentUser;
    private String pushToken;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null) {
            this.options = options;
        }
        PathUtil.getInstance().initDirs(this.context, currentUser);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void login(String username, String password, final EMCallBack callback) {
        final String name = ChatServer.norm(username);
        if (TextUtils.isEmpty(name)) {
            fail(callback, EMError.INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            fail(callback, EMError.INVALID_PASSWORD, "password is empty");
            return;
        }
        if (!server.checkPassword(name, password)) {
            fail(callback, EMError.USER_AUTHENTICATION_FAILED, "wrong user name or password");
            return;
        }
        final List<EMMessage> held;
        synchronized (server) {
            currentUser = name;
            server.setLoggedIn(name, true);
            // A device starting a session holds each conversation's latest message in memory;
            // older ones are loaded with loadMoreMsgFromDB.
            for (EMConversation conversation : server.user(name).conversations.values()) {
                conversation.keepLatestInMemory(1);
            }
            held = chatManager.receiveHeld(name);
        }
        PathUtil.getInstance().initDirs(context, name);
        if (debugMode) {
            EMLog.d(TAG, "logged in: " + name);
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                chatManager.announce(name, held);
            }
        });
    }

    /** Logs the current user out; its messages stay with the service for its next log-in. */
    public int logout(boolean unbindToken) {
        synchronized (server) {
            if (currentUser != null) {
                server.setLoggedIn(currentUser, false);
            }
            currentUser = null;
            if (unbindToken) {
                pushToken = null;
            }
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            ChatServer.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Keeps the push token; the in-memory service pushes nothing. */
    public void sendHMSPushTokenToServer(String appId, String token) {
        pushToken = token;
    }

    ChatServer server() {
        return server;
    }

    static void fail(final EMCallBack callback, final int code, final String error) {
        if (callback == null) {
            return;
        }
        ChatServer.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, error);
            }
        });
    }
}
