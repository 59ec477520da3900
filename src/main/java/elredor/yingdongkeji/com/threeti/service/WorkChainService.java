/*
 * A started, non-bindable background service. On creation it hands itself to the daemon library,
 * initializes the push SDK and sets up the Hyphenate chat client, but only in the main process. It
 * then registers a message listener and the group change observer. Received message batches first
 * refresh any group named in a rename tip, then are rebroadcast whole to ChatBroadcastReceiver.
 * Disconnect events are handled on the main thread: a login from another device shows a dialog
 * that logs the user out and returns to MainActivity. onDestroy unregisters the listeners it
 * added.
 */
package elredor.yingdongkeji.com.threeti.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.coolerfall.daemon.Daemon;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.util.NetUtils;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.DemoPushService;
import elredor.yingdongkeji.com.threeti.MainActivity;
import elredor.yingdongkeji.com.threeti.View.CommomDialog;
import elredor.yingdongkeji.com.threeti.callback.MyEMMessageListener;
import elredor.yingdongkeji.com.threeti.presenter.ChatPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;

public class WorkChainService extends Service {
    private static final String TAG = "WorkChainService";
    /**
     * Both listeners are kept in fields so onDestroy can unregister the same instances that were
     * added.
     */
    private MyEMMessageListener messageListener;
    private MyConnectionListener connectionListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        Daemon.run(this, WorkChainService.class, 60);
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        // The chat client is initialized before the listener is added, because the listener is
        // registered on the client's chat manager.
        initializeChat();
        initializeChatListener();
        ChatPresenter.registeredGroupChangeObserver();
    }

    private void initializeChat() {
        initHuanXin();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // START_STICKY makes the system recreate the service after it is killed, then call this
        // method with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // connectionListener stays null when initHuanXin returned early outside the main process,
        // so it is removed only if it was created.
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
    }

    private void initializeChatListener() {
        messageListener = new MyEMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                super.onMessageReceived(list);
                Log.d(TAG, "onMessageReceived: ");
                for (int i = 0; i < list.size(); i++) {
                    EMMessage emMessage = list.get(i);
                    // A group rename tip refreshes the group first, but the tip stays in the batch
                    // and is still broadcast with the rest.
                    if (emMessage.getStringAttribute("messageTip","").equalsIgnoreCase("ModifyingGroupName")) {
                        ChatChangeManager.getInstance().updateGroupNameMessage(emMessage);
                    }
                }
                sendChatBroadcast("onMessageReceived", list);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
                super.onCmdMessageReceived(list);
                Log.d(TAG, "onCmdMessageReceived: ");
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
                super.onMessageRead(list);
                Log.d(TAG, "onMessageRead: ");
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
                super.onMessageDelivered(list);
                Log.d(TAG, "onMessageDelivered: ");
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
                super.onMessageRecalled(list);
                Log.d(TAG, "onMessageRecalled: ");
            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {
                super.onMessageChanged(emMessage, o);
                Log.d(TAG, "onMessageChanged: ");
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private void sendChatBroadcast(String action, List<EMMessage> list) {
        Intent intent = new Intent();
        // The explicit class means only ChatBroadcastReceiver gets this intent, and the action
        // string must match the case in its switch.
        intent.setClass(getApplicationContext(), ChatBroadcastReceiver.class);
        intent.setAction(action);
        // The cast works only if the SDK hands over an ArrayList whose messages are Parcelable;
        // any other List type throws ClassCastException.
        intent.putParcelableArrayListExtra("messageList", (ArrayList<? extends Parcelable>) list);
        sendBroadcast(intent);
    }

    /**
     * 初始化环信聊天sdk
     */
    private void initHuanXin() {
        EMOptions options = new EMOptions();
        // Group invitations are not accepted automatically, and auto-login lets the client restore
        // the last session once it is initialized.
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        options.setAutoLogin(true);
        // 获取当前进程 id 并取得进程名
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 只在主进程中初始化
        if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {
            return;
        }
        EMClient.getInstance().init(this, options);
        EMClient.getInstance().setDebugMode(true);
        // 注册一个监听连接状态的 listener
        connectionListener = new MyConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);

    }

    /**
     * Scans the running app processes for the one with this pid and returns its name, or null if
     * none matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                Log.d("Process", "Error>> :" + e.toString());
            }
        }
        return processName;
    }

    /**
     * Created as the service is constructed, on the main thread, so the runnables posted from
     * onDisconnected can show dialogs.
     */
    Handler handler = new Handler();

    /**
     * 实现ConnectionListener接口
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // The disconnect callback is moved onto the main thread before any UI is touched.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (error == EMError.USER_REMOVED) {
                            // 帐号已经被移除，不处理
                        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                            // 帐号在其他设备登录
                            final Activity ac = AppManager.getAppManager().currentActivity();
                            new CommomDialog(ac, "账号在其他设备登录，请您检查账号安全！", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    LocalDataPackage.getInstance().exitLogin();
                                    LocalDataPackage.getInstance().reSetUser();
                                    AppManager.getAppManager().finishAllActivity();
                                    Intent intent = new Intent(ac, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ac.startActivity(intent);
                                    if (ac != null) {
                                        ac.finish();
                                    }
                                }
                            }).setTitle("提示").setCancleVisible(false).setContentMiddleShow(false).show();
                        } else {
                            // Other errors are only logged, split by whether the device has any
                            // network at all.
                            if (NetUtils.hasNetwork(getApplicationContext())) {
                                LogUtils.e("连接不到聊天服务器" + error);
                            } else {
                                LogUtils.e("当前网络不可用，请检查网络设置");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling a disconnect is printed and swallowed, so
                        // it does not escape the posted runnable.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
