/*
 * Keeps a process-wide stack of open activities so callers can find the top one, locate the home
 * activity, and finish selected activities or all of them. The stack is a static field shared by
 * every caller, and entries must be pushed and removed by the activities themselves. Each
 * finishing method removes an entry before calling finish. Methods that loop over the stack
 * iterate over a copy, so removing entries during the loop does not disturb it.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;

/**
 * Activity 栈管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class AppManager {
    /**
     * Static, so the same stack is shared no matter how many AppManager instances exist.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    /**
     * Synchronized lazy creation keeps two threads from making separate instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 栈顶的 Activity，栈空时为 null */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Walks from the bottom of the stack and returns the first HomeActivity, or null when none is
     * open.
     */
    public HomeActivity getHomeActivity() {
        for (Activity activity : activityStack) {
            if (activity instanceof HomeActivity) {
                return (HomeActivity) activity;
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack. Removing while
        // iterating the stack itself would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Matches the exact class only, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** 结束除该类名以外的所有 Activity */
    public void finishOtherActivity(String simpleName) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares simple names. Every activity whose class has a different simple name is
            // finished, and all classes sharing that simple name are kept.
            if (!activity.getClass().getSimpleName().equals(simpleName)) {
                finishActivity(activity);
            }
        }
    }

    /** 回到首页：结束首页以外的所有 Activity */
    public void backHome() {
        finishOtherActivity(HomeActivity.class.getSimpleName());
    }

    public void finishAllActivity() {
        // Copies and then clears first, so the stack is already empty before any finish call. Any
        // removeActivity triggered by finishing then finds nothing to remove.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    /** 退出应用：结束所有 Activity，不在后台时也结束后台进程 */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            // This call needs the KILL_BACKGROUND_PROCESSES permission.
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            manager.killBackgroundProcesses(context.getPackageName());
        }
    }
}
