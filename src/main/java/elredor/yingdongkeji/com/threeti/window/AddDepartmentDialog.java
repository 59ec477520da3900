/*
 * Shows a dialog for entering a new department name, prefilled with a given default, and passes a
 * non-empty name to a listener. Each show() call builds a fresh Dialog, wires the confirm, cancel
 * and close views to this object, and displays it. Confirming goes through callback(), while every
 * other click only dismisses.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.KeyboardUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class AddDepartmentDialog implements View.OnClickListener {

    private Activity context;
    OnInputListener onInputListener;
    private Dialog dialog;
    private EditText editText;
    /**
     * Text placed in the input each time the dialog is built; the constructor always replaces this
     * empty initial value.
     */
    private String defaultContent = "";

    public AddDepartmentDialog(Activity context, String defaultContent) {
        this.context = context;
        this.defaultContent = defaultContent;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void show() {
        initDialog();
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_add_title);
        editText = dialog.findViewById(R.id.folderadd_editname);
        dialog.findViewById(R.id.folderadd_yes).setOnClickListener(this);
        dialog.findViewById(R.id.folderadd_no).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        editText.setText(defaultContent);
        TextView tv_title_name = dialog.findViewById(R.id.tv_title_name);
        tv_title_name.setText("部门名称");
        editText.setHint("请填写创建新部门的名称");
    }

    /**
     * With no listener set, confirming does nothing and the dialog stays open. An empty entry
     * shows an error toast and also leaves the dialog open. Any non-empty name, even one made only
     * of spaces, reaches the listener; the keyboard is then hidden and the dialog closed.
     */
    private void callback() {
        if (onInputListener != null) {
            String name = editText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUitl.showToastWithImg("名称不能为空", ToastUitl.ImgType.ERROR);
                return;
            }
            onInputListener.onInputTitleOk(name);
            KeyboardUtils.hideSoftInput(context);
            dismiss();
        }
    }

    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.folderadd_yes:
                callback();
                break;
            // Cancel and the close icon both land here and dismiss without notifying the listener.
            default:
                dismiss();
        }
    }

    public interface OnInputListener {
        void onInputTitleOk(String name);
    }
}
