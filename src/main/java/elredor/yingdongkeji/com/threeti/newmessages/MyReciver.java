/*
 * Routes a push-notification payload, read from the "notificatonMsg" extra, to HomeActivity or to
 * local storage depending on login state and whether a HomeActivity is registered with AppManager.
 * When the user is logged in and HomeActivity exists, a foreground activity handles the payload
 * directly through tuisongAction, while a background one is relaunched with the payload as the
 * "pushKey" extra. Without a HomeActivity, Xiaomi devices launch it directly, and other devices or
 * a logged-out user get the payload saved under "getui_jumpkey" instead.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

public class MyReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored entirely, so nothing is launched or stored.
        if (intent != null) {
            HomeActivity homeActivity = AppManager.getAppManager().getHomeActivity();
            String msg = intent.getStringExtra("notificatonMsg");
            LogUtils.i("点击收到：" + intent.getStringExtra("notificatonMsg"));
            if (LocalDataPackage.getInstance().isLogin()) {
                if (homeActivity != null) {
                    LogUtils.i("推送数据：application：");
                    if (homeActivity.isFront) {
                        LogUtils.i("推送数据：application：："+"：在前台");
                        // In the foreground the payload goes straight to the live activity instead
                        // of through a new Intent.
                        homeActivity.tuisongAction(msg);
                    } else {
                        if (context != null) {
                            LogUtils.i("推送数据：application：："+"：在后台");
                            Intent intent1 = new Intent(context, HomeActivity.class);
                            intent1.putExtra("pushKey", msg);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is
                            // not an Activity.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                    }
                } else {
                    LogUtils.i("推送数据：application：："+"：在后台---"+msg);
                    // The manufacturer check is case-insensitive, so any casing of "Xiaomi" takes
                    // this branch.
                    if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {//小米单独处理
                        if (context != null) {
                            Intent intent2 = new Intent(context, HomeActivity.class);
                            intent2.putExtra("pushKey", msg);
                            context.startActivity(intent2);
                        }
                    } else {
                        // The payload is kept in shared preferences under the same key as the
                        // logged-out case below.
                        SharedPrefUtil.putString(context, "getui_jumpkey", msg);
                    }
                }
            } else {//如果没登录的情况下---把内容保存到本地
                SharedPrefUtil.putString(context, "getui_jumpkey", msg);
            }
        }
    }
}
