package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's modified chat UI kit: the adapter of the message list. It shows the
 * conversation's messages in memory, optionally only those from some users and only those of a
 * project (messages with no project are always shown). Each row view comes from a row presenter:
 * the custom provider's when it gives one, else the kit's own.
 */
public class EaseMessageAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private final EMConversation conversation;
    private EMMessage[] messages = new EMMessage[0];
    private EaseCustomChatRowProvider customRowProvider;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private boolean showUserNick;
    private List<String> users;
    private String projectId;
    private boolean markRead;

    public EaseMessageAdapter(Context context, String toChatUsername, int chatType, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider provider) {
        this.customRowProvider = provider;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    /** Only messages from these users (null: from everybody). */
    public void setUsers(List<String> users) {
        this.users = users == null ? null : new ArrayList<>(users);
    }

    /** Only messages of this project, or with none (null or empty: all). */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /** Whether showing the messages marks them read. */
    public void setMarkRead(boolean markRead) {
        this.markRead = markRead;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public EMMessage[] getMessages() {
        return messages.clone();
    }

    private boolean shows(EMMessage message) {
        if (users != null) {
            boolean fromUser = false;
            for (String user : users) {
                if (user != null && user.equalsIgnoreCase(message.getFrom())) {
                    fromUser = true;
                    break;
                }
            }
            if (!fromUser) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(projectId)) {
            String messageProject = message.getStringAttribute("projectId", "");
            return messageProject.isEmpty() || messageProject.equalsIgnoreCase(projectId);
        }
        return true;
    }

    public void refresh() {
        List<EMMessage> shown = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            if (shows(message)) {
                shown.add(message);
            }
        }
        messages = shown.toArray(new EMMessage[0]);
        if (markRead) {
            conversation.markAllMessagesAsRead();
        }
        notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (messages.length > 0) {
            listView.setSelection(messages.length - 1);
        }
    }

    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return position >= 0 && position < messages.length ? messages[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1 + (customRowProvider == null ? 0 : Math.max(0, customRowProvider.getCustomChatRowTypeCount()));
    }

    @Override
    public int getItemViewType(int position) {
        if (customRowProvider != null) {
            int type = customRowProvider.getCustomChatRowType(messages[position]);
            if (type > 0 && type < getViewTypeCount()) {
                return type;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages[position];
        EaseChatRowPresenter presenter;
        if (convertView == null || !(convertView.getTag() instanceof EaseChatRowPresenter)) {
            presenter = null;
            if (customRowProvider != null && getItemViewType(position) > 0) {
                presenter = customRowProvider.getCustomChatRow(message, position, this);
            }
            // Every row the custom provider does not take uses the text presenter here, whatever
            // the message type; the real kit picks image, voice, video, file or location
            // presenters by type.
            if (presenter == null) {
                presenter = new EaseChatTextPresenter();
            }
            convertView = presenter.createChatRow(context, message, position, this, showUserNick);
            convertView.setTag(presenter);
        } else {
            presenter = (EaseChatRowPresenter) convertView.getTag();
        }
        presenter.setup(message, position, itemClickListener);
        return convertView;
    }
}
