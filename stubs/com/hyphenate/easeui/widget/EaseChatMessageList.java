package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

/**
 * Stand-in for the app's modified chat UI kit: the message list of a conversation, built in code:
 * a title line over a pull-to-refresh ListView whose rows come from row presenters
 * (EaseMessageAdapter). The app's init forms choose what the list shows:
 * init(toChatUsername, chatType, provider, users, showUserNick, title, titleIsHint, projectId,
 * markRead): users (null: everybody) limits the list to messages from those users; showUserNick
 * shows senders' names; title is shown over the list, or, when titleIsHint, only while the list
 * is empty; projectId limits it to that project's messages; markRead makes showing the messages
 * mark them read. The 8-argument form does not mark read; the 7-argument form keeps the title.
 * init loads up to a page of history into memory. Until init, refreshing does nothing.
 */
public class EaseChatMessageList extends LinearLayout {
    public static final int PAGE_SIZE = 20;

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    protected TextView titleView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected EaseMessageAdapter messageAdapter;
    protected EMConversation conversation;
    protected String toChatUsername;
    protected int chatType;
    private String title;
    private boolean titleIsHint;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        build(context);
    }

    /**
     * This stub passes the attribute set only to LinearLayout and reads none of the kit's own
     * message-list attributes, such as those for showing nicknames or avatars. The kit's
     * constructor does parse those attributes.
     */
    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        build(context);
    }

    private void build(Context context) {
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTextColor(Color.GRAY);
        titleView.setGravity(Gravity.CENTER);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider,
                     List<String> users, boolean showUserNick, String title, boolean titleIsHint, String projectId,
                     boolean markRead) {
        this.title = title;
        this.titleIsHint = titleIsHint;
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        int inMemory = conversation.getAllMessages().size();
        if (inMemory < PAGE_SIZE && inMemory < conversation.getAllMsgCount()) {
            conversation.loadMoreMsgFromDB("", PAGE_SIZE - inMemory);
        }
        messageAdapter = new EaseMessageAdapter(getContext(), toChatUsername, chatType, listView);
        messageAdapter.setCustomChatRowProvider(customChatRowProvider);
        messageAdapter.setUsers(users);
        messageAdapter.setShowUserNick(showUserNick);
        messageAdapter.setProjectId(projectId);
        messageAdapter.setMarkRead(markRead);
        messageAdapter.setItemClickListener(itemClickListener);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider,
                     List<String> users, boolean showUserNick, String title, boolean titleIsHint, String projectId) {
        init(toChatUsername, chatType, customChatRowProvider, users, showUserNick, title, titleIsHint, projectId, false);
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider,
                     List<String> users, boolean showUserNick, boolean titleIsHint, String projectId) {
        init(toChatUsername, chatType, customChatRowProvider, users, showUserNick, title, titleIsHint, projectId, false);
    }

    private void updateTitle() {
        boolean show = !TextUtils.isEmpty(title) && (!titleIsHint || messageAdapter == null || messageAdapter.getCount() == 0);
        titleView.setText(title);
        titleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
            updateTitle();
        }
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.refreshSelectLast();
            updateTitle();
        }
    }

    public void refreshSeekTo(int position) {
        if (messageAdapter != null) {
            messageAdapter.refreshSeekTo(position);
            updateTitle();
        }
    }

    public EMMessage getItem(int position) {
        return messageAdapter == null ? null : messageAdapter.getItem(position);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
        if (messageAdapter != null) {
            messageAdapter.setItemClickListener(listener);
            messageAdapter.notifyDataSetChanged();
        }
    }
}
