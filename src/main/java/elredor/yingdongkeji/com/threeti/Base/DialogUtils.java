/*
 * Keeps one PromptDialog in a static field, tied to the activity it was built for. Asking with a
 * different activity builds a new dialog and replaces both the dialog and the stored activity.
 */
package elredor.yingdongkeji.com.threeti.Base;

import android.app.Activity;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * 创建prompt dialog ，做到单例使用
 */

public class DialogUtils {
    private static PromptDialog sPromptDialog;
    private static PromptButton sPromptButton;
    private static Activity sActivity;

    private DialogUtils() {
    }

    /**
     * 获得PromptDialog的单例对象
     *
     * @return promptdialog
     */
    public static PromptDialog getPDInstance(Activity activity) {
        // Compares by identity, so the same activity gets the same dialog back; the repeated check
        // inside the lock stops two threads from each building one.
        if (sPromptDialog == null || sActivity != activity) {
            synchronized (PromptDialog.class) {
                if (sPromptDialog == null || sActivity != activity) {
                    sPromptDialog = new PromptDialog(activity);
                    sActivity = activity;
                }
            }
        }
        return sPromptDialog;
    }

}
