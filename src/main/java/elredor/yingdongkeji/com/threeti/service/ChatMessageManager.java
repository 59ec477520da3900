/*
 * Process-wide singleton that passes received chat messages to its registered EMMessageListeners.
 * It then decides whether a system notification should be shown. That decision depends on the
 * activity last given to setCurrentActivity and on whether the messages belong to the project
 * stored in LocalDataPackage.
 */
package elredor.yingdongkeji.com.threeti.service;

import android.app.Activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

public class ChatMessageManager {

    private static final String TAG = "ChatMessageManager";
    /**
     * A null value means no activity is tracked, and then every batch asks for a notification.
     */
    private Activity activity;
    private static ChatMessageManager manager;
    private List<EMMessageListener> listeners = new ArrayList<>();

    public static ChatMessageManager getInstance() {
        if (manager == null) {
            synchronized (ChatMessageManager.class) {
                if (manager == null) {
                    manager = new ChatMessageManager();
                }
            }
        }
        return manager;
    }

    public void setCurrentActivity(Activity activity) {
        this.activity = activity;
    }

    public void addOnMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    /**
     * Null listeners are skipped, and the notify decision is made only after every listener has
     * run.
     */
    public boolean onMessageReceived(List<EMMessage> messages) {
        for (int i = 0; i < listeners.size(); i++) {
            EMMessageListener emMessageListener = listeners.get(i);
            if (emMessageListener != null) {
                emMessageListener.onMessageReceived(messages);
            }
        }
        return isNotify(messages);
    }

    private boolean isNotify(List<EMMessage> messages) {
        if (activity == null) {
            return true;
        }
        boolean currentChat = false;
        // Each pass overwrites currentChat, so only the last message decides. A batch of [current
        // project, other project] gives false and a notification, and an empty batch also gives
        // true.
        for (EMMessage message : messages) {
            currentChat = EaseUserUtils.isCurrentProject(message, LocalDataPackage.getInstance().getProjectId());
        }
        if (currentChat) {
            // For current-project messages, HomeActivity suppresses the notification only while it
            // is in front, ConversationActivity always suppresses it, and any other activity lets
            // it through.
            if (activity instanceof HomeActivity) {
                return !((HomeActivity) activity).isFront();
            } else if (activity instanceof ConversationActivity) {
                return false;
            }
        }
        return true;
    }

    public void removeMessageListener(EMMessageListener listener) {
        // List.remove(Object) removes only the first matching entry, so a listener added twice
        // stays registered once.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


}
