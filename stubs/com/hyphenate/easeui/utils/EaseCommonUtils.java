package com.hyphenate.easeui.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the app's modified chat UI kit: common helpers.
 */
public class EaseCommonUtils {
    /** 0 is a single chat, 1 a group chat, anything else a chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 0) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 1) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A one-line summary of a message for lists. The app sends pictures, voice, files and video
     * as text messages with a "messageType" attribute and a JSON "messageBody"; those are shown by
     * kind and file name.
     */
    public static String getMessageDigest(EMMessage message) {
        String appType = message.getStringAttribute("messageType", "");
        String label = appTypeLabel(appType);
        if (label != null) {
            String fileName = "";
            try {
                fileName = new JSONObject(message.getStringAttribute("messageBody", "{}")).optString("fileName", "");
            } catch (JSONException e) {
                fileName = "";
            }
            return TextUtils.isEmpty(fileName) || "typeImg".equals(appType) ? label : label + fileName;
        }
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]" + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            case LOCATION:
                return "[位置]" + ((EMLocationMessageBody) message.getBody()).getAddress();
            default:
                return "";
        }
    }

    private static String appTypeLabel(String appType) {
        switch (appType) {
            case "typeImg":
                return "[图片]";
            case "typeVoice":
                return "[语音]";
            case "typeVideo":
                return "[视频]";
            case "typeFile":
                return "[文件]";
            default:
                return null;
        }
    }

    /** The time of a message for lists: HH:mm today, MM-dd HH:mm this year, yyyy-MM-dd before. */
    public static String getTimestampString(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(new Date(time));
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
