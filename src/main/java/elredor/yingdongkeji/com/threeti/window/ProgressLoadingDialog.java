/*
 * Provides a loading dialog that the back key can cancel but an outside tap cannot; showDialog
 * shows it and then stretches its window to full width.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import elredor.yingdongkeji.com.threeti.R;

public class ProgressLoadingDialog extends Dialog {
    public ProgressLoadingDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress_loading);
    }

    public void showDialog() {
        // After showing, the window is set to MATCH_PARENT width, WRAP_CONTENT height and full
        // opacity.
        show();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.alpha = 1.0f;
        getWindow().setAttributes(p);
    }
}
