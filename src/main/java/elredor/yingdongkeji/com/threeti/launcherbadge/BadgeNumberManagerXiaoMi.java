/*
 * Puts the badge count into the notification's extraNotification object by reflection, then posts
 * that notification, since the count shows only with a shown notification.
 */
package elredor.yingdongkeji.com.threeti.launcherbadge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米桌面角标：数字放在通知的 extraNotification 里，随通知显示
 */
public class BadgeNumberManagerXiaoMi {
    private static final int NOTIFICATION_ID = 5;

    public static void setBadgeNumber(Context context, Notification notification, int count) {
        if (notification == null) {
            return;
        }
        // Any exception in the reflection step is swallowed; the notification is still posted or
        // cancelled below.
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            // 不是小米系统：没有 extraNotification
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A count above zero posts under the fixed id 5, replacing the earlier badge notification;
        // zero or less cancels it.
        if (count > 0) {
            manager.notify(NOTIFICATION_ID, notification);
        } else {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
