/*
 * Broadcast receiver that turns a tapped push notification into a launch of HomeActivity, then
 * clears all notifications of the app. The intent action picks the channel: "HX" opens
 * HomeActivity with the intent's projectId and key 101, "GT" is routed by the intent's type string
 * to a helper that reads a JSON "data" extra, and anything else opens HomeActivity plainly. The
 * helpers differ only in the pair of home_intent_key values they pass to goActivityData, which
 * picks one depending on whether the pushed project is the current one.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // A null action is replaced with an empty string because switching on a null String throws
        // NullPointerException; the empty string then falls to the default branch.
        if (TextUtils.isEmpty(action)) action = "";

        Log.d(TAG, "onReceive: " + action);

        switch (action) {
            case "GT":
                Log.d(TAG, "onReceive: 点击了个推推送的通知！");

                parsingGtPushNotify(context, intent);
                break;

            case "HX":
                Log.d(TAG, "onReceive: 点击了环信推送的通知！");
                Intent intent1 = new Intent(context, HomeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                // context, which is not an Activity.
                intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("projectId", intent.getStringExtra("projectId"));
                intent1.putExtra("home_intent_key", 101);
                context.startActivity(intent1);
                break;

            default:
                Log.d(TAG, "onReceive: 未知的通知提醒！");
                goHome(context);
                break;
        }

        // Runs after every branch, so once the launch has been requested the tapped notification
        // and any others from this app are removed.
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == notificationManager) return;
        notificationManager.cancelAll();

    }

    private void parsingGtPushNotify(Context context, Intent intent) {

        // The push kind travels in the intent's type field rather than in an extra; a missing type
        // opens HomeActivity with no key.
        String type = intent.getType();

        if (TextUtils.isEmpty(type)) {

            goHome(context);
        } else {

            switch (type) {

                //日程
                case "schedule":
                    skipToSchedule(context, intent);
                    break;

                //日报
                case "diary":
                    skipToDaily(context, intent);
                    break;

                //审批
                case "projectApprove":
                    skipToApprove(context, intent);
                    break;

                //转让/转交角色
                case "roleconvert":
                    skipToRoleConvert(context, intent);
                    break;

                //邀请加入项目
                case "inviteJoinProject":
                    goHome(context);
                    break;

                //加入项目
                case "joinproject":
                    skipToNewProject(context, intent);
                    break;

                //同意加入项目
                case "agreeJoinProject":
                    skipToAgreeJoinProject(context, intent);
                    break;

                //删除项目
                case "deleteProject":
                    skipToFirstProject(context, intent);
                    break;

                //离职
                case "quiteProject":
                    // This case starts no activity, though notifications are still cleared
                    // afterwards in onReceive.
                    break;

                case "operationQuite":
                    skipToFirstProject(context, intent);
                    break;

                default:
                    // Unknown types still go through goActivityData with 10000 for both keys, so
                    // the launch carries key 10000 plus any pushType, scheduleTime or projectId
                    // found in the data.
                    goHome(context, intent);
                    break;
            }
        }

    }

    private void goHome(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 10000, 10000);
    }

    private void skipToFirstProject(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 12, 13);
    }


    private void skipToAgreeJoinProject(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 10, 11);
    }

    private void skipToNewProject(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 9, 9);
    }

    private void skipToRoleConvert(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 7, 8);
    }


    private void goActivityData(Context context, Class<? extends Activity> Class, Intent intent, int flagTrue, int flagFalse) {

        // Without a data extra there is no project to compare, so the plain home launch is used
        // and no key is set.
        String data = intent.getStringExtra("data");

        if (TextUtils.isEmpty(data)) {
            goHome(context);
            return;
        }

        JSONObject jsonObject = JSON.parseObject(data);
        String pid = jsonObject.getString("projectId");
        // pushType and scheduleTime start empty and are copied to the launch intent only when the
        // JSON has them with non-empty values.
        String pushType = "";
        if (jsonObject.containsKey("pushType")) {
            pushType = jsonObject.getString("pushType");
        }
        String scheduleTime = "";
        if (jsonObject.containsKey("scheduleTime")) {
            scheduleTime = jsonObject.getString("scheduleTime");
        }
        Intent intent1 = new Intent(context, Class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(pushType)) {
            intent1.putExtra("pushType", pushType);
        }
        if (!TextUtils.isEmpty(scheduleTime)) {
            intent1.putExtra("scheduleTime", scheduleTime);
        }
        // same project as the current one: open the page in place, else switch project
        if (pid.equalsIgnoreCase(LocalDataPackage.getInstance().getProjectId())) {
            // Example: a schedule push (keys 1 and 4) for project "p1" while the current project
            // id is "P1" matches case-insensitively, so key 1 is sent with no projectId; for "p2",
            // key 4 and projectId "p2" are sent.
            intent1.putExtra("home_intent_key", flagTrue);
        } else {
            intent1.putExtra("home_intent_key", flagFalse);
            intent1.putExtra("projectId", pid);
        }
        context.startActivity(intent1);
    }

    private void skipToApprove(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 5, 6);
    }

    private void skipToSchedule(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 1, 4);
    }

    private void skipToDaily(Context context, Intent intent) {
        goActivityData(context, HomeActivity.class, intent, 2, 3);
    }

    private void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
