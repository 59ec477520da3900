package elredor.yingdongkeji.com.threeti.microenquire;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToolUtils;

//拨打电话
public class DialogCallPhone extends Dialog implements View.OnClickListener {
    private TextView tv_phone_number;
    private String phoneNumber = "";

    private Activity activity;

    /**
     * Shows the number for confirmation. It is dialled only when OK is tapped, through the
     * activity passed here.
     */
    public DialogCallPhone(@NonNull Activity context, String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
        activity = context;
        init();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.dialog_call_phone);
        // Lets the window take focus so the two buttons receive touches like a normal dialog.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        findViewById(R.id.tv_input_cancle).setOnClickListener(this);
        findViewById(R.id.tv_input_ok).setOnClickListener(this);
        tv_phone_number.setText(phoneNumber);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input_cancle:
                dismiss();
                break;
            case R.id.tv_input_ok:
                // Dismisses first, then hands the number to ToolUtils.callPhone. Cancel only
                // dismisses.
                dismiss();
                ToolUtils.callPhone(activity, phoneNumber);
                break;
            default:
                break;
        }
    }
}
