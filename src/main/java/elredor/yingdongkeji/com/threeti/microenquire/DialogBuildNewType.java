package elredor.yingdongkeji.com.threeti.microenquire;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.KeyboardUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

//输入新建立的人员类型的对话框
public class DialogBuildNewType extends Dialog implements View.OnClickListener {


    private Activity activity;

    public DialogBuildNewType(@NonNull Activity context) {
        super(context);
        activity = context;
        init();
    }

    private InputCallBack inputCallBack;

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.dialog_new_build_type);
        // Clearing these flags lets the window take focus so the EditText can receive input.
        // SOFT_INPUT_STATE_VISIBLE then asks for the keyboard to open when the dialog shows.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //弹出软键盘
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        edit_people_type = (EditText) findViewById(R.id.edit_people_type);
        findViewById(R.id.tv_input_cancle).setOnClickListener(this);
        findViewById(R.id.tv_input_ok).setOnClickListener(this);
        // Uses the host activity kept from the constructor. This runs on every dismissal, whether
        // by cancel, OK or outside touch.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //注意 消失的时候 立即关闭软键盘
                KeyboardUtils.hideSoftInput(activity);
            }
        });
    }

    EditText edit_people_type;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input_cancle:
                dismiss();
                if (inputCallBack != null) {
                    inputCallBack.onInputCancel();
                }
                break;
            case R.id.tv_input_ok:
                // Blank or whitespace-only input shows a toast and keeps the dialog open, and no
                // callback fires. Accepted text is trimmed before it is passed on.
                if (TextUtils.isEmpty(edit_people_type.getText().toString().trim())) {
                    ToastUitl.showShort("输入的类型不能为空");
                    return;
                }
                // The dialog is dismissed, and the keyboard hidden, before the callback receives
                // the name.
                dismiss();
                if (inputCallBack != null) {
                    inputCallBack.onInputOK(edit_people_type.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    public interface InputCallBack {
        void onInputCancel();

        void onInputOK(String typeName);
    }
}
