/*
 * Sets the launcher icon badge by broadcasting the generic BADGE_COUNT_UPDATE action with the
 * count, the package name and the launch activity's class; from wraps the given context in a new
 * instance on every call.
 */
package elredor.yingdongkeji.com.threeti.launcherbadge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 其他桌面的角标：广播通用的 BADGE_COUNT_UPDATE
 */
public class BadgeNumberManager {
    private final Context context;

    private BadgeNumberManager(Context context) {
        this.context = context;
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launchable activity there is no class to name, so nothing is sent.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
