/*
 * Posts status-bar notifications whose tap sends a broadcast to MyReceiver. Push messages carry
 * their own action, MIME type and raw "data" extra, while chat messages use the "HX" action with a
 * "projectId" extra. Both public methods build the broadcast Intent and hand it to the private
 * notify. notify creates the channel on Android 8 and later, wraps the intent in a PendingIntent
 * whose request code is the notification id, and posts it. Posting again with an id already in use
 * replaces that notification, and FLAG_UPDATE_CURRENT refreshes the extras of a matching
 * PendingIntent.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.Random;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.newmessages.MyReceiver;

/**
 * 状态栏通知：点击后由 newmessages.MyReceiver 按 action（"GT" 个推 / "HX" 环信）跳转
 */
public class NotificationUtils {

    private static final String CHANNEL_PUSH = "push";
    private static final String CHANNEL_CHAT = "chat";
    private static final Random random = new Random();

    /**
     * 通知 id
     */
    public static int getRandomNum() {
        // Gives ids from 0 to Integer.MAX_VALUE - 1, so they are never negative; two calls can
        // still collide, and then the later notification replaces the earlier one.
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * 推送通知
     *
     * @param action  点击后广播的 action，如 "GT"
     * @param type    推送类型（MyReceiver 从 intent 的 type 读取）
     * @param strData 推送的原始数据（MyReceiver 从 "data" 读取）
     * @param title   标题
     * @param body    内容
     */
    public static void sendNotification(Context context, String action, String type, String strData, String title, String body) {
        Intent intent = new Intent(context, MyReceiver.class);
        intent.setAction(action);
        // The push type travels as the intent's MIME type, so it takes part in intent matching;
        // setType also clears any data Uri on the intent.
        intent.setType(type);
        intent.putExtra("data", strData);
        notify(context, CHANNEL_PUSH, getRandomNum(), title, body, intent);
    }

    /**
     * 聊天消息通知
     *
     * @param channel   通知类别，如 "private"
     * @param id        通知 id
     * @param avatar    发送人头像
     * @param title     标题（项目名）
     * @param content   内容
     * @param projectId 消息所属项目，点击后切到该项目
     */
    public static void showNotification(Context context, String channel, String id, String avatar, String title, String content, String projectId) {
        Intent intent = new Intent(context, MyReceiver.class);
        intent.setAction("HX");
        intent.putExtra("projectId", projectId);
        int notifyId;
        try {
            // An id that is null, not a decimal number (for example "abc"), or beyond int range
            // (for example "3000000000") falls back to a random id, so such chat notifications
            // never replace one another.
            notifyId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            notifyId = getRandomNum();
        }
        // A null or empty channel falls back to "chat".
        notify(context, TextUtils.isEmpty(channel) ? CHANNEL_CHAT : channel, notifyId, title, content, intent);
    }

    private static void notify(Context context, String channelId, int notifyId, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The channel is created on first use, with its id as its visible name, at high
        // importance; an existing channel is left as the user or system configured it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is only added from API 23, since the constant does not exist on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the notification id, so notifications with different ids get
        // separate PendingIntents and keep their own extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        manager.notify(notifyId, builder.build());
    }
}
