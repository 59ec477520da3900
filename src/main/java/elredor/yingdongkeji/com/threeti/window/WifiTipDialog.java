/*
 * Asks whether to download while not on Wi-Fi and reports the choice to an optional OnDownLoadCall
 * listener. Each show builds a new dialog, and each of its three buttons closes it. Confirm calls
 * confirmDown, while the cancel and close buttons both call cancelDown.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 非wifi下载提示
 */
public class WifiTipDialog implements View.OnClickListener {
    private Activity context;
    private OnDownLoadCall onDownLoadCall;
    private Dialog dialog;

    public WifiTipDialog(Activity context) {
        this.context = context;
    }

    public void setOnDownLoadCall(OnDownLoadCall onDownLoadCall) {
        this.onDownLoadCall = onDownLoadCall;
    }

    public void show() {
        initDialog();
        dialog.show();
    }

    /**
     * The dialog is only created in show, so this relies on being reached from a button click
     * after show.
     */
    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_4g_tip);
        dialog.findViewById(R.id.affirmAffirm).setOnClickListener(this);
        dialog.findViewById(R.id.affirmCancel).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Only the confirm id is matched; any other id, such as the cancel or close button, falls
        // through to cancelDown.
        switch (view.getId()) {
            case R.id.affirmAffirm://确认
                if (onDownLoadCall != null) {
                    onDownLoadCall.confirmDown();
                }
                break;
            default://取消
                if (onDownLoadCall != null) {
                    onDownLoadCall.cancelDown();
                }
                break;
        }
    }

    public interface OnDownLoadCall {
        void confirmDown();

        void cancelDown();
    }
}
