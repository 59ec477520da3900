/*
 * Process-wide singleton holding a list of registered pages and one requestCode shared between
 * them. Pages add themselves, and the first add registers a single ActivityLifecycleCallbacks on
 * the Application that drops each page from the list when it is destroyed. finishAll closes the
 * whole group at once. The requestCode is set on entry, read by the pages, and reset to 0 by
 * initializeRequestCode.
 */
package elredor.yingdongkeji.com.threeti.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹选择等一组页面的管理：登记的页面可一起关闭；requestCode 记录进入这组页面的用途（如 5：选文件发送到聊天）
 */
public class ActivityManager {

    private static final int DEFAULT_REQUEST_CODE = 0;

    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();
    private int requestCode = DEFAULT_REQUEST_CODE;
    /**
     * Ensures the lifecycle callback is registered only once for the process.
     */
    private boolean lifecycleRegistered;

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    private ActivityManager() {
    }

    public void addActivity(Activity activity) {
        // Null and already-listed activities are ignored, so adding twice is harmless.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
            if (!lifecycleRegistered) {
                activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        // Fires for every destroyed activity in the app; remove does nothing for
                        // ones not in the list.
                        activities.remove(a);
                    }
                });
                lifecycleRegistered = true;
            }
        }
    }

    /**
     * 关闭所有登记的页面
     */
    public void finishAll() {
        for (Activity activity : activities) {
            // Activities already finishing are skipped; the list is cleared right away rather than
            // waiting for the destroy callbacks.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 恢复默认 requestCode
     */
    public void initializeRequestCode() {
        requestCode = DEFAULT_REQUEST_CODE;
    }
}
