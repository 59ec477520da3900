package elredor.yingdongkeji.com.threeti.launcherbadge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.UnreadReceiver;

public class LauncherBadgeUtil {
    private final static String TAG = "LauncherBadgeUtil";


    /**
     * Picks the badge method from Build.MANUFACTURER, lower-cased to match the MobileBrand
     * constants. Every brand other than Xiaomi and vivo uses the generic BadgeNumberManager.
     */
    public static void setLauncherBadge(int count) {
        Log.d(TAG, "setLauncherBadge: 未读消息数 " + count);
        Context mContext = LocationApplication.getAppContext();
        String manufacturer = Build.MANUFACTURER;
        // 判断属于哪个品牌的手机
        switch (manufacturer.toLowerCase()) {
            case MobileBrand.XIAOMI:
                // The Xiaomi path needs a notification to carry the count. createNotification can
                // return null when no NotificationManager is available.
                BadgeNumberManagerXiaoMi.setBadgeNumber(mContext, createNotification(mContext), count);
                break;
            case MobileBrand.VIVO:
                BadgeNumberManagerVIVO.setBadgeNumber(mContext, count);
                break;
            default:
                BadgeNumberManager.from(mContext).setBadgeNumber(count);
                break;
        }
    }



    /**
     * Builds a notification that is not auto-cancelled and whose tap sends a broadcast to
     * UnreadReceiver. Returns null if the notification service is unavailable.
     */
    public static Notification createNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return null;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("链工作")
                .setContentText("您有未读消息尚未处理")
                .setTicker("ticker")
                .setAutoCancel(false);

        Notification notification = builder.build();
        notification.contentIntent = createPendingIntent(context);
        return notification;

    }

    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UnreadReceiver.class);
        // A fixed request code of 5 with FLAG_UPDATE_CURRENT makes repeated calls share one
        // PendingIntent and update it, rather than create a new one each time.
        return PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
