/*
 * Receives push callbacks from GTIntentService and acts only on pass-through payloads, which are
 * decoded to a string, parsed as JSON, and, when both "type" and "body" are present, turned into a
 * notification and dispatched by type. Dispatch has an action only for "joinproject", which opens
 * an invite dialog on the current activity, and every dispatched message then refreshes the
 * project list and unread mail counts. The other callbacks only log. Any exception raised during
 * parsing or dispatch is caught in onReceiveMessageData and printed.
 */
package elredor.yingdongkeji.com.threeti;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.presenter.ProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.NotificationUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class DemoIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";
    private static int cnt;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // new String(payload) decodes with the platform's default charset.
            String data = new String(payload);
            LogUtils.i("推送数据：透传接收：" + data);

            Log.d(TAG, "receiver payload = " + data);


            // Catches every Exception from parsing, dispatch and the dialog call, such as a
            // payload that is not JSON, a null "type" value or a current activity that is not a
            // BaseActivity; the stack trace is printed and the method still reaches its final log
            // line.
            try {
                parseCustomContent(context, data);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Runs for null and non-null payloads alike.
        Log.e(TAG, "onReceiveMessageData -> " + "pname = " + msg.getPkgName());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);


    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d(TAG, "onNotificationMessageArrived: ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d(TAG, "onNotificationMessageClicked: ");
    }


    /**
     * 解析自定义透传内容
     *
     * @param strData msg.getPayload()
     */
    private void parseCustomContent(Context context, String strData) {

        Log.d(TAG, "parseCustomContent: " + strData);
        JSONObject jsonObject = JSON.parseObject(strData);

        // Messages missing either key get no notification, dispatch or refresh; for example
        // {"type":"diary"} with no "body" stops here.
        if (jsonObject.containsKey("type") &&
                jsonObject.containsKey("body")) {
            String type = jsonObject.getString("type");
            String body = jsonObject.getString("body");

            // The notification goes out before dispatch, so it is shown even if the dialog step
            // later throws.
            NotificationUtils.sendNotification(context, "GT", type, strData, "链工作", body);

            disposeType(type, strData, body);
        }
    }

    private void disposeType(String type, String strData, String body) {
        // A String switch throws NullPointerException when type is null, as happens when "type"
        // holds a JSON null; the refreshes below are then skipped. Every case other than
        // "joinproject", listed or not, only falls through to the refreshes, so "diary" just
        // reloads projects and unread counts.
        switch (type) {
            //todo 被邀请加入项目
            case "joinproject":
                showInviteDialog(body, strData);
                break;

            //todo 项目内邀请
            case "inviteJoinProject":
                break;
            //todo 同意拉对方入管理的项目
            case "agreeJoinProject":
                break;
            //todo 删除对方出项目，需要审批，发给审批人的通知；
            case "projectApprove":
                break;
            //todo 对方同意删除
            case "agreeProjectApprove":

                break;

            //todo 对方拒绝删除
            case "refuseProjectApprove":

                break;
            //todo 同意交接管理权
            case "agreeRoleConvert":

                break;
            //todo 日记
            case "diary":


                break;
            //todo 行程
            case "schedule":

                break;

            default:


                break;
        }
        //更新项目信息
        ProjectPresenter.getAllProjectList();
        //更新消息未读数量
        MailCountRequest.getInstance().refreshAllMainCoun_Unlook();

    }

    private void showInviteDialog(String body, String strData) {

        // The current activity is cast directly: null gives NullPointerException and any
        // non-BaseActivity gives ClassCastException, both caught in onReceiveMessageData, which
        // also skips the refreshes in disposeType.
        BaseActivity baseActivity = (BaseActivity) AppManager.getAppManager().currentActivity();
        baseActivity.showInviteDialog(body, strData);
    }
}
