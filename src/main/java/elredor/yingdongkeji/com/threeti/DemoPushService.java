/*
 * Runs as a started service that does nothing when started and refuses binding.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的推送服务（PushManager.initialize 传入的服务类）。
 * 这里只是一个普通的 Service，不绑定、不做额外工作。
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, calling this again
        // with a null intent.
        return START_STICKY;
    }
}
