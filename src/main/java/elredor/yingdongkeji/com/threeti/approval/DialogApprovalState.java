/*
 * Centered dialog in the BottomDialog style that shows the layout_agree_or_not content. It can be
 * dismissed with back or by touching outside, and it is sized relative to the screen on a white
 * rounded background.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

public class DialogApprovalState extends Dialog {

    public DialogApprovalState(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        init();
    }

    private void init() {
        setContentView(R.layout.layout_agree_or_not);

        //属性设置
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        // Sizes are in pixels: the screen width minus 200 and the screen height minus 400. For
        // example, a 1080 x 1920 screen gives an 880 x 1520 dialog.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - 200;
        layoutParams.height = ScreenUtils.getScreenHeight(getContext()) - 400;

        getWindow().setAttributes(layoutParams);

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
    }
}
