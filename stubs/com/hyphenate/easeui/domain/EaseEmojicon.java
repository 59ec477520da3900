package com.hyphenate.easeui.domain;

/**
 * Stand-in for the app's modified chat UI kit: one emoji or sticker of the input menu.
 */
public class EaseEmojicon {
    private int icon;
    private String emojiText;
    private String name;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
