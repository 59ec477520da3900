/*
 * Keeps one shared MyDialogUtils whose showDialogBottom puts a layout into a new Dialog, pins it
 * full width to the bottom of the screen and shows it before returning it, so callers get an
 * already visible dialog to look up views in or dismiss.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 功能： dialog工具类
 */
public class MyDialogUtils {
    private static MyDialogUtils dialogUtils;

    /**
     * Creates the instance on first call; it has no fields, so any instance behaves the same.
     */
    public static MyDialogUtils getInstance(){
        if(dialogUtils == null){
            dialogUtils = new MyDialogUtils();
        }
        return dialogUtils;
    }

    /**
     * 创建一个可以从底部弹出的dialogUtils
     * @param ac 上下文
     * @param layout 布局
     * @return 对话框
    * */
    public Dialog showDialogBottom(Activity ac,int layout) {
        Dialog dialog = new Dialog(ac);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        //宽高均填充
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }
}
