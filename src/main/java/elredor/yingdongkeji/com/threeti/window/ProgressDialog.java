/*
 * Provides a non-cancelable dialog that holds a CompletedView. setProgress forwards a value to
 * that view and does nothing when the layout has no view with that id.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.CompletedView;

public class ProgressDialog extends Dialog {
    private CompletedView complete_view;

    public ProgressDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        // The back key cannot close it, so the caller has to dismiss it once the work ends.
        setCancelable(false);
        complete_view = findViewById(R.id.complete_view);
    }

    public void setProgress(int progress) {
        if (complete_view != null) {
            complete_view.setProgress(progress);
        }
    }
}
