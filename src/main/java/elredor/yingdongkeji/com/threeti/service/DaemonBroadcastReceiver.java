/*
 * A broadcast receiver that does nothing with the intents it receives.
 */
package elredor.yingdongkeji.com.threeti.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DaemonBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
