package com.hyphenate.easeui.ui;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * Stand-in for the app's modified chat UI kit: the app uses only the chat screen's helper
 * interface (the hooks a host gives the chat screen), so that is all this holds.
 */
public class EaseChatFragment {

    public interface EaseChatFragmentHelper {
        /** Adds attributes to a message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** Returns true when the host handled the extend menu item. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
