package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

/**
 * Stand-in for the app's modified chat UI kit: one row of the message list, built in code: the
 * time (when it is the first row or five minutes after the row above), the sender's avatar
 * (initial of its name), its name (when nicks are shown, on received messages) and a bubble.
 * Sent messages sit on the right. Subclasses put their content into bubbleLayout in
 * onInflateView/onSetUpView; taps on the bubble go to the list's click listener first, then to
 * onBubbleClick.
 */
public abstract class EaseChatRow extends LinearLayout {
    public static final long TIME_GAP = 5 * 60 * 1000;

    protected final Context context;
    protected final LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected boolean isShowUserNick;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    protected TextView timeStampView;
    protected LinearLayout contentLayout;
    protected TextView userAvatarView;
    protected LinearLayout nickAndBubble;
    protected TextView usernickView;
    protected LinearLayout bubbleLayout;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, boolean isShowUserNick) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.isShowUserNick = isShowUserNick;
        setOrientation(VERTICAL);
        setPadding(dp(10), dp(6), dp(10), dp(6));
        buildFrame();
        onInflateView();
        onFindViewById();
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void buildFrame() {
        timeStampView = new TextView(context);
        timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeStampView.setTextColor(Color.GRAY);
        timeStampView.setGravity(Gravity.CENTER);
        addView(timeStampView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(HORIZONTAL);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        userAvatarView = new TextView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#009cff"));
        userAvatarView.setBackground(circle);
        userAvatarView.setGravity(Gravity.CENTER);
        userAvatarView.setTextColor(Color.WHITE);
        userAvatarView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        nickAndBubble = new LinearLayout(context);
        nickAndBubble.setOrientation(VERTICAL);
        nickAndBubble.setPadding(dp(8), 0, dp(8), 0);
        usernickView = new TextView(context);
        usernickView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        usernickView.setTextColor(Color.GRAY);
        nickAndBubble.addView(usernickView);
        bubbleLayout = new LinearLayout(context);
        bubbleLayout.setOrientation(VERTICAL);
        bubbleLayout.setPadding(dp(10), dp(8), dp(10), dp(8));
        nickAndBubble.addView(bubbleLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Adds the row's own views (to bubbleLayout, usually). */
    protected void onInflateView() {
    }

    protected void onFindViewById() {
    }

    /** Shows this row's message in its own views. */
    protected abstract void onSetUpView();

    /** What a tap on the bubble does when the list's listener did not take it. */
    protected void onBubbleClick() {
    }

    public EMMessage getMessage() {
        return message;
    }

    /** The name shown for the sender: the "userName" attribute the app sets, else its user name. */
    protected String senderName() {
        String name = message.getStringAttribute("userName", "");
        return TextUtils.isEmpty(name) ? String.valueOf(message.getFrom()) : name;
    }

    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;

        Object above = position > 0 && adapter != null && position - 1 < adapter.getCount()
                ? adapter.getItem(position - 1) : null;
        EMMessage previous = above instanceof EMMessage ? (EMMessage) above : null;
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
            timeStampView.setText(EaseCommonUtils.getTimestampString(message.getMsgTime()));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }

        boolean send = message.direct() == EMMessage.Direct.SEND;
        String name = senderName();
        userAvatarView.setText(name.isEmpty() ? "" : name.substring(0, 1));
        userAvatarView.setVisibility(VISIBLE);
        usernickView.setText(name);
        usernickView.setVisibility(isShowUserNick && !send ? VISIBLE : GONE);
        contentLayout.removeAllViews();
        int avatarSize = dp(40);
        if (send) {
            contentLayout.setGravity(Gravity.END);
            nickAndBubble.setGravity(Gravity.END);
            contentLayout.addView(nickAndBubble, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            contentLayout.addView(userAvatarView, new LayoutParams(avatarSize, avatarSize));
        } else {
            contentLayout.setGravity(Gravity.START);
            nickAndBubble.setGravity(Gravity.START);
            contentLayout.addView(userAvatarView, new LayoutParams(avatarSize, avatarSize));
            contentLayout.addView(nickAndBubble, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(6));
        if (send) {
            bubble.setColor(Color.parseColor("#9fd7ff"));
        } else {
            bubble.setColor(Color.WHITE);
            bubble.setStroke(1, Color.parseColor("#dddddd"));
        }
        bubbleLayout.setBackground(bubble);

        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseChatMessageList.MessageListItemClickListener listener = EaseChatRow.this.itemClickListener;
                if (listener == null || !listener.onBubbleClick(EaseChatRow.this.message)) {
                    onBubbleClick();
                }
            }
        });
        bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (EaseChatRow.this.itemClickListener != null) {
                    EaseChatRow.this.itemClickListener.onBubbleLongClick(EaseChatRow.this.message);
                }
                return true;
            }
        });
        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EaseChatRow.this.itemClickListener != null) {
                    EaseChatRow.this.itemClickListener.onUserAvatarClick(EaseChatRow.this.message.getFrom());
                }
            }
        });
        userAvatarView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (EaseChatRow.this.itemClickListener != null) {
                    EaseChatRow.this.itemClickListener.onUserAvatarLongClick(EaseChatRow.this.message.getFrom());
                }
                return true;
            }
        });
        onSetUpView();
    }
}
