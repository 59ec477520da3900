/*
 * When the unread-count notification broadcast arrives, opens HomeActivity in a new task and then
 * cancels all of the app's notifications.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;

/**
 * 点击未读数通知，打开首页并清除通知
 */

public class UnreadReceiver extends BroadcastReceiver{
    private static final String  TAG= "UnreadReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: 点击了未读通知");

        Intent intent1 = new Intent(context, HomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context, which
        // is not an Activity.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent1);
        // 清除通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager!=null){
            // cancelAll removes every notification this app has posted, not only the unread one.
            manager.cancelAll();
        }
    }
}
