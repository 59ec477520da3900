/*
 * Shows short toasts through the application context, so they can be raised without an activity.
 * Variants centre the toast or put a check or cross mark in front of the text. Like any Toast,
 * they must be made on a thread with a Looper, normally the main thread.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.view.Gravity;
import android.widget.Toast;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;

/**
 * Toast 提示
 */
public class ToastUitl {

    public enum ImgType {
        SUCCESS, ERROR
    }

    public static void showShort(String msg) {
        Toast.makeText(LocationApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCenter(String msg) {
        Toast toast = Toast.makeText(LocationApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastWithImg(String msg, ImgType type) {
        Toast toast = Toast.makeText(LocationApplication.getAppContext(),
                (type == ImgType.SUCCESS ? "✔ " : "✘ ") + msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 草稿已保存的提示，由调用者 show()
     */
    public static Toast showKeepDraft() {
        Toast toast = Toast.makeText(LocationApplication.getAppContext(), "已保存至草稿箱", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
