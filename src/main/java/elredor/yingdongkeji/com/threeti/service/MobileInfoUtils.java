/*
 * Sends the user to this app's system details page, using an intent built from the package name,
 * and falls back to the general settings screen when that page cannot be opened.
 */
package elredor.yingdongkeji.com.threeti.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 手机设置相关跳转
 */
public class MobileInfoUtils {

    /**
     * 打开本应用的详情设置页，用户可在其中设置自启动、后台运行、电池优化等；打不开时打开系统设置
     */
    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the call start an activity from a context that is not an Activity, such as
        // a service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A second failure is swallowed, so the method never throws ActivityNotFoundException
            // to its caller.
            try {
                context.startActivity(settings);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
