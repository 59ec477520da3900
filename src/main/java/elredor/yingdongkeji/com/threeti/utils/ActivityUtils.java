/*
 * Keeps a process-wide list of activities through a lazily created shared instance, so that exit()
 * can finish every activity added with addActivity and then end the process. clear() only drops
 * the references and does not finish the activities.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityUtils {
    private List<Activity> activityLists = new LinkedList<>();
    public static ActivityUtils mActivityUtils = null;
    private ActivityUtils() {
    }
    public static ActivityUtils getInstanse(){
        if (mActivityUtils == null) {
            synchronized (ActivityUtils.class) {
                mActivityUtils = new ActivityUtils();
            }
        }
        return mActivityUtils;
    }

    /**
     * 将Activity加入到一个集合
     * @param activity
     */
    public void addActivity(Activity activity) {
        activityLists.add(activity);
    }

    /**
     * 退出APP
     * 当finish所有的Activity以后，Application还在，返回键不能真正关闭app。调用System.exit(0)立即退出App！
     */
    public void exit() {
        for (Activity activity : activityLists) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * 清空集合
     */
    public void clear() {
        activityLists.clear();
    }
}
