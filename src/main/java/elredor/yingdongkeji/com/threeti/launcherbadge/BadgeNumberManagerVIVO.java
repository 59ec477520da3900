/*
 * Sets the vivo launcher badge by broadcasting the count along with the package name and the
 * launch activity's class name, under the extra keys this action reads.
 */
package elredor.yingdongkeji.com.threeti.launcherbadge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * vivo 桌面角标：广播应用的启动页和数字
 */
public class BadgeNumberManagerVIVO {

    public static void setBadgeNumber(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // No launch activity means no broadcast at all.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", component.getClassName());
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }
}
