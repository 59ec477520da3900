package com.hyphenate.easeui.widget.chatrow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseDataInteraction;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the app's modified chat UI kit: the kit's own row for every message no custom
 * presenter takes. It shows the text, or a summary of a picture, voice, video, file or location
 * message. Messages with a "messageTip" attribute (notices: renames, invitations, recalls) are
 * shown as a centred grey line with no avatar. Tapping a picture opens the kit's picture viewer
 * over the list's pictures; a voice message plays; a file is copied to the app's chat file folder
 * when it is on this device, otherwise handed to the app to download.
 */
public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter, boolean isShowUserNick) {
        super(context, message, position, adapter, isShowUserNick);
    }

    @Override
    protected void onInflateView() {
        contentView = new TextView(context);
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextIsSelectable(false);
        bubbleLayout.addView(contentView);
    }

    protected boolean isNotice() {
        return !TextUtils.isEmpty(message.getStringAttribute("messageTip", ""));
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseCommonUtils.getMessageDigest(message));
        if (isNotice()) {
            userAvatarView.setVisibility(GONE);
            usernickView.setVisibility(GONE);
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            nickAndBubble.setGravity(Gravity.CENTER_HORIZONTAL);
            bubbleLayout.setBackground(null);
            contentView.setTextColor(Color.GRAY);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            contentView.setTextColor(Color.BLACK);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    @Override
    protected void onBubbleClick() {
        switch (message.getType()) {
            case IMAGE:
                showPictures();
                break;
            case VOICE:
                EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(context);
                if (message.getMsgId().equals(player.getCurrentPlayingId())) {
                    player.stop();
                } else {
                    player.play(message, null);
                }
                break;
            case FILE:
            case VIDEO:
                handOverFile((EMFileMessageBody) message.getBody());
                break;
            default:
                break;
        }
    }

    /**
     * Fills the app's picture list (com.hyphenate.easeui.utils.ImageMsgList, one of the app's own
     * kit files) with this list's messages and opens the app's BigImageActivity at the tapped
     * picture. Both are the app's classes, reached by name so that the kit builds without them.
     */
    private void showPictures() {
        EMMessage[] shown = adapter instanceof EaseMessageAdapter
                ? ((EaseMessageAdapter) adapter).getMessages() : new EMMessage[]{message};
        int position;
        try {
            Class<?> listClass = Class.forName("com.hyphenate.easeui.utils.ImageMsgList");
            Object list = listClass.getMethod("getInstance").invoke(null);
            listClass.getMethod("initData", EMMessage[].class).invoke(list, (Object) shown);
            position = (Integer) listClass.getMethod("getPosition", EMMessage.class).invoke(list, message);
        } catch (ReflectiveOperationException e) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, "com.hyphenate.easeui.ui.BigImageActivity"));
        intent.putExtra("position", position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void handOverFile(EMFileMessageBody body) {
        EaseDataInteraction.OnDataInteraction app = EaseDataInteraction.getInstance().getOnDataInteraction();
        if (app == null) {
            return;
        }
        File local = new File(body.getLocalUrl());
        String rootDir = app.onFileRootDir();
        if (!local.isFile() || TextUtils.isEmpty(rootDir)) {
            app.onDownFileMessage(body);
            return;
        }
        File target = new File(rootDir, body.getFileName());
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(local); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            app.onDownFileMessage(body);
            return;
        }
        app.onFileCopySucceed(target);
    }

}
