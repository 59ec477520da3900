/*
 * Process-wide singleton that holds OnChatChangeListener instances and passes each group change to
 * every one of them in the order they were added. It also checks a received message's "messageTip"
 * attribute for "ModifyingGroupName", ignoring case, and when it matches asks ChatPresenter to
 * reload that group, using the conversation id.
 */
package elredor.yingdongkeji.com.threeti.service;

import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.presenter.ChatPresenter;

public class ChatChangeManager {

    private static ChatChangeManager manager;
    private List<OnChatChangeListener> listeners = new ArrayList<>();

    /**
     * Created lazily; the second null check inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    public static ChatChangeManager getInstance() {
        if (manager == null) {
            synchronized (ChatChangeManager.class) {
                if (manager == null) {
                    manager = new ChatChangeManager();
                }
            }
        }
        return manager;
    }

    private ChatChangeManager() {

    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per change.
     */
    public void addOnListener(OnChatChangeListener onChatChangeListener) {
        listeners.add(onChatChangeListener);
    }

    /**
     * Listeners must not add listeners, or clear the list, from inside groupChange, because
     * changing the ArrayList during this for-each throws ConcurrentModificationException.
     */
    public void groupChange(EMGroup group) {
        for (OnChatChangeListener listener : listeners) {
            listener.groupChange(group);
        }
    }

    public void removeAllListener() {
        listeners.clear();
    }

    public void updateGroupNameMessage(EMMessage message) {
        if(message.getStringAttribute("messageTip","").equalsIgnoreCase("ModifyingGroupName")){
            // The conversation id is passed on as the group to refresh.
            String conversationId = message.conversationId();
            ChatPresenter.updateGroupFormService(conversationId);
        }
    }
}
