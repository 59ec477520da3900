package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

/**
 * Stand-in for the app's modified chat UI kit: the input bar under a chat, built in code: a
 * voice/keyboard switch, a text field (or, in voice mode, a press-to-speak button), "+" for the
 * extend menu and a send button. Send hands the typed text to onSendMessage and clears the field;
 * touches on press-to-speak go to onPressToSpeakBtnTouch.
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        /**
         * This stub never calls this method because it has no emoji panel. The kit calls it when a
         * large expression in its emoji menu is tapped.
         */
        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    protected Button voiceToggle;
    protected EditText editText;
    protected TextView pressToSpeak;
    protected Button moreButton;
    protected Button sendButton;
    protected EaseChatExtendMenu chatExtendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        build(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        build(context);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void build(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(4), dp(4), dp(4), dp(4));

        voiceToggle = new Button(context);
        voiceToggle.setText("语音");
        voiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(editText.getVisibility() == VISIBLE);
            }
        });
        bar.addView(voiceToggle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setMaxLines(4);
        bar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        pressToSpeak = new TextView(context);
        pressToSpeak.setText("按住 说话");
        pressToSpeak.setGravity(Gravity.CENTER);
        pressToSpeak.setPadding(0, dp(10), 0, dp(10));
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dp(4));
        frame.setColor(Color.WHITE);
        frame.setStroke(1, Color.LTGRAY);
        pressToSpeak.setBackground(frame);
        pressToSpeak.setVisibility(GONE);
        pressToSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        bar.addView(pressToSpeak, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        moreButton = new Button(context);
        moreButton.setText("+");
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatExtendMenu.setVisibility(chatExtendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        bar.addView(moreButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                editText.setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });
        bar.addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        chatExtendMenu = new EaseChatExtendMenu(context);
        chatExtendMenu.setVisibility(GONE);
        addView(chatExtendMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Emoji groups are not offered by this bar; the list is accepted and ignored. */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        chatExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void hideExtendMenuContainer() {
        chatExtendMenu.setVisibility(GONE);
    }

    protected void setVoiceMode(boolean voice) {
        editText.setVisibility(voice ? GONE : VISIBLE);
        pressToSpeak.setVisibility(voice ? VISIBLE : GONE);
        sendButton.setVisibility(voice ? GONE : VISIBLE);
        voiceToggle.setText(voice ? "键盘" : "语音");
        hideExtendMenuContainer();
    }
}
