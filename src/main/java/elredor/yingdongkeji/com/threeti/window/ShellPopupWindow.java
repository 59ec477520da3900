/*
 * Wraps a caller-supplied view in a focusable, border-backed popup that fades the owning
 * activity's window while it is shown. show places the popup below an anchor view and lowers the
 * window alpha to 0.9 with FLAG_DIM_BEHIND set. Because the popup is its own dismiss listener,
 * onDismiss restores alpha 1 and clears the flag whenever it closes.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import elredor.yingdongkeji.com.threeti.R;

public class ShellPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    Activity activity;

    public ShellPopupWindow(Activity activity, View showView) {
        this.activity = activity;
        setContentView(showView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.layout_border));
        // Registering itself ensures every dismissal undoes the window changes made in show.
        setOnDismissListener(this);
    }

    public void show(View toBottomView, int x, int y) {
        showAsDropDown(toBottomView, x, y);
        // The window attributes are read, changed and written back, since changing the alpha field
        // alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.9f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
