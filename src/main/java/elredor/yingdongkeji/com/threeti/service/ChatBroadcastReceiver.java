/*
 * Receives the "onMessageReceived" broadcast that carries a list of received chat messages under
 * "messageList". It first passes the list to ChatMessageManager, which notifies its listeners and
 * decides whether a notification is wanted. If so, it builds one notification per message from the
 * sender's nickname, a short description and the project name. Messages whose project
 * ProjectManager does not treat as normal get no notification and are marked read in their
 * conversation instead.
 */
package elredor.yingdongkeji.com.threeti.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.utils.NotificationUtils;

public class ChatBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "ChatBroadcastReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action, and any action other than "onMessageReceived", are ignored.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "onMessageReceived":
                    List<EMMessage> messageList = intent.getParcelableArrayListExtra("messageList");
                    onMessageReceived(context, messageList);
                    break;
            }
        }
    }

    /**
     * 监听接收消息
     *
     * @param messages: 消息集合
     */
    private void onMessageReceived(Context context, List<EMMessage> messages) {
        // The listeners run before any notification is built, whatever the returned decision.
        boolean notification = ChatMessageManager.getInstance().onMessageReceived(messages);
        if (notification) {
            for (int i = 0; i < messages.size(); i++) {
                EMMessage emMessage = messages.get(i);
                EaseUser userInfo = ChatUtils.getInstance().getUserInfo(emMessage.getUserName());
                // Senders that ChatUtils cannot resolve are skipped entirely: they get no
                // notification and are not marked read.
                if (userInfo == null) {
                    continue;
                }
                String describe = getDescribe(emMessage);
                // The message's "projectName" attribute is the notification title, falling back to
                // the app name when that attribute is missing or empty.
                String projectName = emMessage.getStringAttribute("projectName", "");
                if (projectName.isEmpty()) {
                    projectName = context.getResources().getString(R.string.app_name);
                }
                String name = userInfo.getNickname();
                // Nicknames longer than five characters keep their first four plus "..", so
                // "abcdefg" becomes "abcd.." while a five-character name is shown whole.
                if (userInfo.getNickname().length() > 5) {
                    name = userInfo.getNickname().substring(0, 4) + "..";
                }
                String format = name + ":" + describe;
                String projectId = emMessage.getStringAttribute("projectId", "");
                if (ProjectManager.getInstance().isNormalProject(projectId)) {
                    NotificationUtils.showNotification(context, "private", "" + NotificationUtils.getRandomNum(), userInfo.getAvatar(), projectName, format, projectId);
                }else {
                    // Messages from other projects are marked read at once, so they raise no
                    // notification.
                    EMClient.getInstance().chatManager().getConversation(emMessage.conversationId()).markMessageAsRead(emMessage.getMsgId());
                }
            }
        }
    }

    /**
     * 获取消息描述
     */
    private String getDescribe(EMMessage emMessage) {
        // This fallback text is used for any message type not listed below.
        String tiString = "你有一条未读消息";
        switch (emMessage.getType()) {
            case TXT:
                EMTextMessageBody txtBody = (EMTextMessageBody) emMessage.getBody();
                tiString = txtBody.getMessage();
                break;
            case FILE:
                tiString = "[文件]";
                break;
            case VIDEO:
                tiString = "[视频]";
                break;
            case IMAGE:
                tiString = "[图片]";
                break;
            // VOICE falls through into default, which only breaks, so voice messages still return
            // "[语音]".
            case VOICE:
                tiString = "[语音]";
            default:
                break;
        }
        return tiString;
    }
}
