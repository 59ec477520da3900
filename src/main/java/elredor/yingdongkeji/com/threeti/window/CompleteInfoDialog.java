/*
 * Shows a centered prompt dialog whose title, message and confirm label are picked by a type code:
 * 0 asks the user to complete personal info, 1 asks them to create a project. The constructor
 * stores the type and then builds the view, so the texts are chosen only once. The close icon and
 * the cancel button only dismiss the dialog. The confirm button calls the callback method that
 * matches the type and then dismisses. While the dialog is shown its window is drawn at 0.9 alpha,
 * and any dismissal sets it back to 1.0.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

public class CompleteInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; when it is null, the confirm button still dismisses the dialog but notifies
     * nobody.
     */
    private OnConfirmCallBack onConfirmCallBack;
    private TextView tv_title_name, tv_content_name, tv_confirm;
    /**
     * 显示类型
     * 0：完善个人信息
     * 1：创建项目
     */
    private int type = 0;

    public CompleteInfoDialog(@NonNull Context context, int type) {
        super(context);
        // Must be assigned before init() runs, because init() reads type to pick the texts; if the
        // order were swapped, the field would still hold its default 0 and the dialog would always
        // show the personal-info texts.
        this.type = type;
        init();
    }

    public void setOnConfirmCallBack(OnConfirmCallBack onConfirmCallBack) {
        this.onConfirmCallBack = onConfirmCallBack;
    }

    private void init() {
        // The title, content and confirm views are looked up in this layout, so the layout must
        // contain those ids or the setText calls below fail on null.
        setContentView(R.layout.dialog_complete_info);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_content_name = findViewById(R.id.tv_content_name);
        tv_confirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ScreenUtils.px(270); // 宽度
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
        // A type other than 0 or 1 matches no case, which leaves whatever text the layout itself
        // defines.
        switch (type) {
            case 0:
                //完善个人信息
                tv_title_name.setText("完善个人信息");
                tv_content_name.setText("为了更好的体验，请您完善个人信息");
                tv_confirm.setText("完善信息");
                break;
            case 1:
                //创建项目
                tv_title_name.setText("创建项目");
                tv_content_name.setText("为了更好的体验，请您创建新项目");
                tv_confirm.setText("创建项目");
                break;
        }

        // Runs on every dismissal, whether from the close icon, cancel, confirm or any other path,
        // and undoes the 0.9 alpha set above.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Window dialogWindow = getWindow();
                android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.alpha = 1.0f; // 透明度
                dialogWindow.setAttributes(lp);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            // Chooses the callback by the same type that chose the texts, so type 1 calls
            // onConfirmCreateProject. The dialog is dismissed even when no callback is set or the
            // type is neither 0 nor 1.
            case R.id.tv_confirm:
                if (onConfirmCallBack != null) {
                    switch (type) {
                        case 0:
                            onConfirmCallBack.onConfirmCompleteInfo();
                            break;
                        case 1:
                            onConfirmCallBack.onConfirmCreateProject();
                            break;
                    }
                }
                dismiss();
                break;

        }
    }

    public interface OnConfirmCallBack {
        /**
         * 确认完善信息
         */
        void onConfirmCompleteInfo();

        /**
         * 确认创建项目
         */
        void onConfirmCreateProject();
    }
}
